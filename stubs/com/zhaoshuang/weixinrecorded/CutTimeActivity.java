// Stand-in for WeiXinRecorded's CutTimeActivity (com.zhaoshuang.weixinrecorded, never published). There is
// no trimmer here: the screen hands the chosen video ("path") back untrimmed at once, as the app reads
// a trim result ("videoPath", "videoDuration" in ms, "thumbFit" for the "thumb_path" cover it was given).
package com.zhaoshuang.weixinrecorded;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

public class CutTimeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        int duration = 0;
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            duration = Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            // an unreadable video is handed back with no duration
        }
        setResult(RESULT_OK, new Intent().putExtra("videoPath", path).putExtra("videoDuration", duration)
                .putExtra("thumbFit", !android.text.TextUtils.isEmpty(getIntent().getStringExtra("thumb_path"))));
        finish();
    }
}
