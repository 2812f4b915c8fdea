package com.dorrero.main.active.web;

import androidx.annotation.Keep;

/**
 * h5调用分享后的结果 没有任何数据
 */
@Keep
public class ShareResultJsEvent {

}
