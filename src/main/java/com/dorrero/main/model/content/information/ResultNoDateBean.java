/*
 * Declares an empty kept type with no fields or methods.
 */
package com.dorrero.main.model.content.information;

import androidx.annotation.Keep;

@Keep
public class ResultNoDateBean {
}
