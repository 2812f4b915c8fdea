/*
 * Shared constants for intent extras: fact type, video bean and empty keys, type and style values,
 * and two request codes.
 */
package intent.extras;

public interface IntentExtras {

    int FACT_TYPE_IMAGE = 1;

    int FACT_TYPE_VIDEO = 2;

    /**
     * 类型 - 无
     */
    int TYPE_NONE = 0x0;

    int TYPE_IMAGE = 0x1;

    int TYPE_VIDEO = 2;

    int STYLE_IMAGE = 1;

    int STYLE_VIDEO = 2;

    String EXTRA_FACT_TYPE = "extra_fact_type";

    String EXTRA_EMPTY = "";

    int REQUEST_CODE_A = 0x6F;
    int REQUEST_CODE_B = 0xDE;

    String EXTRA_VIDEO_BEAN = "extra_video_bean";

}
