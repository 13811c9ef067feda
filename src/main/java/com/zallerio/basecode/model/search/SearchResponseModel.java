package com.zallerio.basecode.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the editorial search webservice, read by Gson: the hits under "items".
 */
public class SearchResponseModel {

    @SerializedName("items")
    private List<SearchModel> items;

    /**
     * Never null: a reply without "items" gives an empty list.
     */
    public List<SearchModel> getItems() {
        // The empty list is stored on first call, so later calls return the same instance and
        // changes to it are kept.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }
}
