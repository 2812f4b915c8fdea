/*
 * Marks Int values as player resize modes, kept only in source.
 */
package com.libs.common.video.view

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class HBPlayerResizeMode
