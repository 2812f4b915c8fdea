/*
 * Screen for composing and publishing a dynamic post: trimmed text of at most 150 characters,
 * pictures, a city and an optional location. initData builds picItems, either from a draft saved
 * as JSON under the SpUtils key "local_dynamic_bean" or with only the add tile, and presenter;
 * initView then binds picItems to a four-column grid. A text-only post goes straight to
 * DynamicPublishPresenter.submitDynamic; with pictures, compressAndUpload compresses on the io
 * scheduler, uploadImages uploads through HBUploadManager on a worker thread, and the upload
 * result feeds submitDynamic. onPublishSuccess clears the draft and posts EventBus events, while a
 * back press can save the current text and pictures as that draft. poiId, locationName and address
 * are set by refreshLocation and the location picker result, and read by every submit call.
 */
package com.dorrero.main.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.BindContract;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.z_2;
import com.dorrero.main.R;
import com.dorrero.main.app.App;
import com.dorrero.main.app.AppConfig;
import com.dorrero.main.base.BaseActivity;
import com.dorrero.main.model.dynamic.AddPicItem;
import com.dorrero.main.model.dynamic.IllustrationsBean;
import com.dorrero.main.model.dynamic.SaveDynamicBean;
import com.dorrero.main.model.eventbus.DynamicDelEvent;
import com.dorrero.main.model.eventbus.LocationCallbackEvent;
import com.dorrero.main.model.eventbus.PublishDelPicEvent;
import com.dorrero.main.model.eventbus.RefreshDynamicEvent;
import com.dorrero.main.net.HBUploadManager;
import com.dorrero.main.net.UploadResultBean;
import com.dorrero.main.net.factory.OssUploader;
import com.dorrero.main.presenter.mine.DynamicPublishPresenter;
import com.dorrero.main.task.mvp.presenter.PushToNormalPresenter;
import com.dorrero.main.ui.adapter.PublishPicAdapter;
import com.dorrero.main.ui.widget.ItemBottomSheet;
import com.dorrero.main.ui.widget.SaveDynamicDialog;
import com.dorrero.main.utils.FileUtils;
import com.libs.common.core.utils.AppUtils;
import com.libs.kit.utils.ToastUtils;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import media.util.BitmapUtils;
import app.date.DensityUtils;
import app.date.ImageUrlUtils;
import util.PathUtils;

import upload.UploadCallback;

import kotlin.Unit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import media.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import ui.widget.GridSpacingFractionDecoration;
import ui.widget.LoadingDialog;

import top.zibin.luban.Luban;

import logging.Logger;

/**
 * Implements BindContract.PublishView, so the presenter reports back through onPublishSuccess,
 * onPublishError and onProgress.
 */
public class PublishActivity extends BaseActivity implements BindContract.PublishView {

