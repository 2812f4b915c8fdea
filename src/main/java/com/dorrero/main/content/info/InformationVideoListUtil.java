/*
 * Static helpers for the content lists: request type constants, title shortening, counts formatted
 * in units of 万, item widths from the real screen width, and lookups of the newest timestamp in
 * three kinds of list. The timestamp lookups scan a list only for initial and pull-refresh types
 * and return 0 for load-more, null or empty lists.
 */
package com.dorrero.main.content.info;

import com.dorrero.main.content.info.selfinfo.SelfInfoAdapterBean;
import com.dorrero.main.model.content.ContentItemBean;
import com.dorrero.main.model.content.video.VideoListBean;

import app.date.ScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class InformationVideoListUtil {
    public static final int TYPE_INITIAL = 0; // 初始刷新
    public static final int TYPE_REFRESH = 1; // 下拉刷新
    public static final int TYPE_LOAD_MORE = 2; // 加载更多数据，上拉
    /**
     * Marks int parameters that take one of the TYPE_ constants; with SOURCE retention it is
     * dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshType {
    }

    public static String ellipsize(String source) {
        // Keeps the first 15 characters and adds "..", e.g. a 20-character title becomes 17
        // characters; the input must not be null.
        if (source.length() > 15) {
            source = source.substring(0, 15) + "..";
        }
        return source;
    }

    public static String formatCount(int count) {
        String result = "";
        // Tens and ones are ignored, and any nonzero hundreds digit rounds the thousands digit up:
        // 12345 gives "1.3万", 15000 gives "1.5万", and 19900 rounds to 10 and gives "2万".
        if (count >= 10000) {
            int hundred = count % 1000 / 100;
            int thousand = count % 10000 / 1000;
            if (hundred != 0) {
                thousand++;
            }
            if (thousand == 10) {
                result = count / 10000 + 1 + "万";
            } else {
                result = count / 10000 + "." + thousand + "万";
            }
        } else {
            result = count + "";
        }
        return result;
    }

    /**
     * @param type
     * @param isFullSpan 单图模式下是否是单列展示
     * @return
     */
    public static int getItemWidth(int type, boolean isFullSpan) {
        int width = 0;
        // Type 3 gives a third of the screen width, and type 1 gives the full width or 3/7 of it
        // (1080 gives 360 or 462); any other type gives 0.
        if (type == 3) {
            width = ScreenUtils.getRealScreenWidth() / 3;
        } else if (type == 1) {
            width = isFullSpan ? ScreenUtils.getRealScreenWidth() : ScreenUtils.getRealScreenWidth() * 3 / 7;
        }
        return width;
    }

    public static long getLatestIssueTimestamp(List<ContentItemBean> list, @RefreshType int type) {
        long issueTimestamp = 0;
        if (list != null && list.size() > 0) {
            if (isValidRefreshType(type)) {
                for (ContentItemBean itemBean : list) {
                    // Using >= finds the maximum; with all timestamps at 0 the result is still 0.
                    if (itemBean.getIssueTimestamp() >= issueTimestamp) {
                        issueTimestamp = itemBean.getIssueTimestamp();
                    }
                }
            }
        }
        return issueTimestamp;
    }

    public static long getLatestVideoTimestamp(List<VideoListBean.ListBean> list, @RefreshType int type) {
        long issueTimestamp = 0;
        if (list != null && list.size() > 0) {
            if (isValidRefreshType(type)) {
                for (VideoListBean.ListBean itemBean : list) {
                    if (itemBean.getIssueTimestamp() >= issueTimestamp) {
                        issueTimestamp = itemBean.getIssueTimestamp();
                    }
                }
            }
        }
        return issueTimestamp;
    }

    public static long getLatestSelfInfoTimestamp(List<SelfInfoAdapterBean> list, @RefreshType int type) {
        long issueTimestamp = 0;
        if (list != null && list.size() > 0) {
            if (isValidRefreshType(type)) {
                for (SelfInfoAdapterBean itemBean : list) {
                    if (itemBean.getTimestamp() >= issueTimestamp) {
                        issueTimestamp = itemBean.getTimestamp();
                    }
                }
            }
        }
        return issueTimestamp;
    }

    public static boolean isValidRefreshType(@RefreshType int type) {
        // True for initial and pull refresh; load-more is the only defined type that is excluded.
        return type == TYPE_REFRESH || type == TYPE_INITIAL;
    }
}
