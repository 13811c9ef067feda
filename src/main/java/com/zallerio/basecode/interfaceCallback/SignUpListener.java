package com.zallerio.basecode.interfaceCallback;

/**
 * Callback for a completed sign-up.
 */
public interface SignUpListener {
    /**
     * Called with no arguments once sign-up has completed.
     */
    void OnSignUp();
}
