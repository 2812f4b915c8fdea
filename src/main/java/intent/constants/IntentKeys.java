/*
 * Holds shared constants for passing data between activities: integer request codes for
 * startActivityForResult and string keys for Intent extras. The request codes run from 1001 to
 * 1009 with no gaps, and every key string carries the intent_ prefix, so any new entry has to stay
 * distinct from the existing ones. A static Companion instance is also exposed, so callers that
 * reach these members through IntentKeys.Companion still compile.
 */
package intent.constants;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * intent需要传递的参数key
 *
 */
public final class IntentKeys {

  //////////////////////////////////////////////////////////////////////////////////////
  ////startActivityForResult requestCode
  //////////////////////////////////////////////////////////////////////////////////////

  public static final int REQUEST_CODE_1001 = 1001;
  /**
   * Each code has a distinct value, so a caller that starts several requests can tell which one a
   * returned result answers.
   */
  public static final int REQUEST_CODE_1002 = 1002;
  public static final int REQUEST_CODE_1003 = 1003;
  public static final int REQUEST_CODE_1004 = 1004;

  public static final int REQUEST_CODE_1005 = 1005;
  public static final int REQUEST_CODE_1006 = 1006;
  public static final int REQUEST_CODE_1007 = 1007;
  public static final int REQUEST_CODE_1008 = 1008;
  public static final int REQUEST_CODE_1009 = 1009;

  //////////////////////////////////////////////////////////////////////////////////////
  ////activity return result key
  //////////////////////////////////////////////////////////////////////////////////////

  @NotNull
  public static final String EXTRA_RETURN_DATA = "intent_return_data";

  //////////////////////////////////////////////////////////////////////////////////////
  ////common extra key
  //////////////////////////////////////////////////////////////////////////////////////

  @NotNull
  public static final String EXTRA_DATA = "intent_data";
  @NotNull
  public static final String EXTRA_INDEX = "intent_index";
  @NotNull
  public static final String EXTRA_TYPE = "intent_type";
  @NotNull
  public static final String EXTRA_ID = "intent_id";
  @NotNull
  public static final String EXTRA_NAME = "intent_name";
  @NotNull
  public static final String EXTRA_URL = "intent_url";
  @NotNull
  public static final String EXTRA_TITLE = "intent_title";
  /**
   * The numbered keys let one Intent carry up to four more values next to EXTRA_DATA without
   * clashing names.
   */
  @NotNull
  public static final String EXTRA_DATA_1 = "intent_data_1";
  @NotNull
  public static final String EXTRA_DATA_2 = "intent_data_2";
  @NotNull
  public static final String EXTRA_DATA_3 = "intent_data_3";
  @NotNull
  public static final String EXTRA_DATA_4 = "intent_data_4";

  /**
   * Single shared instance; Companion holds no state, so this field only serves as an access
   * point.
   */
  @NotNull
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    private Companion() {}

    /**
     * Passing the marker changes nothing here; it delegates to the private constructor, and null
     * is enough, as the field above shows.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
