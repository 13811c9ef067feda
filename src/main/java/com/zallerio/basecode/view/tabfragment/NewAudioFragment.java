/*
 * Builds a standalone view that shows one audio asset as a single card in a vertical RecyclerView.
 * The outer object keeps the asset, its block, helpers and listener; getView inflates the given
 * layout, then initializeObject attaches a VideoAdapter over a one-element list. The adapter picks
 * a flat or normal card from the setup's card theme and binds favorite, share, accent bar and
 * thumbnail. It loads the play button with tags and hands the card's text and image views to
 * UtilityClass through a CommonViewHolder. Playback is left to the AudioClickListener; this code
 * only stores the static mediaPlayer as a tag and changes its volume, with flagMp3Mute recording
 * the mute state.
 */
package com.zallerio.basecode.view.tabfragment;

import static com.zallerio.basecode.view.fragments.HomePageFragment.mediaPlayer;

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

/**
 * Not an Android Fragment: a plain holder of constructor arguments that produces a view on demand
 * through getView.
 */
public class NewAudioFragment {
    private LayoutInflater layoutInflater;
    private View view;
    private ArrayList<NewAssetModel> audioList;
    private NewAssetModel newAssetModel;
    /**
     * Position of the block, passed unchanged to setRecyclerData; it differs from the adapter
     * position, which is 0 for the only card.
     */
    private int audioPosition;
    private Activity activity;
    private BlocksModel blocksModel;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    /**
     * Assigned in each MyAudioViewHolder constructor and read in onBindViewHolder, so it points at
     * the container of the most recently created holder.
     */
    public RelativeLayout audioImageContainer;
    private int layoutId;
    private UtilityClass utilityClass;
    private ArrayList<SavedResult> favoriteMainList;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    /**
     * Mute state for the speaker toggle, held on the outer object and shared by every card it
     * binds; starts unmuted.
     */
    private boolean flagMp3Mute = false;
    private GoogleAnalyticsMethods googleAnalyticsMethods;
    AudioClickListener audioClickListener;

    public NewAudioFragment(NewAssetModel audio, int audioPosition, BlocksModel blocksModel, Activity activity, int layID,
                            UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel,
                            GoogleAnalyticsMethods googleAnalyticsMethods, AudioClickListener clickListener,
                            ArrayList<SavedResult> favoriteMainList) {
        this.newAssetModel = audio;
        this.audioPosition = audioPosition;
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layID;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.googleAnalyticsMethods = googleAnalyticsMethods;
        this.audioClickListener = clickListener;
        this.favoriteMainList = favoriteMainList;
        this.layoutInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One-element list, so the adapter reports one item and binds only position 0.
        audioList = new ArrayList<>();
        audioList.add(newAssetModel);
    }

    public View getView() {
        // Inflates a fresh view on each call and replaces the stored one; with a null parent the
        // root's XML layout parameters are not applied until the caller attaches it.
        view = layoutInflater.inflate(layoutId, null, false);
        // Must follow the inflate, because initializeObject looks up the RecyclerView inside view.
        initializeObject();
        return view;
    }

    void initializeObject() {
        // The layout passed as layID must contain recycler_view, or setLayoutManager fails on a
        // null view.
        recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // favoriteMainList is the list given to the constructor.
        recyclerView.setAdapter(new VideoAdapter(audioList, blocksModel,
                activity, dataBaseHandler, audioPosition, setUpModel,
                googleAnalyticsMethods, audioClickListener, favoriteMainList));
    }

