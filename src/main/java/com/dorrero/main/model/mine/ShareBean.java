package com.dorrero.main.model.mine;

import com.dorrero.main.umeng.share.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share target: its type (ShareUtil's WECHAT...QZONE, 6 circle, 7 copy link, 8 poster...), title and icon.
 */
public class ShareBean {
    private int type;
    private String title;
    private int icon;

    /** The Umeng platform of this type, or null for the app's own targets. */
    public SHARE_MEDIA getUMShareType() {
        switch (type) {
            case ShareUtil.WECHAT:
                return SHARE_MEDIA.WEIXIN;
            case ShareUtil.WECHAT_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case ShareUtil.WEIBO:
                return SHARE_MEDIA.SINA;
            case ShareUtil.QQ:
                return SHARE_MEDIA.QQ;
            case ShareUtil.QZONE:
                return SHARE_MEDIA.QZONE;
            default:
                return null;
        }
    }

    public ShareBean(int type, String title, int icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
