/*
 * Builds the app-update dialog: it shows the new version's name, size and notes, downloads the
 * package on request with a progress bar, and offers an install button once the file is saved.
 * Builder collects settings through chained setters, and create then inflates the layout, sizes
 * the window and wires the buttons, so every setter must run before create. The close icon reports
 * the force-update flag to the listener. measureListHeight is a separate helper that adds up the
 * natural row heights of a notes list.
 */
package com.dorrero.main.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrero.main.R;
import com.dorrero.main.ui.adapter.UpdateFixAdapter;
import com.dorrero.main.ui.widget.percent.PercentLinearLayout;
import com.dorrero.upload.service.DownloadTask;
import com.libs.kit.utils.ToastUtils;

import java.io.File;
import java.util.List;

import install.ApkInstaller;
import logging.Logger;

public class VersionDialog extends Dialog {

    public VersionDialog(Context context) {
        super(context);
    }

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 计算最终高度的方法
     *
     * @param listview
     */
    public static int measureListHeight(RecyclerView listview) {
        // The cast expects an UpdateFixAdapter; any other adapter type throws ClassCastException,
        // while a list with no adapter returns 0.
        UpdateFixAdapter adapter = (UpdateFixAdapter) listview.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int viewHeight = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created for each position's view type but never bound, so each row
            // is measured with its layout's default content rather than its real text;
            // getItemCount also counts header rows.
            BaseViewHolder holder = adapter.onCreateViewHolder(listview, adapter.getItemViewType(i));
            // UNSPECIFIED in both directions lets each row report its natural size; for example,
            // rows of 40, 60 and 60 pixels give a total of 160.
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED));
            viewHeight += holder.itemView.getMeasuredHeight();
        }
        Logger.log("devlog", "rv_totalHeight:"+viewHeight);
        return viewHeight;
    }

    /**
     * 升级弹窗
     */
    public static class Builder {
        private List<String> fixList;
        private UpdateListener listener;
        private Context context;
        /**
         * Set by create; the click handlers read it when tapped, so they act on the dialog from
         * the latest create call.
         */
        private VersionDialog dialog;
        private View contentView = null;
        /**
         * Filled in by the download's completion callback; the install tap installs nothing while
         * it is null.
         */
        private File apkFile;
        /**
         * Read in create to block back-button and outside-touch cancelling, and passed to the
         * listener when the dialog is closed.
         */
        private boolean forceUpdate;
        private String versionName;
        /**
         * Formatted into the size text as it is; it stays 0 when never set.
         */
        private float versionSize;
        private String buttonText;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Static setter used from the anonymous download listener; it returns the same file it
         * stores.
         */
        public static File setApkFile(Builder builder, File apkFile) {
            builder.apkFile = apkFile;
            return apkFile;
        }

        private void bindViews(View layout, Integer dialogId, String url) {
            PercentLinearLayout topLayout = layout.findViewById(R.id.top_ll);
            LinearLayoutCompat downloadingLayout = layout.findViewById(R.id.downloadLayout);
            ProgressBar downloadProgressBar = layout.findViewById(R.id.downloadProgressBar);
            TextView downloadProgressTV = layout.findViewById(R.id.downloadProgressTextView);
            Button installButton = layout.findViewById(R.id.btnInstall);
            TextView tv_version_name = layout.findViewById(R.id.tv_version_name);
            TextView tv_version_size = layout.findViewById(R.id.tv_version_size);
            // The version-name line keeps the layout's default text when no name was set, but the
            // size line is always formatted.
            if(!TextUtils.isEmpty(versionName)){
                tv_version_name.setText(
                        String.format(context.getString(R.string.update_version_name),versionName)
                );
            }
            tv_version_size.setText(
                    String.format(context.getString(R.string.update_version_size),versionSize)
            );
            Button btnUpdate = layout.findViewById(R.id.btn_update);
            if(!TextUtils.isEmpty(buttonText)){
                btnUpdate.setText(buttonText);
            }
            // The install button is wired here but shown only once a download completes.
            installButton.setOnClickListener(this::onInstallClick);
            btnUpdate.setOnClickListener(v -> {
                startDownload(downloadingLayout, topLayout, url, dialogId, downloadProgressTV, downloadProgressBar, installButton, v);
            });
            ImageView iv_close = layout.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(this::onCloseClick);

            RecyclerView rv = layout.findViewById(R.id.update_rv);
            rv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));

            View headerView = LayoutInflater.from(context)
                    .inflate(R.layout.update_header, rv, false);
            BaseQuickAdapter<String, BaseViewHolder> adapter = new UpdateFixAdapter(fixList);
            // The notes header is added only when there is at least one note, so an empty or null
            // list shows neither header nor rows.
            if(fixList != null){
                if(fixList.size() > 0){
                    adapter.addHeaderView(headerView);
                }
            }
            rv.setAdapter(adapter);
        }

        private void onInstallClick(View v) {
            // Dismisses first, then hands the saved file to the installer; with no file yet, the
            // tap only closes the dialog.
            dialog.dismiss();

            if (null != apkFile) {
                ApkInstaller.install(context, apkFile);
            }
        }

        private void startDownload(LinearLayoutCompat downloadingLayout,
                                   PercentLinearLayout topLayout,
                                   String url,
                                   Integer dialogId,
                                   TextView downloadProgressTV,
                                   ProgressBar downloadProgressBar,
                                   Button installButton,
                                   View v) {
            // The progress section replaces the top section before the URL check, so an empty URL
            // still switches views, then closes the dialog with a toast.
            downloadingLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show("下载地址有误");
                dialog.dismiss();
                return;
            }
            DownloadTask task = new DownloadTask(context, dialogId);

            task.download(url, new DownloadTask.DownloadListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onProgress(float progress, long totalSize) {
                    // progress is a fraction: 0.996 becomes 99.6, rounds to 100 and shows the
                    // finished text, while 0.42 shows 42 per cent. The bar's maximum is set to 100
                    // again on every update.
                    float p = progress * 100;
                    int temp = (int) Math.round(p);
                    if (temp == 100) {
                        downloadProgressTV.setText("下载完成， 是否立即安装");
                    } else {
                        downloadProgressTV.setText("下载进度：" + Math.round(p) + "%");
                    }
                    downloadProgressBar.setMax(100);
                    downloadProgressBar.setProgress(Math.round(p));
                }

                @Override
                public void onStart() {

                }

                @Override
                public boolean onCompleted(File file) {
                    // Stores the file on the builder so the install handler can find it, then
                    // reveals the install button.
                    Builder.setApkFile(Builder.this, file);
                    installButton.setVisibility(View.VISIBLE);
                    return true;
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.show("下载失败，请重试");
                    // On failure the views switch back so the user can tap update again.
                    downloadingLayout.setVisibility(View.GONE);
                    topLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFileSize(long fileSize) {
                }

                @Override
                public boolean checkFile(File file) {
                    return false;
                }

            });
        }

        private void onCloseClick(View v) {
            // Reports the forceUpdate flag, not whether anything was installed, after the dialog
            // has been dismissed.
            dialog.dismiss();
            if (listener != null) {
                listener.onResult(forceUpdate);
            }
        }

        public VersionDialog create(Integer id, String url) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 创建自定义样式dialog
            dialog = new VersionDialog(context, R.style.CustomDialogStyle);
            contentView = inflater.inflate(R.layout.layout_update, null);

            dialog.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // The window takes 75 per cent of the screen width; a display 1080 pixels wide gives
            // 810 pixels.
            lp.width = (int) (d.widthPixels * 0.75);
            dialogWindow.setAttributes(lp);
            bindViews(contentView, id, url);
            // Depends on setForceUpdate having run earlier; a forced update cannot be cancelled by
            // back or outside touch, leaving the dialog's own buttons as the way out.
            if (forceUpdate) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            // The same inflated view given to addContentView is set again here as the content.
            dialog.setContentView(contentView);
            return dialog;
        }

        /**
         * Each setter returns the builder for chaining; values take effect only when create runs
         * afterwards.
         */
        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setFixList(List<String> fixList) {
            this.fixList = fixList;
            return this;
        }

        public Builder setListener(UpdateListener listener) {
            this.listener = listener;
            return this;
        }
        public Builder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
        public Builder setVersionSize(float versionSize) {
            this.versionSize = versionSize;
            return this;
        }

    }

    public interface UpdateListener {
        void onResult(boolean isUpdate);
    }
}