    /**
     * Adapter over the single asset; all per-card logic runs in onBindViewHolder.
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

        public VideoAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity,
                            DataBaseHandler dataBaseHandler, int audioPosition, SetUpModel setUpModel,
                            GoogleAnalyticsMethods googleAnalyticsMethods, AudioClickListener clickListener,
                            ArrayList<SavedResult> favoriteMainList) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.audioPosition = audioPosition;
            this.setUpModel = setUpModel;
            this.googleAnalyticsMethods = googleAnalyticsMethods;
            this.audioClickListener = clickListener;
            this.favoriteMainList = favoriteMainList;

        }

        @Override
        public MyAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // No exception is caught here, so a null card theme throws; any theme other than
            // card_flat_theme (ignoring case) gets audio_card.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.audio_card_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.audio_card, parent, false);
            }
            return new MyAudioViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyAudioViewHolder holder, final int position) {
            final NewAssetModel model = newAssetList.get(position);

            // Both listeners capture this card's model, so favorite and share act on that asset.
            holder.favoriteIcon.setOnClickListener(v -> utilityClass.addToFavorite(v, model,
                    dataBaseHandler, activity, googleAnalyticsMethods, blocksModel));

            holder.shareIcon.setOnClickListener(v -> utilityClass.Share(v, model, activity));

            // The accent bar shows only when the theme is flat and getAccentBar equals
            // actionEnabled ignoring case; any exception, such as a null theme or flag, hides it.
            try {
                if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                    if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                        holder.bottomBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomBarLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.bottomBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.bottomBarLayout.setVisibility(View.GONE);
            }
            // A missing or unparsable color throws inside parseColor; the catch leaves the bar's
            // current background.
            try {
                holder.bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reads the thumbnail from model, the single asset passed to the outer constructor.
            if (model.getThumbnail() != null &&
                    model.getThumbnail().length() > 0 &&
                    !model.getThumbnail().equalsIgnoreCase("null")) {
                // Height comes from getAssetImageHeight while width fills the parent.
                try {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            utilityClass.getAssetImageHeight());
                    audioImageContainer.setLayoutParams(params);
                    audioImageContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached for a null, empty or literal "null" thumbnail, e.g. "null" hides the
                // image area.
                audioImageContainer.setVisibility(View.GONE);
            }


            // Collects the card's views so setRecyclerData can fill title, source, favorite,
            // share, flag and image in one place.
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

            // The tags travel with the button, and the click handler passes that button as v, so
            // whoever handles getAudioResponse can reach these views and values. With position 0
            // these read the first entry of blocksModel's asset list.
            holder.playPauseBtn.setTag(blocksModel.getNewAssetList().get(position).getResourceUrl());
            holder.playPauseBtn.setTag(R.string.audioTotalDuration, holder.audioTotalDuration);
            holder.playPauseBtn.setTag(R.string.audioProgressBar, holder.audioProgressBar);
            // Stores whatever mediaPlayer holds at bind time, which may be null.
            holder.playPauseBtn.setTag(R.string.mp3MediaPlayer, mediaPlayer);
            holder.playPauseBtn.setTag(R.string.mp3SeekBar, holder.audioDuration);
            holder.playPauseBtn.setTag(R.string.mp3PlayPause, holder.playPauseBtn);
            holder.playPauseBtn.setTag(R.string.mp3PlayerPosition, position);
            holder.playPauseBtn.setTag(R.string.audioSeekBar, holder.audioSeekBar);
            // Unlike the others, this tag sits on the speaker icon itself.
            holder.ivSpeakerIcon.setTag(R.string.ivSpeakerIcon, holder.ivSpeakerIcon);
            holder.playPauseBtn.setTag(R.string.mp3AudioTitle, blocksModel.getNewAssetList().get(position).getTitle());
            holder.playPauseBtn.setTag(R.string.mp3AudioGuid, blocksModel.getNewAssetList().get(position).getUuid());
            // Resets the controls on every bind: play icon, empty elapsed text, both duration
            // labels hidden.
            holder.playPauseBtn.setBackgroundResource(R.drawable.play_small);
            holder.audioDuration.setText("");
            holder.audioTotalDuration.setVisibility(View.INVISIBLE);
            holder.audioDuration.setVisibility(View.INVISIBLE);

            // Trace: playing and unmuted sets volume 0 and speaker_off; any other case with a
            // player, such as paused or already muted, sets volume 1 and speaker_on; with no
            // player nothing changes.
            holder.ivSpeakerIcon.setOnClickListener(v -> {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && !flagMp3Mute) {
                        flagMp3Mute = true;
                        mediaPlayer.setVolume(0, 0);
                        holder.ivSpeakerIcon.setImageResource(R.drawable.speaker_off);

                    } else if (mediaPlayer != null) {
                        holder.ivSpeakerIcon.setImageResource(R.drawable.speaker_on);
                        flagMp3Mute = false;
                        mediaPlayer.setVolume(1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Playback is delegated; with no listener a tap does nothing.
            holder.playPauseBtn.setOnClickListener(v -> {
                if (audioClickListener != null)
                    audioClickListener.getAudioResponse(model, v);
            });

            // Passes the block position, not the adapter position, together with the collected
            // views.
            utilityClass.setRecyclerData(blocksModel, audioPosition, commonViewHolder, activity,
                    dataBaseHandler, setUpModel, favoriteMainList);
        }

        @Override
        public int getItemCount() {
            // Always 1, the size of the list built in the outer constructor.
            return newAssetList.size();
        }

        /**
         * Looks up the card's views once per holder; all ids must exist in both card layouts or
         * later calls on them fail.
         */
        public class MyAudioViewHolder extends RecyclerView.ViewHolder {
            public ImageView playPauseBtn, ivSpeakerIcon, favoriteIcon, shareIcon,
                    ivFavTop, ivAudioImage;
            public TextView audioDuration, audioTotalDuration;
            public TextView assetsTitle, assetsSource, addToFavorite, tvFlagText, tvShare;
            public SeekBar audioSeekBar;
            public LinearLayout llLeftSwipe, llRightSwipe;
            public ProgressBar audioProgressBar;
            public SwipeLayout swipeLayout;
            public CardView assetFlagContainer;
            public RelativeLayout bottomBarLayout;

            public MyAudioViewHolder(View view) {
                super(view);
                // Writes the outer field rather than a holder field, which is why binding reads it
                // from the outer object.
                audioImageContainer = view.findViewById(R.id.audioImageContainer);
                playPauseBtn = view.findViewById(R.id.playPauseBtn);
                ivSpeakerIcon = view.findViewById(R.id.ivSpeekerIcon);
                assetsSource = view.findViewById(R.id.assets_title);
                assetsTitle = view.findViewById(R.id.assets_description);
                audioSeekBar = view.findViewById(R.id.audioSeekBar);
                audioDuration = view.findViewById(R.id.assets_audio_duration);
                favoriteIcon = view.findViewById(R.id.row_favorite);
                addToFavorite = view.findViewById(R.id.addToFavorite);
                ivFavTop = view.findViewById(R.id.ivFavTop);
                shareIcon = view.findViewById(R.id.row_share_media);
                tvShare = view.findViewById(R.id.tvShare);
                llLeftSwipe = view.findViewById(R.id.left_swipe_view);
                llRightSwipe = view.findViewById(R.id.ll_right_swipe);
                swipeLayout = view.findViewById(R.id.swipe_layout);
                ivAudioImage = view.findViewById(R.id.ivAudioImage);
                audioTotalDuration = view.findViewById(R.id.audioTotalDuration);
                audioProgressBar = view.findViewById(R.id.audioProgressBar);
                audioTotalDuration.setTypeface(AppController.getInstance().latoRegular);
                audioDuration.setTypeface(AppController.getInstance().latoRegular);
                assetsSource.setTypeface(AppController.getInstance().latoRegular);
                assetsTitle.setTypeface(AppController.getInstance().latoRegular);
                // itemView is the same view passed to this constructor.
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
            }
        }
    }
}
