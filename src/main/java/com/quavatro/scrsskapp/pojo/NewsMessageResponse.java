/*
 * Adds a list of SpinnerItem entries to the shared reply fields; getItems returns the list, which
 * is null until set.
 */
package com.quavatro.scrsskapp.pojo;

import java.util.List;

public class NewsMessageResponse extends MainResponse {

    private List<SpinnerItem> spinnerItems;

    public final List<SpinnerItem> getItems() {
        return spinnerItems;
    }

    public void setSpinnerItems(List<SpinnerItem> spinnerItems) {
        this.spinnerItems = spinnerItems;
    }
}
