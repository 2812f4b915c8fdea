/*
 * Empty response type for a share submission; @Keep stops code shrinking from removing it.
 */
package com.dorrero.main.content.sharetodynamic;

import androidx.annotation.Keep;

@Keep
public class SubmitApiBean {
}
