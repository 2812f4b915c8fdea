package com.dorrero.main.active.web;

import androidx.annotation.Keep;

// 关闭网页
@Keep
public class CloseWebJsEvent {

}
