/*
 * Adds a list of UsVikasBean entries and a total count. totalentry is an int that defaults to 0
 * and is stored apart from the list, so it can differ from the list's size.
 */
package com.quavatro.scrsskapp.pojo;

import java.util.List;

public class USVikasListResponse extends MainResponse {

    private List<UsVikasBean> usVikasBeans;

    private int totalentry = 0;

    public final int getTotalCount() {
        return totalentry;
    }

    public final List<UsVikasBean> getItems() {
        return usVikasBeans;
    }

    public void setTotalentry(int totalentry) {
        this.totalentry = totalentry;
    }

    public void setUsVikasBeans(List<UsVikasBean> usVikasBeans) {
        this.usVikasBeans = usVikasBeans;
    }
}
