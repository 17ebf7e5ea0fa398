package com.lanriza.facestore.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanriza.facestore.base.IDialogFun;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: sizes, network state, images and the option dialogs.
 * An option dialog shows a layout at the bottom of the screen. Its options are its TextViews, and
 * a clickable group counts as one option labelled by the first TextView inside it. Tapping an
 * option closes the dialog and hands its text on; the option "取消", the back key or a tap outside
 * cancel it, which an IDialogFun hears through cancel().
 */
public class HhmUtils {

    public static Context mContext;

    private static final String CANCEL = "取消";
    /**
     * Longest side of a picture after compressScale, in pixels.
     */
    private static final int MAX_SIDE = 1280;
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String REGEX_SPECIAL = "\\$()*+.[]?^{}|";

    private static Dialog dialog;

    private abstract static class OnOption {
        abstract void chosen(String text);

        void cancelled() {
        }
    }

    /**
     * The app's cache folder: on external storage when it is there, otherwise internal.
     */
    public static String getDiskCachePath(Context context) {
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getPath();
        }
        return context.getCacheDir().getPath();
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Bitmap getBitmapFromResources(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Shows the options of the layout; the text tapped goes to fun.getResult.
     */
    public static void showNewDialog(Context context, int layoutRes, final IDialogFun fun) {
        showOptions(context, layoutRes, null, new OnOption() {
            @Override
            void chosen(String text) {
                fun.getResult(text);
            }

            @Override
            void cancelled() {
                fun.cancel();
            }
        });
    }

    /**
     * Shows the options of the layout; the text tapped is written into target.
     */
    public static void showNewDialog(Context context, int layoutRes, final TextView target) {
        showOptions(context, layoutRes, null, new OnOption() {
            @Override
            void chosen(String text) {
                target.setText(text);
            }
        });
    }

    /**
     * As showNewDialog(context, layoutRes, target), and target takes textColor.
     */
    public static void showNewDialog(Context context, int layoutRes, final TextView target, final int textColor) {
        showOptions(context, layoutRes, null, new OnOption() {
            @Override
            void chosen(String text) {
                target.setText(text);
                target.setTextColor(textColor);
            }
        });
    }

    /**
     * The share dialog; the option tapped goes to fun.getResult.
     */
    public static void showShapeDialog(Context context, int layoutRes, IDialogFun fun) {
        showNewDialog(context, layoutRes, fun);
    }

    /**
     * The first options.length options of the layout show these texts; the one tapped is
     * written into target.
     */
    public static void showDialog(Context context, int layoutRes, final TextView target, String[] options) {
        showOptions(context, layoutRes, options, new OnOption() {
            @Override
            void chosen(String text) {
                target.setText(text);
            }
        });
    }

    /**
     * Closes the option dialog if one is showing.
     */
    public static void destroyDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private static void showOptions(Context context, int layoutRes, String[] texts, final OnOption onOption) {
        destroyDialog();
        View root = LayoutInflater.from(context).inflate(layoutRes, null);
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        List<TextView> labels = new ArrayList<>();
        List<View> targets = new ArrayList<>();
        collectOptions(root, labels, targets);
        for (int i = 0; i < targets.size(); i++) {
            final TextView label = labels.get(i);
            if (texts != null && i < texts.length) {
                label.setText(texts[i]);
            }
            targets.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = label.getText().toString();
                    if (CANCEL.equals(text)) {
                        d.cancel();
                    } else {
                        d.dismiss();
                        onOption.chosen(text);
                    }
                }
            });
        }
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onOption.cancelled();
            }
        });
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog = d;
        d.show();
    }

    /**
     * Options in layout order: each clickable group with a TextView in it, and each TextView
     * outside such a group.
     */
    private static void collectOptions(View v, List<TextView> labels, List<View> targets) {
        if (v instanceof TextView) {
            labels.add((TextView) v);
            targets.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            TextView first = v.isClickable() ? firstTextView(group) : null;
            if (first != null) {
                labels.add(first);
                targets.add(v);
                return;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                collectOptions(group.getChildAt(i), labels, targets);
            }
        }
    }

    private static TextView firstTextView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = firstTextView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Draws the text bold.
     */
    public static void textViewSetType(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }

    /**
     * Escapes the characters that have a meaning in a regular expression, so the text can be
     * given to split or replaceAll as it is.
     */
    public static String escapeExprSpecialWord(String keyword) {
        if (keyword == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : keyword.toCharArray()) {
            if (REGEX_SPECIAL.indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * The media store's content Uri of the picture, or a file Uri when the media store does not
     * know it; both can be opened by the app's content resolver.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Uri.fromFile(imageFile);
    }

    public static Bitmap fileToBitMap(File file) {
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * The picture scaled down so that its longer side is at most MAX_SIDE pixels; a smaller
     * picture is returned as it is.
     */
    public static Bitmap compressScale(Bitmap image) {
        int longer = Math.max(image.getWidth(), image.getHeight());
        if (longer <= MAX_SIDE) {
            return image;
        }
        float scale = (float) MAX_SIDE / longer;
        return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                Math.max(1, Math.round(image.getHeight() * scale)), true);
    }

    /**
     * Writes the picture as a JPEG to filePath (replacing what is there) and returns the file;
     * null when it cannot be written.
     */
    public static File byte2File(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
