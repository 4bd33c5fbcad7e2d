// Stand-in for AMap search's PoiItem (com.amap.api.services.core): one place found by a search,
// with its name, address line, position and area code.
package com.amap.api.services.core;

public class PoiItem {

    private final LatLonPoint point;
    private final String title, snippet;
    private String adCode = "";

    /**
     * The id is ignored here, unlike AMap's PoiItem, which keeps it.
     */
    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
