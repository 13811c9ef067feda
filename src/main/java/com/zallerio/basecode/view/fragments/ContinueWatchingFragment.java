/*
 * Builds and fills the view for one continue-watching block on a home screen. A BlocksModel
 * supplies its colors, texts and icons, and a SetUpModel supplies the card theme. getView inflates
 * the layout and reads the stored sign-up id. initializeObject then styles the header and either
 * shows a sign-in prompt (no id) or asks CountinueWatchingPresenterImpl for resume data, which
 * comes back through onSuccess or onFailure. On success a horizontal RecyclerView is filled by the
 * inner RecommendedAdapter, whose items open ContinueVideoActivity for the chosen entry, while
 * settingVideoConfiguration stores a 16:9 image height that holders read when only one item is
 * shown.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.ContinueVideoActivity;
import com.zallerio.basecode.view.activities.HomeActivity;

import java.util.ArrayList;

/**
 * Acts as the presenter's view through ContinueWatchingFragmentContract.FragmentView; it is not an
 * Android Fragment and creates its view only when getView is called.
 */
public class ContinueWatchingFragment implements ContinueWatchingFragmentContract.FragmentView {

    /**
     * Root of the most recently inflated layout; every findViewById in initializeObject searches
     * it, so it must be set before that method runs.
     */
    private View view;
    private BlocksModel blocksModel;
    private Activity activity;
    protected RecyclerView recyclerView;
    private LayoutInflater layoutInflater;
    /**
     * Layout resource inflated by getView; it must contain every id looked up in initializeObject,
     * or calls on the resulting null views throw.
     */
    private int layoutId;
    private SetUpModel setUpModel;
    private SharedPreferences preferences;
    private RelativeLayout recommendedLayout;
    protected ProgressBar progressBar;
    private TextView tvDontHaveAccount;
    /**
     * Height in pixels for a lone item's image, set by settingVideoConfiguration; it stays 0 if no
     * WindowManager is available.
     */
    private int topVideoViewHeight;
    private RelativeLayout signUpLayout;
    /**
     * Sign-up id from the "signup_data" preferences; an empty string means no signed-in user and
     * selects the sign-in prompt instead of the resume list.
     */
    private String userId;
    private LinearLayoutManager linearLayoutManager;
    private TextView tvTitleDetail;
    private CardView loginBtnCardView;
    private DataBaseHandler dataBaseHandler;
    /**
     * Position of this block among the host screen's blocks, passed unchanged to
     * ContinueVideoActivity as "key_refresh" with each launch from this block.
     */
    private int ContinueBlockPosition;

    public ContinueWatchingFragment(Activity activity, BlocksModel blocksModel, int layoutId,
                                    DataBaseHandler dataBaseHandler, SetUpModel setUpModel,int ContinueBlockPosition) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        this.ContinueBlockPosition = ContinueBlockPosition;
        // The inflater is taken from the activity once here and reused by each getView call.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a fresh layout with no parent and rebinds all view fields to it, so later
     * callbacks update only the newest view. The order matters: initializeObject needs view to be
     * set, and settingVideoConfiguration runs after it.
     */
    public View getView() {
        view = layoutInflater.inflate(layoutId, null, false);
        preferences=activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        initializeObject();
        settingVideoConfiguration();
        return view;
    }