    @BindView(R.id.edit_content)
    public EditText editContent;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(R.id.view_status)
    public View viewStatus;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.iv_location_right)
    public ImageView ivLocationRight;

    @BindView(R.id.rl_pic)
    public RelativeLayout rlPic;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    /**
     * Request code that onActivityResult matches to read the city picked in SelectCityActivity.
     */
    public static final int REQUEST_CODE_CITY = 1003;
    public static final int PUBLISH_TYPE_PICTURES = 3;//  发图片 type为3
    /**
     * Passed as the album selector's limit and checked against picItems before a camera capture.
     */
    public static final int MAX_PIC_COUNT = 9;
    public DynamicPublishPresenter presenter;
    public PublishPicAdapter picAdapter;
    /**
     * Shared with picAdapter as the same list: type 1 entries carry a picture path and one type 2
     * entry is the add tile, kept last, so the picture count is size minus one.
     */
    public List<AddPicItem> picItems;
    public String content;
    /**
     * Replaced by the city picker's result; a publish is refused only while it equals 0.
     */
    public int cityId = 9999;
    public String cityName;
    public ItemBottomSheet bottomSheet;
    /**
     * Non-null only when initData found a saved draft; initView uses it to refill the text box.
     */
    private SaveDynamicBean draftBean;
    private String competeTag;
    /**
     * Set by whichever bottom-sheet item was tapped; pickPictures branches on it after the
     * permission grant.
     */
    private boolean fromCamera;
    /**
     * Holds the picture entries of picItems as LocalMedia in the same order; it is handed to the
     * album selector as its current selection, and onDelPicEvent removes by the same index from
     * both lists.
     */
    public ArrayList<LocalMedia> selectedMedia;
    /**
     * Nonzero only when an existing dynamic is being edited; after a successful publish a
     * DynamicDelEvent for it is posted.
     */
    public long dynamicId;
    /**
     * "0" means no location: every submit then sends an empty street and location name.
     * onActivityResult treats "1" as the current located place and any other value as a place
     * picked in SelectLocationActivity.
     */
    private String poiId;
    private String locationName;
    /**
     * Request code that onActivityResult matches for the SelectLocationActivity result.
     */
    public static final int REQUEST_CODE_LOCATION = 2001;
    /**
     * Copied from the location picker result and sent back into the next picker launch, so the
     * picker reopens on the same place.
     */
    private String address;

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // Both the granted and the denied callback run refreshLocation(0), which checks the
        // permission itself and falls back to the no-location text when it is missing.
        AppUtils.getPermissionsWithDenied(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                this::onLocationGranted,
                this::onLocationDenied);
        // The cursor is moved to the end of the restored text so typing continues after it.
        if (draftBean != null) {
            editContent.setText(draftBean.getContent());
            editContent.setSelection(draftBean.getContent().length());
        }

        // The adapter gets the picItems list itself, so later in-place edits show after
        // notifyDataSetChanged.
        picAdapter = new PublishPicAdapter(picItems);
        picAdapter.setOnItemChildClickListener(this::onPicItemChildClick);

        // Four columns, with 15dp spacing added by the decoration.
        rvPic.setLayoutManager(new GridLayoutManager(this, 4));
        rvPic.addItemDecoration(new GridSpacingFractionDecoration(4, DensityUtils.dp2px(this, 15f), true));
        rvPic.setAdapter(picAdapter);

        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the text at 150 characters. Pasting to 160 characters with the cursor at 160
            // cuts the text to 150 and puts the cursor at 150; a cursor at 20 stays at 20. The
            // setText call runs this watcher again, but the length is then 150, so it stops.
            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = editContent.getText();
                int len = editable.length();
                if (len > 150) {
                    ToastUtils.show("超过150字限制");
                    // Read before setText, because replacing the text resets the selection.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 150);
                    editContent.setText(newStr);
                    editable = editContent.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }
        });

        tvRight.setOnClickListener(this::onPublishClick);
    }

    /**
     * A data size of 1 or less means only the add tile is present, so the post is text-only and
     * needs non-empty trimmed text. The button is disabled to block repeat taps; onPublishError
     * enables it again and success finishes the screen.
     */
    private void onPublishClick(View v) {
        content = editContent.getText().toString().trim();
        if (picAdapter.getData().size() <= 1) {
            if (content.length() <= 0) {
                ToastUtils.show("请填写发布内容");
            } else {
                if (cityId == 0) {
                    ToastUtils.show("请选择城市");
                } else {
                    tvRight.setEnabled(false);
                    // Type 1 with null pictures; street and location name are sent empty whenever
                    // poiId is "0".
                    presenter.submitDynamic(null, null, competeTag, 1, AppConfig.getCityCode(), poiId.equals("0") ? "" : AppConfig.getStreetName(), poiId.equals("0") ? "" : locationName, content);
                }
            }
        } else {
            // With pictures the text may be empty; uploadImages later chooses type 2 or 3 from
            // content.
            if (cityId == 0) {
                ToastUtils.show("请选择城市");
            } else {
                tvRight.setEnabled(false);
                LoadingDialog.showLoadingWithMessage(this, "上传中...");
                compressAndUpload(picItems);
            }
        }
    }

    @Override
    public String getRightText() {
        return getPublishText();
    }

    @Override
    public String getPublishText() {
        return getString(R.string.btn_publish);
    }

    @Override
    public String getEditText() {
        return getString(R.string.edit);
    }

    @Override
    public void initData() {
        // poiId must be non-null before any publish, because the submit calls use poiId.equals;
        // "0" starts the screen with no location.
        poiId = "0";
        locationName = "";
        address = "";
        Intent dd = getIntent();
        competeTag = dd.getStringExtra("extra_compete_tag");
        // Defaults to 0 when the extra is absent, which start3 does for a dynamicId of 0.
        dynamicId = dd.getLongExtra("dynamicId", 0);
        selectedMedia = new ArrayList<>();
        picItems = new ArrayList<>();
        // An empty string means no saved draft, so the screen starts with only the add tile.
        String localBean = SpUtils.getString("local_dynamic_bean", "");
        if (TextUtils.isEmpty(localBean)) {
            AddPicItem addItem = new AddPicItem(2);
            picItems.add(addItem);
        } else {
            draftBean = new Gson().fromJson(localBean, SaveDynamicBean.class);
            restoreDraft(draftBean);
        }


        // Created after picItems is ready; initView and the publish paths use it.
        presenter = new DynamicPublishPresenter(this);
        presenter.attachView(this);
    }

    /**
     * Opens the screen for a new post, with no dynamic being edited.
     */
    public static void start4(Context context, String competeTag) {
        start3(context, competeTag, 0);
    }

    public static void start3(Context context, String competeTag, long dynamicId) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("extra_compete_tag", competeTag);
        // Leaving the extra out has the same effect as 0, because initData reads it with a default
        // of 0.
        if (dynamicId != 0) {
            intent.putExtra("dynamicId", dynamicId);
        }
        context.startActivity(intent);
    }

    /**
     * Rebuilds picItems in saved order. Add-tile entries are re-created, and pictures whose file
     * no longer exists are dropped. Each kept picture also gets a LocalMedia in selectedMedia, so
     * the album selector preselects it. Example: saved [a.jpg, b.jpg (deleted), add] gives
     * picItems [a.jpg, add].
     */
    private void restoreDraft(SaveDynamicBean bean) {
        for (int i = 0; i < bean.getPicList().size(); i++) {
            AddPicItem item = bean.getPicList().get(i);
            if (item.getItemType() == 2) {
                picItems.add(new AddPicItem(item.getItemType()));
            } else {
                File file = new File(item.getPic());
                if (file.exists()) {
                    LocalMedia imageItem = new LocalMedia();
                    imageItem.setPath(bean.getPicList().get(i).getPic());
                    selectedMedia.add(imageItem);
                    picItems.add(new AddPicItem(item.getItemType(), item.getPic()));
                }
            }
        }
    }

    /**
     * The picture tap sends the preview every non-empty path, the tapped adapter position and
     * size, which is the data size minus one for the add tile. Tapping rl_add opens the
     * album/camera sheet.
     */
    private void onPicItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.iv_pic) {
            List<AddPicItem> data = picAdapter.getData();
            ArrayList<String> picList = new ArrayList<>();
            for (AddPicItem item : data) {
                if (!TextUtils.isEmpty(item.getPic())) {
                    picList.add(item.getPic());
                }
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("items", picList);
            bundle.putInt("position", position);
            bundle.putInt("size", picAdapter.getData().size() - 1);
            launchActivity(PublishPicPreviewActivity.class, bundle);
        } else if (viewId == R.id.rl_add) {
            showPicSourceSheet();
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the city and location unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CITY:
                    // Falls back to 9999 when the extra is missing.
                    cityId = data.getIntExtra("cityId", 9999);
                    cityName = data.getStringExtra("cityName");
                    tvCity.setText(cityName);
                    break;
                case REQUEST_CODE_LOCATION:
                    // For "1" the sent name comes from AppConfig.getPoiName() while the shown text
                    // comes from the intent; "0" clears the name and shows the placeholder; any
                    // other value uses the intent's location for both.
                    poiId = data.getStringExtra("poi_id");
                    address = data.getStringExtra("address");
                    if (poiId.equals("1")) {
                        locationName = AppConfig.getPoiName();
                        tvLocation.setText(data.getStringExtra("location"));
                        tvLocation.setTextColor(getResources().getColor(R.color.select_location_text_color));
                        ivLocationRight.setVisibility(View.VISIBLE);
                    } else if (poiId.equals("0")) {
                        tvLocation.setTextColor(getResources().getColor(R.color.publish_no_location_text_color));
                        ivLocationRight.setVisibility(View.GONE);
                        tvLocation.setText(getString(R.string.publish_no_location_text));
                        locationName = "";
                    } else {
                        locationName = data.getStringExtra("location");
                        tvLocation.setText(data.getStringExtra("location"));
                        tvLocation.setTextColor(getResources().getColor(R.color.select_location_text_color));
                        ivLocationRight.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Each item sets fromCamera and requests its permissions; the granted callback runs
     * pickPictures and then hides the sheet.
     */
    private void showPicSourceSheet() {
        bottomSheet = new ItemBottomSheet.Builder()
                .addItem(getString(R.string.bottom_avatar_album), this::onAlbumSelected)
                .addItem(getString(R.string.bottom_avatar_take), this::onCameraSelected)
                .setTitle(getString(R.string.bottom_avatar_title))
                .build();
        bottomSheet.show(getSupportFragmentManager(), "ItemBottomSheet");
    }

    /**
     * 相册
     */
    private void onAlbumSelected() {
        fromCamera = false;
        AppUtils.requestPermissions(this, AppUtils.getVideoPermissions(), this::onAlbumPermissionGranted);
    }

    /**
     * Returns Unit so it can be passed as a Kotlin function to AppUtils.requestPermissions.
     */
    private Unit onAlbumPermissionGranted() {
        pickPictures();
        bottomSheet.hideOrDismiss(false);
        return null;
    }

    /**
     * 相机
     */
    private void onCameraSelected() {
        fromCamera = true;
        AppUtils.requestPermissions(this, AppUtils.getCameraPermissions(), this::onCameraPermissionGranted);
    }

    private Unit onCameraPermissionGranted() {
        pickPictures();
        bottomSheet.hideOrDismiss(false);
        return null;
    }


    /**
     * The event's position indexes both picItems and selectedMedia, so the two lists must keep
     * their pictures in the same order.
     */
    @Subscribe
    public void onDelPicEvent(PublishDelPicEvent event) {
        picItems.remove(event.position);
        selectedMedia.remove(event.position);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * The draft key is removed so the next visit starts fresh, and RefreshDynamicEvent is posted
     * for subscribers to reload.
     */
    @Override
    public void onPublishSuccess() {
        LoadingDialog.dismissLoading(this);
        SpUtils.remove("local_dynamic_bean");
        Timber.d("onPublished.....");
        PushToNormalPresenter presenter = new PushToNormalPresenter();
        presenter.hideRefresh();

        EventBus.getDefault().post(new RefreshDynamicEvent());
        // 修改原来动态的时候,删除原来的动态
        if (dynamicId != 0) {
            // 删除原来的动态
            EventBus.getDefault().post(new DynamicDelEvent(dynamicId, 0));
        }
        finish();
    }

    @Override
    public void onPublishError() {
        tvRight.setEnabled(true);
    }

    /**
     * About the start of the picture selector
     */
    private void pickPictures() {
        if (fromCamera) {
            // If the images directory can't be created, nothing happens.
            if (!FileUtils.makeDirs(PathUtils.getImgsDir())) {
                return;
            }

            // The size includes the add tile: 9 pictures plus the tile is 10, which is blocked; 8
            // pictures plus the tile is 9, which is allowed.
            if (this.picItems.size() > MAX_PIC_COUNT) {
                ToastUtils.show("您最多只能选择9张照片");
                return;
            }

            AppUtils.getCameraImageSelector(this).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    for (LocalMedia media : result) {
                        PublishActivity.this.selectedMedia.add(media);

                        AddPicItem addItem = new AddPicItem(1);
                        addItem.setPic(media.getAvailablePath());

                        // Inserted at size minus one, so each new picture lands before the add
                        // tile, which stays last.
                        PublishActivity.this.picItems.add(PublishActivity.this.picItems.size() - 1, addItem);
                    }
                    PublishActivity.this.picAdapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            // The selector gets selectedMedia as its current selection, so its result is the whole
            // new selection and both lists are rebuilt from it. Files that don't exist or can't be
            // read are dropped, and the add tile is appended again at the end.
            AppUtils.getImageSelector(this, MAX_PIC_COUNT, SelectMimeType.ofImage()).setSelectedData(selectedMedia).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    List<LocalMedia> afterCheck = new ArrayList<>();
                    for (int i = 0, size = result.size(); i < size; i++) {
                        LocalMedia localMedia = result.get(i);
                        File file = new File(localMedia.getAvailablePath());
                        if (file.exists() && file.canRead()) {
                            afterCheck.add(result.get(i));
                        }
                    }
                    PublishActivity.this.selectedMedia.clear();
                    PublishActivity.this.selectedMedia.addAll(afterCheck);

                    PublishActivity.this.picItems.clear();
                    for (LocalMedia selectMedia : PublishActivity.this.selectedMedia) {
                        AddPicItem addItem = new AddPicItem(1);
                        addItem.setPic(selectMedia.getAvailablePath());
                        PublishActivity.this.picItems.add(addItem);
                    }

                    AddPicItem addItem = new AddPicItem(2);
                    PublishActivity.this.picItems.add(addItem);

                    PublishActivity.this.picAdapter.setNewData(PublishActivity.this.picItems);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void compressAndUpload(List<AddPicItem> list) {
        // If the compression directory can't be created, the loading dialog stays open and the
        // button stays disabled.
        String cacheImgDir = PathUtils.getCompressPath();
        if (!FileUtils.makeDirs(cacheImgDir)) {
            return;
        }

        List<String> originalPaths = new ArrayList<>();
        // Only type 1 entries are collected, so the add tile is never uploaded.
        for (AddPicItem item : list) {
            if (item.getItemType() == 1) {
                originalPaths.add(item.getPic());
            }
        }

        // Compression runs on the io scheduler; uploadImages receives the compressed paths on the
        // main thread. A picture that can't be compressed gives the screen back for another try.
        Flowable.just(originalPaths).map(this::compressImages).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::uploadImages, throwable -> {
            LoadingDialog.dismissLoading(this);
            tvRight.setEnabled(true);
        });
    }

    /**
     * Keeps the input order. GIF paths pass through unchanged; every other path is compressed by
     * Luban into the compression directory and replaced by the output file's absolute path. An
     * exception thrown here reaches the Flowable error handler in compressAndUpload.
     */
    private List compressImages(List strings) throws Exception {
        List<String> compressPath = new ArrayList<>();
        for (String path : (List<String>) strings) {
            if (ImageUrlUtils.isGif(path)) {
                Timber.tag(logTag).d("gif-file=" + path);
                compressPath.add(path);
            } else {
                compressPath.add(Luban.with(PublishActivity.this).setTargetDir(PathUtils.getCompressPath()).get(path).getAbsolutePath());
            }
        }
        return compressPath;
    }

    /**
     * Runs on the main thread and starts a worker thread for the upload. HBUploadManager receives
     * the compressed paths, a progress logger and this activity's lifecycle.
     */
    private void uploadImages(List result) throws Exception {
        Timber.tag(logTag).d("压缩完成");
        List paths = result;

        new Thread(new Runnable() {
            private Unit logUploadProgress(Float progress) {
                Timber.tag(logTag).d("上传progress=" + progress);
                return null;
            }

            @Override
            public void run() {
                // Its callbacks choose the submit type from content the same way the
                // HBUploadManager callback below does.
                OssUploader ossUploader = new OssUploader(new OssUploader.Callback() {
                    @Override
                    public void onUploadSuccess(PutObjectResult putObjectResult, String bucketName, String objectKey, List<IllustrationsBean> illustrationsBeans) {
                        if (TextUtils.isEmpty(content)) {
                            presenter.submitDynamic(illustrationsBeans, null, competeTag, 3, AppConfig.getCityCode(), poiId.equals("0") ? "" : AppConfig.getStreetName(), !poiId.equals("0") ? locationName : "", null);
                        } else {
                            presenter.submitDynamic(illustrationsBeans, null, competeTag, 2, AppConfig.getCityCode(), poiId.equals("0") ? "" : AppConfig.getStreetName(), !poiId.equals("0") ? locationName : "", content);
                        }
                        Logger.log(logTag, "ossFilesSuccess");
                        Logger.log(logTag, "ossFilesObject:" + objectKey);
                    }

                    @Override
                    public void onUploadFailed() {
                        tvRight.setEnabled(true);
                        Logger.log(logTag, "ossFilesError");
                    }

                    @Override
                    public void onProgress(float progress) {
                        Timber.tag(logTag).d("上传progress=" + progress);
                    }
                }, PublishActivity.this);
                // The pictures go up once, through HBUploadManager below: this uploader's own
                // upload posted the dynamic a second time.
                HBUploadManager.INSTANCE.upload(paths, new UploadCallback() {
                    @Override
                    public void onUploadSuccess(@NonNull List<UploadResultBean> files) {
                        // Only results with a non-empty URL become illustrations; each keeps its
                        // object key and result index.
                        List<IllustrationsBean> list = new ArrayList<>();
                        for (UploadResultBean file : files) {
                            if (!TextUtils.isEmpty(file.getUrl())) {
                                IllustrationsBean illustrationsBean = new IllustrationsBean();
                                illustrationsBean.setObjectName(file.getObjectKey());
                                // Width and height are measured from the local source file; index
                                // 0 is the width and index 1 the height.
                                int[] size = BitmapUtils.getImageSize(file.getSrcPath());
                                illustrationsBean.setWidth(size[0]);
                                illustrationsBean.setHeight(size[1]);
                                illustrationsBean.setIndex(file.getIndex());
                                list.add(illustrationsBean);
                            }
                        }
                        // Empty text posts type 3 with null content; otherwise type 2 carries the
                        // text.
                        if (TextUtils.isEmpty(content)) {
                            presenter.submitDynamic(list, null, competeTag, 3, AppConfig.getCityCode(), poiId.equals("0") ? "" : AppConfig.getStreetName(), !poiId.equals("0") ? locationName : "", null);
                        } else {
                            presenter.submitDynamic(list, null, competeTag, 2, AppConfig.getCityCode(), poiId.equals("0") ? "" : AppConfig.getStreetName(), !poiId.equals("0") ? locationName : "", content);
                        }
                        Logger.log(logTag, "ossFilesSuccess");
                    }

                    @Override
                    public void onUploadFailed(@NonNull String message) {
                        // The loading dialog is closed and the button enabled again, so the user
                        // can retry.
                        LoadingDialog.dismissLoading(PublishActivity.this);
                        tvRight.setEnabled(true);
                        Logger.log(logTag, "ossFilesError--" + message);
                    }
                }, progress -> logUploadProgress(progress), PublishActivity.this.getLifecycle());
            }
        }).start();
    }

    /**
     * With text or pictures, the user is asked whether to keep a draft; otherwise any stored draft
     * is deleted before leaving.
     */
    @Override
    public void onBackPressed() {
        if (hasDraftContent()) {
            showSaveDraftDialog();
        } else {
            SpUtils.remove("local_dynamic_bean");
            super.onBackPressed();
        }
    }

    /**
     * Also refreshes content as a side effect. A size above 1 means at least one picture besides
     * the add tile.
     */
    private boolean hasDraftContent() {
        content = editContent.getText().toString().trim();
        return content.length() > 0 || picAdapter.getData().size() > 1;
    }

    /**
     * Confirm stores the trimmed text and the whole adapter list, add tile included, as JSON for
     * restoreDraft; cancel deletes the draft. Both call super.onBackPressed so the dialog is not
     * shown again.
     */
    private void showSaveDraftDialog() {
        SaveDynamicDialog.Builder builder = new SaveDynamicDialog.Builder(PublishActivity.this).setConfirmListener(new SaveDynamicDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Logger.log("ccc0702", "saveContent");
                List<AddPicItem> list = picAdapter.getData();
                SaveDynamicBean saveDynamicBean = new SaveDynamicBean(editContent.getText().toString().trim(), list);
                String saveDynamicStr = new Gson().toJson(saveDynamicBean);
                SpUtils.putString("local_dynamic_bean", saveDynamicStr);
                PublishActivity.super.onBackPressed();
            }
        }).setCancelListener(new SaveDynamicDialog.CancelListener() {
            @Override
            public void onCancel() {
                SpUtils.remove("local_dynamic_bean");
                PublishActivity.super.onBackPressed();
            }
        });
        builder.build().show();
    }

    /**
     * 点击定位或城市
     */
    @OnClick({R.id.rl_location, R.id.rl_pic})
    public void onViewClicked(View view) {
        // rl_pic opens the city picker; rl_location checks the location permission first.
        switch (view.getId()) {
            case R.id.rl_pic:
                launchActivityForResult(SelectCityActivity.class, REQUEST_CODE_CITY);
                break;
            case R.id.rl_location:
                AppUtils.getPermissionsWithDenied(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        this::openLocationPicker,
                        this::onLocationPermissionRejected);
                break;
            default:
                break;

        }
    }

    private Unit openLocationPicker() {
        openLocationSelect();
        return null;
    }

    private Unit onLocationPermissionRejected() {
        // 用户拒绝授予定位权限时后弹窗提示
        z_2.B(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // Runs after the permission request was refused.
        ToastUtils.show("请授予定位权限");
        return null;
    }

    /**
     * Passes the current poiId, address and shown place text to the picker, sending an empty
     * string while the placeholder is shown, so the picker opens on the current choice.
     */
    private void openLocationSelect() {
        Intent intent = new Intent(this, SelectLocationActivity.class);
        String currentLocationName = tvLocation.getText().toString();
        if (currentLocationName == null || currentLocationName.equals(getString(R.string.publish_no_location_text))) {
            currentLocationName = "";
        }
        intent.putExtra("poi_id", poiId);
        intent.putExtra("location", currentLocationName);
        intent.putExtra("address", address);
        startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    /**
     * Shows no location when the permission is missing, when AppConfig.x or AppConfig.y is 0.0, or
     * when the street name is empty. An offline value of 0 also starts a location request; the
     * location callback passes 1 so it does not start another. With a street "Main St" and place
     * "Cafe" the label reads "Main St Cafe"; with an empty place it reads "Main St ".
     */
    private void refreshLocation(int offline) {
        if (!hasLocationPermission()
                || AppConfig.x == 0.0
                || AppConfig.y == 0.0) {
            poiId = "0";
            locationName = "";
            tvLocation.setTextColor(getResources().getColor(R.color.publish_no_location_text_color));
            ivLocationRight.setVisibility(View.GONE);
            tvLocation.setText(R.string.publish_no_location_text);
            if (offline == 0) {
                requestLocation();
            }
        } else {
            StringBuilder builder = new StringBuilder();
            String streetName = AppConfig.getStreetName();
            if (!TextUtils.isEmpty(streetName)) {
                poiId = "1";
                locationName = AppConfig.getPoiName();
                tvLocation.setTextColor(getResources().getColor(R.color.select_location_text_color));
                ivLocationRight.setVisibility(View.VISIBLE);
                builder.append(AppConfig.getStreetName()).append(" ");
                if (!TextUtils.isEmpty(AppConfig.getPoiName())) {
                    builder.append(AppConfig.getPoiName());
                }
                tvLocation.setText(builder.toString());
            } else {
                tvLocation.setTextColor(getResources().getColor(R.color.publish_no_location_text_color));
                ivLocationRight.setVisibility(View.GONE);
                tvLocation.setText(R.string.publish_no_location_text);
                poiId = "0";
                locationName = "";
                if (offline == 0) {
                    requestLocation();
                }
            }
        }
    }

    /**
     * True only when both the coarse and the fine location permission are granted.
     */
    private boolean hasLocationPermission() {
        int coarse = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int fine = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);


        return coarse == PackageManager.PERMISSION_GRANTED
                && fine == PackageManager.PERMISSION_GRANTED;
    }

    private Unit onLocationGranted() {
        refreshLocation(0);
        return null;
    }

    private Unit onLocationDenied() {
        refreshLocation(0);
        return null;
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // When the client is null nothing happens; a started request reports back through
        // LocationCallbackEvent.
        if (App.getmLocationClient() != null) {
            App.getmLocationClient().startLocation();
        }
    }

    @Subscribe
    public void OnLocationCallbackEvent(LocationCallbackEvent event) {
        // Refreshes only when errorCode is 0 and both AppConfig.x and AppConfig.y are nonzero,
        // passing 1 so no new request follows.
        if (event.getErrorCode() == 0) {
            if (AppConfig.x != 0
                    && AppConfig.y != 0) {
                refreshLocation(1);
            }
        }
    }

    /**
     * Left empty; upload progress is logged inside uploadImages instead.
     */
    @Override
    public void onProgress(float progress) {

    }
}
