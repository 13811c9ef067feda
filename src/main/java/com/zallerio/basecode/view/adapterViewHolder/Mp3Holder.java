/*
 * Caches the widgets of an audio row: the speaker icon, play/pause button, seek bar, progress bar,
 * elapsed and total duration texts, swipe panels, share and favorite controls, and a flag badge.
 * The constructor finds each widget by id in itemView once. It then applies the regular typeface
 * to the two duration texts and the two asset texts. The holder only stores references; playback
 * state and listeners are not handled here.
 */
package com.zallerio.basecode.view.adapterViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.view.customView.SwipeLayout;

public class Mp3Holder extends RecyclerView.ViewHolder {
    public TextView assetsSource;
    public TextView assetsTitle;
    /**
     * audioDuration and addToFavorite share one declaration, but only audioDuration gets the
     * regular typeface.
     */
    public TextView audioDuration, addToFavorite;
    public TextView audioTotalDuration;
    public ImageView ivSpeakerIcon;
    public ImageView playPauseBtn;
    /**
     * Stored only; no listener, range or progress is set on either bar here, so binding code must
     * configure them for each row.
     */
    public SeekBar audioSeekBar;
    public ProgressBar audioProgressBar;
    public SwipeLayout swipeLayout;
    public ImageView shareIcon;
    public TextView tvShare;
    public ImageView favoriteIcon, ivFavTop;
    public LinearLayout llLeftSwipe;
    public LinearLayout llRightSwipe;
    public CardView assetFlagContainer;
    public TextView tvFlagText;
    public RelativeLayout bottomBarLayout;

    public Mp3Holder(View itemView) {
        super(itemView);
        ivSpeakerIcon = itemView.findViewById(R.id.ivSpeekerIcon);
        // assetsSource is bound to assets_title and assetsTitle to assets_description, the same
        // pairing that ImageHolder uses.
        assetsSource = itemView.findViewById(R.id.assets_title);
        audioDuration = itemView.findViewById(R.id.assets_audio_duration);
        assetsTitle = itemView.findViewById(R.id.assets_description);
        playPauseBtn = itemView.findViewById(R.id.playPauseBtn);
        audioSeekBar = itemView.findViewById(R.id.audioSeekBar);
        shareIcon = itemView.findViewById(R.id.row_share_media);
        favoriteIcon = itemView.findViewById(R.id.row_favorite);
        addToFavorite = itemView.findViewById(R.id.addToFavorite);
        ivFavTop = itemView.findViewById(R.id.ivFavTop);
        tvShare = itemView.findViewById(R.id.tvShare);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        audioTotalDuration = itemView.findViewById(R.id.audioTotalDuration);
        audioProgressBar = itemView.findViewById(R.id.audioProgressBar);
        llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
        llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
        // All four typeface calls come after the lookups. The audioTotalDuration,
        // assets_audio_duration, assets_title and assets_description views must all be present, or
        // a NullPointerException is thrown.
        audioTotalDuration.setTypeface(AppController.getInstance().latoRegular);
        audioDuration.setTypeface(AppController.getInstance().latoRegular);
        assetsSource.setTypeface(AppController.getInstance().latoRegular);
        assetsTitle.setTypeface(AppController.getInstance().latoRegular);
        assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
        tvFlagText=itemView.findViewById(R.id.tvFlagText);
        bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
    }
}
