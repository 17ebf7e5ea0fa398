/*
 * Tests for 客流记录, using owner 2's two stores: shop A with one visit per group today and a second
 * visit by 普通壬 last week, and shop B with 23 new faces. The pages are KeliuXinFragment instances
 * reached by index, where index 2 holds normal visitors, 4 new faces and 6 the whitelist. Store
 * and range are changed through the popup and the date dialog, and each change reloads every page.
 * The tests check the counts per row, paging by twenty, and a failed request that must leave the
 * list as it was.
 */
package com.lanriza.facestore.ui.keliu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.keliu.activity.keliujilu.KeliuXinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 客流记录: seven pages of visitors by group, for one store and one date range.
 */
@RunWith(AppTestRunner.class)
public class KeliujiluTest {

    /**
     * LocalDate.toString gives yyyy-MM-dd; the screen shows yyyy.MM.dd.
     */
    private static String dots(LocalDate d) {
        return d.toString().replace("-", ".");
    }

    /**
     * Looks up the row through KeliuShops.row, which first waits for the name to load, then reads
     * its tv_count.
     */
    private static String count(KeliuXinFragment page, String name) {
        return ((TextView) KeliuShops.row(page, name).findViewById(R.id.tv_count)).getText().toString();
    }

    private static void chooseShop(KeliujiluActivity records, int index) {
        AppHost.settle(); // a late reply for the store shown would overwrite the new store's pages
        records.findViewById(R.id.ll_activity_keliujilu_mendian).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView shops = popup.getContentView().findViewById(R.id.lv_pop_mendian);
        // The item view is built from the popup's adapter, because performItemClick needs a view
        // for that position.
        shops.performItemClick(shops.getAdapter().getView(index, null, shops), index, index);
    }

    private static void chooseRange(KeliujiluActivity records, LocalDate begin, LocalDate end) {
        // The filter icon opens the range dialog that pickRange drives.
        records.findViewById(R.id.iv_activity_keliujilu_shaixuan).performClick();
        KeliuShops.pickRange(begin, end);
    }

    @Test
    public void visitorsByGroupForTheChosenStoreAndDates() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        LocalDate today = LocalDate.now(), lastWeek = today.minusDays(KeliuShops.LAST_WEEK);
        List<String> shown = AppHost.texts(records);
        assertTrue(shown.contains(KeliuShops.SHOP_A));
        // A newly opened screen shows shop A and a range of today only.
        assertTrue(shown.contains(dots(today) + " 到 " + dots(today)));
        KeliuXinFragment normal = KeliuShops.page(records, 2), white = KeliuShops.page(records, 6);
        assertEquals("1", count(normal, "普通壬"));
        // 白名单庚 has whitelist type B, and its identity column reads "老板".
        assertEquals("老板", ((TextView) KeliuShops.row(white, "白名单庚").findViewById(R.id.tv_item_fangke_shenfen)).getText());

        // the end picked first: the range still runs from the earlier day
        chooseRange(records, today, lastWeek);
        // With the later day picked as begin and the earlier as end, the label still runs from
        // lastWeek to today.
        assertTrue(((TextView) records.findViewById(R.id.tv_activity_keliu_date)).getText().toString()
                .equals(dots(lastWeek) + " 到 " + dots(today)));
        // The widened range covers both of 普通壬's visits, so its count rises from 1 to 2 once the
        // reload arrives.
        AppHost.waitUntil(() -> KeliuShops.has(normal, "普通壬") && "2".equals(count(normal, "普通壬")));

