/*
 * A WebView that can copy cookies saved in shared preferences under "payWallCookies" into the
 * global CookieManager for a chosen URL; each constructor keeps the Context that this preference
 * lookup needs.
 */
package com.zallerio.basecode.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.zallerio.basecode.utility.SharedPreferenceHelper;

public class ObservableWebView extends WebView {
    private Context context;

    public ObservableWebView(Context context) {
        super(context);
        this.context = context;
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Splits the saved string on ';' and sets each piece as its own cookie for url, so "a=1;b=2"
     * gives "a=1" and " b=2" (space kept); an empty saved value still yields one empty piece.
     */
    public void setCustomCookies(String url) {
        String temp = SharedPreferenceHelper.getSharedPreferenceString(context, "payWallCookies", "");
        String strArr[] = temp.split(";");
        try {

            for (int i = 0; i < strArr.length; i++) {
                CookieManager.getInstance().setCookie(url, strArr[i]);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }

}
