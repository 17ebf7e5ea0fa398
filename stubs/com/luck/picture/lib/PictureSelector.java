// Stand-in for PictureSelector (com.luck.picture.lib): the served one is built on AndroidX. Picks go through
// the system's image picker (see PictureSelectionModel); obtainMultipleResult turns its answer (one uri or a
// ClipData of uris) into LocalMedia with local file paths, copying content uris into the app's cache.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Limit of the pick last started; a result with more pictures is cut to it. */
    static int maxSelectNum = Integer.MAX_VALUE;
    /** Used to copy content uris into files. */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Only images are offered, whatever the kind asked for. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked pictures of a result Intent; empty when the pick was cancelled (no data). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() >= maxSelectNum) break;
            String path = localPath(uri, result.size());
            if (path != null) result.add(new LocalMedia(path));
        }
        return result;
    }

    private static String localPath(Uri uri, int index) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) return uri.getPath();
        if (appContext == null) return null;
        File dir = new File(appContext.getCacheDir(), "picked");
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) return null;
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w("PictureSelector", "cannot read " + uri, e);
            return null;
        }
    }
}
