package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of video/get_recent_markers: the videos the user has started, newest first.
 */
public class GetRecentModel {

    /**
     * Null if the reply has no "results" field, since Gson then leaves it unset.
     */
    @SerializedName("results")
    private ArrayList<Result> results;

    public ArrayList<Result> getResults() {
        return results;
    }
}
