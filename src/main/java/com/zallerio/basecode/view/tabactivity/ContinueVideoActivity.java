package com.zallerio.basecode.view.tabactivity;

/**
 * The tablet's continue-video screen, opened from the tablet continue-watching list. It plays the
 * video from its resume marker exactly as the phone screen does.
 */
public class ContinueVideoActivity extends com.zallerio.basecode.view.activities.ContinueVideoActivity {
}
