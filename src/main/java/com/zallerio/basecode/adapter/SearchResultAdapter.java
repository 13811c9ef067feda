/*
 * Shows search hits as a RecyclerView list. When a row is tapped, it fetches the full editorial
 * record over HTTP with Volley and opens it in ArticleDetailPage. Each MyViewHolder themes its
 * texts light or dark from SetUpModel once, when created, and installs the click handler;
 * onBindViewHolder only fills in the title, type, summary and formatted update time. The
 * isTapEnable flag is shared by the click handler and the request callbacks, so a tap is ignored
 * while a fetch is pending. The three dialog callbacks have empty bodies.
 */
package com.zallerio.basecode.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zallerio.basecode.R;
import com.zallerio.basecode.interfaceCallback.DialogButtonPressResponse;
import com.zallerio.basecode.model.NewAssetModel;
import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.model.search.SearchModel;
import com.zallerio.basecode.model.search.SearchResponseModel;
import com.zallerio.basecode.utility.Constants;
import com.zallerio.basecode.utility.UtilityClass;
import com.zallerio.basecode.view.activities.ArticleDetailPage;
import com.zallerio.basecode.view.activities.HomeActivity;

import java.util.HashMap;
import java.util.Map;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.MyViewHolder> implements DialogButtonPressResponse{
    private SearchResponseModel searchResponse;
    private Activity context;
    private UtilityClass utilityClass;
    private SetUpModel setUpModel;
    /**
     * One queue is created per adapter in the constructor and reused for every tap.
     */
    private RequestQueue requestQueue;
    /**
     * Cleared when a row tap starts a fetch and set again in the Volley success and error
     * callbacks.
     */
    private boolean isTapEnable=true;

    public SearchResultAdapter(SearchResponseModel searchResponse, Activity context, SetUpModel setUpModel) {
        this.searchResponse = searchResponse;
        this.context = context;
        utilityClass=new UtilityClass(context);
        this.setUpModel=setUpModel;
        requestQueue = Volley.newRequestQueue(this.context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_results_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows are read straight from the response's item list, which also supplies getItemCount.
        SearchModel searchModel=searchResponse.getItems().get(position);
        holder.tvTitle.setText(searchModel.getTitle());
        // Wraps the type in parentheses, e.g. a type of "article" is shown as "(article)".
        String sourceTxt="("+searchModel.getType()+")";
        holder.tvType.setText(sourceTxt);
        holder.tvSource.setText(searchModel.getSummary());
        holder.tvPublishData.setText(utilityClass.getSearchDate(searchModel.getUpdateTime()));
    }

    @Override
    public int getItemCount() {
        return searchResponse.getItems().size();
    }

     class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSource;
        TextView tvType;
        TextView tvPublishData;
        TextView tvSearchResultDivider;
         LinearLayout llMainHolder;

         private MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvSource = view.findViewById(R.id.tv_news_source);
            tvType = view.findViewById(R.id.tv_type);
            tvPublishData = view.findViewById(R.id.tv_publish_date);
            tvSearchResultDivider=view.findViewById(R.id.tvSearchResultDivider);
            llMainHolder=view.findViewById(R.id.llMainHolder);
            try {
                // Only a value equal to "light" (ignoring case) picks the light colour; null or
                // any other value gives the dark search colour. An exception leaves the layout's
                // own colours.
                if (setUpModel.getBackGroundTextColor() != null && setUpModel.getBackGroundTextColor().equalsIgnoreCase("light")) {
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.applicationLightTextColor));
                    tvSource.setTextColor(ContextCompat.getColor(context, R.color.applicationLightTextColor));
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.applicationLightTextColor));
                    tvPublishData.setTextColor(ContextCompat.getColor(context, R.color.applicationLightTextColor));
                    tvSearchResultDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.applicationLightTextColor));
                } else {
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColorSearch));
                    tvSource.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColorSearch));
                    tvType.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColorSearch));
                    tvPublishData.setTextColor(ContextCompat.getColor(context, R.color.applicationDarkTextColorSearch));
                    tvSearchResultDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.applicationDarkTextColorSearch));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The position is resolved when the tap happens rather than when the listener is set,
            // so a recycled holder opens its current item.
            llMainHolder.setOnClickListener(view1 -> {
                if(isTapEnable) {
                    SearchModel searchModel=searchResponse.getItems().get(getAdapterPosition());
                    fetchSearchResult(searchModel);
                    // This runs after fetchSearchResult returns. The request callbacks run later
                    // on the main thread, so it is they that turn the flag back on.
                    isTapEnable=false;
                }
            });
        }
    }

    private void fetchSearchResult(SearchModel searchModel) {
        // Without connectivity, no request is built: a single-button dialog with request code 111
        // is shown and this adapter receives its callbacks.
        if (!utilityClass.checkInternetConnection()) {
            utilityClass.showDialogWithSingleButton(context.getString(R.string.errorInternetMessage), 111, this);
            isTapEnable=true;
            return;
        }
        // The item id is appended to the query as it is, and the request is sent as a GET with no
        // body.
        String url="https://www.newssite.example/tncms/webservice/v1/editorial/get/?id="+searchModel.getId();
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            try {
                Log.i("", "onResponse: " + response.optString("url"));
                HomeActivity.isSingleAssets=true;
                // optString returns an empty string when the response has no "url" field, so the
                // article page may receive an empty URL.
                String articleUrl= response.optString("url");
                // Only the title and the resolved URL are carried over into the NewAssetModel for
                // the detail page.
                NewAssetModel newAssetModel=new NewAssetModel();
                newAssetModel.setTitle(searchModel.getTitle());
                newAssetModel.setUrl(articleUrl);

                Intent articleIntent = new Intent(context, ArticleDetailPage.class);
                articleIntent.putExtra("assestModel", newAssetModel);
                articleIntent.putExtra("setUpModel", setUpModel);
                articleIntent.putExtra("search_location", "S");
                // Started for a result with ARTICLE_DETAIL_REQUEST, so the outcome returns to the
                // hosting activity's onActivityResult.
                context.startActivityForResult(articleIntent, Constants.ARTICLE_DETAIL_REQUEST);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try block, so taps are re-enabled even if building or starting the
            // intent threw.
            isTapEnable=true;
        }, error -> {
            Log.e("", "onErrorResponse: " +error);
            isTapEnable=true;
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                String creds = String.format("%s:%s", "YOUR_API_KEY", "YOUR_API_SECRET");
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                params.put("Authorization", auth);
                return params;

            }
        };
        // Volley runs the request off the main thread and delivers the response and error
        // callbacks back on the main thread.
        requestQueue.add(postRequest);
    }

    @Override
    public void dialogLeftButtonPressed(Dialog dialog, int requestCode) {

    }

    @Override
    public void dialogOKButtonPressed(Dialog dialog, int requestCode) {

    }

    @Override
    public void dialogRightButtonPressed(Dialog dialog, int requestCode) {

    }
}
