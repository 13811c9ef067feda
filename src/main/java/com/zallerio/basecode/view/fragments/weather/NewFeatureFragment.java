/*
 * Builds a block view; the class is not an Android Fragment. getView inflates the given layout
 * with no parent. initializeObject then sets the block title and fills a vertical RecyclerView
 * with one headline_card row per asset in the block. Each row is filled by the shared
 * utilityClass.setRecyclerData, which receives the block, the row position and the row's widgets
 * gathered into a CommonViewHolder. The activity, database handler and setup model passed to the
 * constructor reach that binder through the adapter.
 */
package com.zallerio.basecode.view.fragments.weather;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerio.basecode.R;
import com.zallerio.basecode.database.DataBaseHandler;
import com.zallerio.basecode.model.BlocksModel;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.utility.AppController;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.adapterViewHolder.CommonViewHolder;
import com.zallerio.basecode.view.customView.SwipeLayout;

import java.util.ArrayList;

public class NewFeatureFragment implements View.OnClickListener {

    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    private BlocksModel blocksModel;

    private Activity activity;
    private UtilityClass utilityClass;
    private DataBaseHandler dataBaseHandler;
    private View view;
    private LayoutInflater layoutInflater;
    private SetUpModel setUpModel;
    private int layoutId;
    private TextView tvTitle;

    public NewFeatureFragment(Activity activity, BlocksModel blocksModel, int layoutId, UtilityClass utilityClass, DataBaseHandler dataBaseHandler, SetUpModel setUpModel) {
        this.activity = activity;
        this.blocksModel = blocksModel;
        this.layoutId = layoutId;
        this.utilityClass = utilityClass;
        this.dataBaseHandler = dataBaseHandler;
        this.setUpModel = setUpModel;
        // The inflater is fetched once from the activity and reused on each getView call.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView() {
        // Each call inflates a new view and rebuilds the list. No parent is given here, so the
        // caller must attach the returned view.
        view = layoutInflater.inflate(layoutId, null, false);
        initializeObject();
        return view;
    }

    /**
     * Needs the view built in getView, and reads the recycler_view and tvTitle ids from that
     * layout.
     */
    void initializeObject() {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(blocksModel.getTitle());

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The adapter counts rows from the block's asset list but binds through the block itself.
        // Since both come from the same blocksModel, positions index the same list.
        recyclerView.setAdapter(new MoviesAdapter(blocksModel.getNewAssetList(), blocksModel, activity, dataBaseHandler, setUpModel));

    }


    /**
     * Keeps its own references to the activity, database handler and setup model given to its
     * constructor.
     */
    public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

        private ArrayList<NewAssetModel> newAssetList;
        private Activity activity;
        private BlocksModel blocksModel;
        private DataBaseHandler dataBaseHandler;
        private SetUpModel setUpModel;

        public MoviesAdapter(ArrayList<NewAssetModel> newAssetList, BlocksModel blocksModel, Activity activity, DataBaseHandler dataBaseHandler, SetUpModel setUpModel) {
            this.newAssetList = newAssetList;
            this.blocksModel = blocksModel;
            this.activity = activity;
            this.dataBaseHandler = dataBaseHandler;
            this.setUpModel = setUpModel;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.headline_card, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // A new CommonViewHolder is built on each bind; the shared binder fills the row from the
            // asset at this position.
            CommonViewHolder commonViewHolder = new CommonViewHolder();
            // The setters copy the holder's widgets into the CommonViewHolder that setRecyclerData
            // works on. The last argument to setRecyclerData is null.
            commonViewHolder.setViewHolder(holder);
            commonViewHolder.setSwipeLayout(holder.swipeLayout);
            commonViewHolder.setLlLeftSwipe(holder.llLeftSwipe);
            commonViewHolder.setLlRightSwipe(holder.llRightSwipe);
            commonViewHolder.setTvFavorite(holder.addToFavorite);
            commonViewHolder.setTvShare(holder.tvShare);
            commonViewHolder.setTvSource(holder.tvNewsSource);
            commonViewHolder.setTvTitle(holder.tvTitle);
            commonViewHolder.setIvFav(holder.favoriteIcon);
            commonViewHolder.setIvShare(holder.shareIcon);
            commonViewHolder.setAssetFlagContainer(holder.assetFlagContainer);
            commonViewHolder.setTvFlagText(holder.tvFlagText);
            utilityClass.setRecyclerData(blocksModel, position, commonViewHolder, activity, dataBaseHandler, setUpModel, null);
        }


        @Override
        public int getItemCount() {
            // The row count follows the list given to the constructor.
            return newAssetList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView tvTitle, tvNewsSource;

            public ImageView shareIcon, favoriteIcon, ivFavTop;

            public SwipeLayout swipeLayout;

            public LinearLayout llLeftSwipe, llRightSwipe, mainLayoutHolder;

            public TextView addToFavorite, tvShare;

            public CardView assetFlagContainer;
            public TextView tvFlagText;

            /**
             * Every row widget is looked up once per holder, so recycled rows reuse them. Title
             * and source use the app-wide Lato regular typeface from AppController.
             */
            public MyViewHolder(View view) {
                super(view);
                tvTitle = itemView.findViewById(R.id.tv_headline_title);
                tvNewsSource = itemView.findViewById(R.id.tv_news_source);

                swipeLayout = itemView.findViewById(R.id.swipe_layout);
                shareIcon = itemView.findViewById(R.id.row_share_media);
                favoriteIcon = itemView.findViewById(R.id.row_favorite);
                llLeftSwipe = itemView.findViewById(R.id.left_swipe_view);
                llRightSwipe = itemView.findViewById(R.id.ll_right_swipe);
                addToFavorite = itemView.findViewById(R.id.addToFavorite);
                tvShare = itemView.findViewById(R.id.tvShare);
                mainLayoutHolder = itemView.findViewById(R.id.llMainHolder);
                tvTitle.setTypeface(AppController.getInstance().latoRegular);
                tvNewsSource.setTypeface(AppController.getInstance().latoRegular);
                ivFavTop = itemView.findViewById(R.id.ivFavTop);
                assetFlagContainer = itemView.findViewById(R.id.cvFlagBackground);
                tvFlagText = itemView.findViewById(R.id.tvFlagText);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
