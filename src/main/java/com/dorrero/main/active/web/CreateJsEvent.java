package com.dorrero.main.active.web;

import androidx.annotation.Keep;

// EventBus 页面创建
@Keep
public class CreateJsEvent {
}
