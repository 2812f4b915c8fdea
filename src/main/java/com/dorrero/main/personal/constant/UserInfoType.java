/*
 * Marker annotation with no members, kept only in source.
 */
package com.dorrero.main.personal.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserInfoType {
}
