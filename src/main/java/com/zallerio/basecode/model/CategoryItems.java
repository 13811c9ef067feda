package com.zallerio.basecode.model;

/**
 * Reply type of RetrofitGetData.getResumeWatchingVideos. Nothing in the app calls that endpoint or
 * reads a field of its reply, so no field is mapped.
 */
public class CategoryItems {
}
