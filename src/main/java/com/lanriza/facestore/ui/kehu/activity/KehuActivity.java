/*
 * Shows customers as a letter-grouped, searchable list, filters them by type through a dialog, and
 * returns the chosen customer's name and id with result code 1. initData picks the data source
 * from the "from" extra. Rows arriving in showList lose type "C" entries, are kept in beans, and
 * go to setDataType("H"). setDataType rebuilds mAllContactsList, whose entries carry full pinyin
 * tokens and are what search scans, and fileterList, which the adapter shows. Search and the type
 * dialog both replace the adapter's contents, and the returned customer is read from the adapter
 * itself.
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

public class KehuActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<KehuInfoBean> {

    /**
     * Matches one or more characters in the range U+4E00 to U+9FA5; parseSortKey splits on it so
     * only the text between such characters is kept.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    private CharacterParser characterParser;
    private SideBar sideBar;
    private TextView dialog;
    private ContactsSortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private List<SortModel> mAllContactsList;

    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    ImageView ivClearText;
    EditText etSearch;
    ListView mListView;
    @BindView(R.id.tv_type)
    TextView mTvType;
    Context mContext;

    /**
     * Same values as the platform's Activity.RESULT_OK and RESULT_CANCELED, so onActivityResult
     * compares against the code the platform delivers.
     */
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;

    private void init() {
        // initListener uses the views that initView looks up, so these two calls must stay in this
        // order.
        initView();

        initListener();

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if(Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KehuActivity.this.finish();

            }
        });

        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which takes the empty-input branch
                // and restores the full list.
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String input = etSearch.getText().toString();
                if ("".equals(input)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }
                // Non-empty input searches mAllContactsList, recomputes each hit's section letter,
                // sorts and shows the hits. The section letter is the upper-cased first letter of
                // the pinyin of the name's first character, so "张三" gives "Z", while a digit or
                // blank gives "#".
                if (input.length() > 0) {
                    fileterList = (ArrayList<SortModel>) search(input);
                    for(SortModel model:fileterList){
                        String s1 =  ShouZiMu(model.name)+"";
                        String f = s1.toUpperCase();
                        if(isNumeric(f.charAt(0) + "")) {
                            model.sortLetters = "#";
                        } else {
                            model.sortLetters = f;
                        }
                    }
                    Collections.sort(fileterList, pinyinComparator);// 根据a-z进行排序源数据
                    adapter.updateListView(fileterList);
                } else {
                    // With empty input nothing is filtered, so fileterList is cleared and the
                    // adapter shows mAllContactsList itself.
                    fileterList=null;
                    for(SortModel model : mAllContactsList){
                        String s1 =  ShouZiMu(model.name)+"";
                        String f = s1.toUpperCase();
                        if(isNumeric(f.charAt(0) + "")) {
                            model.sortLetters = "#";
                        } else {
                            model.sortLetters = f;
                        }
                    }
                    Collections.sort(mAllContactsList, pinyinComparator);
                    adapter.updateListView(mAllContactsList);
                }
                // Jumps back to the first row after every change to the search text.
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
                // The touched letter maps to the adapter's first row of that section; -1 means
                // none, and the list stays put.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactsSortAdapter.ViewHolder viewHolder =
                        (ContactsSortAdapter.ViewHolder)view.getTag();
                //改变CheckBox的状态
                adapter.toggleChecked(position);

            }
        });
    }

    // 取首字拼音的首字母
    private char ShouZiMu(String text) {
        // text must be non-empty, since an empty string makes charAt(0) throw
        // StringIndexOutOfBoundsException and callers pass names unchecked. The first char goes
        // through Pinyin.toPinyin and the first char of its result is returned, e.g. '张' gives
        // "ZHANG" and so 'Z'.
        return Pinyin.toPinyin(text.charAt(0)).charAt(0);
    }

    /**
     * The list last handed to the adapter by setDataType or a non-empty search; null after the
     * search box is emptied.
     */
    ArrayList<SortModel> fileterList;

    private void initView() {
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        etSearch = (EditText) findViewById(R.id.et_search);

        mListView = (ListView) findViewById(R.id.lv_contacts);
        characterParser = CharacterParser.getInstance();

        mAllContactsList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        Collections.sort(mAllContactsList, pinyinComparator);// 根据a-z进行排序源数据
        // Starts on an empty list; rows arrive later through updateListView.
        adapter = new ContactsSortAdapter(getApplicationContext(), mAllContactsList);
        // This callback is what picks a customer: it reads row i from the adapter's current
        // contents, returns that row's person name and id as "name" and "id" with result code 1,
        // and closes the activity.
        adapter.setOnItemDeleteClickListener(new ContactsSortAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                Intent intent=new Intent();
                intent.putExtra("name",((SortModel) adapter.getItem(i)).kehuInfoBean.getFpersonName());
                intent.putExtra("id",((SortModel) adapter.getItem(i)).kehuInfoBean.getFpersonId());
                setResult(1,intent);
                finish();
            }
        });
        mListView.setAdapter(adapter);

    }

    public void loadContacts() {

    }

    //根据输入框字符串查找相关联系人完成监听改变
    private List<SortModel> search(String keyword) {
        // Returns the entries of mAllContactsList that match keyword, in list order; the contains
        // check keeps an entry from being added twice.
        List<SortModel> filterList = new ArrayList<>();
        // Input starting with a digit, '/' or '+' is treated as a phone number and has dashes and
        // whitespace stripped, e.g. "138-00 13" becomes "1380013". That is matched against
        // simpleNumber, while the raw keyword is matched against name.
        if (keyword.matches("^([0-9]|[/+]).*")) {
            //输入的字符串正则匹配成功
            String regex = "\\-|\\s";
            String number = keyword.replaceAll(regex, "");
            for (SortModel contactBean : mAllContactsList) {
                // Entries lacking a number or a name are skipped in number mode.
                if (contactBean.number == null || contactBean.name == null) {
                    continue;
                }
                if ((contactBean.simpleNumber.contains(number)
                        || contactBean.name.contains(keyword))
                        && !filterList.contains(contactBean)) {

                    filterList.add(contactBean);
                }
            }
        } else {
            // Text mode matches, ignoring case under Locale.CHINESE, against name, sortKey with
            // spaces removed, and the simpleSpell and wholeSpell of sortToken; e.g. "zs" finds
            // "张三" through its simpleSpell "ZS".
            for (SortModel contactBean : mAllContactsList) {
                // An entry whose number and name are both null ends the scan, so entries after it
                // are never checked.
                if (contactBean.number == null && contactBean.name == null) {
                    break;
                }
                if ((contactBean.name.toLowerCase(Locale.CHINESE).contains(keyword
                        .toLowerCase(Locale.CHINESE)) || contactBean.sortKey
                        .toLowerCase(Locale.CHINESE).replace(" ", "").contains(
                                keyword.toLowerCase(Locale.CHINESE))
                        || contactBean.sortToken.simpleSpell.toLowerCase(Locale.CHINESE)
                        .contains(keyword.toLowerCase(Locale.CHINESE))
                        || contactBean.sortToken.wholeSpell.toLowerCase(Locale.CHINESE)
                        .contains(keyword.toLowerCase(Locale.CHINESE)))
                        && !filterList.contains(contactBean)) {
                    filterList.add(contactBean);
                }
            }
        }
        return filterList;
    }

    // 解析联系人信息
    public SortToken parseSortKey(String sortKey) {
        // Removes spaces, then splits on runs of Chinese characters, keeping the Latin pieces
        // between them: "张 ZHANG 三 SAN " becomes "张ZHANG三SAN", which splits into "", "ZHANG" and
        // "SAN". Each non-empty piece adds its first letter to simpleSpell and all of itself to
        // wholeSpell; a null or empty key returns the token as constructed.
        SortToken token = new SortToken();
        if (sortKey != null && sortKey.length() > 0) {
            String pyString = sortKey.replace(" ", "");
            // 首字母
            String[] ch = pyString.split(chReg);
            for (String aCh : ch) {
                if (aCh.length() > 0) {
                    token.simpleSpell += aCh.charAt(0);
                    token.wholeSpell += aCh;
                }
            }
        }
        return token;
    }

    // Each Chinese character is followed by its pinyin, e.g. "张三" gives "张 ZHANG 三 SAN ".
    static String buildSortKey(String name) {
        // Null gives an empty string. Characters that are not Chinese are copied with no space
        // after them, so "A张" gives "A张 ZHANG ".
        StringBuilder sb = new StringBuilder();
        if (name == null) {
            return "";
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Pinyin.isChinese(c)) {
                sb.append(c).append(' ').append(Pinyin.toPinyin(c)).append(' ');
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    protected int attachLayoutRes() {
        // Besides naming the layout, this is where mContext gets assigned.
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
        // The "from" extra must be present, since equals is called on it directly. "shouru" loads
        // persons(), "zhuanzhang" loads collectedCustomers(), and any other value loads nothing.
        if(getIntent().getStringExtra("from").equals("shouru")){
            mPresenter.initListViewContent(MyApiManager.GetApiManager().persons());
        }
        if(getIntent().getStringExtra("from").equals("zhuanzhang")){
            mPresenter.initListViewContent(MyApiManager.GetApiManager().collectedCustomers());
        }

    }

    @Override
    protected void initEvent() {
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyDialogFun.getResult maps the label picked in this dialog to a type code.
                MyDialogFun fun = new MyDialogFun();
                HhmUtils.showNewDialog(KehuActivity.this, R.layout.layout_person_type_all, fun);
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<KehuInfoBean>();
    }

    private List<KehuInfoBean> beans;

    @Override
    public void showList(List<KehuInfoBean> list) {
        // Removes type "C" rows in place through the iterator, so the list passed in is itself
        // changed; a row whose type is null would throw here.
        Iterator<KehuInfoBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            KehuInfoBean bean = iterator.next();
            if (bean.getFtype().equals("C")) {
                iterator.remove();
            }
        }
        // Kept so later type changes from the dialog can rebuild the lists without reloading; "H"
        // shows every remaining row.
        beans = list;
        setDataType("H");

    }

    /**
     * Null beans means nothing has loaded yet, so the call does nothing. "H" takes every bean, and
     * any other code takes only beans whose Ftype equals it.
     */
    private void setDataType(String type) {
        if (beans == null) {
            return;
        }
        if (type.equals("H")) {
            mAllContactsList = new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                String s1 =  ShouZiMu(sortModel.name)+"";

                String f = s1.toUpperCase();
                if(isNumeric(f.charAt(0) + "")) {
                    sortModel.sortLetters = "#";
                } else {
                    sortModel.sortLetters = f;
                }
                // The token is built from the pinyin of the whole name. For "张三" simpleSpell
                // gets "ZS" and wholeSpell gets "ZHANGSAN".
                sortModel.sortToken = parseSortKey(buildSortKey(sortModel.name));
                sortModel.kehuInfoBean = bean;
                mAllContactsList.add(sortModel);
            }
        } else {
            mAllContactsList = new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                if (!bean.getFtype().equals(type)) {
                    continue;
                }
                SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                String s1 =  ShouZiMu(sortModel.name)+"";

                String f = s1.toUpperCase();
                if(isNumeric(f.charAt(0) + "")) {
                    sortModel.sortLetters = "#";
                } else {
                    sortModel.sortLetters = f;
                }
                sortModel.sortToken = parseSortKey(buildSortKey(sortModel.name));
                sortModel.kehuInfoBean = bean;
                mAllContactsList.add(sortModel);
            }
        }
        // Keeps mAllContactsList in comparator order, so search walks and returns entries in that
        // order.
        Collections.sort(mAllContactsList, pinyinComparator);

        // fileterList gets separate models for the same beans, and their token is built from the
        // one-letter section string: "Z" gives a simpleSpell and wholeSpell of "Z". Only
        // mAllContactsList carries the full-name spellings that search uses.
        if (type.equals("H")) {
            fileterList=new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                String s1 =  ShouZiMu(sortModel.name)+"";

                String f = s1.toUpperCase();
                if(isNumeric(f.charAt(0) + "")) {
                    sortModel.sortLetters = "#";
                } else {
                    sortModel.sortLetters = f;
                }
                sortModel.sortToken = parseSortKey(f);
                sortModel.kehuInfoBean = bean;
                fileterList.add(sortModel);
            }
            // Sorting and the adapter update are posted to the UI thread, so they run there
            // whichever thread called setDataType.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(fileterList,pinyinComparator);
                    adapter.updateListView(fileterList);
                }
            });
        } else {
            fileterList=new ArrayList<>();
            for (KehuInfoBean bean : beans) {
                if (!bean.getFtype().equals(type)) {
                    continue;
                }
                SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                String s1 =  ShouZiMu(sortModel.name)+"";

                String f = s1.toUpperCase();
                if(isNumeric(f.charAt(0) + "")) {
                    sortModel.sortLetters = "#";
                } else {
                    sortModel.sortLetters = f;
                }
                sortModel.sortToken = parseSortKey(f);
                sortModel.kehuInfoBean = bean;
                fileterList.add(sortModel);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collections.sort(fileterList,pinyinComparator);

                    adapter.updateListView(fileterList);
                }
            });

        }
    }

    // 判断是否为数字
    public boolean isNumeric(String str) {
        // The pattern must match the whole string, so "7" and "" count as numeric and "Z" does
        // not; a string of only spaces fails the pattern but is still reported as numeric. Callers
        // pass one character, so a digit or blank section letter becomes "#".
        Pattern pattern = Pattern.compile("[0-9]*");

        if (!pattern.matcher(str).matches()) {
            //空白字符串也视为数字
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
        // When an activity started from here returns RESULT_OK, the list is reloaded from the same
        // source initData chose, by the same "from" rule.
        if (resultCode == RESULT_OK) {
            if(getIntent().getStringExtra("from").equals("shouru")){
                mPresenter.initListViewContent(MyApiManager.GetApiManager().persons());
            }
            if(getIntent().getStringExtra("from").equals("zhuanzhang")){
                mPresenter.initListViewContent(MyApiManager.GetApiManager().collectedCustomers());
            }
        }
    }

    @Override
    public void error() {

    }

    /**
     * Maps each dialog label to a type code and shows the label: 普通客户 to A, VIP客户 to B, 黑名单 to E,
     * 意向客户 to G, 业务员 to F, 所有客户 to H. Any other label leaves the label and the list unchanged.
     */
    public class MyDialogFun extends IDialogFun {

        @Override
        public void getResult(String s) {
            switch (s) {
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
                case "意向客户":
                    mTvType.setText("意向客户");
                    setDataType("G");
                    break;
                case "业务员":
                    mTvType.setText("业务员");
                    setDataType("F");
                    break;
                case "所有客户":
                    mTvType.setText("所有客户");
                    setDataType("H");
                    break;
            }
        }
    }
}
