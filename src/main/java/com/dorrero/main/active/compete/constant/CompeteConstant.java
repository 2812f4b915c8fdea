/*
 * Declares three string codes, limited at lint time through the CompeteTag annotation, plus two
 * int values and a base address for activity pages.
 */
package com.dorrero.main.active.compete.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CompeteConstant {



    @StringDef({CODE_ONE,CODE_TWO,CODE_THREE})
    @Retention(RetentionPolicy.SOURCE)
    @interface CompeteTag{

    }

    String CODE_ONE = "1";

    String CODE_TWO = "2";

    String CODE_THREE = "3";



    int VALUE_ONE = 1;

    int VALUE_TWO = 2;

    String ACTIVITY_URL = "http://live.portal.example/activity/#/";

}
