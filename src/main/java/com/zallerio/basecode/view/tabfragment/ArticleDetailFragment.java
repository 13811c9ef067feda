package com.zallerio.basecode.view.tabfragment;

import android.view.View;

import com.zallerio.basecode.model.SetUpModel;
import com.zallerio.basecode.view.tabactivity.HomeActivity;

/**
 * Tablet form of the web page shown inside the home screen's container. It shares the page, the
 * isArticlePage flag and the kept location prompt (callbackHolder, originHolder) with the phone
 * form; only the header it adjusts is the tablet HomeActivity's.
 */
public class ArticleDetailFragment extends com.zallerio.basecode.view.fragments.ArticleDetailFragment {

    public static ArticleDetailFragment newInstance(String url, boolean isSecondaryPage, SetUpModel setUpModel) {
        return fill(new ArticleDetailFragment(), url, isSecondaryPage, setUpModel);
    }

    @Override
    protected void setUpHomeHeader() {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.llHeaderWeatherContainer.setVisibility(View.GONE);
            homeActivity.ivHeaderLogo.setVisibility(View.GONE);
            homeActivity.ivBackImgTop.setVisibility(View.VISIBLE);
            homeActivity.ivHomeIcon.setVisibility(View.VISIBLE);
            homeActivity.isFromActivity = false;
        }
    }
}
