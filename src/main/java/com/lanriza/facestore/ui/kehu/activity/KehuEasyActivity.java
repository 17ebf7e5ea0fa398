/*
 * Shows a customer list to pick one from, grouped by the pinyin initial of each name, with a
 * letter side bar, a type-filter dialog and a search box. showList receives the loaded
 * KehuInfoBean list, drops type C entries and keeps the rest in beans. setDataType then rebuilds
 * mAllContactsList and fileterList for the chosen type code and gives the latter to the adapter.
 * Typing filters mAllContactsList through search and re-sorts the matches, and an empty box shows
 * mAllContactsList again. The adapter's delete-click callback returns the picked customer's name
 * and id to the caller and closes the screen.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.IDialogFun;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.fragment.CharacterParser;
import com.lanriza.facestore.ui.kehu.fragment.ContactsSortAdapter;
import com.lanriza.facestore.ui.kehu.fragment.ContactsSortEasyAdapter;
import com.lanriza.facestore.ui.kehu.fragment.PinyinComparator;
import com.lanriza.facestore.ui.kehu.fragment.SideBar;
import com.lanriza.facestore.ui.kehu.fragment.SortModel;
import com.lanriza.facestore.ui.kehu.fragment.SortToken;
import com.lanriza.facestore.utils.HhmUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Acts as the view side of BaseListViewPresenterImpl: lists arrive through showList, and error
 * does nothing.
 */
public class KehuEasyActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<KehuInfoBean> {


    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;


    /**
     * Clear button of the search box, visible only while the box holds text.
     */
    ImageView ivClearText;

    /**
     * Same values as Activity.RESULT_OK and RESULT_CANCELED. onActivityResult compares resultCode
     * with RESULT_OK.
     */
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;


    private ContactsSortEasyAdapter adapter;

    ListView mListView;

    private SideBar sideBar;

    private TextView dialog;

    /**
     * Customer list from the last showList call with type C removed. It is null before then, which
     * makes setDataType return early.
     */
    private List<KehuInfoBean> beans;

    /**
     * Source rows for the current type filter. search scans it, and emptying the search box shows
     * it again.
     */
    private List<SortModel> mAllContactsList;

    private PinyinComparator pinyinComparator;

    EditText etSearch;

    private CharacterParser characterParser;

    /**
     * Matches runs of CJK ideographs from U+4E00 to U+9FA5. parseSortKey splits on it so that only
     * the non-Chinese pieces of a sort key remain.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * Rows the adapter shows after setDataType or a search, and null once the search box has been
     * emptied.
     */
    ArrayList<SortModel> fileterList;

    Context mContext;

