package com.lanriza.facestore.ui.weight;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class DoubleTimeSelectDialogTest {

    private final String[] picked = new String[2];

    private DoubleTimeSelectDialog confirm(DoubleTimeSelectDialog dialog) {
        dialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String begin, String end) {
                picked[0] = begin;
                picked[1] = end;
            }
        });
        dialog.recoverButtonState();
        dialog.show();
        click(dialog.getWindow().getDecorView(), "确定");
        return dialog;
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rangeComesBackEarlierDateFirstAndClosesTheDialog() {
        DoubleTimeSelectDialog dialog = confirm(new DoubleTimeSelectDialog(RuntimeEnvironment.getApplication(),
                "1990-08-16", "2020-05-10", "2020-03-01"));

        assertEquals("2020-03-01", picked[0]);
        assertEquals("2020-05-10", picked[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datesBeforeTheMinimumBecomeTheMinimum() {
        confirm(new DoubleTimeSelectDialog(RuntimeEnvironment.getApplication(),
                "1990-08-16", "1989-12-31", "1990-09-01", true));

        assertEquals("1990-08-16", picked[0]);
        assertEquals("1990-08-16", picked[1]);
    }

    @Test
    public void monthModeSpansTheWholeMonth() {
        confirm(new DoubleTimeSelectDialog(RuntimeEnvironment.getApplication(),
                "1990-08-16", "2020-02-10", "2020-02-10", true, true));

        assertEquals("2020-02-01", picked[0]);
        assertEquals("2020-02-29", picked[1]);
    }
}
