/*
 * Drives the type menu on a visitor row of KeliujiluActivity through the KeliuShops helpers,
 * moving a visitor from one group page to another. Each case checks both the screen and what the
 * backend stored for that person id. Every test signs in OWNER2, opens the records, picks the menu
 * options and presses that menu's ok view. moved then waits for the row on the target page and
 * confirms it left the source page, and KeliuShops.stored reads back ftype and the related fields.
 * Page and ftype pairs used here: 0 with "B", 2 with "A", 5 with "E" plus fblackReason, and 6 with
 * "C" plus fwhitelistType.
 */
package com.lanriza.facestore.ui.keliu;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.keliu.activity.keliujilu.KeliuXinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Re-classifying a visitor from the menu on the row's 身份: the stand-in stores the new group and the row
 * moves to that group's page.
 */
@RunWith(AppTestRunner.class)
public class ReclassifyTest {

    /**
     * KeliuShops.row finds the row by visitor name, so that row must already be shown on the given
     * page before this label text can be read.
     */
    private static String label(KeliuXinFragment page, String name) {
        return ((TextView) KeliuShops.row(page, name).findViewById(R.id.tv_item_fangke_shenfen)).getText().toString();
    }

    /**
     * The order matters. Waiting on the target page first gives the move time to finish; if
     * absence were checked first, the row would still be found on the source page.
     */
    private static void moved(KeliuXinFragment from, KeliuXinFragment to, String name) {
        AppHost.waitUntil(() -> KeliuShops.has(to, name));
        assertFalse(KeliuShops.has(from, name));
    }

    @Test
    public void aVipMadeNormalMovesToTheNormalPage() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment vip = KeliuShops.page(records, 0), normal = KeliuShops.page(records, 2);
        View menu = KeliuShops.rowMenu(vip, "贵宾丙");
        menu.findViewById(R.id.tv_layout_person_type_vip_normal).performClick();
        menu.findViewById(R.id.tv_layout_person_type_vip_ok).performClick();

        moved(vip, normal, "贵宾丙");
        assertEquals("普通客户", label(normal, "贵宾丙"));
        assertEquals("A", KeliuShops.stored("91011").get("ftype").getAsString());
    }

    @Test
    public void toTheWhiteListTakesTheChosenKind() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment normal = KeliuShops.page(records, 2), white = KeliuShops.page(records, 6);
        View menu = KeliuShops.rowMenu(normal, "普通丁");
        menu.findViewById(R.id.tv_layout_person_type_normal_white).performClick();
        // Choosing the white-list option opens a chooser dialog. The chosen kind then replaces the
        // option's text and is stored as fwhitelistType, "B" for "老板".
        KeliuShops.tapInDialog("老板");
        assertEquals("老板", ((TextView) menu.findViewById(R.id.tv_layout_person_type_normal_white)).getText());
        menu.findViewById(R.id.tv_layout_person_type_normal_ok).performClick();

        moved(normal, white, "普通丁");
        JsonObject stored = KeliuShops.stored("91012");
        assertEquals("C", stored.get("ftype").getAsString());
        assertEquals("B", stored.get("fwhitelistType").getAsString());

        // and from the white list on to VIP
        KeliuXinFragment vip = KeliuShops.page(records, 0);
        menu = KeliuShops.rowMenu(white, "普通丁");
        menu.findViewById(R.id.tv_layout_person_type_white_vip).performClick();
        menu.findViewById(R.id.tv_layout_person_type_white_ok).performClick();
        moved(white, vip, "普通丁");
        assertEquals("B", KeliuShops.stored("91012").get("ftype").getAsString());
    }

    @Test
    public void toTheBlackListNeedsAReason() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment intent = KeliuShops.page(records, 1), suspicious = KeliuShops.page(records, 5);
        View menu = KeliuShops.rowMenu(intent, "意向戊");
        menu.findViewById(R.id.tv_layout_person_type_potential_black).performClick();
        menu.findViewById(R.id.tv_layout_person_type_potential_ok).performClick();
        AppHost.waitUntil(() -> true);
        Dialog reason = ShadowDialog.getLatestDialog();
        // A click with no reason typed shows the "请输入拉黑原因" toast and keeps the reason dialog
        // showing. A second click, after text is entered, completes the move.
        reason.findViewById(R.id.btn_evluate).performClick();
        assertEquals("请输入拉黑原因", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());

        ((EditText) reason.findViewById(R.id.editText)).setText("赊账不还");
        reason.findViewById(R.id.btn_evluate).performClick();
        moved(intent, suspicious, "意向戊");
        assertEquals("个人黑名单", label(suspicious, "意向戊"));
        JsonObject stored = KeliuShops.stored("91013");
        assertEquals("E", stored.get("ftype").getAsString());
        assertEquals("赊账不还", stored.get("fblackReason").getAsString());
    }

    @Test
    public void offTheOwnBlackListBackToNormal() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment suspicious = KeliuShops.page(records, 5), normal = KeliuShops.page(records, 2);
        assertEquals("个人黑名单", label(suspicious, "黑名单己"));
        View menu = KeliuShops.rowMenu(suspicious, "黑名单己");
        View normalOption = menu.findViewById(R.id.tv_layout_person_type_black_normal);
        normalOption.performClick();
        // The option is marked selected as soon as it is tapped, before the ok press.
        assertTrue(normalOption.isSelected());
        menu.findViewById(R.id.tv_layout_person_type_black_ok).performClick();

        moved(suspicious, normal, "黑名单己");
        JsonObject stored = KeliuShops.stored("91014");
        assertEquals("A", stored.get("ftype").getAsString());
        // Leaving the black list clears the reason. The stored object may either lack the key or
        // hold JSON null, and both are accepted.
        assertTrue(stored.get("fblackReason") == null || stored.get("fblackReason").isJsonNull());
    }
}
