/*
 * Signs in owner 3 with KeliuShops.signInKept so the test holds MainActivity's controller, then
 * reads tab 0's per-group counts and percentages. It opens the collapsed section and records a new
 * capture while the activity is stopped. Restarting the activity must reload the figures, and the
 * normal-group tile must open the records screen on its normal page.
 */
package com.lanriza.facestore.ui.keliu;

import android.view.View;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tab 0 (客流): today's visitors by group, as counts and rings, reloaded whenever the tab comes back.
 */
@RunWith(AppTestRunner.class)
public class KeliuFragmentTest {

    /**
     * Reads a TextView's text as a String so it can be compared with equals.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysVisitorsByGroupReloadWhenTheAppComesBack() {
        ActivityController<MainActivity> controller = KeliuShops.signInKept(KeliuShops.OWNER3);
        MainActivity main = controller.get();
        // Owner 3's seed has four visits today: one VIP, two normal and one new face. That gives
        // VIP 1, visitors 2, new 1, VIP 1/4 = 25% and normal 2/4 = 50%.
        AppHost.waitUntil(() -> "1".equals(text(main, R.id.tv_fragment_keliu_visitvipcount)));
        AppHost.settle(); // the first load and the resume's load both answer before the next visit
        assertEquals("2", text(main, R.id.tv_fragment_keliu_visitcustomercount));
        assertEquals("1", text(main, R.id.tv_fragment_keliu_visitnewcount));
        assertEquals("25%", text(main, R.id.tv_fragment_keliu_vip_percentage));
        assertEquals("50%", text(main, R.id.tv_fragment_keliu_normal_percentage));

        View more = main.findViewById(R.id.ll_fragment_keliu_needopen);
        assertEquals(View.GONE, more.getVisibility());
        KeliuShops.tap(main.getWindow().getDecorView(), "展开全部");
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("收起", text(main, R.id.tv_fragment_keliu_open));

        // the VIP comes in again while the owner is away from the app
        controller.pause().stop();
        // Person 91021 is owner 3's VIP. One more capture makes five visits, so the VIP share
        // becomes 2/5 = 40%.
        KeliuShops.captureAtShopC("91021");
        // The activity is restarted and resumed through the controller, because the reload is
        // expected when the tab comes back.
        controller.restart().start().resume();
        AppHost.waitUntil(() -> "2".equals(text(main, R.id.tv_fragment_keliu_visitvipcount)));
        assertEquals("40%", text(main, R.id.tv_fragment_keliu_vip_percentage));

        main.findViewById(R.id.ll_fragment_keliu_normal).performClick();
        KeliujiluActivity records = (KeliujiluActivity) AppHost.startNext(main);
        // The normal tile opens KeliujiluActivity already on page index 2, the normal-visitor page
        // where "普通子" appears.
        assertEquals(2, ((android.support.v4.view.ViewPager) records.findViewById(R.id.vp_activity_keliu)).getCurrentItem());
        AppHost.waitUntil(() -> KeliuShops.has(KeliuShops.page(records, 2), "普通子"));
        assertTrue(AppHost.texts(records).contains("普通子"));
    }
}
