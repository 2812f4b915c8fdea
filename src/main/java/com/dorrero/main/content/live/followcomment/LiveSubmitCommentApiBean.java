/*
 * Empty kept type that a successful submit response is decoded into.
 */
package com.dorrero.main.content.live.followcomment;

import androidx.annotation.Keep;

@Keep
public class LiveSubmitCommentApiBean {

}
