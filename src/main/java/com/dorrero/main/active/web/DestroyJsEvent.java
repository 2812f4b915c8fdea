package com.dorrero.main.active.web;

import androidx.annotation.Keep;

// EventBus 页面销毁
@Keep
public class DestroyJsEvent {
}
