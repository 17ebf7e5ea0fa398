// Stand-in for the Baidu OCR camera screen (com.baidu.ocr.ui.camera.CameraActivity, not served here): there
// is no camera, so it writes a plain white card-sized picture as a JPEG to the "outputFilePath" extra and
// returns RESULT_OK at once (RESULT_CANCELED when no path is given or the file cannot be written).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        setResult(path != null && writePicture(new File(path)) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private static boolean writePicture(File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) return false;
        Bitmap picture = Bitmap.createBitmap(540, 340, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        try (OutputStream out = new FileOutputStream(file)) {
            return picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w("CameraActivity", "cannot write " + file, e);
            return false;
        } finally {
            picture.recycle();
        }
    }
}
