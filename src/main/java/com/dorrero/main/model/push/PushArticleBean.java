package com.dorrero.main.model.push;

import androidx.annotation.Keep;
import com.dorrero.main.model.content.ContentItemBean;

/**
 * A pushed article: a news item.
 */
@Keep
public class PushArticleBean extends ContentItemBean {
}
