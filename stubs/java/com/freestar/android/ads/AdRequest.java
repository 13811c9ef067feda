// Stand-in for the Freestar ads SDK, which no registry here serves: a request that carries its context.
package com.freestar.android.ads;

import android.content.Context;

public class AdRequest {

    private final Context context;

    public AdRequest(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
