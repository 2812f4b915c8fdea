// Stand-in for PictureSelector v3 (com.luck.picture.lib, not served): a screen with no view of
// its own that opens the system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE),
// turns what comes back into LocalMedia and hands it to the listener, or to the caller's
// onActivityResult (extra EXTRA_RESULT) when the selection was started with a request code.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorSupporterActivity extends Activity {
    public static final String EXTRA_RESULT = "extra_result_media";
    private static final int PICK = 1;

    /** The selection being made; one at a time, as the picker covers the screen. */
    private static Request pending;

    static final class Request {
        final Context context;
        final int mimeType;
        final boolean camera;
        int maxSelectNum = 1;
        UriToFileTransformEngine sandboxEngine;
        OnResultCallbackListener<LocalMedia> listener;
        int requestCode = -1;

        Request(Context context, int mimeType, boolean camera) {
            this.context = context;
            this.mimeType = mimeType;
            this.camera = camera;
        }

        void start() {
            pending = this;
            Intent intent = new Intent(context, PictureSelectorSupporterActivity.class);
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null || pending == null) {
            return;
        }
        Intent intent;
        if (pending.camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            if (pending.mimeType == SelectMimeType.TYPE_IMAGE) {
                intent.setType("image/*");
            } else if (pending.mimeType == SelectMimeType.TYPE_VIDEO) {
                intent.setType("video/*");
            } else {
                intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, pending.maxSelectNum > 1);
        }
        startActivityForResult(intent, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Request request = pending;
        pending = null;
        if (request == null || requestCode != PICK) {
            finish();
            return;
        }
        ArrayList<LocalMedia> result = resultCode == RESULT_OK && data != null ? collect(request, data) : new ArrayList<>();
        if (request.listener != null) {
            if (result.isEmpty()) {
                request.listener.onCancel();
            } else {
                request.listener.onResult(result);
            }
        } else {
            setResult(result.isEmpty() ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
        }
        finish();
    }

    private ArrayList<LocalMedia> collect(Request request, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (request.camera) {
            // Without EXTRA_OUTPUT the camera app hands back only a small thumbnail Bitmap in the
            // "data" extra, so this stub saves a reduced-size JPEG, whereas PictureSelector has
            // the camera write the full-size photo to a file it supplies.
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    paths.add(file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && paths.size() < request.maxSelectNum; i++) {
                    paths.add(clip.getItemAt(i).getUri().toString());
                }
            } else if (data.getData() != null) {
                paths.add(data.getData().toString());
            }
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : paths) {
            // Only the path, MIME type and sandbox path are filled in here; LocalMedia items from
            // the library's own gallery also carry details such as size, width and height.
            LocalMedia media = new LocalMedia();
            String mimeType = path.startsWith("content:") ? getContentResolver().getType(Uri.parse(path)) : "image/jpeg";
            media.setPath(path);
            media.setMimeType(mimeType);
            if (request.sandboxEngine != null) {
                request.sandboxEngine.onUriToFileAsyncTransform(this, path, mimeType, (src, copy) -> media.setSandboxPath(copy));
            }
            result.add(media);
        }
        return result;
    }
}
