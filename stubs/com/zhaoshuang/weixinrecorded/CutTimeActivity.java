// Stand-in for WeiXinRecorded's CutTimeActivity (com.zhaoshuang.weixinrecorded, never published). There is
// no camera recorder or trimmer here: the screen closes at once with no result.
package com.zhaoshuang.weixinrecorded;

import android.app.Activity;
import android.os.Bundle;

public class CutTimeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
