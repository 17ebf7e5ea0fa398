/*
 * Tests for 客流分析, using owner 1's seeded visits: ten today and three about seventy days back.
 * analysis() signs in and opens the screen, page() reaches a page's view through the fragment
 * manager's list, and chooseRange opens the header's date dialog and picks through
 * KeliuShops.pickRange. Page 0 is checked for today, then for a widened range and for an empty
 * day. Page 1 is checked for its twelve month columns and for a past month picked by tapping its
 * column.
 */
package com.lanriza.facestore.ui.keliu;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.keliu.activity.KeliufenxiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

import static org.junit.Assert.assertEquals;

/**
 * 客流分析: the visitors of a date range by group (page 0), and twelve months of visitors (page 1).
 */
@RunWith(AppTestRunner.class)
public class KeliufenxiTest {

    /**
     * Every test starts from a fresh sign-in as owner 1 and enters through the tab-0 analysis
     * entry.
     */
    private static KeliufenxiActivity analysis() {
        Activity main = KeliuShops.signIn(KeliuShops.OWNER1);
        main.findViewById(R.id.tv_fragment_keliu_fenxi).performClick();
        return (KeliufenxiActivity) AppHost.startNext(main);
    }

    /**
     * Relies on page 0 and page 1 being the first two fragments that the activity's fragment
     * manager holds.
     */
    private static View page(KeliufenxiActivity analysis, int index) {
        return analysis.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The header's right icon opens the range dialog; it is hidden on page 1, so this only works
     * on page 0.
     */
    private static void chooseRange(KeliufenxiActivity analysis, LocalDate begin, LocalDate end) {
        analysis.findViewById(R.id.rl_layout_head_righticon).performClick();
        KeliuShops.pickRange(begin, end);
    }

    @Test
    public void visitorsOfTheChosenDaysByGroup() {
        KeliufenxiActivity analysis = analysis();
        View composition = page(analysis, 0);
        // Today: 10 visits, 2 of them VIP, so 2/10 = 20%. The normal count is 1 because regular
        // 91001 came once today.
        AppHost.waitUntil(() -> "10人".equals(text(composition, R.id.tv_fragment_liuliangchengfen_all_count)));
        assertEquals("2人", text(composition, R.id.tv_fragment_liuliangchengfen_vip_count));
        assertEquals("20%", text(composition, R.id.tv_fragment_liuliangchengfen_vip_percentage_bottom));
        assertEquals("3人", text(composition, R.id.tv_fragment_liuliangchengfen_black_count));
        assertEquals("2人", text(composition, R.id.tv_fragment_liuliangchengfen_new_count));
        assertEquals("1人", text(composition, R.id.tv_fragment_liuliangchengfen_normal_count));

        LocalDate today = LocalDate.now(), earlier = today.minusDays(KeliuShops.EARLIER);
        // Widening from EARLIER days back to today adds one VIP and two normal visits: 13 in all,
        // VIP 3 and normal 3.
        chooseRange(analysis, earlier, today);
        AppHost.waitUntil(() -> "13人".equals(text(composition, R.id.tv_fragment_liuliangchengfen_all_count)));
        assertEquals("3人", text(composition, R.id.tv_fragment_liuliangchengfen_vip_count));
        assertEquals("3人", text(composition, R.id.tv_fragment_liuliangchengfen_normal_count));
        // The range label gives both dates as yyyy.MM.dd joined by " 到 ".
        assertEquals(earlier.toString().replace("-", ".") + " 到 " + today.toString().replace("-", "."),
                text(composition, R.id.tv_fragment_liuliangchengfen_time));
    }

    @Test
    public void aDayWithoutVisitorsShowsNoData() {
        KeliufenxiActivity analysis = analysis();
        View composition = page(analysis, 0);
        AppHost.waitUntil(() -> "10人".equals(text(composition, R.id.tv_fragment_liuliangchengfen_all_count)));
        // 200 days back lies before every seeded visit, so the single-day range has no data.
        LocalDate longAgo = LocalDate.now().minusDays(200);
        chooseRange(analysis, longAgo, longAgo);
        AppHost.waitUntil(() -> "0人".equals(text(composition, R.id.tv_fragment_liuliangchengfen_all_count)));
        // With a zero total, the no-data layout replaces the data layout.
        assertEquals(View.VISIBLE, composition.findViewById(R.id.ll_fragment_liuliangchengfen_nodata).getVisibility());
        assertEquals(View.GONE, composition.findViewById(R.id.ll_fragment_liuliangchengfen_havedata).getVisibility());
    }

    @Test
    public void twelveMonthsOfVisitorsAndEachMonthsGroups() {
        KeliufenxiActivity analysis = analysis();
        ((TabLayout) analysis.findViewById(R.id.tl_activity_keliufenxi)).getTabAt(1).select();
        // Selecting a tab only switches page; the empty wait lets the switch and the page's load
        // start before the header is checked.
        AppHost.waitUntil(() -> true);
        assertEquals(View.GONE, analysis.findViewById(R.id.rl_layout_head_righticon).getVisibility());
        View trend = page(analysis, 1);
        LinearLayout months = trend.findViewById(R.id.ll_fragment_liuliangchengfen_up);
        // Twelve month columns, oldest first; index 11 is the current month, and child 0 of each
        // column holds its total.
        AppHost.waitUntil(() -> months.getChildCount() == 12
                && "10人".equals(((TextView) ((LinearLayout) months.getChildAt(11)).getChildAt(0)).getText().toString()));
        assertEquals("本月", ((TextView) ((LinearLayout) months.getChildAt(11)).getChildAt(2)).getText());
        assertEquals("2人", text(trend, R.id.tv_fragment_liuliangchengfen_vip_count));
        assertEquals("3人", text(trend, R.id.tv_fragment_liuliangchengfen_black_count));

        YearMonth earlier = YearMonth.from(LocalDate.now().minusDays(KeliuShops.EARLIER));
        // back counts whole calendar months between the earlier visits' month and now. For
        // example, if seventy days back falls two months earlier, back is 2 and column 9 is
        // tapped.
        int back = (int) ChronoUnit.MONTHS.between(earlier, YearMonth.now());
        months.getChildAt(11 - back).performClick();
        // The title shows the year, then the month zero-padded to two digits, as in "年05月数据".
        assertEquals(earlier.getYear() + "年" + String.format("%02d", earlier.getMonthValue()) + "月数据",
                text(trend, R.id.tv_fragment_liuliangchengfen_time));
        assertEquals("1人", text(trend, R.id.tv_fragment_liuliangchengfen_vip_count));
        assertEquals("2人", text(trend, R.id.tv_fragment_liuliangchengfen_normal_count));
        assertEquals("0人", text(trend, R.id.tv_fragment_liuliangchengfen_black_count));
        // In that month, normal is 2 of 3 visitors, which shows as 66%: the fraction 66.7 is cut
        // off, not rounded.
        assertEquals("66%", text(trend, R.id.tv_fragment_liuliangchengfen_normal_percentage_bottom));
    }
}
