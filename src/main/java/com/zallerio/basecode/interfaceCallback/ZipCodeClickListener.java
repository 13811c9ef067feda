package com.zallerio.basecode.interfaceCallback;

/**
 * Callback for a zip code chosen from the list.
 */
public interface ZipCodeClickListener {
    /**
     * zipCode is the chosen entry's value, passed as a string.
     */
    void getZipCode(String zipCode);
}
