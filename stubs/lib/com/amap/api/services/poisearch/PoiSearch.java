// Stand-in for AMap search's PoiSearch (com.amap.api.services.poisearch): no AMap server is asked.
// A keyword query is answered from its own input: the keyword becomes one place at the centre of
// the city it names, or else of the query's city (name or area code), with that city's area code;
// the cities are those the server stand-in serves. A keyword that names no known city, in a query
// of no known city, finds nothing. The answer reaches the listener asynchronously on the main
// thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, city;

        /** The category does not narrow a place made from the keyword. */
        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.city = city == null ? "" : city;
        }
    }

    /** Name, area code, longitude, latitude. */
    private static final String[][] CITIES = {{"杭州", "330100", "120.155", "30.274"}, {"宁波", "330200", "121.550", "29.875"},
            {"上海", "310100", "121.473", "31.230"}, {"苏州", "320500", "120.585", "31.299"},
            {"南京", "320100", "118.797", "32.060"}, {"北京", "110100", "116.407", "39.904"},
            {"广州", "440100", "113.264", "23.129"}, {"深圳", "440300", "114.058", "22.543"}};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        if (target == null) return;
        String[] city = null;
        for (String[] c : CITIES) if (query.query.contains(c[0])) city = c;
        if (city == null) for (String[] c : CITIES) if (query.city.contains(c[0]) || query.city.equals(c[1])) city = c;
        final ArrayList<PoiItem> pois = new ArrayList<>();
        if (city != null && !query.query.trim().isEmpty()) {
            PoiItem item = new PoiItem("", new LatLonPoint(Double.parseDouble(city[3]), Double.parseDouble(city[2])), query.query.trim(), city[0] + "市");
            item.setAdCode(city[1]);
            pois.add(item);
        }
        mainHandler.post(() -> target.onPoiSearched(new PoiResult(pois), AMapException.CODE_AMAP_SUCCESS));
    }
}