        chooseShop(records, 1);
        assertEquals(KeliuShops.SHOP_B, ((TextView) records.findViewById(R.id.tv_activity_keliujilu_mendian)).getText());
        KeliuXinFragment newFaces = KeliuShops.page(records, 4);
        // Shop B's first page holds 20 of its 23 new faces, and its normal page must come back
        // empty.
        AppHost.waitUntil(() -> newFaces.fangkes.size() == 20 && normal.fangkes.isEmpty());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilAShortOneAndPullDownStartsOver() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        chooseShop(records, 1);
        AppHost.settle(); // the other store's pages have answered before the paging starts
        KeliuXinFragment newFaces = KeliuShops.page(records, 4);
        // The first request returns 20 items; paging continues from there.
        AppHost.waitUntil(() -> newFaces.fangkes.size() == 20);
        ((TabLayout) records.findViewById(R.id.tl_activity_keliu)).getTabAt(4).select();
        assertEquals(4, ((ViewPager) records.findViewById(R.id.vp_activity_keliu)).getCurrentItem());
        View refresh = newFaces.getView().findViewById(R.id.refresh_fragment_keliuxin);
        ListView list = KeliuShops.list(newFaces);

        // Reaching the end of the list may already request the next page, so the drag up is done
        // only if 20 are still shown.
        AppHost.scrollToEnd(list);
        AppHost.settle(); // reaching the end may already have loaded the next page
        if (newFaces.fangkes.size() == 20) {
            AppHost.drag(refresh, -400);
        }
        // The second page has 3 items, fewer than 20, so the list reaches 23 and shows "没有更多了".
        AppHost.waitUntil(() -> newFaces.fangkes.size() == 23);
        assertTrue(AppHost.texts(records).contains("没有更多了"));
        // After a short page, another drag up must not add anything; the count stays at 23.
        AppHost.drag(refresh, -400);
        AppHost.waitUntil(() -> true);
        assertEquals(23, newFaces.fangkes.size());

        list.setSelection(0);
        AppHost.waitUntil(() -> true);
        // A drag down from the top reloads from the first page, replacing the 23 with 20.
        AppHost.drag(refresh, 400);
        AppHost.waitUntil(() -> newFaces.fangkes.size() == 20);
    }

    @Test
    public void aDayWithoutVisitorsShowsTheEmptyViewAndAFailedRequestKeepsTheList() throws Exception {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment normal = KeliuShops.page(records, 2);
        // Records the names shown before the failed request so they can be compared afterwards.
        List<String> before = new ArrayList<>();
        for (int i = 0; i < normal.fangkes.size(); i++) {
            before.add(normal.fangkes.get(i).getFvisitName());
        }

        String server = StaticData.baseUrl;
        int closed;
        // Binding port 0 picks a free port; once the socket closes, nothing listens there, so
        // requests to that address fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        StaticData.baseUrl = "http://127.0.0.1:" + closed + "/";
        try {
            LocalDate longAgo = LocalDate.now().minusDays(200);
            chooseRange(records, longAgo, longAgo);
            // A real sleep lets the app's network threads hit the dead port before the looper is
            // drained.
            Thread.sleep(500);
            AppHost.waitUntil(() -> true);
        } finally {
            // baseUrl is restored in finally so a failed assertion cannot leave later requests
            // pointing at the dead port.
            StaticData.baseUrl = server;
        }
        List<String> after = new ArrayList<>();
        for (int i = 0; i < normal.fangkes.size(); i++) {
            after.add(normal.fangkes.get(i).getFvisitName());
        }
        assertEquals(before, after);
        // After the failure, the empty view stays hidden and the earlier rows stay in place.
        assertEquals(View.GONE, normal.getView().findViewById(R.id.ll_fragment_keliu_xin).getVisibility());

        LocalDate longAgo = LocalDate.now().minusDays(200);
        // Against the live backend, the same empty day clears the list, shows the empty view and
        // drops the earlier names.
        chooseRange(records, longAgo, longAgo);
        AppHost.waitUntil(() -> normal.fangkes.isEmpty());
        assertEquals(View.VISIBLE, normal.getView().findViewById(R.id.ll_fragment_keliu_xin).getVisibility());
        assertFalse(AppHost.texts(records).contains(before.get(0)));
    }
}
