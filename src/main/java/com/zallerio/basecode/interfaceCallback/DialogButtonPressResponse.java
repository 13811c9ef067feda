package com.zallerio.basecode.interfaceCallback;

import android.app.Dialog;

/**
 * Button presses of the dialogs UtilityClass shows, with the request code the dialog was shown for.
 */
public interface DialogButtonPressResponse {
    /**
     * The dialog is passed so the listener can close it. requestCode tells apart dialogs that
     * share one listener.
     */
    void dialogLeftButtonPressed(Dialog dialog, int requestCode);

    void dialogRightButtonPressed(Dialog dialog, int requestCode);

    void dialogOKButtonPressed(Dialog dialog, int requestCode);
}
