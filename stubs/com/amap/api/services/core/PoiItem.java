// Stand-in for the AMap search SDK (com.amap.api.services), whose real one asks AMap's servers:
// one place a search found (id, name, address).
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final String title;
    private final String snippet;

    public PoiItem(String poiId, String title, String snippet) {
        this.poiId = poiId;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
