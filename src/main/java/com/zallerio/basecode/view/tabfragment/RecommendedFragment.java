/*
 * Builds and returns the view for one home-screen block that shows recommended items to a
 * signed-in user, or a sign-in prompt when no user id is saved. The constructor only stores
 * collaborators. getView inflates the layout, binds and styles every widget from BlocksModel and
 * SetUpModel, and, for a signed-in user, asks the presenter for recommendations. The presenter
 * answers through onRecommendedSuccess or onFailure, which reuse the view fields set during
 * getView. On success, a horizontal RecyclerView is filled by the inner adapter. The adapter picks
 * a flat or rounded card by theme and reports taps to RecommendedClickListener with the item id.
 */
package com.zallerio.basecode.view.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zallerio.basecode.interfaceCallback.RecommendedClickListener;
import com.zallerio.basecode.interfaceCallback.SignInClickListener;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.RecommendedItem;
import com.zallerio.basecode.model.RecommendedModal;
import com.zallerio.basecode.model.Result;
import com.zallerio.basecode.model.SavedResult;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.playerPresenter.ContinueWatchingFragmentContract;
import com.zallerio.basecode.playerPresenter.CountinueWatchingPresenterImpl;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.tabactivity.ArticleDetailPage;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

import java.util.ArrayList;

/**
 * A plain object rather than an Android Fragment: it implements the presenter's view contract, and
 * the caller must call getView and attach the returned view itself.
 */
public class RecommendedFragment implements ContinueWatchingFragmentContract.FragmentView {
    private Activity activity;
    private View view;
    private LayoutInflater layoutInflater;
    private BlocksModel blocksModel;
    private int layoutId;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private RelativeLayout recommendedLayout;
    protected RecyclerView recyclerView;
    /**
     * Rebuilt on every success callback and passed to a new adapter by reference, so the adapter
     * reads this exact list.
     */
    private ArrayList<RecommendedItem> recommendedList;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvTitleDetail;
    private RelativeLayout signUpLayout;
    /**
     * Empty string when no sign-up id is saved; it decides which prompt texts and icons are used
     * and whether a recommendation request is made.
     */
    private String userId;
    private RecommendedClickListener recommendedClickListener;
    private ArrayList<SavedResult> favoriteMainList;

    private TextView tvDontHaveAccount;
    /**
     * Pixel height for a 16:9 image across the display width, less a small margin; MyViewHolder
     * reads it only when the list has exactly one item.
     */
    private int topVideoViewHeight;
    private CardView loginBtnCardView;

