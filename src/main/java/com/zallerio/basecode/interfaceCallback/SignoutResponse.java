package com.zallerio.basecode.interfaceCallback;

import android.app.Dialog;
import android.widget.Button;

/**
 * Callback of the sign-out dialog: the dialog, the key it was shown for and its positive button.
 */
public interface SignoutResponse {
    /**
     * The key names what the dialog was shown for; the button is its positive one.
     */
    void signOut(Dialog dialog, String key, Button positiveButton);
}