    void initializeObject() {
        SharedPreferences pref =
                activity.getSharedPreferences("signup_data", Context.MODE_PRIVATE);
        // Defaults to an empty string, so userId is never null here and the empty check alone
        // decides the signed-out state.
        userId =pref.getString("signup_id", "");
        // The presenter reports back through onSuccess or onFailure, which use recommendedLayout,
        // signUpLayout and other fields assigned further down. Those callbacks must therefore
        // arrive after this method has finished assigning them.
        CountinueWatchingPresenterImpl preImpl = new CountinueWatchingPresenterImpl(ContinueWatchingFragment.this);

        if(!userId.equalsIgnoreCase("")){
            preImpl.getResumeWatching(userId);
        }

        recommendedLayout = view.findViewById(R.id.recommendedLayout);
        RelativeLayout tittleLayout = view.findViewById(R.id.loginLayout);
        RelativeLayout bottomBarLayout=view.findViewById(R.id.bottomBarLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        TextView titleText = view.findViewById(R.id.tvTitle);
        tvTitleDetail = view.findViewById(R.id.tvTitleDetail);
        TextView tvSpace = view.findViewById(R.id.tvSpace);
        signUpLayout= view.findViewById(R.id.signUpLayout);

        Button btnLogin=view.findViewById(R.id.btnSignIn);
        tvDontHaveAccount =view.findViewById(R.id.tvDontHaveAccount);
        loginBtnCardView=view.findViewById(R.id.loginBtnCardView);
        ImageView ivThumbNode=view.findViewById(R.id.thumbImage);
        TextView tvSignInTittle=view.findViewById(R.id.tvSignInTittle);


        // Signed-in users get the logged-in nag icon, falling back to a bundled alert drawable;
        // signed-out users get the regular nag icon, falling back to the continue icon. The
        // fallback drawables are set only on API 21 and later, so older devices keep whatever
        // image the layout defines.
        if(userId !=null && !userId.equalsIgnoreCase("")){
            try{
                if(blocksModel.getNagIconLoggedIn()!=null && !blocksModel.getNagIconLoggedIn().equals("")){
                    loadImageView(blocksModel.getNagIconLoggedIn(),ivThumbNode);
                }
                else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivThumbNode.setImageDrawable(activity.getDrawable(R.drawable.message_alert_icon));
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else{
            try{
                if(blocksModel.getNagIcon()!=null && !blocksModel.getNagIcon().equals("")){
                    loadImageView(blocksModel.getNagIcon(),ivThumbNode);
                }
                else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ivThumbNode.setImageDrawable(activity.getDrawable(R.drawable.ic_continue_icon));
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        // After either branch the icon is tinted with the block's text color; if that color is
        // missing or unparseable, Color.parseColor throws and a fixed fallback tint is applied
        // instead.
        ivThumbNode.setAlpha(0.85f);
        try {
            // The accent bar is shown only when the block's setting equals the actionEnabled
            // string, ignoring case; a null setting throws into the catch, which hides the bar.
            if(blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))){
                bottomBarLayout.setVisibility(View.VISIBLE);
            }else{
                bottomBarLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            bottomBarLayout.setVisibility(View.GONE);
        }
        try {
            bottomBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        }catch (Exception er){
            er.printStackTrace();
        }
        try {
            ivThumbNode.setColorFilter(Color.parseColor(blocksModel.getTextColor()), PorterDuff.Mode.SRC_ATOP);
        }catch (Exception er){
            er.printStackTrace();
            ivThumbNode.setColorFilter(Color.parseColor("#aaaab1"), PorterDuff.Mode.SRC_ATOP);
        }

        // The prompt text follows the same signed-in or signed-out split as the icon: the block's
        // custom message when it is non-empty, otherwise a bundled string.
        if(userId !=null && !userId.equalsIgnoreCase("")){
            try{
                if(blocksModel.getNagMessageLoggedIn()!=null && blocksModel.getNagMessageLoggedIn().length()>0){
                    tvSignInTittle.setText(blocksModel.getNagMessageLoggedIn());
                }else{
                    tvSignInTittle.setText(activity.getString(R.string.continue_watching_login_text));
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else{
            try{
                if(blocksModel.getNagMessage()!=null && blocksModel.getNagMessage().length()>0){
                    tvSignInTittle.setText(blocksModel.getNagMessage());
                }else{
                    tvSignInTittle.setText(activity.getString(R.string.continue_watching_text));
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        try {
            tvSignInTittle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
        }catch (Exception e){
            e.printStackTrace();
        }
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(blocksModel.getTitle());


        // The title note is shown only when it is non-empty; a null note makes equals throw, which
        // is caught and leaves the visibility unchanged. The signed-in check right below sets this
        // visibility again in both branches.
        try {
            if(!blocksModel.getTitleNote().equals("") && blocksModel.getTitleNote()!=null){
                tvTitleDetail.setVisibility(View.VISIBLE);
                tvTitleDetail.setText(blocksModel.getTitleNote());
            }
            else{
                tvTitleDetail.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Signed out: the prompt area and sign-up layout are shown and the list is hidden. Signed
        // in: the whole area stays hidden until onSuccess reveals it for a non-empty result.
        if(userId.equalsIgnoreCase("")){
            recommendedLayout.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvTitleDetail.setVisibility(View.VISIBLE);
        }
        else{
            recommendedLayout.setVisibility(View.GONE);
            tvTitleDetail.setVisibility(View.GONE);
        }
        try {
            tittleLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The spacer height depends on the card theme, flat or rounded, matching the item layouts
        // chosen in onCreateViewHolder; getCardTheme must be non-null here because this comparison
        // is not wrapped in a try.
        ViewGroup.LayoutParams params=tvSpace.getLayoutParams();
        if(setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
            params.height=activity.getResources().getDimensionPixelSize(R.dimen.flatMargin);

        }else{
            params.height=activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
        }
        tvSpace.setLayoutParams(params);
        try {
            // A "light" background text setting selects the light color for the sign-up link; any
            // other value, including null, selects the dark one.
            if(setUpModel!=null && setUpModel.getBackGroundTextColor()!=null &&
                    setUpModel.getBackGroundTextColor().equalsIgnoreCase("light"))
            {
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity,R.color.applicationLightTextColor));
            }else{
                tvDontHaveAccount.setTextColor(ContextCompat.getColor(activity,R.color.applicationDarkTextColor));
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            btnLogin.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            btnLogin.setTextColor(Color.parseColor(blocksModel.getAccentColorText()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets three static HomeActivity flags and then opens ArticleDetailPage with a federated
        // sign-in URL whose return target is the app's package name followed by "://login". The
        // page is started for Constants.FAVORITE_PAGE_REQUEST, so the outcome comes back to the
        // host activity's result handler.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity.isFromLoginSignupPage=true;
                HomeActivity.isSingleAssets=true;
                HomeActivity.isMenuLogin=false;
                String url="https://www.news-site.example/tncms/auth/federated/?source=zallerio&return="+ activity.getApplication().getPackageName()+"://login";
                NewAssetModel newAssetModel=new NewAssetModel();
                newAssetModel.setUrl(url);
                Intent intent = new Intent(activity, ArticleDetailPage.class);
                intent.putExtra("assestModel", newAssetModel);
                intent.putExtra("setUpModel",setUpModel);
                intent.putExtra("search_location", "S");

                activity.startActivityForResult(intent,Constants.FAVORITE_PAGE_REQUEST);
            }
        });
        // Same flow as the sign-in button; only the URL's source parameter differs.
        tvDontHaveAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity.isFromLoginSignupPage=true;
                HomeActivity.isSingleAssets=true;
                HomeActivity.isMenuLogin=false;
                String url="https://www.news-site.example/tncms/auth/federated/?source=zallerio-signup&return="+ activity.getApplication().getPackageName()+"://login";
                NewAssetModel newAssetModel=new NewAssetModel();
                newAssetModel.setUrl(url);

                Intent intent = new Intent(activity, ArticleDetailPage.class);
                intent.putExtra("assestModel", newAssetModel);
                intent.putExtra("setUpModel",setUpModel);
                intent.putExtra("search_location", "S");

                activity.startActivityForResult(intent,Constants.FAVORITE_PAGE_REQUEST);
            }
        });
    }

    /**
     * Hides the area and then defers to dataNotFound, which makes it visible again with only the
     * icon and message left showing.
     */
    @Override
    public void onFailure(String message) {
        recommendedLayout.setVisibility(View.GONE);
        dataNotFound();
    }

    /**
     * Shared empty state: keeps the area visible but hides the sign-up link, the login button and
     * the title note.
     */
    private void dataNotFound() {
        recommendedLayout.setVisibility(View.VISIBLE);
        tvDontHaveAccount.setVisibility(View.GONE);
        loginBtnCardView.setVisibility(View.GONE);
        tvTitleDetail.setVisibility(View.GONE);
    }

    /**
     * With no user, the list stays hidden behind the sign-up layout. Otherwise each call installs
     * a new horizontal layout manager and a new adapter, replacing any earlier ones.
     */
    @Override
    public void onSuccess(ArrayList<Result> resultArrayList ) {
        if(userId.equalsIgnoreCase("")){
            signUpLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            signUpLayout.setVisibility(View.GONE);
            linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new RecommendedAdapter(resultArrayList, blocksModel, activity, dataBaseHandler, setUpModel));
        }
        try{
            // An empty list falls into dataNotFound; a null list throws on size and is only
            // logged, leaving the visibility as set above.
            if(resultArrayList.size()>0){
                recommendedLayout.setVisibility(View.VISIBLE);
            }else{
                dataNotFound();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Required by the contract; this block takes no action on recommended data.
     */
    @Override
    public void onRecommendedSuccess(RecommendedModal recommendedModal) {
    }

    /**
     * Computes a 16:9 height from the screen width minus a small density-based offset. For
     * example, a width of 1080 px at density 3.0 gives 1080*9/16 = 607 (integer division) and an
     * offset of (int)(9.6*3.0+0.5) = 29, so topVideoViewHeight is 578.
     */
    private void settingVideoConfiguration() {

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int width = size.x;
            double density = activity.getResources().getDisplayMetrics().density;
            int heightByPercentage = (width * 9) / 16;
            int offset = (int) ((9.6 * density) + 0.5);
            topVideoViewHeight = heightByPercentage - offset;

            display.getSize(size);
        }
    }
    /**
     * Binds resume entries to cards. It keeps its own references to the models and activity passed
     * from onSuccess, and it reads topVideoViewHeight and ContinueBlockPosition from the enclosing
     * instance.
     */
    public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.MyViewHolder> {
        private ArrayList<Result> assetsList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;

        public RecommendedAdapter(ArrayList<Result> assetsList, BlocksModel blocksModel,
                                  Activity activity, DataBaseHandler dataBaseHandler,
                                  SetUpModel setUpModel) {
            this.assetsList = assetsList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
        }

        /**
         * Looks up each card's views once; tvHorizontalTitle gets the app's Lato regular typeface
         * from AppController.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tvHorizontalTitle, tvPublisherName,tvFlagText;
            public ImageView imageView;
            public CardView assetFlagContainer;
            public RelativeLayout bottomBarLayout,tittleLayout,relativeLayout,rrTextLayout;
            public SeekBar seekBar;
            public RelativeLayout actionBarLayout;

            public MyViewHolder(View view) {
                super(view);

                tvHorizontalTitle = view.findViewById(R.id.tvHorizontalTitle);
                tvPublisherName = view.findViewById(R.id.tvPublisherName);
                imageView = view.findViewById(R.id.ivHorizontalImage);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
                assetFlagContainer=itemView.findViewById(R.id.cvFlagBackground);
                bottomBarLayout=itemView.findViewById(R.id.bottomBarLayout);
                tittleLayout=itemView.findViewById(R.id.tittleLayout);
                tvHorizontalTitle.setTypeface(AppController.getInstance().latoRegular);

                relativeLayout = view.findViewById(R.id.rl_main_container);
                seekBar = view.findViewById(R.id.seekBar1);
                rrTextLayout =view.findViewById(R.id.rrTextLayout);
                actionBarLayout =view.findViewById(R.id.actionBarLayout);

                try {
                    // a single item fills the screen width
                    if (assetsList != null && assetsList.size() == 1) {
                        // With exactly one entry, the card container gets 20 px side margins and
                        // the image is sized to the full display width by topVideoViewHeight. The
                        // list size is checked when the holder is created, so this sizing applies
                        // only to holders built while the list holds one item.
                        RelativeLayout.LayoutParams marginsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                        marginsParams.setMargins(20, 0, 20, 0);
                        relativeLayout.setLayoutParams(marginsParams);

                        Display display = activity.getWindowManager().getDefaultDisplay();
                        RelativeLayout.LayoutParams marginsParams1 = new RelativeLayout.LayoutParams(display.getWidth(),
                                topVideoViewHeight);

                        imageView.setLayoutParams(marginsParams1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Picks the flat or rounded card layout with the same theme comparison used for the spacer
         * in initializeObject.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView ;
            if(setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))){
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_continue_flat, parent, false);

            }else{
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_continue_rounded, parent, false);
            }
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // This three-argument call resolves to the adapter's own loadImageView, which shows
            // the placeholder both while loading and on error.
            Result assets = assetsList.get(position);
            loadImageView(activity, holder.imageView, assets.getPreviewUrl());
                holder.bottomBarLayout.setVisibility(View.VISIBLE);

            try {
                if(blocksModel.getAccentBar().equalsIgnoreCase(activity.getString(R.string.actionEnabled))){
                    holder.actionBarLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.actionBarLayout.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
                holder.actionBarLayout.setVisibility(View.GONE);
            }
            try {
                holder.actionBarLayout.setBackgroundColor(Color.parseColor(blocksModel.getAccentColor()));
            }catch (Exception er){
                er.printStackTrace();
            }
            // Tapping an entry starts ContinueVideoActivity with request code 420, passing the
            // setup model, this block's position and the tapped Result.
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, ContinueVideoActivity.class);
                    intent.putExtra("setUpModel", setUpModel);
                    intent.putExtra("key_refresh", ContinueBlockPosition);
                    intent.putExtra("alertBannerModel", assets);
                    activity.startActivityForResult(intent,420);
                }
            });

            try {
                holder.rrTextLayout.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try{
                holder.tvHorizontalTitle.setText(assets.getAssetTitle());
                try {
                    if (!blocksModel.getTextColor().isEmpty()) {
                        holder.tvHorizontalTitle.setTextColor(Color.parseColor(blocksModel.getTextColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The seek bar shows how far the entry was watched: max is the duration and
                // progress the stored seconds, so a duration of 600 with 150 seconds shows a
                // quarter filled.
                holder.seekBar.setMax(assets.getDuration());
                holder.seekBar.setProgress(assets.getSeconds());
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

        }

        /**
         * Exceptions thrown while building the request are caught and logged; a failed load shows
         * place_holder in the card image.
         */
        private void loadImageView(Activity activity, ImageView imageViews, String image) {
            try {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.placeholder(R.drawable.place_holder)
                        .error(R.drawable.place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(activity)
                        .load(image)
                        .apply(requestOptions)
                        .into(imageViews);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        /**
         * The count is the size of the list handed over from onSuccess; the adapter never adds or
         * removes entries.
         */
        @Override
        public int getItemCount() {
            return assetsList.size();
        }
    }

    /**
     * Loads the header nag icon. It accepts any Glide model as the resource, caches with every
     * disk strategy, and shows ic_continue_icon rather than the placeholder when loading fails.
     */
    private void loadImageView(Object resource,ImageView ivBackgroundImage){
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.placeholder(R.drawable.place_holder)
                    .error(R.drawable.ic_continue_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(activity)
                    .load(resource)
                    .apply(requestOptions)
                    .into(ivBackgroundImage);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
