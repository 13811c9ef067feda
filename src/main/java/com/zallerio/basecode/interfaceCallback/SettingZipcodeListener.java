package com.zallerio.basecode.interfaceCallback;

/**
 * Callback asking for the weather zip code setting to be opened.
 */
public interface SettingZipcodeListener {
    /**
     * Takes no arguments; the receiver opens the zip code setting itself.
     */
    void settingZipcode();
}
