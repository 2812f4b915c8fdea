// Stand-in for Huawei HiAnalytics (com.huawei.hianalytics, not served): a content report bean
// (obfuscated f.b.a_2) filled through its obfuscated setters. Nothing sends it anywhere.
package com.huawei.hianalytics.f.b;

public class a_2 {
    private String contentId;
    private String contentType;
    private String topicId;
    private String contentUrl;
    private String imgList;
    private String contentTitle;
    private String contentImg;

    public void a(String contentId) {
        this.contentId = contentId;
    }

    public void c(String contentType) {
        this.contentType = contentType;
    }

    public void e(String topicId) {
        this.topicId = topicId;
    }

    public void g(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void i(String imgList) {
        this.imgList = imgList;
    }

    public void k(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void m(String contentImg) {
        this.contentImg = contentImg;
    }
}
