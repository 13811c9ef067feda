/*
 * Builds the card for a single audio asset: the constructor wraps the asset in a one-item list,
 * and getView inflates layoutId and attaches a vertical RecyclerView whose VideoAdapter binds that
 * item. Binding wires favorite and share taps to UtilityClass, applies the block's accent bar and
 * color, sizes the image area, and stores the row's views and asset data as tags on the play
 * button. Playback is shared through the static HomePageFragment.mediaPlayer. Play taps go to the
 * AudioClickListener, while the speaker icon mutes or unmutes that player and records the state in
 * flagMp3Mute. The text, favorite and flag views are handed to UtilityClass.setRecyclerData
 * through a CommonViewHolder.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.interfaceCallback.AudioClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.GoogleAnalyticsMethods;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewAudioFragment {

    protected ProgressBar progressBar;
    private UtilityClass utilityClass;
    protected RecyclerView recyclerView;
    private NewAssetModel newAssetModel;
    /**
     * The asset's position in the parent block's list, not in audioList; it is what
     * setRecyclerData receives.
     */
    private int audioPosition;
    private Activity activity;
    private BlocksModel blocksModel;
    private View view;
    /**
     * Records whether this card muted the shared player. Each NewAudioFragment has its own flag
     * while the player is shared by all cards.
     */
    private boolean flagMp3Mute = false;
    private LayoutInflater layoutInflater;
    private int layoutId;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    /**
     * Holds exactly the one asset given to the constructor, so the adapter always shows a single
     * row.
     */
    private ArrayList<NewAssetModel> audioList;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    /**
     * May be null, in which case play-button taps do nothing.
     */
    AudioClickListener audioClickListener;
    /**
     * Set by MyAudioViewHolder's constructor and read in onBindViewHolder, so it refers to the
     * container of the holder created most recently; with the one-item list that is this card's
     * row.
     */
    public RelativeLayout audioImageContainer;
    private ArrayList<SavedResult> favoriteMainList;

    public NewAudioFragment(NewAssetModel newAssetModel, int audioPosition, BlocksModel blocksModel, Activity activity,
                            int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                            GoogleAnalyticsMethods googleAnalyticsMethods,
                            AudioClickListener audioClickListener, ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = newAssetModel;
        this.audioPosition = audioPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.audioClickListener = audioClickListener;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        audioList = new ArrayList<>();
        audioList.add(newAssetModel);
    }

    public View getView() {
        // As in the block card, each call inflates a new detached layout and builds a new adapter.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new VideoAdapter(audioList,blocksModel,
                activity ,dataBaseHandler,audioPosition, setUpModel,googleAnalyticsMethods,audioClickListener, favoriteMainList));
    }


    /**
     * Binds audio rows; in this file it is only given the one-item audioList, and it uses the
     * outer fragment's utilityClass, flagMp3Mute and audioImageContainer.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyAudioViewHolder> {

        private ArrayList<NewAssetModel> newAssetList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private int audioPosition;
        private SetUpModel setUpModel;
        private GoogleAnalyticsMethods googleAnalyticsMethods;
        AudioClickListener audioClickListener;
        private ArrayList<SavedResult> favoriteMainList;


        /**
         * Holds the views of one audio row; the four text views get the Lato regular typeface from
         * AppController when the holder is created.
         */
        public class MyAudioViewHolder extends RecyclerView.ViewHolder {

            public ImageView playPauseBtn, ivAudioImage, ivFavTop, ivSpeakerIcon;
            public TextView assetsSource, assetsTitle, audioDuration, addToFavorite, tvShare,audioTotalDuration;
            public ImageView shareIcon, favoriteIcon;
            public SwipeLayout swipeLayout;
            public ProgressBar audioProgressBar;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public SeekBar audioSeekBar;
            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout bottomBarLayout;


            public MyAudioViewHolder(View view) {
                super(view);
                ivSpeakerIcon = itemView.findViewById(R.id.ivSpeekerIcon);
                assetsSource = itemView.findViewById(R.id.assets_title);
                audioDuration = itemView.findViewById(R.id.assets_audio_duration);
                assetsTitle = itemView.findViewById(R.id.assets_description);
                playPauseBtn = itemView.findViewById(R.id.playPauseBtn);
                audioSeekBar = itemView.findViewById(R.id.audioSeekBar);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                ivAudioImage = itemView.findViewById(R.id.ivAudioImage);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                tvShare = itemView.findViewById(R.id.tvShare);
                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                audioTotalDuration = itemView.findViewById(R.id.audioTotalDuration);
                audioProgressBar = itemView.findViewById(R.id.audioProgressBar);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                // Writes the outer fragment's field rather than a holder field, which is why the
                // bind code reads audioImageContainer directly.
                audioImageContainer = itemView.findViewById(R.id.audioImageContainer);
                audioTotalDuration.setTypeface(AppController.getInstance().latoRegular);
                audioDuration.setTypeface(AppController.getInstance().latoRegular);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);


            }
        }

        public VideoAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity,
                            DataBaseHandler dataBaseHandler, int audioPosition, SetUpModel setUpModel,
                            GoogleAnalyticsMethods googleAnalyticsMethods,
                            AudioClickListener audioClickListener, ArrayList<SavedResult> favoriteMainList){

            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.audioPosition = audioPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.audioClickListener = audioClickListener;
            this.favoriteMainList = favoriteMainList;
        }

        @Override
        public MyAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView1;
            // The card theme picks audio_card_flat when it matches card_flat_theme
            // case-insensitively, and audio_card otherwise; both layouts must contain every id the
            // holder looks up.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(
                    R.string.card_flat_theme))) {
                 itemView1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.audio_card_flat, parent, false);
            }
            else{
                 itemView1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.audio_card, parent, false);
            }
            return new MyAudioViewHolder(itemView1);
        }

        @Override
        public void onBindViewHolder(final MyAudioViewHolder holder, final int position) {
            final NewAssetModel newAssetModel = newAssetList.get(position);

            // The asset is captured per bind, so a recycled row's buttons act on the asset bound
            // last.
            holder.favoriteIcon.setOnClickListener(view ->
                    utilityClass.addToFavorite(view, newAssetModel, dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));
            holder.shareIcon.setOnClickListener(view -> utilityClass.Share(view, newAssetModel, activity));

            try {
                // The bar shows only when the block's accent bar value equals the actionEnabled
                // string, ignoring case. Any exception, such as a null accent bar value, is
                // printed and also hides the bar.
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);

            }

            try {
                // Color.parseColor takes strings such as "#FF0000"; an unparsable or missing value
                // throws, is printed, and leaves the bar's background as the layout set it.
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();

            }


            if (newAssetModel.getThumbnail() != null && newAssetModel.getThumbnail().length() > 0
                    && !newAssetModel.getThumbnail().equalsIgnoreCase("null")) {
                try {
                    // The image container is sized to full width and to the height from
                    // getAssetImageHeight, and only when the thumbnail is a real value. A null or
                    // empty thumbnail, or the literal text "null", hides the container.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utilityClass.getAssetImageHeight());
                    audioImageContainer.setLayoutParams(layoutParams);
                    audioImageContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                audioImageContainer.setVisibility(View.GONE);
            }

            // Collects the row's shared views so UtilityClass.setRecyclerData can fill text,
            // favorite state, flag and image without knowing this holder class.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);
            commonViewHolder.setLlLeftSwipe(holder.llLeftSwipe);
            commonViewHolder.setLlRightSwipe(holder.llRightSwipe);
            commonViewHolder.setTvFavorite(holder.addToFavorite);
            commonViewHolder.setTvShare(holder.tvShare);
            commonViewHolder.setTvSource(holder.assetsSource);
            commonViewHolder.setTvTitle(holder.assetsTitle);
            commonViewHolder.setIvFav(holder.favoriteIcon);
            commonViewHolder.setIvShare(holder.shareIcon);
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            commonViewHolder.setAssetsImage(holder.ivAudioImage);


            ///Set data on pause button Tag
            holder.playPauseBtn.setTag(newAssetModel.getResourceUrl());
            // These keyed tags give whoever handles the play tap the row's views to update. The
            // media player tag keeps whatever HomePageFragment.mediaPlayer referenced at bind
            // time, and a later replacement of that player is not reflected in the tag.
            holder.playPauseBtn.setTag(R.string.audioTotalDuration, holder.audioTotalDuration);
            holder.playPauseBtn.setTag(R.string.audioProgressBar, holder.audioProgressBar);
            holder.playPauseBtn.setTag(R.string.mp3MediaPlayer, HomePageFragment.mediaPlayer);
            holder.playPauseBtn.setTag(R.string.mp3SeekBar, holder.audioDuration);
            holder.playPauseBtn.setTag(R.string.mp3PlayPause, holder.playPauseBtn);
            // This is the adapter position, always 0 here because the list has one item; the block
            // position travels separately as audioPosition.
            holder.playPauseBtn.setTag(R.string.mp3PlayerPosition, position);
            holder.playPauseBtn.setTag(R.string.audioSeekBar, holder.audioSeekBar);
            // Stored on the speaker icon itself, not on the play button.
            holder.ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, holder.ivSpeakerIcon);
            holder.playPauseBtn.setTag(R.string.mp3AudioTitle, newAssetModel.getTitle());
            holder.playPauseBtn.setTag(R.string.mp3AudioGuid, newAssetModel.getUuid());
            // Every bind resets the row to a play icon with empty, hidden durations, so a rebound
            // row starts out looking stopped.
            holder.playPauseBtn.setBackgroundResource(R.drawable.play_small);
            holder.audioDuration.setText("");
            holder.audioTotalDuration.setVisibility(View.INVISIBLE);
            holder.audioDuration.setVisibility(View.INVISIBLE);

            ///set onLicking on SpeakerVOlume
            holder.ivSpeakerIcon.setOnClickListener(v -> {
                try {
                    // While the player is playing, a tap toggles mute: with flagMp3Mute false it
                    // sets volume 0,0, shows speaker_off and sets the flag; with the flag true it
                    // restores volume 1,1, shows speaker_on and clears it. Any exception is
                    // printed and ignored.
                    if (HomePageFragment.mediaPlayer != null && HomePageFragment.mediaPlayer.isPlaying()) {
                        if (!flagMp3Mute) {
                            flagMp3Mute = true;
                            HomePageFragment.mediaPlayer.setVolume(0, 0);
                            holder.ivSpeakerIcon.setImageResource(R.drawable.speaker_off);

                        } else {
                            if (HomePageFragment.mediaPlayer != null) {
                                holder.ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                                flagMp3Mute = false;
                                HomePageFragment.mediaPlayer.setVolume(1, 1);
                            }
                        }
                    } else if (HomePageFragment.mediaPlayer != null) {
                        holder.ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                        flagMp3Mute = false;
                        HomePageFragment.mediaPlayer.setVolume(1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

            holder.playPauseBtn.setOnClickListener(view -> {

                // The tapped view is passed along, so the listener can read the tags set above
                // from it.
                if (audioClickListener != null) {
                    audioClickListener.getAudioResponse(newAssetModel, view);
                }

            });


            // Passes audioPosition, the asset's place in the block, rather than this adapter's own
            // position, together with the shared favorites list.
            utilityClass.setRecyclerData(blocksModel, audioPosition, commonViewHolder, activity, dataBaseHandler, setUpModel, favoriteMainList);

        }

        @Override
        public int getItemCount() {
            // Always 1 here, since audioList holds only the constructor's asset.
            return newAssetList.size();
        }
    }


}
