package com.zallerio.basecode.view.tabfragment;

import com.zallerio.basecode.model.SetUpModel;

/**
 * Tablet form of the web page shown inside the home screen's container. It shares the page, the
 * isArticlePage flag, the kept location prompt (callbackHolder, originHolder) and the header
 * routine with the phone form.
 */
public class ArticleDetailFragment extends com.zallerio.basecode.view.fragments.ArticleDetailFragment {

    /**
     * Creates the tablet subclass and passes it to fill with the url, secondary-page flag and
     * setup, the same arguments the phone form takes.
     */
    public static ArticleDetailFragment newInstance(String url, boolean isSecondaryPage, SetUpModel setUpModel) {
        return fill(new ArticleDetailFragment(), url, isSecondaryPage, setUpModel);
    }
}
