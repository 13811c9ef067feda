package com.zallerio.basecode.interfaceCallback;

/**
 * Callback for the end of a video played from the continue watching list, with its position.
 */
public interface ContinueVideoFinishedListner {
    /**
     * position indexes the list the video was played from, as given by the caller.
     */
    void OnContinueVideoFinished(int position);
}
