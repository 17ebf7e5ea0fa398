package com.lanriza.facestore.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.IDialogFun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The option dialogs the forms pick types with: a tapped option is written into the field (or
 * handed to the callback), and 取消 only cancels.
 */
@RunWith(AppTestRunner.class)
public class OptionDialogTest {

    private static TextView option(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (TextView) AppHost.find(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void tappedOptionFillsTheFieldAndCancelOnlyCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView sex = new TextView(activity);
        sex.setText("请选择性别");

        HhmUtils.showNewDialog(activity, R.layout.layout_sex_type, sex, Color.parseColor("#808080"));
        option("女").performClick();
        assertEquals("女", sex.getText().toString());
        assertEquals(Color.parseColor("#808080"), sex.getCurrentTextColor());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        final List<String> heard = new ArrayList<>();
        IDialogFun fun = new IDialogFun() {
            @Override
            public void getResult(String s) {
                heard.add(s);
            }

            @Override
            public void cancel() {
                heard.add("cancel");
            }
        };
        HhmUtils.showNewDialog(activity, R.layout.layout_add_menu, fun);
        option("取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HhmUtils.showNewDialog(activity, R.layout.layout_add_menu, fun);
        option("老板").performClick();
        assertEquals("[cancel, 老板]", heard.toString());

        HhmUtils.showDialog(activity, R.layout.layout_zhichu_type, sex, new String[]{"进货支出", "人工支出", "其它支出"});
        option("人工支出").performClick();
        assertEquals("人工支出", sex.getText().toString());
    }
}
