package com.zallerio.basecode.model.search;

import com.google.gson.annotations.SerializedName;

/**
 * One hit of the editorial search webservice ("items" of SearchResponseModel), read by Gson. The
 * id is the one the article is fetched by (editorial/get/?id=).
 */
public class SearchModel {

    /**
     * Gson fills these fields by reflection, so none has a setter. A field whose key is missing
     * from the reply stays null.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    @SerializedName("summary")
    private String summary;

    /**
     * The hit's time as the webservice sends it ("update_time", or "pub_date" where the reply
     * names it so); a number arrives as its text.
     */
    @SerializedName(value = "update_time", alternate = {"pub_date"})
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getSummary() {
        return summary;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
