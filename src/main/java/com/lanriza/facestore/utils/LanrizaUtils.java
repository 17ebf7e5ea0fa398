/*
 * Turns a comma-separated string of image paths into full URLs by putting StaticData.baseImageUrl
 * in front of each non-empty entry; for example, "a.jpg,,b.jpg" gives two URLs. The input must not
 * be null.
 */
package com.lanriza.facestore.utils;

import android.text.TextUtils;

import com.lanriza.facestore.data.StaticData;

import java.util.ArrayList;

public class LanrizaUtils {

    public static ArrayList<String> getImages(String imageUrls) {
        String[] images = imageUrls.split(",");
        ArrayList<String> imagelist = new ArrayList<String>();

        if (images.length > 0) {
            for (String str : images) {
                if (!TextUtils.isEmpty(str)) {
                    imagelist.add(StaticData.baseImageUrl + str);
                }
            }
        }
        return imagelist;
    }

}
