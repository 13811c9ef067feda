/*
 * Builds the view for a "continue watching" home-screen block from a BlocksModel and SetUpModel.
 * getView inflates the layout, styles it and starts the presenter, then works out a video-area
 * height. The view's look depends on whether SharedPreferences holds a signup_id: without one it
 * shows a sign-in and sign-up prompt, and with one it asks CountinueWatchingPresenterImpl for
 * resume data. The presenter answers through onSuccess or onFailure, which swap between a
 * horizontal RecyclerView of Result items and a fallback message. The inner RecommendedAdapter
 * draws each item with a watch-progress bar and opens ContinueVideoActivity when tapped.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.RecommendedModal;
import com.zallerio.basecode.model.Result;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.playerPresenter.ContinueWatchingFragmentContract;
import com.zallerio.basecode.playerPresenter.CountinueWatchingPresenterImpl;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import com.zallerio.basecode.view.tabactivity.ContinueVideoActivity;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

import java.util.ArrayList;

/**
 * Acts as the FragmentView side of the contract, so the presenter's callbacks land on the views
 * that initializeObject looks up.
 */
public class ContinueWatchingFragment implements ContinueWatchingFragmentContract.FragmentView {
    private LayoutInflater layoutInflater;
    private View view;
    private Activity activity;
    private BlocksModel blocksModel;
    private int layoutId;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    /**
     * Index of this block on the screen, passed on to ContinueVideoActivity under "key_refresh"
     * when an item is tapped.
     */
    private int ContinueBlockPosition;
    /**
     * Read from the "signup_data" preferences; an empty string means no user is signed in and
     * decides every logged-in versus logged-out branch below.
     */
    private String userId;
    protected RecyclerView recyclerView;
    /**
     * Set by settingVideoConfiguration and read by MyViewHolder when a lone item is stretched to
     * full width.
     */
    private int topVideoViewHeight;
    protected ProgressBar progressBar;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout recommendedLayout;
    private RelativeLayout signUpLayout;
    private TextView tvDontHaveAccount;
    private CardView loginBtnCardView;
    private TextView tvTitleDetail;
    private SharedPreferences preferences;

