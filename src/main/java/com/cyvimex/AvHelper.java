/*
 * Holds a recording state flag and builds recording file paths from baseDir, filePrefix, the
 * shared timestamp and a suffix. getInstance lazily creates one shared instance and makes sure
 * baseDir exists. The path helpers and fields are static, so they work without an instance.
 */
package com.cyvimex;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.file.AppDirs;

public class AvHelper {

    public static final String TAG = "com.cyvimex.AvHelper";

    // 录制失败
    public static final int STATE_ERROR = -1;
    // 就绪
    public static final int STATE_IDLE = 0;
    // 启动（开始录制准备）
    public static final int STATE_STARTED = 1;
    // 录制中
    public static final int STATE_RECORDING = 2;
    // 停止（录制停止）
    public static final int STATE_STOPPED = 3;
    // 保存（录制已保存）
    public static final int STATE_SAVED = 4;


    @Retention(RetentionPolicy.SOURCE)
    public @interface State {};

    /**
     * Every path helper reads this, so set it before a recording starts; left at 0, all paths end
     * in haiba_0 plus a suffix.
     */
    public static long timestamp = 0;
    // 文件路径
    public static String baseDir = AppDirs.getInnerFilesDir2("record").getAbsolutePath();

    public static String filePrefix = "/haiba_";
    // h264 文件后缀
    public static String h264Suffix = ".h264";
    // yuv文件后缀
    public static String yuvSuffix = "_420p.yuv";

    public static String pcmSuffix = ".pcm";
    public static String aacSuffix = ".aac";

    public static String tsSuffix = ".ts";
    public static String mp4Suffix = ".mp4";


    /**
     * Throws only when baseDir is empty; a mkdirs failure is just logged, so it returns normally
     * even if the directory is still missing.
     */
    public static void ensureDirectory() {

        if (TextUtils.isEmpty(baseDir)) {
            throw new RuntimeException("path is empty ! ");
        }
        File file = new File(baseDir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG, "cant create the dir ! ");
            }
        }
    }



    /**
     * 返回原始的音频文件路径
     */
    public static String getPcmPath() {
        return getBasePath() + pcmSuffix;
    }

    /**
     * For example, baseDir /d/record and timestamp 42 give /d/record/haiba_42, to which getPcmPath
     * adds .pcm and getYuvPath adds _420p.yuv.
     */
    public static String getBasePath() {
        return baseDir + filePrefix + timestamp;
    }

    /**
     * 返回原始的视频文件路径
     */
    public static String getYuvPath() {
        return getBasePath() + yuvSuffix;
    }



    public AvHelper() {}

    private static AvHelper instance;

    public static AvHelper getInstance() {

        if (instance == null) {

            synchronized (AvHelper.class) {

                // Rechecked under the lock so two threads that both saw null build only one
                // instance and create the directory only once.
                if (instance == null) {

                    instance = new AvHelper();

                    ensureDirectory();
                }
            }
        }
        return instance;
    }



    /**
     * Volatile so a state set on one thread is visible to isRecording on another; setState checks
     * no transition.
     */
    private volatile int state = STATE_IDLE;

    public int getState() {
        return state;
    }

    public boolean isRecording() {
        return state == STATE_RECORDING;
    }

    public void setState(@State int state) {
        this.state = state;
    }

}
