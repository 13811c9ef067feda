/*
 * Builds the view for one content block as a grid of portrait cards. The constructor stores its
 * collaborators, and getView inflates the block layout and calls initializeObject. That method
 * shows or hides the title, sizes the spacer, and sets a 66-span grid with a nested adapter. The
 * adapter binds each asset's title, block background colour, margins and Glide thumbnail. Layout,
 * grid and adapter are rebuilt on each getView call, so calling getView twice gives two separate
 * views.
 */
package com.zallerio.basecode.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.UtilityClass;

import java.util.ArrayList;

/**
 * A plain class with no Android Fragment superclass, so no lifecycle callbacks reach it; the
 * caller must call getView and attach the result itself.
 */
public class PortraitItemFragment {

    private Activity activity;
    private UtilityClass utilityClass;
    private BlocksModel blocksModel;
    protected RecyclerView recyclerView;
    private int layoutId;
    private View view;
    private float mDensity;
    private int topVideoViewHeight;
    private TextView tvBlockTitle;
    private TextView tvSpace;
    protected ProgressBar progressBar;
    private LayoutInflater layoutInflater;
    private DataBaseHandler dataBaseHandler;
    private SetUpModel setUpModel;

    public PortraitItemFragment(Activity activity, BlocksModel blocksModel, int layout,
                                UtilityClass utilityClass, DataBaseHandler dataBaseHandler,
                                SetUpModel setUpModel) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layout;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        // Display density is read once at construction from the supplied activity's resources.
        mDensity = this.activity.getResources().getDisplayMetrics().density;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a fresh view and replaces the stored one; the fields set by
     * initializeObject then point into the newest view only.
     */
    public View getView() {
        // Inflating with a null root means the layout's root layout_ attributes are not resolved
        // against a parent, so the caller's container decides the final size.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvBlockTitle = view.findViewById(R.id.tvTitle);
        // The title is shown only when it is non-null and non-empty; otherwise GONE removes it
        // from layout so it takes no vertical space.
        if (blocksModel.getTitle() != null && !blocksModel.getTitle().equalsIgnoreCase("") && blocksModel.getTitle().length() > 0) {
            tvBlockTitle.setVisibility(View.VISIBLE);
            tvBlockTitle.setText(blocksModel.getTitle());
        } else {
            tvBlockTitle.setVisibility(View.GONE);
        }
        tvSpace = view.findViewById(R.id.tvSpace);
        android.view.ViewGroup.LayoutParams params = tvSpace.getLayoutParams();
        // If the cardMargin dimension is missing, the exception is printed and the spacer keeps
        // the height its XML gave it.
        try {
            if (setUpModel.getCardTheme().equalsIgnoreCase(activity.getString(R.string.card_flat_theme))) {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            } else {
                params.height = activity.getResources().getDimensionPixelSize(R.dimen.cardMargin);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // The params are set back so the view requests a new layout with the changed height.
        tvSpace.setLayoutParams(params);
        // The span count is 66, which two spans of 33 or three spans of 22 divide evenly. With two
        // or three items the row is shared equally; otherwise every item takes one span.
        int intSpanCount = 3 * 22;
        GridLayoutManager manager = new GridLayoutManager(activity, intSpanCount);
        // The item count is read once, and the span lookup below keeps this value even if the list
        // later grows or shrinks.
        final int itemCount = blocksModel.getNewAssetList().size();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three items each gets 66 / 3 = 22 spans; with one or four or more items
                // each takes 1 of 66 spans, so up to 66 cards can share a row.
                return (itemCount == 2 || itemCount == 3) ? intSpanCount / itemCount : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        // The adapter is given the same list object the block holds, so it reads the block's
        // assets directly.
        PortraitItemAdapter adapter = new PortraitItemAdapter(blocksModel.getNewAssetList(),
                blocksModel, activity, dataBaseHandler);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Adapts the block's asset list to portrait cards; getItemCount follows the list's current
     * size, while the span lookup above uses the count taken at setup.
     */
    public class PortraitItemAdapter extends RecyclerView.Adapter<PortraitItemAdapter.MyViewHolder> {

        private ArrayList<NewAssetModel> assetsList;
        private BlocksModel blocksModel;
        private Activity activity;
        private DataBaseHandler dataBaseHandler;

        public PortraitItemAdapter(ArrayList<NewAssetModel> assetsList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler) {
            this.assetsList = assetsList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.portrait_style_card, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PortraitItemAdapter.MyViewHolder holder, final int position) {
            try {
                holder.assetsTitle.setText(assetsList.get(position).getTitle());
                // New MATCH_PARENT params are built on every bind, so a recycled card never keeps
                // margins from an earlier position.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                try {
                    // An unparsable colour string is caught here, so the title holder keeps its
                    // layout background and binding continues.
                    holder.rlTitleHolder.setBackgroundColor(Color.parseColor(blocksModel.getBackgroundColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Margins are in pixels. Two items get 25 each on their inner sides, a 50 gap.
                // Three items give gaps of 20 + 10 = 30 and 10 + 20 = 30. Any other count keeps
                // zero margins.
                if (assetsList.size() == 2) {
                    if (position == 0) {
                        params.setMargins(0, 0, 25, 0);
                    } else if (position == 1) {
                        params.setMargins(25, 0, 0, 0);
                    }
                    loadImageView(activity, assetsList.get(position).getThumbnail(), holder.assetsImage);
                } else if (assetsList.size() == 3) {
                    if (position == 0) {
                        params.setMargins(0, 0, 20, 0);
                    } else if (position == 1) {
                        params.setMargins(10, 0, 10, 0);
                    } else if (position == 2) {
                        params.setMargins(20, 0, 0, 0);
                    }
                    loadImageView(activity, assetsList.get(position).getThumbnail(), holder.assetsImage);
                } else {
                    loadImageView(activity, assetsList.get(position).getThumbnail(), holder.assetsImage);
                }
                // The container gets these params even when no margins were set, so its size is
                // always MATCH_PARENT after binding.
                holder.cvContainer.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return assetsList.size();
        }

        /**
         * Only seven of the declared views are looked up here; the other fields are never assigned
         * and stay null.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private ImageView assetsImage;
            private TextView assetsTitle;
            private TextView tvShare;
            private CardView assetFlagContainer;
            private TextView tvFlagText;
            private ImageView favoriteIcon;
            private TextView addToFavorite;
            private ImageView shareIcon;
            private LinearLayout llLeftSwipe;
            private LinearLayout llRightSwipe;
            private CardView cvContainer;
            private RelativeLayout rlTitleHolder;

            public MyViewHolder(View itemView) {
                super(itemView);
                assetsImage = itemView.findViewById(R.id.assets_image);
                assetsTitle = itemView.findViewById(R.id.tv_title);
                cvContainer = itemView.findViewById(R.id.cvContainer);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe_view);
                rlTitleHolder = itemView.findViewById(R.id.rl_title);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);

            }
        }
    }

    /**
     * Glide is tied to the given context and loads the URL into the view. The placeholder drawable
     * shows while loading and also when the load fails. DiskCacheStrategy.ALL caches both the
     * original and the resized image on disk.
     */
    private void loadImageView(Context context, String assetUrl, ImageView imageContainer) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.place_holder)
                    .error(R.drawable.place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide
                    .with(context)
                    .load(assetUrl)
                    .apply(options)
                    .into(imageContainer);
        } catch (Exception e) {
            // An exception thrown while starting the request is printed and binding continues
            // without an image load.
            e.printStackTrace();
        }
    }

}
