package com.zallerio.basecode.model;

/**
 * Ad unit settings of a block ("ad_unit": interval, pos, unit). Not parcelled: BlocksModel leaves
 * it out of its Parcel.
 */
public class AdsModal {

    /**
     * All three values are kept as the feed's strings; none is parsed to a number.
     */
    private String interval;
    private String pos;
    private String unit;

    public AdsModal(String interval, String pos, String unit) {
        this.interval = interval;
        this.pos = pos;
        this.unit = unit;
    }
}
