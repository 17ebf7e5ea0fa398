package com.lanriza.facestore.ui.weight.selectimage;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Starts the picture picker for the add-picture tiles.
 */
public class PictureSelectorConfig {

    /**
     * Lets the user pick up to maxTotal pictures. They come back to the activity's
     * onActivityResult with request code 188 (PictureConfig.CHOOSE_REQUEST), where
     * PictureSelector.obtainMultipleResult reads them.
     */
    public static void initMultiConfig(Activity activity, int maxTotal) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxTotal)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
