package com.lanriza.facestore.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the camera of the card recognition saves its picture.
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
