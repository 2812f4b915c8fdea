/*
 * Declares static native methods implemented in native-lib; the Java side only forwards paths,
 * buffers and encoder settings to native code.
 */
package com.cyvimex;

/**
 * encode pcm to aac
 * encode yuv to h264
 *
 * 把录音得到的pct音频文件转换为aac音频格式
 * 把摄像头得到的yuv视频文件转换为h264视频格式
 */
public class AvEncoder {

    static {
        // Runs once at class initialization, and if loading fails, no method here can be used.
        System.loadLibrary("native-lib");
    }

    public static native void encodePcmToAac(String inputPath, String outPath);
    public static native void encode420pToH264(int useMediaCodec, boolean audioSourceMic, int width, int height, int fps, int bitrate, String encoder, String encoderPath);
    public static native void saveRawPcm(byte[] buffer, int buf_size, String savePath);
    public static native void saveRaw420sp(byte[] buffer, int buf_size, boolean sp, int width, int height, int padding, int paddingY, String savePath);

}
