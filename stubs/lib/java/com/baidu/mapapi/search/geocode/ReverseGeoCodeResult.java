// Stand-in for the Baidu map SDK (a map server, cannot be had here): the answer to a point's address search.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private String address;

    public String getAddress() {
        return address;
    }
}