    /**
     * Only stores references and obtains the inflater; no views exist and no request is sent until
     * getView is called.
     */
    public RecommendedFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, SignInClickListener signInClickListener, RecommendedClickListener recommendedClickListener, ArrayList<SavedResult> favoriteMainList) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.recommendedClickListener = recommendedClickListener;
        this.favoriteMainList = favoriteMainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Each call inflates a new, parentless layout, rebinds every view field to it and starts
     * another request if a user id is saved. The callbacks then act on the most recently inflated
     * view.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        settingVideoConfiguration();

        return view;
    }

    void initializeObject() {
        // A new presenter is created on each call and given this object as its view, so results
        // arrive through onRecommendedSuccess or onFailure.
        CountinueWatchingPresenterImpl fragmentPresenter = new CountinueWatchingPresenterImpl(this);

        // The id comes from the "signup_data" preferences, and the default "" means the user is
        // not signed in.
        userId = activity.getSharedPreferences("signup_data", Activity.MODE_PRIVATE).getString("signup_id", "");
        // Only signed-in users trigger a request from this class; signed-out users see just the
        // prompt set up below.
        if (!userId.equalsIgnoreCase("")) {
            fragmentPresenter.getRecommended(userId, utilityClass.getDeviceID(activity));
        }


        recommendedLayout = view.findViewById(R.id.recommendedLayout);
        RelativeLayout loginLayout = view.findViewById(R.id.loginLayout);
        RelativeLayout bottomBarLayout = view.findViewById(R.id.bottomBarLayout);
        recyclerView = view.findViewById(R.id.recycler_view);

        TextView tittle_TextView = view.findViewById(R.id.tvTitle);
        tvTitleDetail = view.findViewById(R.id.tvTitleDetail);
        TextView tvSpace = view.findViewById(R.id.tvSpace);

        signUpLayout = view.findViewById(R.id.signUpLayout);
        Button btnSignIn = view.findViewById(R.id.btnSignIn);
        ImageView ivThumb = view.findViewById(R.id.thumbImage);
        TextView tvSignInTitle = view.findViewById(R.id.tvSignInTittle);
        tvDontHaveAccount = view.findViewById(R.id.tvDontHaveAccount);
        loginBtnCardView = view.findViewById(R.id.loginBtnCardView);

        // Signed-in users get the logged-in nag message and others get the general one, each
        // falling back to a string resource when null or empty. The catch keeps a bad block config
        // from aborting the rest of the setup.
        if (userId != null && !userId.equalsIgnoreCase("")) {
            try {
                if (blocksModel.getNagMessageLoggedIn() != null && blocksModel.getNagMessageLoggedIn().length() > 0) {
                    tvSignInTitle.setText(blocksModel.getNagMessageLoggedIn());
                } else {
                    tvSignInTitle.setText(activity.getString(R.string.recommended_login_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (blocksModel.getNagMessage() != null && blocksModel.getNagMessage().length() > 0) {
                    tvSignInTitle.setText(blocksModel.getNagMessage());
                } else {
                    tvSignInTitle.setText(activity.getString(R.string.recommended_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Color.parseColor throws on a malformed or missing color string; the catch leaves the
        // layout's own text color.
        try {
            tvSignInTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The accent bar is shown only when the card theme is flat and the block's accent-bar flag
        // matches actionEnabled. Any exception, for example a null theme or flag, hides it.
        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    bottomBarLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomBarLayout.setVisibility(View.GONE);
                }
            } else {
                bottomBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bottomBarLayout.setVisibility(View.GONE);
        }

        try {
            bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //For Text Color Theme
        try {
            // A "light" background-text setting selects the light text color; any other value,
            // including null, selects the dark one.
            if (setUpModel != null && setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity, R.color.applicationLightTextColor));
            } else {
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Set Background Color for the login layout
        try {
            loginLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A configured icon URL is loaded through Glide; otherwise a bundled drawable is used. The
        // drawable is set only on API 21 and up, where Activity.getDrawable exists, and older
        // devices keep the layout's image.
        if (userId != null && !userId.equalsIgnoreCase("")) {
            try {
                if (blocksModel.getNagIconLoggedIn() != null && !blocksModel.getNagIconLoggedIn().equals("")) {
                    loadImageView(blocksModel.getNagIconLoggedIn(), ivThumb);
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        ivThumb.setImageDrawable(activity.getDrawable(R.drawable.message_alert_icon));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (blocksModel.getNagIcon() != null && !blocksModel.getNagIcon().equals("")) {
                    loadImageView(blocksModel.getNagIcon(), ivThumb);
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        ivThumb.setImageDrawable(activity.getDrawable(R.drawable.ic_thumb_up));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The icon is tinted with the block text color at 85% opacity. If that color cannot be
        // parsed, a fixed gray tint is applied instead.
        ivThumb.setAlpha(0.85f);
        try {
            ivThumb.setColorFilter(Color.parseColor(blocksModel.getTextColor()), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
            ivThumb.setColorFilter(Color.parseColor("#aaaab1"), PorterDuff.Mode.SRC_ATOP);
        }


        // Signed out: show the prompt and hide the list. Signed in: hide the whole block until a
        // callback decides what to show.
        if (userId.equalsIgnoreCase("")) {
            recommendedLayout.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recommendedLayout.setVisibility(View.GONE);
        }


        tittle_TextView.setVisibility(View.VISIBLE);
        tittle_TextView.setText(blocksModel.getTitle());

        try {
            if (blocksModel.getTitleNote() != null && !blocksModel.getTitleNote().equals("")) {
                tvTitleDetail.setVisibility(View.VISIBLE);
                tvTitleDetail.setText(blocksModel.getTitleNote());
            } else {
                tvTitleDetail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The spacer height follows the theme: the flat margin dimension for flat cards, the card
        // margin otherwise.
        ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        } else {
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(params);


        // Before opening the login page, this sets HomeActivity's static flags, which that
        // activity reads after login. The page opens in ArticleDetailPage with a federated-auth
        // URL whose return parameter is the package name followed by "://login". The result comes
        // back to the activity under FAVORITE_PAGE_REQUEST.
        btnSignIn.setOnClickListener(v -> {

            HomeActivity.isFromLoginSignupPage = true;
            HomeActivity.isSingleAssets = true;
            HomeActivity.isMenuLogin = false;
            String landingUrl = "https://www.newspaper.example/tncms/auth/federated/?source=zallerio&return=" + activity.getApplication().getPackageName() + "://login";
            NewAssetModel newAssetModel = new NewAssetModel();
            newAssetModel.setUrl(landingUrl);

            Intent intent = new Intent(activity, ArticleDetailPage.class);
            intent.putExtra("assestModel", newAssetModel);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("search_location", "S");
            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
        });

        // Same flow as the sign-in button; only the source query value differs, marking a sign-up.
        tvDontHaveAccount.setOnClickListener(v -> {
            HomeActivity.isFromLoginSignupPage = true;
            HomeActivity.isSingleAssets = true;
            HomeActivity.isMenuLogin = false;
            String landingUrl = "https://www.newspaper.example/tncms/auth/federated/?source=zallerio-signup&return=" + activity.getApplication().getPackageName() + "://login";
            NewAssetModel newAssetModel = new NewAssetModel();
            newAssetModel.setUrl(landingUrl);

            Intent intent = new Intent(activity, ArticleDetailPage.class);
            intent.putExtra("assestModel", newAssetModel);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("search_location", "S");
            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
        });
        // The button background uses the accent color and its text uses the accent text color; a
        // value that cannot be parsed leaves the layout default.
        try {
            btnSignIn.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            btnSignIn.setTextColor(Color.parseColor(blocksModel.getAccentColorText()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ArrayList<Result> resultArrayList) {

    }

    /**
     * dataNotFound runs for every failure message and makes the block visible, so the final
     * visibility is the same whatever msg is. A message of "all" only hides it briefly first.
     */
    @Override
    public void onFailure(String msg) {
        if (msg.equalsIgnoreCase("all"))
            recommendedLayout.setVisibility(View.GONE);
        dataNotFound();

    }

    /**
     * Keeps the block on screen but hides the sign-up link, the login button card and the title
     * note, leaving the title, icon and message text.
     */
    private void dataNotFound() {
        recommendedLayout.setVisibility(View.VISIBLE);
        tvDontHaveAccount.setVisibility(View.GONE);
        loginBtnCardView.setVisibility(View.GONE);
        tvTitleDetail.setVisibility(View.GONE);
    }

    /**
     * Sets only the right margin, in raw pixels, and clears the other three margins to zero.
     */
    private void setRightMargin(int rightMarginPx) {
        // The cast needs recommendedLayout's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recommendedLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, rightMarginPx, 0);
        recommendedLayout.setLayoutParams(layoutParams);
    }

    // Recommended Success
    @Override
    public void onRecommendedSuccess(RecommendedModal recommendedModal) {
        // Copies the items in order into a fresh list, so each callback starts from only the
        // latest results.
        recommendedList = new ArrayList<>();
        for (int i = 0; i < recommendedModal.getItems().size(); i++) {
            recommendedList.add(recommendedModal.getItems().get(i));
        }
        // On the signed-in path, the prompt and note are hidden and a new horizontal layout
        // manager and adapter replace any earlier ones on each callback.
        if (userId.equalsIgnoreCase("")) {
            tvTitleDetail.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvTitleDetail.setVisibility(View.GONE);
            signUpLayout.setVisibility(View.GONE);
            linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            RecommendedAdapter recommendedAdapter = new RecommendedAdapter(recommendedList, blocksModel, activity, dataBaseHandler, setUpModel, recommendedClickListener, favoriteMainList);
            recyclerView.setAdapter(recommendedAdapter);
        }

        // An empty result still shows the block, in the reduced form set by dataNotFound, instead
        // of an empty list.
        try {
            if (recommendedList.size() > 0) {
                recommendedLayout.setVisibility(View.VISIBLE);
            } else {
                dataNotFound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Computes topVideoViewHeight from the current display width, for the single-item layout in
     * MyViewHolder.
     */
    private void settingVideoConfiguration() {
        int height;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();

            Point realSize = new Point();
            display.getSize(realSize);

            // Example: with a width of 1080 px and density 3.0, 1080*9/16 = 607 after integer
            // division. Then 3.0*9.6+0.5 = 29.3, which truncates to 29, giving 578 px.
            height = (realSize.x * 9) / 16;
            height -= (int) ((activity.getResources().getDisplayMetrics().density * 9.6) + 0.5);
            topVideoViewHeight = height;

            Point screenSize = new Point();
            display.getSize(screenSize);
        }
    }

    /**
     * Takes an Object so Glide can load whatever the block config holds, such as a URL string. It
     * shows a placeholder while loading and the thumb icon on error. DiskCacheStrategy.ALL caches
     * both the source and the resized image.
     */
    private void loadImageView(Object article_banner_img, ImageView background_image) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.ic_thumb_up)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity)
                    .load(article_banner_img)
                    .apply(options)
                    .into(background_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter for the horizontal list. It shares the outer class's topVideoViewHeight through its
     * holders, and its card layout is chosen by the setup card theme.
     */
    public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.MyViewHolder> {
        private ArrayList<RecommendedItem> recommendedList;
        private BlocksModel blocksModel;
        private Activity activity;
        private SetUpModel setUpModel;
        private RecommendedClickListener recommendedClickListener;

        private RecommendedAdapter(ArrayList<RecommendedItem> recommendedList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, RecommendedClickListener recommendedClickListener, ArrayList<SavedResult> favoriteMainList) {
            this.recommendedList = recommendedList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.setUpModel = setUpModel;
            this.recommendedClickListener = recommendedClickListener;
        }

        /**
         * viewType is not used; every row for a given theme uses the same layout, flat or rounded.
         */
        @Override
        public RecommendedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_recommendation_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_recommended_rounded, parent, false);
            }
            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final RecommendedAdapter.MyViewHolder holder, int position) {
            // The click lambda captures this position's item. With a null listener, taps do
            // nothing.
            final RecommendedItem sportsNews = recommendedList.get(position);
            holder.relativeLayout.setOnClickListener(view -> {
                if (recommendedClickListener != null) {
                    recommendedClickListener.recomendedClicked(setUpModel, sportsNews.getId());
                }
            });

            try {
                if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))) {
                    holder.actionBarLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.actionBarLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.actionBarLayout.setVisibility(View.GONE);
            }

            try {
                holder.actionBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // All of these steps share one try. An exception, for example an unparsable text
            // color, skips the remaining steps, including the image load.
            try {
                holder.tvHorizontalTitle.setText(sportsNews.getTitle());

                if (blocksModel.getTextColor() != null) {
                    holder.tvHorizontalTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                }

                if (blocksModel.getBackgroundColor() != null) {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                        holder.tittleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    } else {
                        holder.tittleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    }
                }
                loadImageView(activity, holder.imageView, sportsNews.getPreviewUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                Log.i("Assets Icon ", "AssetIconBlock  = " + blocksModel.getAssetIconBlock());
                if (blocksModel.getAssetIconBlock().equalsIgnoreCase(activity.getString(R.string.assetIconBlock))) {
                    holder.imgAssetsIcon.setVisibility(View.GONE);
                } else {
                    holder.imgAssetsIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                holder.imgAssetsIcon.setVisibility(View.GONE);
            }
        }


        /**
         * Unlike the outer loader, a failed load here falls back to the same placeholder shown
         * while loading.
         */
        private void loadImageView(Activity activity, ImageView background_image, String articleImg) {
            try {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(activity)
                        .load(articleImg)
                        .apply(options)
                        .into(background_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            return recommendedList.size();
        }

        /**
         * Caches the row's view references once per inflated row and applies the title font from
         * AppController.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvHorizontalTitle, tvPublisherName, tvFlagText;
            public ImageView imageView, imgAssetsIcon;
            public CardView assetFlagContainer;
            private RelativeLayout tittleLayout, actionBarLayout;
            private RelativeLayout relativeLayout;


            public MyViewHolder(View view) {
                super(view);
                tvHorizontalTitle = view.findViewById(R.id.tvHorizontalTitle);
                tvPublisherName = view.findViewById(R.id.tvPublisherName);
                imageView = view.findViewById(R.id.ivHorizontalImage);
                // itemView is the view passed to super, so these lookups search the same row.
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tittleLayout = itemView.findViewById(R.id.tittleLayout);
                tvHorizontalTitle.setTypeface(AppController.getInstance().latoRegular);


                relativeLayout = view.findViewById(R.id.rl_main_container);
                imgAssetsIcon = view.findViewById(R.id.imgAssetsIcon);

                actionBarLayout = view.findViewById(R.id.actionBarLayout);


                // When there is exactly one recommendation, the row fills its parent with 15 px
                // raw side margins. The image is set to the display width by topVideoViewHeight,
                // so the single card spans the screen at 16:9 instead of showing as a narrow card.
                try {
                    if (recommendedList != null) {
                        if (recommendedList.size() == 1) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                            params.setMargins(15, 0, 15, 0);
                            relativeLayout.setLayoutParams(params);
                            Display display = RecommendedAdapter.this.activity.getWindowManager().getDefaultDisplay();
                            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                            imageView.setLayoutParams(param);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
