/*
 * Builds one home-screen block that either invites a guest to sign in or shows a horizontal list
 * of recommended items for a signed-in user. The constructor only stores collaborators, and
 * getView inflates the layout, styles it from the BlocksModel and SetUpModel, and then sizes the
 * single-item image. A stored sign-up id decides the mode: when it is present, a presenter request
 * is issued, and the presenter answers through onRecommendedSuccess or onFailure, which swap the
 * visible views. The inner adapter renders each RecommendedItem and reports taps through
 * RecommendedClickListener.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;

import java.util.ArrayList;

/**
 * this Class is used for Recommended Implementation
 */
public class RecommendedFragment implements ContinueWatchingFragmentContract.FragmentView {

    /**
     * Horizontal list of recommendations; it only gets a layout manager and adapter in
     * onRecommendedSuccess for a signed-in user, and stays hidden for guests.
     */
    protected RecyclerView recyclerView;
    private View view;
    private int layoutId;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private UtilityClass utilityClass;
    private BlocksModel blocksModel;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Image height in pixels computed by settingVideoConfiguration; MyViewHolder reads it only
     * when the list holds exactly one item, and it stays 0 if no WindowManager was available.
     */
    private int topVideoViewHeight;
    private RelativeLayout recommendedLayout;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;
    private RelativeLayout signUpLayout;
    /**
     * Id read from the "signup_id" preference; the empty string marks a guest and drives every
     * sign-in versus signed-in branch below.
     */
    private String userId;
    /**
     * Rebuilt from scratch on each onRecommendedSuccess and handed to a new adapter, so earlier
     * results are discarded.
     */
    private ArrayList<RecommendedItem> recommendedList;
    private TextView tvDontHaveAccount;
    private RecommendedClickListener recommendedClickListener;
    private TextView tvTitleDetail;
    private CardView loginBtnCardView;
    /**
     * Passed through unchanged to each RecommendedAdapter created by this block.
     */
    private ArrayList<SavedResult> favoriteMainList;

