package com.lanriza.facestore.ui.kehu;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanriza.facestore.ui.kehu.activity.Tools.CountryComparator;
import com.lanriza.facestore.ui.kehu.activity.Tools.CountrySortModel;
import com.lanriza.facestore.ui.kehu.activity.Tools.GetCountryNameSort;
import com.lanriza.facestore.ui.kehu.fragment.CharacterParser;
import com.lanriza.facestore.ui.kehu.fragment.PinyinComparator;
import com.lanriza.facestore.ui.kehu.fragment.SideBar;
import com.lanriza.facestore.ui.kehu.fragment.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.lanriza.facestore.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The A–Z index bar and the orders and searches of the country picker and the customer lists.
 */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class IndexAndSortTest {

    @Test
    public void indexBarReportsTheLetterUnderTheFingerOncePerChange() {
        SideBar sideBar = new SideBar(RuntimeEnvironment.getApplication());
        TextView dialog = new TextView(RuntimeEnvironment.getApplication());
        sideBar.setTextView(dialog);
        final List<String> letters = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // 27 rows of 10 px: A–Z, then "#".
        sideBar.layout(0, 0, 30, 270);

        touch(sideBar, MotionEvent.ACTION_DOWN, 5);
        touch(sideBar, MotionEvent.ACTION_MOVE, 9);
        assertEquals("A", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        touch(sideBar, MotionEvent.ACTION_MOVE, 135);
        touch(sideBar, MotionEvent.ACTION_MOVE, 265);
        touch(sideBar, MotionEvent.ACTION_MOVE, 300);
        touch(sideBar, MotionEvent.ACTION_UP, 300);

        assertEquals(Arrays.asList("A", "N", "#"), letters);
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Builds the rows the way CountryActivity does. */
    private static CountrySortModel country(String name, String number) {
        GetCountryNameSort sort = new GetCountryNameSort();
        String selling = CharacterParser.getInstance().getSelling(name);
        CountrySortModel model = new CountrySortModel(name, number, selling);
        model.sortLetters = sort.getSortLetterBySortKey(selling);
        return model;
    }

    private static List<String> names(List<CountrySortModel> list) {
        List<String> names = new ArrayList<>();
        for (CountrySortModel model : list) {
            names.add(model.countryName);
        }
        return names;
    }

    @Test
    public void countriesSortByPinyinWithOthersLastAndSearchByNamePinyinOrCode() {
        List<CountrySortModel> countries = new ArrayList<>(Arrays.asList(country("中国", "86"),
                country("3国", ""), country("安道尔", "376"), country("阿尔巴尼亚", "355"),
                country("中国台湾", "886")));
        Collections.sort(countries, new CountryComparator());

        assertEquals(Arrays.asList("阿尔巴尼亚", "安道尔", "中国", "中国台湾", "3国"), names(countries));
        GetCountryNameSort sort = new GetCountryNameSort();
        assertEquals(Arrays.asList("中国", "中国台湾"), names(sort.search("ZhongGuo", countries)));
        assertEquals(Arrays.asList("中国台湾"), names(sort.search("台", countries)));
        assertEquals(Arrays.asList("中国", "中国台湾"), names(sort.search("+86", countries)));
        assertEquals(Arrays.asList("安道尔"), names(sort.search("37", countries)));
    }

    @Test
    public void customersSortByLetterWithOthersLast() {
        List<SortModel> customers = new ArrayList<>();
        for (String letter : new String[]{"Z", "#", "A", "L"}) {
            SortModel model = new SortModel("name" + letter, "1", "");
            model.sortLetters = letter;
            customers.add(model);
        }
        Collections.sort(customers, new PinyinComparator());

        List<String> order = new ArrayList<>();
        for (SortModel model : customers) {
            order.add(model.sortLetters);
        }
        assertEquals(Arrays.asList("A", "L", "Z", "#"), order);
    }
}
