// Stand-in for the AMap search SDK (com.amap.api.services), whose real one asks AMap's servers.
// Like the location stand-in, it knows one fixed place, read from the system property
// "amap.location" ("latitude,longitude,city,cityCode,street,poiName", the same example place
// without it): a search's first page holds that place, later pages are empty. The answer comes
// on the main thread with code 1000 (success), as the SDK calls back.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    static final String DEFAULT_PLACE = "20.0440,110.1999,海口市,0898,龙昆北路,海口市政府";

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
    }

    public void searchPOIAsyn() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (query.pageNum <= 1) {
            String[] place = System.getProperty("amap.location", DEFAULT_PLACE).split(",");
            pois.add(new PoiItem("B" + place[3] + "-1", place[5], place[4]));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(pois), 1000);
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        public SearchBound(LatLonPoint center, int radiusInMeters) {
        }
    }
}