    /**
     * initView must run first, because initListener dereferences ivClearText, etSearch, sideBar
     * and mListView, which initView assigns.
     */
    private void init() {
        initView();
        initListener();

        // API 23 and up also get the light status bar flag. API 21 and 22 only lay out behind a
        // transparent bar. setStatusBarColor exists only from API 21, so older devices are left
        // alone.
        if (Build.VERSION.SDK_INT >= 23) {

            View decoview = getWindow().getDecorView();

            decoview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {

            View decoview = getWindow().getDecorView();

            decoview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }


    }

    private void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs after every edit. Each shown row's sortLetters is recomputed from the first
                // character of its name before sorting, so the adapter receives a freshly ordered
                // list either way.
                String keywordStr = etSearch.getText().toString();

                if ("".equals(keywordStr)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }

                if (keywordStr.length() > 0) {
                    fileterList = (ArrayList<SortModel>) search(keywordStr);
                    //填充数据
                    SortModel item;
                    for (int i = 0; i < fileterList.size(); i++) {
                        item = fileterList.get(i);
                        // ShouZiMu gives the first letter of the name's pinyin, e.g. Z for 张.
                        // toUpperCase covers lowercase letters, and a leading digit becomes #
                        // through isNumeric.
                        String pinyin = ShouZiMu(item.name) + "";
                        String sortString = pinyin.toUpperCase();

                        String teg = sortString.charAt(0) + "";
                        if (KehuEasyActivity.this.isNumeric(teg)) {
                            item.sortLetters = "#";
                        } else {
                            item.sortLetters = sortString;
                        }

                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(fileterList, pinyinComparator);
                    adapter.updateListView(fileterList);
                } else {
                    // An empty keyword drops the search result, and the unfiltered source list is
                    // shown again.
                    fileterList = null;

                    //填充数据
                    SortModel item;
                    for (int i = 0; i < mAllContactsList.size(); i++) {
                        item = mAllContactsList.get(i);
                        String pinyin = ShouZiMu(item.name) + "";
                        String sortString = pinyin.toUpperCase();

                        String teg = sortString.charAt(0) + "";
                        if (KehuEasyActivity.this.isNumeric(teg)) {
                            item.sortLetters = "#";
                        } else {
                            item.sortLetters = sortString;
                        }

                    }
                    // 根据a-z进行排序源数据
                    Collections.sort(mAllContactsList, pinyinComparator);
                    adapter.updateListView(mAllContactsList);
                }
                // Jumps back to the first row so the new list is seen from its top.
                mListView.setSelection(0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A value of -1 means no row has the touched letter, so the list is not moved.
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });

        // A row tap only toggles that row's checked state in the adapter. The customer is returned
        // through the delete callback set in initView.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                final ContactsSortAdapter.ViewHolder viewHolder = (ContactsSortAdapter.ViewHolder) view.getTag();
                //调整选定条目
                adapter.toggleChecked(position);

            }
        });
    }

    private void initView() {
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        etSearch = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.lv_contacts);
        characterParser = CharacterParser.getInstance();
        // Starts as an empty list so that the adapter has a list before any data arrives. Sorting
        // it here reorders nothing.
        mAllContactsList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        Collections.sort(mAllContactsList, pinyinComparator);
        // setDataType later swaps in new list objects, so the adapter sees them only through
        // updateListView and not through this reference.
        adapter = new ContactsSortEasyAdapter(getApplicationContext(), mAllContactsList);
        adapter.setOnItemDeleteClickListener(new ContactsSortEasyAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                // Returns the chosen customer's name and id with result code 1 and closes. The
                // code is neither RESULT_OK nor RESULT_CANCELED. The index i is a row of the list
                // the adapter shows (the search result while searching).
                Intent intent = new Intent();
                intent.putExtra("name", ((SortModel) adapter.getItem(i)).kehuInfoBean.getFpersonName());
                intent.putExtra("id", ((SortModel) adapter.getItem(i)).kehuInfoBean.getFpersonId());
                setResult(1, intent);
                finish();
            }
        });
        mListView.setAdapter(adapter);
    }

    /**
     * str must be non-empty, because charAt(0) throws StringIndexOutOfBoundsException on an empty
     * string. Only the first character of the pinyin of the first character is returned.
     */
    private char ShouZiMu(String str) {
        char c = str.charAt(0);
        String s2 = Pinyin.toPinyin(c);
        return s2.charAt(0);
    }


    /**
     * A keyword that starts with a digit, / or + is treated as a phone number. Hyphens and
     * whitespace are stripped, e.g. 138-0013 becomes 1380013, and the result is matched against
     * simpleNumber while the raw keyword is matched against the name. Otherwise the lowercased
     * keyword is looked for in the name, in sortKey without spaces, in simpleSpell and in
     * wholeSpell. filter.contains keeps a row from being added twice.
     */
    private List<SortModel> search(String str) {
        //过滤出的数据
        List<SortModel> filter = new ArrayList<>();

        // 正则匹配第一位为数字或/、+
        if (str.matches("^([0-9]|[/+]).*")) {
            // 数字
            String phone = str.replaceAll("\\-|\\s", "");
            for (SortModel model : mAllContactsList) {

                // In phone mode a row needs both number and name to be considered.
                if (model.number != null && model.name != null) {
                    if ((model.simpleNumber.contains(phone) || model.name.contains(str))
                            && !filter.contains(model)) {

                        filter.add(model);
                    }
                }
            }
        } else {
            // 中文匹配，拼音
            for (SortModel model : mAllContactsList) {
                if (model.number != null || model.name != null) {
                    if (model.name.toLowerCase(Locale.CHINESE).contains(str.toLowerCase(Locale.CHINESE))
                            || model.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "")
                            .contains(str.toLowerCase(Locale.CHINESE))
                            || model.sortToken.simpleSpell.toLowerCase(Locale.CHINESE)
                            .contains(str.toLowerCase(Locale.CHINESE))
                            || model.sortToken.wholeSpell.toLowerCase(Locale.CHINESE)
                            .contains(str.toLowerCase(Locale.CHINESE))) {
                        if (!filter.contains(model)) {

                            filter.add(model);
                        }
                    }
                } else {
                    break;
                }
            }
        }
        return filter;
    }

    /**
     * 解析分类依据
     */
    public SortToken parseSortKey(String sortKey) {
        // A null or empty key returns a fresh token with nothing appended. Otherwise spaces are
        // removed and the key is split on Chinese runs: zhang 张 san 三 becomes zhang and san, which
        // appends zs to simpleSpell and zhangsan to wholeSpell.
        SortToken token = new SortToken();
        if (sortKey != null && sortKey.length() > 0) {
            // 简拼
            String[] pinyinArr = sortKey.replace(" ", "")
                    .split(chReg);
            for (String aPinyinArr : pinyinArr) {
                if (aPinyinArr.length() > 0) {
                    token.simpleSpell += aPinyinArr.charAt(0);
                    token.wholeSpell += aPinyinArr;
                }
            }
        }
        return token;
    }


    @Override
    protected int attachLayoutRes() {
        // Besides returning the layout, this stores the application context in mContext.
        mContext = getApplicationContext();
        return R.layout.layout_contacts_activity;
    }

    @Override
    protected void initViews() {
        init();
    }

    @Override
    protected void initData() {
        mTvTitle.setText("选择客户");
        // Sets the title and asks the presenter to load the persons list from the API.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().persons());
    }

    @Override
    protected void initEvent() {
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogFun myDialogFun = new MyDialogFun();
                // MyDialogFun.getResult turns the label chosen in the dialog into a type code.
                HhmUtils.showNewDialog(KehuEasyActivity.this, R.layout.layout_person_type_all, myDialogFun);
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    @Override
    public void showList(List<KehuInfoBean> data) {
        // Removes the type C entries from the given list itself with the iterator, so the caller's
        // list is changed too. Every Ftype must be non-null, because equals is called on it.
        Iterator it = data.iterator();
        while (it.hasNext()) {
            KehuInfoBean next = (KehuInfoBean) it.next();
            if (next.getFtype().equals("C")) {
                it.remove();
            }
        }

        this.beans = data;
        // H is the all-types code in setDataType, so every bean that is left gets shown.
        setDataType("H");
    }

    /**
     * Maps each label of the type dialog to a setDataType code: 所有客户 to H (no filter), 普通客户 to A,
     * VIP客户 to B, 黑名单 to E, 业务员 to F and 意向客户 to G. Any other text is ignored and leaves the list
     * as it is.
     */
    public class MyDialogFun extends IDialogFun {
        @Override
        public void getResult(String s) {
            switch (s) {
                case "所有客户":
                    mTvType.setText("所有客户");
                    setDataType("H");
                    break;
                case "普通客户":
                    mTvType.setText("普通客户");
                    setDataType("A");
                    break;
                case "VIP客户":
                    mTvType.setText("VIP客户");
                    setDataType("B");
                    break;
                case "黑名单":
                    mTvType.setText("黑名单");
                    setDataType("E");
                    break;
                case "业务员":
                    mTvType.setText("业务员");
                    setDataType("F");
                    break;
                case "意向客户":
                    mTvType.setText("意向客户");
                    setDataType("G");
                    break;
            }
        }
    }

    /**
     * This does nothing until showList has set beans.
     * Two independent lists of separate SortModel objects are built from the same filter.
     * mAllContactsList is the source that search and clearing read from, and fileterList is what
     * the adapter shows. sortToken comes from the pinyin of the whole name, so search matches
     * its initials and its full spelling.
     */
    private void setDataType(String s) {
        //填充数据
        SortModel item;
        if (beans == null) {
            return;
        }

        // H keeps every bean. Any other code keeps only the beans whose Ftype equals it, e.g. B
        // keeps only the type B beans.
        if (s.equals("H")) {
            mAllContactsList = new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                item = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                //填充数据
                String pinyin = ShouZiMu(item.name) + "";
                String sortString = pinyin.toUpperCase();

                String teg = sortString.charAt(0) + "";
                if (KehuEasyActivity.this.isNumeric(teg)) {
                    item.sortLetters = "#";
                } else {
                    item.sortLetters = sortString;
                }
                item.sortToken = parseSortKey(KehuActivity.buildSortKey(item.name));
                // The bean is kept on the row so that the delete callback can read the person's
                // name and id from it.
                item.kehuInfoBean = bean;
                mAllContactsList.add(item);
            }
        } else {
            mAllContactsList = new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                if (!bean.getFtype().equals(s)) continue;
                item = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                //填充数据
                String pinyin = ShouZiMu(item.name) + "";
                String sortString = pinyin.toUpperCase();

                String teg = sortString.charAt(0) + "";
                if (KehuEasyActivity.this.isNumeric(teg)) {
                    item.sortLetters = "#";
                } else {
                    item.sortLetters = sortString;
                }
                item.sortToken = parseSortKey(KehuActivity.buildSortKey(item.name));
                item.kehuInfoBean = bean;
                mAllContactsList.add(item);
            }
        }


        // 根据a-z进行排序源数据
        Collections.sort(mAllContactsList, pinyinComparator);

        if (s.equals("H")) {
            fileterList = new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                item = new SortModel(bean.getFpersonName(), bean.getFphone(), "");

                //填充数据
                String pinyin = ShouZiMu(item.name) + "";
                String sortString = pinyin.toUpperCase();

                String teg = sortString.charAt(0) + "";
                if (KehuEasyActivity.this.isNumeric(teg)) {
                    item.sortLetters = "#";
                } else {
                    item.sortLetters = sortString;
                }
                item.sortToken = parseSortKey(KehuActivity.buildSortKey(item.name));
                item.kehuInfoBean = bean;
                fileterList.add(item);
            }

            // runOnUiThread runs the block at once when it is already on the UI thread and posts
            // it otherwise. fileterList is read when the block runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(fileterList, pinyinComparator);
                    adapter.updateListView(fileterList);
                }
            });
        } else {
            fileterList = new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                if (!bean.getFtype().equals(s)) continue;
                item = new SortModel(bean.getFpersonName(), bean.getFphone(), "");

                //填充数据
                String pinyin = ShouZiMu(item.name) + "";
                String sortString = pinyin.toUpperCase();

                String teg = sortString.charAt(0) + "";
                if (KehuEasyActivity.this.isNumeric(teg)) {
                    item.sortLetters = "#";
                } else {
                    item.sortLetters = sortString;
                }
                item.sortToken = parseSortKey(KehuActivity.buildSortKey(item.name));
                item.kehuInfoBean = bean;
                fileterList.add(item);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(fileterList, pinyinComparator);
                    adapter.updateListView(fileterList);
                }
            });
        }
    }

    @Override
    public void error() {

    }

    public void loadContacts() {

    }

    /**
     * Accepts any string of ASCII digits, and the pattern also matches the empty string. For
     * example, 7 returns true, a single space returns true through the trim check, and Z returns
     * false.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        //空白字符串也算作数字
        if (!pattern.matcher(str).matches()) {
            if (TextUtils.isEmpty(str.trim())) {
                return true;
            } else {

                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the list is reloaded according to the from extra of the launching intent:
        // shouru reloads persons and zhuanzhang reloads collectedCustomers. The extra must be
        // present, because equals is called on it.
        if (resultCode == RESULT_OK) {
            if (getIntent().getStringExtra("from").equals("shouru")) {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().persons());
            }
            if (getIntent().getStringExtra("from").equals("zhuanzhang")) {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().collectedCustomers());
            }

        }

    }
}
