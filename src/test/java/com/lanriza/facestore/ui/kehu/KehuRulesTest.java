/*
 * Checks the rules under the customer screens. These are which types each list filter shows, how
 * names are grouped and ordered, what the search box matches, the order in which the new-customer
 * form refuses fields, that discredited customers cannot be edited, and that a head photo chosen
 * from captures is saved. Each test signs in, creates customers through CustomerScreens and reads
 * the list back with rows, each row giving initial, name and type label. The last test changes the
 * shared demo account and writes the original photo back after its checks.
 */
package com.lanriza.facestore.ui.kehu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lanriza.facestore.AppHost;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.kehu.activity.ChooseHeadicon;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static com.lanriza.facestore.ui.kehu.CustomerScreens.back;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.confirm;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.customer;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.name;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.open;
import static com.lanriza.facestore.AppHost.option;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.rows;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.save;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.signIn;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.stored;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.tab;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.takePhoto;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.text;
import static com.lanriza.facestore.ui.kehu.CustomerScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the customer jobs rest on: the type filters (the blacklist one showing the discredited
 * too, the whitelist never listed), the pinyin order and the searches, the checks of the new
 * customer form, the discredited kept from editing, and a head photo taken from
 * the customer's captures.
 */
@RunWith(AppTestRunner.class)
public class KehuRulesTest {

    @Test
    public void typeFilterShowsOneTypeAndTheBlacklistAlsoTheDiscredited() {
        Activity main = signIn(null);
        // Type C (吴白) is absent even from the unfiltered list. D shows as 失信人员 and E as 黑名单.
        customer("黄河", "A", "");
        customer("白云", "B", "");
        customer("丁一", "D", "");
        customer("钱多", "E", "");
        customer("吴白", "C", "");
        tab(main);
        assertEquals(Arrays.asList("B 白云 VIP", "D 丁一 失信人员", "H 黄河 普通客户", "Q 钱多 黑名单"), rows(main));

        main.findViewById(R.id.tv_type).performClick();
        // The filter label takes the chosen option, and the 黑名单 filter lists type D as well as E.
        option("黑名单");
        assertEquals("黑名单", text(main, R.id.tv_type));
        assertEquals(Arrays.asList("D 丁一 失信人员", "Q 钱多 黑名单"), rows(main));
        main.findViewById(R.id.tv_type).performClick();
        option("VIP客户");
        assertEquals(Collections.singletonList("B 白云 VIP"), rows(main));
        main.findViewById(R.id.tv_type).performClick();
        option("业务员");
        // None of the customers made here matches 业务员, so the list is empty.
        assertTrue(rows(main).isEmpty());
    }

    @Test
    public void namesSortByPinyinWithOthersLastAndAreFoundByPinyinOrPhone() {
        Activity main = signIn(null);
        customer("张三丰", "A", "13711112222");
        customer("3号仓", "A", "");
        customer("Tom", "A", "13899990000");
        customer("阿福", "A", "");
        tab(main);
        // Chinese names are grouped by pinyin initial, a Latin name by its first letter, and a
        // name starting with a digit goes under # after all letters.
        assertEquals(Arrays.asList("A 阿福 普通客户", "T Tom 普通客户", "Z 张三丰 普通客户", "# 3号仓 普通客户"), rows(main));

        // Full pinyin matches even with capitals and without the last syllable.
        type(main, R.id.et_search, "ZhangSan");
        assertEquals(Collections.singletonList("Z 张三丰 普通客户"), rows(main));
        // the initials of every character find the name too
        type(main, R.id.et_search, "zsf");
        assertEquals(Collections.singletonList("Z 张三丰 普通客户"), rows(main));
        // Spaces and hyphens in the query are ignored when it is matched against 13711112222.
        type(main, R.id.et_search, "137 1111-2222");
        assertEquals(Collections.singletonList("Z 张三丰 普通客户"), rows(main));
        // A name with no pinyin initial is still found by its own characters.
        type(main, R.id.et_search, "3号");
        assertEquals(Collections.singletonList("# 3号仓 普通客户"), rows(main));
        type(main, R.id.et_search, "");
        assertEquals(4, rows(main).size());
    }