    /**
     * Only stores references and obtains the inflater; no view exists until getView is called, so
     * the presenter callbacks must not arrive before that.
     */
    public RecommendedFragment(Activity activity, BlocksModel continueWatchingBlock, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, SignInClickListener signInClickListener, RecommendedClickListener recommendedClickListener, ArrayList<SavedResult> mainList) {
        this.activity = activity;
        this.blocksModel = continueWatchingBlock;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.recommendedClickListener = recommendedClickListener;
        this.favoriteMainList = mainList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Each call inflates a fresh view, rebinds every view field and, for a signed-in user, issues
     * a new recommendations request; callers should keep the returned view in step with these
     * fields.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    /**
     * Issues the request first, then looks up views and applies styling; every styling step that
     * parses server-supplied colors is wrapped separately so one bad value leaves only that
     * property at its layout default.
     */
    void initializeObject() {
        CountinueWatchingPresenterImpl countinueWatchingPresenter = new CountinueWatchingPresenterImpl(this);
        // The default of "" means userId is never null here, so an absent preference is treated
        // exactly like a guest.
        SharedPreferences prefs = activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        userId = prefs.getString("signup_id", "");
        if (!userId.equalsIgnoreCase(""))
            countinueWatchingPresenter.getRecommended(userId, utilityClass.getDeviceID(activity));
        recommendedLayout = view.findViewById(R.id.recommendedLayout);
        RelativeLayout loginLayout = view.findViewById(R.id.loginLayout);
        RelativeLayout bottomBarLayout = view.findViewById(R.id.bottomBarLayout);

        recyclerView = view.findViewById(R.id.recycler_view);
        TextView tvPlaylistTitle = view.findViewById(R.id.tvTitle);
        tvTitleDetail = view.findViewById(R.id.tvTitleDetail);
        TextView tvSpaceView = view.findViewById(R.id.tvSpace);
        signUpLayout = view.findViewById(R.id.signUpLayout);
        Button btnSignIn = view.findViewById(R.id.btnSignIn);
        ImageView thumbImage = view.findViewById(R.id.thumbImage);
        TextView tvSignInTittle = view.findViewById(R.id.tvSignInTittle);
        tvDontHaveAccount = view.findViewById(R.id.tvDontHaveAccount);
        loginBtnCardView = view.findViewById(R.id.loginBtnCardView);

        // The nag text differs for signed-in users and guests; a null or empty server message
        // falls back to the matching string resource.
        if (userId != null && !userId.equalsIgnoreCase("")) {
            try {
                if (blocksModel.getNagMessageLoggedIn() != null && blocksModel.getNagMessageLoggedIn().length() > 0) {
                    tvSignInTittle.setText(blocksModel.getNagMessageLoggedIn());
                } else {
                    tvSignInTittle.setText(activity.getString(R.string.recommended_login_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (blocksModel.getNagMessage() != null && blocksModel.getNagMessage().length() > 0) {
                    tvSignInTittle.setText(blocksModel.getNagMessage());
                } else {
                    tvSignInTittle.setText(activity.getString(R.string.recommended_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Color.parseColor throws on a null or malformed value, so a bad text color just keeps the
        // layout's color.
        try {
            tvSignInTittle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The accent bar shows only when accentBar equals the actionEnabled string, ignoring case;
        // any failure, including a null accentBar, hides it.
        try {
            if (blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled)))
                bottomBarLayout.setVisibility(View.VISIBLE);
            else
                bottomBarLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            bottomBarLayout.setVisibility(View.GONE);
        }

        try {
            bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the value "light", ignoring case, selects the light text color; a null SetUpModel
        // or value, or any other value, selects the dark color.
        try {
            if (setUpModel != null && setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity, R.color.applicationLightTextColor));
            } else {
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity, R.color.applicationDarkTextColor));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            loginLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the server icon URL when one is set, otherwise a bundled drawable.
        // Activity.getDrawable needs API 21, so below that the layout's own image stays in place.
        if (userId != null && !userId.equalsIgnoreCase("")) {
            try {
                if (blocksModel.getNagIconLoggedIn() != null && !blocksModel.getNagIconLoggedIn().equals("")) {
                    loadImageView(blocksModel.getNagIconLoggedIn(), thumbImage);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        thumbImage.setImageDrawable(activity.getDrawable(R.drawable.message_alert_icon));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            try {
                if (blocksModel.getNagIcon() != null && !blocksModel.getNagIcon().equals("")) {
                    loadImageView(blocksModel.getNagIcon(), thumbImage);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        thumbImage.setImageDrawable(activity.getDrawable(R.drawable.ic_thumb_up));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Tints the icon with the block text color; if that color cannot be parsed, a fixed grey
        // tint is used instead, and alpha 0.85 is applied either way.
        try {
            thumbImage.setColorFilter(Color.parseColor(blocksModel.getTextColor()), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
            thumbImage.setColorFilter(Color.parseColor("#aaaab1"), PorterDuff.Mode.SRC_ATOP);
        }
        thumbImage.setAlpha(0.85f);

        // A guest sees the prompt at once with the list hidden; for a signed-in user the whole
        // block stays hidden until a presenter callback decides what to show.
        if (userId.equalsIgnoreCase("")) {
            recommendedLayout.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recommendedLayout.setVisibility(View.GONE);
        }
        tvPlaylistTitle.setVisibility(View.VISIBLE);
        tvPlaylistTitle.setText(blocksModel.getTitle());

        // The subtitle is shown only for a non-empty title note.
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

        // The spacer height follows the card theme: the flat theme uses flatMargin, and any other
        // theme uses cardMargin.
        ViewGroup.LayoutParams spaceParams = tvSpaceView.getLayoutParams();
        if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
            spaceParams.height = activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);
        } else {
            spaceParams.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpaceView.setLayoutParams(spaceParams);


        // Sets HomeActivity's static flags so it knows the result comes from a login flow, then
        // opens ArticleDetailPage on a federated auth page whose return scheme is built from the
        // app package name; the result comes back to the activity under FAVORITE_PAGE_REQUEST.
        btnSignIn.setOnClickListener(view1 -> { // Called when user clicked on SignIn
            HomeActivity.isFromLoginSignupPage = true;
            HomeActivity.isSingleAssets = true;
            HomeActivity.isMenuLogin = false;
            String url = "https://www.news-site.example/tncms/auth/federated/?source=zallerio&return=" + activity.getApplication().getPackageName() + "://login";
            NewAssetModel assetModel = new NewAssetModel();
            assetModel.setUrl(url);
            Intent intent = new Intent(activity, ArticleDetailPage.class);
            intent.putExtra("assestModel", assetModel);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("search_location", "S");
            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
        });
        // Same flow as the sign-in button, except that the auth URL names a signup source, so the
        // page opens on registration.
        tvDontHaveAccount.setOnClickListener(view12 -> {  // Called when user clicked on don't have a account
            HomeActivity.isFromLoginSignupPage = true;
            HomeActivity.isSingleAssets = true;
            HomeActivity.isMenuLogin = false;
            String url = "https://www.news-site.example/tncms/auth/federated/?source=zallerio-signup&return=" + activity.getApplication().getPackageName() + "://login";
            NewAssetModel assetModel = new NewAssetModel();
            assetModel.setUrl(url);
            Intent intent = new Intent(activity, ArticleDetailPage.class);
            intent.putExtra("assestModel", assetModel);
            intent.putExtra("setUpModel", setUpModel);
            intent.putExtra("search_location", "S");
            activity.startActivityForResult(intent, Constants.FAVORITE_PAGE_REQUEST);
        });
        // Button colors come from the accent colors; either one falling back to the default does
        // not affect the other.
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
    public void onSuccess(ArrayList<Result> results) {
    }

    @Override
    public void onFailure(String failureMessage) {
        if (failureMessage.equalsIgnoreCase("all")) {
            recommendedLayout.setVisibility(View.GONE);
        }
        dataNotFound();
    }

    /**
     * Turns the prompt area into an empty-state message: the block becomes visible, but the
     * sign-up link, login button and subtitle are hidden, which leaves the nag text and icon.
     */
    private void dataNotFound() {
        recommendedLayout.setVisibility(View.VISIBLE);
        tvDontHaveAccount.setVisibility(View.GONE);
        loginBtnCardView.setVisibility(View.GONE);
        tvTitleDetail.setVisibility(View.GONE);
    }

    /**
     * Copies the returned items into a new list, then either keeps the guest prompt or binds a
     * horizontal list. Afterwards an empty result falls through to dataNotFound, so a signed-in
     * user with no items sees the message instead of a blank row.
     */
    @Override
    public void onRecommendedSuccess(RecommendedModal modal) {
        recommendedList = new ArrayList<>();
        // modal.getItems() must be non-null here, because this loop runs outside any try block.
        for (int i = 0; i < modal.getItems().size(); i++) {
            recommendedList.add(modal.getItems().get(i));
        }

        if (userId.equalsIgnoreCase("")) {

            tvTitleDetail.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            tvTitleDetail.setVisibility(View.GONE);
            signUpLayout.setVisibility(View.GONE);
            // Horizontal and not reversed, so items scroll left to right; a new manager and
            // adapter replace any earlier ones on every success.
            linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new RecommendedAdapter(recommendedList, blocksModel, activity, dataBaseHandler, setUpModel, recommendedClickListener, favoriteMainList));
        }

        // For example, zero items while signed in ends with the list bound but empty and
        // dataNotFound making the message visible.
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
     * this method computes the 16:9 image height used for a single recommended item
     */
    private void settingVideoConfiguration() {
        // The height is 9/16 of the display width minus 9.6 dp converted to pixels. For example,
        // with a width of 1080 px and a density of 3.0: 1080*9/16 = 607 in integer math, 9.6*3+0.5
        // = 29.3 truncates to 29, so the height is 578.
        int width;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            // Adding 0.5 before the int cast rounds the dp-to-pixel conversion to the nearest
            // pixel instead of truncating it.
            topVideoViewHeight = ((width * 9) / 16) - (int) (9.6 * activity.getResources().getDisplayMetrics().density + 0.5);
            display.getSize(size);

        }
    }


    /**
     * this method is used for loading image in ImageView
     *
     * @param url       image url
     * @param imageView ImageView
     */
    private void loadImageView(Object url, ImageView imageView) {
        // Shows place_holder while loading and ic_thumb_up on error, and caches both the source
        // and the transformed image on disk; taking an Object lets Glide choose its load overload
        // at runtime.
        try {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.place_holder).error(R.drawable.ic_thumb_up).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(activity).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * this adapter is used for showing the recommended items
     */
    public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.MyViewHolder> {

        /**
         * Holds the same list object that onRecommendedSuccess built, so getItemCount and binding
         * reflect exactly that result.
         */
        private ArrayList<RecommendedItem> recommendedList;
        private BlocksModel blocksModel;
        private Activity activity;
        private SetUpModel setUpModel;
        private RecommendedClickListener recommendedClickListener;

        private RecommendedAdapter(ArrayList<RecommendedItem> recommendedList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel, RecommendedClickListener recommendedClickListener, ArrayList<SavedResult> mainList) {
            this.recommendedList = recommendedList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.setUpModel = setUpModel;
            this.recommendedClickListener = recommendedClickListener;

        }

        /**
         * An inner class of an inner class, so it can read the adapter's list and the outer
         * block's topVideoViewHeight.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvHorizontalTitle, tvPublisherName;
            public ImageView imageView;
            public TextView tvFlagText;
            public CardView assetFlagContainer;
            private RelativeLayout tittleLayout;
            private RelativeLayout relativeLayout;
            public ImageView imgAssetsIcon;
            private RelativeLayout actionBarLayout;

            public MyViewHolder(View view) {
                super(view);

                tvHorizontalTitle = view.findViewById(R.id.tvHorizontalTitle);
                tvPublisherName = view.findViewById(R.id.tvPublisherName);
                imageView = view.findViewById(R.id.ivHorizontalImage);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);

                tittleLayout = itemView.findViewById(R.id.tittleLayout);
                tvHorizontalTitle.setTypeface(AppController.getInstance().latoRegular);
                relativeLayout = view.findViewById(R.id.rl_main_container);
                imgAssetsIcon = view.findViewById(R.id.imgAssetsIcon);
                actionBarLayout = view.findViewById(R.id.actionBarLayout);

                try {
                    // With exactly one item, the card fills its parent with 20 px side margins,
                    // and the image is sized to the full display width by topVideoViewHeight,
                    // roughly 16:9, instead of the normal list width.
                    if (recommendedList != null && recommendedList.size() == 1) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.setMargins(20, 0, 20, 0);
                        relativeLayout.setLayoutParams(params);
                        WindowManager wm = activity.getWindowManager();
                        Display display = wm.getDefaultDisplay();
                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(display.getWidth(), topVideoViewHeight);
                        imageView.setLayoutParams(params1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            if (setUpModel.getCardTheme().equalsIgnoreCase(this.activity.getString(R.string.card_flat_theme))) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_recommendation_flat, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_recommended_rounded, parent, false);
            }

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            RecommendedItem model = recommendedList.get(position);

            // Called when click on media
            holder.relativeLayout.setOnClickListener(v -> {
                if (recommendedClickListener != null) {
                    recommendedClickListener.recomendedClicked(setUpModel, model.getId());
                }
            });

            //To set action bar
            try {
                if (this.blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled)))
                    holder.actionBarLayout.setVisibility(View.VISIBLE);
                else
                    holder.actionBarLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.actionBarLayout.setVisibility(View.GONE);
            }
            try {
                holder.actionBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                holder.tvHorizontalTitle.setText(model.getTitle());
                // The null checks skip a missing color, but a malformed color still throws into
                // the catch below.
                if (blocksModel.getTextColor() != null) {
                    holder.tvHorizontalTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                }
                if (blocksModel.getBackgroundColor() != null) {
                    if (setUpModel.getCardTheme().equalsIgnoreCase(this.activity.getString(R.string.card_flat_theme))) {
                        holder.tittleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    } else {
                        holder.tittleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                    }
                }

                loadImageView(activity, holder.imageView, model.getPreviewUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                Log.i("Assets Icon ", "AssetIconBlock  = " + blocksModel.getAssetIconBlock());

                if (blocksModel.getAssetIconBlock().equalsIgnoreCase(activity.getString(R.string.assetIconBlock)))
                    holder.imgAssetsIcon.setVisibility(View.GONE);
                else
                    holder.imgAssetsIcon.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.imgAssetsIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Unlike the outer loader, this one shows place_holder for both loading and errors, and it
         * takes a String URL.
         */
        private void loadImageView(Activity activity, ImageView imageView, String url) {
            try {
                RequestOptions options = new RequestOptions().placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(activity).load(url)
                        .apply(options).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The list is always created in onRecommendedSuccess before the adapter exists, so it
            // is non-null here.
            return recommendedList.size();
        }
    }


}
