/*
 * Checks where taps on a KeliujiluActivity row lead. The head image queues an intent carrying the
 * enrolled photo as "old" and the capture as "now"; BigHeadIconActivity shows them and toggles
 * between the two. A tap on the row itself opens a screen chosen by the row's page:
 * BaimingdanxiangqingActivity for page 6, KehuxiangqingActivity for pages 2 and 5, and
 * NewKehuActivity for page 4, where saving a customer moves the face to page 2. AppHost.startNext
 * builds the next activity from the intent the previous screen queued. Results travel back only
 * through receiveResult, so each result must be handed to its starter in the order the screens
 * were opened.
 */
package com.lanriza.facestore.ui.keliu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.ui.kehu.activity.KehuxiangqingActivity;
import com.lanriza.facestore.ui.kehu.activity.NewKehuActivity;
import com.lanriza.facestore.ui.keliu.activity.BigHeadIconActivity;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.keliu.activity.keliujilu.KeliuXinFragment;
import com.lanriza.facestore.ui.wode.activity.BaimingdanxiangqingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a visitor's row opens: the capture beside the enrolled photo, and the screen of the visitor's group.
 */
@RunWith(AppTestRunner.class)
public class VisitorRowTest {

    @Test
    public void theHeadShowsTheCaptureAndSwitchesToTheEnrolledPhoto() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment normal = KeliuShops.page(records, 2);
        KeliuShops.row(normal, "普通壬").findViewById(R.id.iv_item_fangke_head).performClick();
        Intent opened = shadowOf(records).peekNextStartedActivity();
        // The enrolled photo is the seed image of person 91017 under StaticData.baseImageUrl. Only
        // the capture's URL prefix is fixed, so "now" is checked with startsWith.
        assertEquals(StaticData.baseImageUrl + "upload/seed/k10-person-91017.png", opened.getStringExtra("old"));
        assertTrue(opened.getStringExtra("now").startsWith(StaticData.baseImageUrl + "upload/capture/k10-"));

