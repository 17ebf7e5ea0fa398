/*
 * Shows a searchable list of countries with their dial codes and a side letter index, and hands
 * the picked country's name and code back to the calling activity as a result. onCreate sets up
 * the window and header. initView then creates the empty master list, comparator and adapter,
 * setListener wires search, index and clicks, and getCountryList fills the master list from a
 * string-array resource. The master list mAllCountryList is shared by the adapter, the search
 * watcher and the item click handler, which reruns the search to turn a clicked row back into a
 * country. A fixed row returns code "86" without touching the list.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.kehu.fragment.CharacterParser;
import com.lanriza.facestore.ui.kehu.activity.Tools.CountryComparator;
import com.lanriza.facestore.ui.kehu.activity.Tools.CountrySortAdapter;
import com.lanriza.facestore.ui.kehu.activity.Tools.CountrySortModel;
import com.lanriza.facestore.ui.kehu.activity.Tools.GetCountryNameSort;
import com.lanriza.facestore.ui.kehu.fragment.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends Activity {
    String TAG = CountryActivity.class.getSimpleName();
    private EditText country_edt_search;
    private ImageView country_iv_clearText;
    private ListView country_lv_countryList;
    private RelativeLayout country_name_china;

    private SideBar sideBar;
    private TextView dialog;
    private CountrySortAdapter adapter;

    private CountryComparator pinyinComparator;// 排序
    /**
     * Master list of every country, kept in comparator order; the adapter shows this list itself
     * whenever the search box is empty, and search results are separate lists built from it.
     */
    private List<CountrySortModel> mAllCountryList;
    private GetCountryNameSort countryChangeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up, the status bar also gets dark icons. On API 21 and up, content is
        // drawn under a transparent status bar. Below API 21 the window is left as it is.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if(Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.coogame_country);

        TextView tv_title = (TextView) findViewById(R.id.tv_layout_head_title);
        tv_title.setText("国家选择");
        TextView tv_right = (TextView) findViewById(R.id.tv_layout_head_righttext);
        tv_right.setVisibility(View.GONE);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_layout_head_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryActivity.this.finish();
            }
        });
        // initView must run first because the listeners use the views, adapter and list it
        // creates; getCountryList runs last because it fills that list and refreshes the adapter.
        initView();
        setListener();

        getCountryList();

    }

    private void initView() {
        country_edt_search = (EditText) findViewById(R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        country_name_china = (RelativeLayout) findViewById(R.id.country_name_china);
        country_iv_clearText = (ImageView) findViewById(R.id.country_iv_cleartext);
        dialog = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialog);

        mAllCountryList = new ArrayList<CountrySortModel>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        // Created here, before getCountryList reads it; the field itself is declared further down
        // the class.
        characterParserUtil = new CharacterParser();
        Collections.sort(mAllCountryList, pinyinComparator);// 根据a-z进行排序源数据
        adapter = new CountrySortAdapter(CountryActivity.this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
    }

    private void setListener() {
        country_iv_clearText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged at once, which already shows the full
                // list; the sort and update after it show the same full list again.
                country_edt_search.setText("");
                Collections.sort(mAllCountryList, pinyinComparator);
                adapter.updateListView(mAllCountryList);
            }
        });

        country_edt_search.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText rather than s; both hold the text as it is after the change.
                String nameStr = country_edt_search.getText().toString();
                if(nameStr.equals("")) {
                    country_iv_clearText.setVisibility(View.INVISIBLE);
                } else {
                    country_iv_clearText.setVisibility(View.VISIBLE);
                }
                // Any non-empty input shows the list returned by countryChangeUtil.search over the
                // master list; empty input goes back to the master list itself.
                if(nameStr.length() > 0) {
                    ArrayList<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(nameStr,mAllCountryList);
                    adapter.updateListView(fileterList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }
                // Scrolls back to the top so the first row of the new contents is visible.
                country_lv_countryList.setSelection(0);
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter turns the touched letter's first char into the first row of that
                // section; -1 means no row has it, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    country_lv_countryList.setSelection(position);
                }
            }
        });
        country_name_china.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cnWorker = new Intent();
                cnWorker.setClass(CountryActivity.this, NewKehuActivity.class);
                cnWorker.putExtra
                        ("countryName","中国");
                cnWorker.putExtra("countryNumber","86");
                // setResult only hands this Intent back to whoever started this activity, so the
                // class set on it does not launch NewKehuActivity; the caller reads the
                // countryName and countryNumber extras.
                setResult(RESULT_OK,cnWorker);
                finish();
            }
        });
        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String input = country_edt_search.getText().toString();
                String countryName = "";
                String countryNumber = "";
                // Positions count rows of what the adapter shows, so with search text present the
                // same search is run again on the same input to rebuild that row order; this
                // relies on search returning rows in the same order each time.
                if(input.length() > 0) {
                    ArrayList<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(input,mAllCountryList);
                    countryName = fileterList.get(position).countryName;
                    countryNumber = fileterList.get(position).countryNumber;
                } else {
                    countryName = mAllCountryList.get(position).countryName;
                    countryNumber = mAllCountryList.get(position).countryNumber;
                }
                Intent cnWorker = new Intent();
                cnWorker.setClass(CountryActivity.this, NewKehuActivity.class);
                cnWorker.putExtra("countryName",countryName);
                cnWorker.putExtra("countryNumber",countryNumber);
                setResult(RESULT_OK,cnWorker);
                finish();
            }
        });
    }
    private CharacterParser characterParserUtil;
    /**
     * 获取国家列表信息
     */
    private void getCountryList() {
        // Each entry is split on '*': the part before it is the country name and the part after it
        // the dial code.
        String[] countryList = getResources().getStringArray(R.array.country_code_list_zh);
        try {
            int countryNumberZh = countryList.length;
            for (int i = 0; i < countryNumberZh; i++) {
                // split takes a regex, so '*' is escaped. An entry "A*1" gives {"A","1"}; an entry
                // with no '*' gives one piece and one with two gives three, so both end up with an
                // empty dial code.
                String[] countryName = countryList[i].split("\\*");
                String countryJLetter = countryName[0];
                String countryTelNumbers = "";
                if(countryName.length == 2) {
                    countryTelNumbers = countryName[1];
                }

                // The string from getSelling is the model's third constructor argument and the
                // first key tried for the section letter.
                String selling = characterParserUtil.getSelling(countryJLetter);
                CountrySortModel sortModel = new CountrySortModel(
                        countryJLetter, countryTelNumbers, selling);
                String sortKeyStringForInput = selling;
                String sortLetterBySortKey = countryChangeUtil
                        .getSortLetterBySortKey(sortKeyStringForInput);

                // If that string yields no section letter, the raw country name is tried instead;
                // whatever that returns is stored, even null.
                if (sortLetterBySortKey == null) {
                    sortLetterBySortKey = countryChangeUtil
                            .getSortLetterBySortKey(countryJLetter);
                }
                sortModel.sortLetters = sortLetterBySortKey;
                mAllCountryList.add(sortModel);
                // Sorting and refreshing sit inside the loop, so with n entries the list is sorted
                // n times and the adapter refreshed n times; the state after the last pass is the
                // fully sorted list.
                Collections.sort(mAllCountryList, pinyinComparator);// 根据a-z进行排序
                adapter.updateListView(mAllCountryList);
            }
        } catch (Exception e) {
            // An exception on any entry ends the whole loop after printing the trace; entries
            // added before it stay in the list and on screen.
            e.printStackTrace();
        }
    }
}
