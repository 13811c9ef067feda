/*
 * Holds four strings (key, title, begin and end), fixed at construction and exposed only through
 * getters, and copies them through an Android Parcel.
 */
package com.zallerio.basecode.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleModal implements Parcelable {

    private String key;
    private String title;
    private String begin;
    private String end;


    /**
     * begin and end are kept as the strings given; nothing here parses or compares them.
     */
    public ScheduleModal(String key, String title, String begin, String end) {

        this.key = key;
        this.title = title;
        this.begin = begin;
        this.end = end;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go out as key, title, begin, end; the Parcel constructor below reads that same
     * sequence, and null values come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(begin);
        dest.writeString(end);
    }
    protected ScheduleModal(Parcel in) {
        key = in.readString();
        title = in.readString();
        begin = in.readString();
        end = in.readString();
    }

    public static final Creator<ScheduleModal> CREATOR = new Creator<ScheduleModal>() {
        @Override
        public ScheduleModal createFromParcel(Parcel in) {
            return new ScheduleModal(in);
        }

        @Override
        public ScheduleModal[] newArray(int size) {
            return new ScheduleModal[size];
        }
    };


}
