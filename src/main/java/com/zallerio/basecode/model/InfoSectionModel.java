package com.zallerio.basecode.model;

/**
 * One entry of the menu's info section: a display name and the page it opens.
 */
public class InfoSectionModel {

    private String sectionName;
    private String sectionUrl;

    /**
     * Both values are set only here; there are no setters, so an entry never changes.
     */
    public InfoSectionModel(String sectionName, String sectionUrl) {
        this.sectionName = sectionName;
        this.sectionUrl = sectionUrl;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }
}
