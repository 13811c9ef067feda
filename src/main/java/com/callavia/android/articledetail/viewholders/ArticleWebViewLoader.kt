/*
 * Loads an article's content, widened by applyHtmlFullWidth, into the web view as UTF-8 HTML,
 * using the site root as the base URL for relative links.
 */
package com.callavia.android.articledetail.viewholders

import com.callavia.android.articledetail.model.Article
import com.callavia.android.customviews.ScrollableWebView
import com.callavia.android.utilities.applyHtmlFullWidth

fun loadArticleHtml(webView:ScrollableWebView, article: Article){
    webView.loadDataWithBaseURL("https://daily-news.example/", applyHtmlFullWidth(article.getContentAsString()), "text/html", "UTF-8", "")
}
