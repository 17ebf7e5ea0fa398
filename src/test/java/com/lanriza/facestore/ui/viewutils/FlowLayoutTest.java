package com.lanriza.facestore.ui.viewutils;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class FlowLayoutTest {

    private static View tag(FlowLayout parent, int width, int height) {
        View tag = new View(RuntimeEnvironment.getApplication());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
        lp.leftMargin = lp.rightMargin = 5;
        parent.addView(tag, lp);
        return tag;
    }

    @Test
    public void tagsWrapWhenTheNextOneWouldPassTheRightPadding() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        flow.setPadding(10, 0, 10, 0);
        // 300 wide less 20 padding leaves 280: two 130 + 10 margin tags fit (280), a third doesn't.
        View first = tag(flow, 130, 40);
        View second = tag(flow, 130, 30);
        View third = tag(flow, 130, 30);
        View gone = tag(flow, 500, 500);
        gone.setVisibility(View.GONE);
        View wide = tag(flow, 400, 20);
        View last = tag(flow, 10, 10);

        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        assertEquals(15, first.getLeft());
        assertEquals(155, second.getLeft());
        assertEquals(0, second.getTop());
        // A new line starts below the tallest tag of the line before.
        assertEquals(15, third.getLeft());
        assertEquals(40, third.getTop());
        // Wider than a whole line: alone on its line.
        assertEquals(15, wide.getLeft());
        assertEquals(70, wide.getTop());
        assertEquals(15, last.getLeft());
        assertEquals(90, last.getTop());
        assertEquals(100, flow.getMeasuredHeight());
    }
}