    @Test
    public void newCustomerFormRefusesMissingOrWrongFieldsAndLeavingDiscards() throws Exception {
        Activity main = tab(signIn(null));
        main.findViewById(R.id.rl_fragment_kehu_new).performClick();
        Activity form = AppHost.startNext(main);
        String name = name("检查");

        // Each save stops at the first failing check, in the order type, blacklist reason, name,
        // phone, head photo.
        assertEquals("请选择客户类型", save(form));
        form.findViewById(R.id.ll_activity_kehu_new_type).performClick();
        option("黑名单");
        // Choosing 黑名单 reveals the reason field, which is then required.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_activity_kehu_new_because).getVisibility());
        assertEquals("拉黑原因不能为空", save(form));
        type(form, R.id.et_activity_kehu_new_because, "多次退货不退款");
        assertEquals("请输入姓名", save(form));
        type(form, R.id.et_activity_kehu_new_name, name);
        type(form, R.id.et_activity_kehu_new_phone, "12345678901");
        // 12345678901 is refused as a phone number, while 13912340000 passes.
        assertEquals("手机号不正确", save(form));
        type(form, R.id.et_activity_kehu_new_phone, "13912340000");
        assertEquals("头像不能为空", save(form));
        assertFalse(form.isFinishing());

        // Leaving a form with unsaved input asks whether to save.
        form.onBackPressed();
        View prompt = confirm(form);
        assertEquals("是否保存修改？", text(prompt, R.id.editText));
        // The cancel button leaves without saving, so the result is RESULT_CANCELED and no
        // customer is stored.
        prompt.findViewById(R.id.btn_evluate_cancel).performClick();
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
        assertNull(stored(name));
    }

    @Test
    public void discreditedCustomerCannotBeEdited() {
        Activity main = signIn(null);
        String name = name("失信");
        customer(name, "D", "");
        Activity details = open(tab(main), name);

        // The edit button shows a toast instead of launching the form.
        details.findViewById(R.id.tv_layout_head_righttext).performClick();
        assertEquals("失信人员不可编辑", AppHost.toast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void headPhotoPickedFromTheCustomersCapturesIsSaved() throws Exception {
        // Uses the demo account's seed customer 刘洋, whose current photo is kept so it can be
        // written back.
        Activity details = open(tab(signIn(AppHost.DEMO_PHONE)), "刘洋");
        String before = stored("刘洋").getFimageUrl();
        details.findViewById(R.id.tv_layout_head_righttext).performClick();
        Activity form = AppHost.startNext(details);
        // For this existing customer, the head icon opens ChooseHeadicon directly.
        form.findViewById(R.id.rl_activity_kehu_new_headicon).performClick();
        Activity chooser = AppHost.startNext(form);
        assertEquals(ChooseHeadicon.class, chooser.getClass());
        ListView days = (ListView) chooser.findViewById(R.id.gridView);
        // Each row is a day of captures holding its own picture strip, and more than one row means
        // they have loaded.
        AppHost.waitUntil(() -> days.getAdapter().getCount() > 1);
        RecyclerView captures = (RecyclerView) days.getAdapter().getView(0, null, days).findViewById(R.id.recyclerView);
        // Laid out like the strips in KehuJobsTest, so that its first child exists.
        captures.measure(0, 0);
        captures.layout(0, 0, 1000, 300);
        captures.getChildAt(0).performClick();
        chooser.findViewById(R.id.tv_layout_head_righttext).performClick();
        back(form, chooser);

        save(form);
        AppHost.waitUntil(form::isFinishing);
        String after = stored("刘洋").getFimageUrl();
        // Passing after as the message shows the stored address if the check fails.
        assertTrue(after, after.startsWith("upload/capture/"));
        // The seed customer gets its own photo back for the other tests.
        Map<String, Object> undo = new HashMap<>();
        undo.put("fimageUrl", before);
        // Writes only fimageUrl to person/ plus the id through GetApiManagerResult, blocking until
        // the first answer.
        MyApiManager.GetApiManagerResult().putperson("person/" + stored("刘洋").getFpersonId(), BaseRequestBody.GetRequestBody(undo)).blockingFirst();
    }
}
