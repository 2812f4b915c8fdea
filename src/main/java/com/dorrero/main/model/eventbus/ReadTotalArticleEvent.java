package com.dorrero.main.model.eventbus;

/**
 * @Description: ReadTotalArticleEvent (阅读文章总数事件)
 */

public class ReadTotalArticleEvent {
    // 不需要传参数
    public ReadTotalArticleEvent() {
    }
}
