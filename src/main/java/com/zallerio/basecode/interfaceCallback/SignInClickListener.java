/*
 * Callback contract with one method that hands an int position to whoever implements it.
 */
package com.zallerio.basecode.interfaceCallback;

public interface SignInClickListener {

    void signInClicked(int position);

}
