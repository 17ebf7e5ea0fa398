/*
 * Sends the notification-opened broadcast that JPushInterface defines to the app's own package,
 * then checks which activity the app starts. With a signed-in shop, category "H" opens
 * KeliujiluActivity on its ViewPager item 2, and the notification id travels along on the intent.
 * Category "Z" opens XiaoxizhongxinActivity. With an empty StaticData.token, "H" opens
 * LoginActivity instead. The tap helper returns the first started activity's intent, so each
 * assertion reads that intent.
 */
package com.lanriza.facestore.ui.keliu;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.login.activity.LoginActivity;
import com.lanriza.facestore.ui.wode.activity.XiaoxizhongxinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on a push notification, as the push service broadcasts it to the app's receiver.
 */
@RunWith(AppTestRunner.class)
public class PushTapTest {

    /**
     * The broadcast is handled asynchronously, so this polls with peek, which leaves the queue
     * intact, until a start is queued, and only then consumes it with getNextStartedActivity. The
     * id 7 is the value the first test expects to find again on the forwarded intent.
     */
    private static Intent tap(String category) {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_NOTI_CATEGORY, category);
        opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(opened);
        AppHost.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNormalCustomersVisitOpensTheNormalPage() {
        KeliuShops.signIn(KeliuShops.OWNER2);
        Intent next = tap("H");
        assertEquals(KeliujiluActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0));
        // The activity is built from the forwarded intent, so its extras decide the start page.
        // Item 2 is the page that KeliuShops.page(records, 2) returns, and "普通壬" must appear
        // there.
        KeliujiluActivity records = org.robolectric.Robolectric.buildActivity(KeliujiluActivity.class, next).setup().get();
        assertEquals(2, ((ViewPager) records.findViewById(R.id.vp_activity_keliu)).getCurrentItem());
        AppHost.waitUntil(() -> KeliuShops.has(KeliuShops.page(records, 2), "普通壬"));
    }

    @Test
    public void otherNoticesOpenTheMessagesAndSignedOutTheLogin() {
        KeliuShops.signIn(KeliuShops.OWNER2);
        assertEquals(XiaoxizhongxinActivity.class.getName(), tap("Z").getComponent().getClassName());

        // The signed-out case comes from blanking the shared static token. The finally block
        // restores it so later tests in the same process still see the signed-in owner.
        String token = StaticData.token;
        StaticData.token = "";
        try {
            assertEquals(LoginActivity.class.getName(), tap("H").getComponent().getClassName());
        } finally {
            StaticData.token = token;
        }
    }
}
