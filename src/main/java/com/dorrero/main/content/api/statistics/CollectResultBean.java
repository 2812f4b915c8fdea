/*
 * Empty response type whose @Keep stops code shrinking from removing it.
 */
package com.dorrero.main.content.api.statistics;

import androidx.annotation.Keep;

@Keep
public class CollectResultBean {
}
