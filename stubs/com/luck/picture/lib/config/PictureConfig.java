// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib): the request code a pick returns with.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