        Activity big = AppHost.startNext(records);
        assertTrue(big instanceof BigHeadIconActivity);
        assertTrue(AppHost.texts(big).contains("人脸对比"));
        // KeliuShops.tap finds a view by its text. After the switch, the label names the other
        // photo.
        KeliuShops.tap(big.getWindow().getDecorView(), "切换为底库照片");
        assertTrue(AppHost.texts(big).contains("切换为抓拍照片"));
    }

    @Test
    public void aNewFaceHasNoEnrolledPhotoToSwitchTo() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment newFaces = KeliuShops.page(records, 4);
        // Page 4 fills asynchronously, so its first row is read only once fangkes holds at least
        // one visitor.
        AppHost.waitUntil(() -> !newFaces.fangkes.isEmpty());
        KeliuShops.list(newFaces).getChildAt(0).findViewById(R.id.iv_item_fangke_head).performClick();
        // A face with no customer record carries an empty "old" extra, and the big-head screen
        // then hides ll_textview.
        assertEquals("", shadowOf(records).peekNextStartedActivity().getStringExtra("old"));
        Activity big = AppHost.startNext(records);
        assertEquals(View.GONE, big.findViewById(R.id.ll_textview).getVisibility());
    }

    @Test
    public void aNewFaceMadeACustomerMovesToTheirGroup() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment newFaces = KeliuShops.page(records, 4), normal = KeliuShops.page(records, 2);
        AppHost.waitUntil(() -> !newFaces.fangkes.isEmpty());
        String capture = newFaces.fangkes.get(0).getFimageUrl();
        View row = KeliuShops.list(newFaces).getChildAt(0);
        // An item click on page 4 starts the form with "from" set to "keliu". The request intent
        // is kept so the form's result can be handed back to the records screen later.
        KeliuShops.list(newFaces).performItemClick(row, 0, 0);
        Intent request = shadowOf(records).peekNextStartedActivity();
        assertEquals("keliu", request.getStringExtra("from"));
        NewKehuActivity form = (NewKehuActivity) AppHost.startNext(records);

        // the head photo is picked from this visitor's captures, listed by day
        form.findViewById(R.id.rl_activity_kehu_new_headicon).performClick();
        // This intent is kept so the chooser's result reaches the form under the same request.
        Intent choose = shadowOf(form).peekNextStartedActivity();
        Activity chooser = AppHost.startNext(form);
        ListView days = chooser.findViewById(R.id.gridView);
        // The footer is counted by the adapter, so real day rows exist only once getCount exceeds
        // getFooterViewsCount.
        AppHost.waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() > days.getFooterViewsCount());
        RecyclerView captures = days.getAdapter().getView(0, null, days).findViewById(R.id.recyclerView);
        // A row view rendered outside any window has no children until it is measured and laid
        // out. After that, its last laid-out child is clicked and the choice is confirmed with the
        // header's right text.
        captures.measure(0, 0);
        captures.layout(0, 0, 1000, 300);
        captures.getChildAt(captures.getChildCount() - 1).performClick();
        chooser.findViewById(R.id.tv_layout_head_righttext).performClick();
        String picked = shadowOf(chooser).getResultIntent().getStringExtra("URL");
        shadowOf(form).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        ((EditText) form.findViewById(R.id.et_activity_kehu_new_name)).setText("新朋友");
        form.findViewById(R.id.ll_activity_kehu_new_type).performClick();
        KeliuShops.tapInDialog("普通客户");
        form.findViewById(R.id.tv_layout_head_righttext).performClick();
        AppHost.waitUntil(form::isFinishing);
        // The form's result reaches the records screen only through this hand-off. Afterwards
        // "新朋友" is on page 2, and the original capture URL must be absent from every remaining
        // page-4 entry.
        shadowOf(records).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        assertTrue(KeliuShops.has(normal, "新朋友"));
        for (int i = 0; i < newFaces.fangkes.size(); i++) {
            assertFalse(capture.equals(newFaces.fangkes.get(i).getFimageUrl()));
        }
        assertEquals("普通客户", ((TextView) KeliuShops.row(normal, "新朋友").findViewById(R.id.tv_item_fangke_shenfen)).getText());
        // Reads every person through the API and keeps the last one named "新朋友". That person's
        // image URL must equal the "URL" the chooser returned.
        String head = null;
        for (KehuInfoBean k : MyApiManager.GetApiManager().persons().blockingFirst().getItems()) {
            if ("新朋友".equals(k.getFpersonName())) {
                head = k.getFimageUrl();
            }
        }
        assertEquals(picked, head);
    }

    @Test
    public void detailsOpenedOfflineTakeATapOnThePhoneIcon() {
        // the customer never comes, and a tap on the phone icon meanwhile does not crash the screen
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuXinFragment normal = KeliuShops.page(records, 2);
        // The row is located while still online. Only then is the active network set to null, so
        // the details screen opens offline and shows "网络异常". The phone-icon click afterwards must
        // not throw.
        KeliuShops.row(normal, "普通壬");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        KeliuShops.tapRow(normal, "普通壬");
        Activity details = AppHost.startNext(records);
        assertEquals("网络异常", AppHost.toast());
        details.findViewById(R.id.iv_activity_kehuxiangqing_phone).performClick();
    }

    @Test
    public void rowsOpenTheirGroupsScreenAndWarnOfCourtListedPeople() {
        KeliujiluActivity records = KeliuShops.records(KeliuShops.signIn(KeliuShops.OWNER2));
        KeliuShops.tapRow(KeliuShops.page(records, 6), "白名单庚");
        // The white-list row opens its screen keyed by the "fpersonId" extra, while the other rows
        // use "id".
        Intent white = shadowOf(records).getNextStartedActivity();
        assertEquals(BaimingdanxiangqingActivity.class.getName(), white.getComponent().getClassName());
        assertEquals("91015", white.getStringExtra("fpersonId"));

        KeliuShops.tapRow(KeliuShops.page(records, 2), "普通壬");
        Intent plain = shadowOf(records).getNextStartedActivity();
        assertEquals(KehuxiangqingActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("91017", plain.getStringExtra("id"));

        KeliuShops.tapRow(KeliuShops.page(records, 5), "法院辛");
        // A court-listed row on page 5 starts nothing at first and shows a popup instead. Only the
        // popup's ok button starts KehuxiangqingActivity, with id 91016.
        assertEquals(null, shadowOf(records).peekNextStartedActivity());
        PopupWindow warning = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("此人为法院黑名单，请谨慎交易。",
                ((TextView) warning.getContentView().findViewById(R.id.tv_pop_shehuiheimingdan_text)).getText());
        warning.getContentView().findViewById(R.id.btn_pop_shehuiheimingdan_ok).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(KehuxiangqingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("91016", detail.getStringExtra("id"));
    }
}
