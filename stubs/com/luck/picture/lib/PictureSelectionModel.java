// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib): the pick settings, then the start.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    private final Activity activity;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /** At most this many pictures are kept from one pick. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Opens the system's image picker for the request code; the picked images come back to the
     * activity's onActivityResult, where PictureSelector.obtainMultipleResult reads them.
     */
    public void forResult(int requestCode) {
        PictureSelector.maxSelectNum = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
