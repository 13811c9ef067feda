/*
 * Mutable holder that ties a string key and an item position to a SwipeLayout. Every field starts
 * at its default (null or 0) until its setter runs, and no value is validated.
 */
package com.zallerio.basecode.model;

import com.zallerio.basecode.view.customView.SwipeLayout;

public class SwipeDataModel {
    private String key;
    private int positionItem;
    private SwipeLayout swipeLayout;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPositionItem() {
        return positionItem;
    }

    public void setPositionItem(int positionItem) {
        this.positionItem = positionItem;
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    public void setSwipeLayout(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }
}
