package com.zallerio.basecode.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of dmp/audiences: the audiences a user belongs to, such as "all" or "keyword:sports".
 */
public class GetAudiencesModel {

    @SerializedName("audience")
    private List<Audience> audience;

    /**
     * Null, not empty, when the reply has no "audience" field, since Gson then leaves it unset.
     */
    public List<Audience> getAudience() {
        return audience;
    }

    public static class Audience {

        @SerializedName("abbr")
        private String abbr;

        public String getAbbr() {
            return abbr;
        }
    }
}