    /**
     * Only stores its arguments and gets the inflater; no view exists until getView is called.
     */
    public ContinueWatchingFragment(Activity activity, BlocksModel blocksModel, int layoutId, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, int position) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.ContinueBlockPosition = position;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Must run before any presenter callback, since initializeObject needs the inflated view for
     * every findViewById. Each call inflates a new view and replaces the fields that point into
     * the old one.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        preferences = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    /**
     * Looks up the views, then styles them from blocksModel and setUpModel. Each style step that
     * parses a color or reads an optional field sits in its own try block, so a bad value skips
     * only that step.
     */
    void initializeObject() {
        preferences = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        userId = preferences.getString("signup_id", "");
        CountinueWatchingPresenterImpl presenterImpl = new CountinueWatchingPresenterImpl(this);
        // The resume-watching request is made only for a signed-in user; a signed-out user never
        // triggers onSuccess or onFailure from here.
        if (!userId.equalsIgnoreCase("")) {
            presenterImpl.getResumeWatching(userId);
        }
        recommendedLayout = view.findViewById(R.id.recommendedLayout);
        RelativeLayout loginLayout = view.findViewById(R.id.loginLayout);
        RelativeLayout bottomBarLayout = view.findViewById(R.id.bottomBarLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        TextView titleView = view.findViewById(R.id.tvTitle);
        tvTitleDetail = view.findViewById(R.id.tvTitleDetail);
        TextView spaceView = view.findViewById(R.id.tvSpace);
        signUpLayout = view.findViewById(R.id.signUpLayout);
        Button buttonSingIn = view.findViewById(R.id.btnSignIn);
        tvDontHaveAccount=view.findViewById(R.id.tvDontHaveAccount);
        loginBtnCardView=view.findViewById(R.id.loginBtnCardView);

        ImageView thumbImage = view.findViewById(R.id.thumbImage);
        TextView signInTitle = view.findViewById(R.id.tvSignInTittle);
        // Picks the nag icon. A signed-in user gets getNagIconLoggedIn, a signed-out user gets
        // getNagIcon, and a null or empty URL falls back to a bundled drawable. Below Lollipop the
        // fallback is skipped and the image keeps whatever the layout set.
        if (userId != null && !userId.equalsIgnoreCase("")){
            try {
                if(blocksModel.getNagIconLoggedIn() != null && !blocksModel.getNagIconLoggedIn().equals("")){
                    loadImageView(blocksModel.getNagIconLoggedIn(), thumbImage);
                }else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        thumbImage.setImageDrawable(activity.getDrawable(R.drawable.message_alert_icon));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }else{
            try {
                if(blocksModel.getNagIcon() != null && !blocksModel.getNagIcon().equals("")){
                    loadImageView(blocksModel.getNagIcon(), thumbImage);
                }else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        thumbImage.setImageDrawable(activity.getDrawable(R.drawable.ic_continue_icon));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        thumbImage.setAlpha((float) 0.85);

        try {

            // The accent bar shows only when the card theme is flat and getAccentBar matches the
            // actionEnabled string. Any exception, such as a null theme or accent bar value, hides
            // it.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme)) && blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))){
                bottomBarLayout.setVisibility(View.VISIBLE);
            }else{
                bottomBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bottomBarLayout.setVisibility(View.GONE);
        }
        try {
            bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        } catch (Exception er) {
            er.printStackTrace();
        }
        // Color.parseColor throws on a malformed or missing color string; the catch then tints the
        // icon with a fixed fallback color instead.
        try {
            thumbImage.setColorFilter(Color.parseColor(blocksModel.getTextColor()), PorterDuff.Mode.SRC_ATOP);
        }catch (Exception e){
            e.printStackTrace();
            thumbImage.setColorFilter(Color.parseColor("#aaaab1"), PorterDuff.Mode.SRC_ATOP);
        }
        // Chooses the message in the same way as the icon: the logged-in or logged-out nag text
        // from the block if it is non-empty, otherwise a string resource.
        if (userId != null &&  !userId.equalsIgnoreCase("")){
            try {
                if(blocksModel.getNagMessageLoggedIn() != null && blocksModel.getNagMessageLoggedIn().length()>0){
                    signInTitle.setText(blocksModel.getNagMessageLoggedIn());
                }else{
                    signInTitle.setText(activity.getString(R.string.continue_watching_login_text));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            try {
                if(blocksModel.getNagMessage() != null && blocksModel.getNagMessage().length()>0){
                    signInTitle.setText(blocksModel.getNagMessage());
                }else{
                    signInTitle.setText(activity.getString(R.string.continue_watching_text));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            signInTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(blocksModel.getTitle());
        try {
            if (!blocksModel.getTitleNote().equals("") && !(blocksModel.getTitleNote() == null)) {
                tvTitleDetail.setVisibility(View.VISIBLE);

                tvTitleDetail.setText(blocksModel.getTitleNote());

            } else {
                tvTitleDetail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the title-note check, so it overrides that result. Signed-out users always
        // see the note and the sign-up area, with the list hidden. Signed-in users start with the
        // whole recommended area hidden until onSuccess decides.
        if (userId.equalsIgnoreCase("")) {
            recommendedLayout.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvTitleDetail.setVisibility(View.VISIBLE);

        } else {
            recommendedLayout.setVisibility(View.GONE);
            tvTitleDetail.setVisibility(View.GONE);
        }

        try {
            loginLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The spacer above the block takes its height from a dimension resource chosen by card
        // theme: flatMargin for the flat theme, cardMargin otherwise.
        ViewGroup.LayoutParams lp = spaceView.getLayoutParams();


        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            lp.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        } else {
            lp.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        spaceView.setLayoutParams(lp);

        try {
            // setBackGroundTextColor "light" picks the light text color resource for the sign-up
            // link; any other value, or null, picks the dark one.
            if (setUpModel!=null && setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity,R.color.applicationLightTextColor));

            } else {
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity,R.color.applicationDarkTextColor));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            buttonSingIn.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        } catch (Exception er) {
            er.printStackTrace();
        }

        try {

            buttonSingIn.setTextColor(Color.parseColor(blocksModel.getAccentColorText()));
        } catch (Exception er) {
            er.printStackTrace();
        }

        // Sets three static HomeActivity flags that other screens read after login. It then opens
        // ArticleDetailPage on a federated auth URL whose return value is the app's package name
        // followed by "://login". The result comes back to the activity under
        // FAVORITE_PAGE_REQUEST.
        buttonSingIn.setOnClickListener(v-> {
                HomeActivity.isFromLoginSignupPage = true;
                HomeActivity.isSingleAssets=true;
                HomeActivity.isMenuLogin=false;


                String url="https://www.news-site.example/tncms/auth/federated/?source=zallerio&return="+ activity.getApplication().getPackageName()+"://login";

                NewAssetModel assetsModel=new NewAssetModel();
                assetsModel.setUrl(url);
                 Intent articleIntent = new Intent(activity, ArticleDetailPage.class);
                 articleIntent.putExtra("assestModel", assetsModel);
                articleIntent.putExtra("setUpModel", setUpModel);
                articleIntent.putExtra("search_location", "S");

                activity.startActivityForResult(articleIntent,Constants.FAVORITE_PAGE_REQUEST);
        });

        // Same flow as the sign-in button, except the URL's source value marks it as a sign-up
        // request.
        tvDontHaveAccount.setOnClickListener(v-> {
            HomeActivity.isFromLoginSignupPage = true;
            HomeActivity.isSingleAssets=true;
            HomeActivity.isMenuLogin=false;


            String url = "https://www.news-site.example/tncms/auth/federated/?source=zallerio-signup&return="+ activity.getApplication().getPackageName()+"://login";

            NewAssetModel assetsModel=new NewAssetModel();
            assetsModel.setUrl(url);
            Intent articleIntent = new Intent(activity, ArticleDetailPage.class);
            articleIntent.putExtra("assestModel", assetsModel);
            articleIntent.putExtra("setUpModel", setUpModel);
            articleIntent.putExtra("search_location", "S");

            activity.startActivityForResult(articleIntent,Constants.FAVORITE_PAGE_REQUEST);
        });





    }



    @Override
    public void onSuccess(ArrayList<Result> result) {
        if (userId.equalsIgnoreCase("")) {
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            signUpLayout.setVisibility(View.GONE);
            linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            RecommendedAdapter HorizontalAdapter = new RecommendedAdapter(result, blocksModel, activity, dataBaseHandler, setUpModel);
            recyclerView.setAdapter(HorizontalAdapter);
        }
        try {
            if (result.size() > 0) {
                recommendedLayout.setVisibility(View.VISIBLE);
            } else {
                dataNotFound();
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Keeps the block visible but hides the sign-up link, the login button card and the title
     * note, so only the remaining layout content shows.
     */
    private void dataNotFound() {
        recommendedLayout.setVisibility(View.VISIBLE);
        tvDontHaveAccount.setVisibility(View.GONE);
        loginBtnCardView.setVisibility(View.GONE);
        tvTitleDetail.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String errorMessage) {
        recommendedLayout.setVisibility(View.GONE);
        dataNotFound();
    }

    @Override
    public void onRecommendedSuccess(RecommendedModal menu) {

    }



    // Height of a 16:9 video area at full screen width, minus a small margin.
    private void settingVideoConfiguration() {
        // Returns without setting topVideoViewHeight when no window service is available, leaving
        // it at 0.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return;
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Worked example: a width of 1080 px gives 9720 / 16 = 607 with integer division. At
        // density 3.0 the margin is (int)(28.8 + 0.5) = 29, so topVideoViewHeight is 578.
        int videoHeight = (width * 9) / 16;
        final DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int pxHeight = (int) (9.6 * displayMetrics.density + 0.5f);
        topVideoViewHeight = videoHeight - pxHeight;
        display.getSize(size);
    }


    /**
     * Takes an Object so Glide can load whatever the block model supplies. It shows place_holder
     * while loading and ic_continue_icon if loading fails, and caches both original and resized
     * images on disk.
     */
    private void loadImageView(Object imageUrl, ImageView imageView) {
        try {

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.ic_continue_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(activity)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(imageView);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A non-static inner class, so holders and bind code can read the outer topVideoViewHeight and
     * ContinueBlockPosition. Each item in assetsList becomes one card.
     */
    public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.MyViewHolder> {
        private ArrayList<Result> assetsList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;

        /**
         * Caches the views of one card. itemView and view are the same object here, since
         * super(view) stores it as itemView.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvHorizontalTitle;
            public TextView tvPublisherName;
            public ImageView imageView;
            public RelativeLayout bottomBarLayout;
            public RelativeLayout tittleLayout,actionBarLayout;
            public CardView assetFlagContainer;
            public TextView tvFlagText;
            public RelativeLayout relativeLayout;
            public SeekBar seekBar;
            public RelativeLayout rrTextLayout;
            public MyViewHolder(View view) {
                super(view);

                tvHorizontalTitle = view.findViewById(R.id.tvHorizontalTitle);
                tvPublisherName = view.findViewById(R.id.tvPublisherName);
                imageView = view.findViewById(R.id.ivHorizontalImage);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                bottomBarLayout = itemView.findViewById(R.id.bottomBarLayout);
                tittleLayout=itemView.findViewById(R.id.tittleLayout);
                tvHorizontalTitle.setTypeface(AppController.getInstance().latoRegular);
                relativeLayout = view.findViewById(R.id.rl_main_container);
                seekBar=view.findViewById(R.id.seekBar1);
                rrTextLayout=view.findViewById(R.id.rrTextLayout);
                actionBarLayout=view.findViewById(R.id.actionBarLayout);

                // A single item is stretched to the full screen width.
                try {
                    // Checks the adapter's whole list, not just this item. With exactly one
                    // result, the card fills its parent with 15 px side margins, and the image
                    // takes the display width and topVideoViewHeight, i.e. a 16:9 area less the
                    // margin.
                    if (assetsList!=null && assetsList.size()==1) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
                        params.setMargins(15, 0, 15, 0);
                        relativeLayout.setLayoutParams(params);

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                        imageView.setLayoutParams(params2);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        /*
            Class constructor
        */
        public RecommendedAdapter(ArrayList<Result> assetsList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel) {
            this.assetsList = assetsList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
        }

        @Override
        public RecommendedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            // The flat theme inflates fragment_continue_flat and any other theme
            // fragment_continue_rounded, so both layouts must define every id that MyViewHolder
            // looks up.
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_continue_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_continue_rounded, parent, false);

            }

            return new RecommendedAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // The item is captured here so the click listener below opens the Result that was
            // bound at this position.
            Result assetsModel = assetsList.get(position);

            loadImageView(activity, holder.imageView, assetsModel.getPreviewUrl());
            holder.bottomBarLayout.setVisibility(View.VISIBLE);
            try {
                // Item accent bars follow only getAccentBar, not the card theme as the block's bar
                // does. A null value hides the bar through the catch.
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))){
                    holder.actionBarLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.actionBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.actionBarLayout.setVisibility(View.GONE);
            }
            try {
                holder.actionBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception er) {
                er.printStackTrace();
            }
            // Passes the setup, the block position and the tapped Result to ContinueVideoActivity,
            // and starts it for a result so the host activity can react when playback returns.
            holder.relativeLayout.setOnClickListener(v -> {
                Intent jsonConfigurationIntent = new Intent(activity, ContinueVideoActivity.class);
                jsonConfigurationIntent.putExtra("setUpModel", setUpModel);
                jsonConfigurationIntent.putExtra("key_refresh", ContinueBlockPosition);
                jsonConfigurationIntent.putExtra("alertBannerModel", assetsModel);
                activity.startActivityForResult(jsonConfigurationIntent,420);
            });
            try {
                holder.rrTextLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
            } catch (Exception er) {
                er.printStackTrace();
            }
            try {
                holder.tvHorizontalTitle.setText(assetsModel.getAssetTitle());

                try {
                    // An empty text color leaves the layout's default. A null one throws, which is
                    // caught here, so the title text set above stays.
                    if (!blocksModel.getTextColor().isEmpty()) {
                        holder.tvHorizontalTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                    }
                } catch (Exception er) {
                    er.printStackTrace();
                }
                // Watch progress: total length as max, position reached as progress.
                holder.seekBar.setMax(assetsModel.getDuration());
                holder.seekBar.setProgress(assetsModel.getSeconds());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Unlike the outer loader, this one uses place_holder both while loading and on failure,
         * so a missing preview never shows the continue icon.
         */
        private void loadImageView(Activity activity, ImageView imageView, String image) {
            try {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(activity)
                        .load(image)
                        .apply(requestOptions)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        @Override
        public int getItemCount() {
            // Throws if the adapter was built with a null list; onSuccess passes the presenter's
            // list through unchanged.
            return assetsList.size();
        }
    }

}
