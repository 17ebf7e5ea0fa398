package com.ixvevan.client.constant;

/**
 * Language sent to the native layer. HmUtil looks the constants up by locale code (the language,
 * and for Chinese language_country), so the names must stay the codes.
 */
public enum HMLanguage {
    zh_CN(1), en(2), zh_TW(3), zh_HK(3);

    private int value;

    HMLanguage(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }
}
