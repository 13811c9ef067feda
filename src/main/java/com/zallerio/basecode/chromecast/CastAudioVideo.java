package com.zallerio.basecode.chromecast;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.zallerio.basecode.model.VideoPlayerModel;

/**
 * Sends a video (or audio) to the Cast device of the connected Cast session, where it starts
 * playing with its title and thumbnail shown.
 */
public class CastAudioVideo {

    private final Context context;

    public CastAudioVideo(Context context) {
        this.context = context;
    }

    /**
     * Plays the model's video on the receiver from the start. Nothing is sent when no Cast session
     * is connected. The thumbnail may be "" or null when there is none.
     */
    public void playOnRemoteMediaPlayer(VideoPlayerModel videoPlayerModel, String thumbnailUrl) {
        try {
            // The first call builds the shared CastContext from CastOptionsProvider. Any exception
            // here or below is only logged, so the caller gets no sign that casting failed.
            CastSession castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
            if (castSession == null || !castSession.isConnected()) {
                return;
            }
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient == null) {
                return;
            }

            String url = videoPlayerModel.getVideoUrl();
            // The match is on the whole address, so ".mp3" anywhere in it, including a query
            // string, marks the media as audio. A null address throws and ends up in the catch.
            boolean isAudio = url.toLowerCase().contains(".mp3");
            // The metadata type decides how the receiver presents the item: as a music track or as
            // a movie.
            MediaMetadata mediaMetadata = new MediaMetadata(isAudio ? MediaMetadata.MEDIA_TYPE_MUSIC_TRACK : MediaMetadata.MEDIA_TYPE_MOVIE);
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, videoPlayerModel.getVideoTitle() == null ? "" : videoPlayerModel.getVideoTitle());
            if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                mediaMetadata.addImage(new WebImage(Uri.parse(thumbnailUrl)));
            }

            MediaInfo mediaInfo = new MediaInfo.Builder(url)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(contentType(url))
                    .setMetadata(mediaMetadata)
                    .build();

            // Autoplay from position 0 means every call restarts the media from the beginning on
            // the receiver.
            remoteMediaClient.load(new MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .setAutoplay(true)
                    .setCurrentTime(0)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MIME type from the address: HLS streams (.m3u8), mp3 audio, otherwise mp4 video.
     */
    private static String contentType(String url) {
        // The order of the checks matters: ".m3u8" is tested before ".mp3", so "a.mp3.m3u8" gives
        // "application/x-mpegURL".
        String lower = url.toLowerCase();
        if (lower.contains(".m3u8")) {
            return "application/x-mpegURL";
        } else if (lower.contains(".mp3")) {
            return "audio/mpeg";
        }
        return "video/mp4";
    }
}
