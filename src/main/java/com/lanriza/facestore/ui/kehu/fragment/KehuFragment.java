/*
 * Shows the customer list from the presenter as a contact list with a letter index and a search
 * box. showList removes ftype "C" entries and calls setDataType. setDataType wraps each bean in a
 * SortModel with an index letter and pinyin spellings, sorts the list with PinyinComparator and
 * passes it to the adapter. The search box filters mAllContactsList through search, and the side
 * bar jumps to a letter's section. The type dialog calls setDataType again with a type code. The
 * new-customer and detail screens open with request code 1, and a RESULT_OK return or any onResume
 * reloads the list from the presenter.
 */
package com.lanriza.facestore.ui.kehu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.IDialogFun;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.kehu.activity.KehuxiangqingActivity;
import com.lanriza.facestore.ui.kehu.activity.NewKehuActivity;
import com.lanriza.facestore.utils.HhmUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KehuFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<KehuInfoBean> {

    @BindView(R.id.rl_fragment_kehu_new)
    RelativeLayout mRlNew;
    @BindView(R.id.tv_type)
    TextView mTvType;
    private TextView dialog;
    private SideBar sideBar;
    ListView mListView;
    private ContactsSortAdapter adapter;
    /**
     * Entries matching the current type. search scans this list, and an empty search box re-sorts
     * it and shows it.
     */
    private List<SortModel> mAllContactsList;
    LinearLayout llNodata;
    LinearLayout llNew;
    EditText etSearch;
    ImageView ivClearText;
    Context mContext;
    private CharacterParser characterParser;
    /**
     * 词条排序的逻辑类
     */
    private PinyinComparator pinyinComparator;
    /**
     * The list the adapter shows when non-null. Delete clicks index into it, and into
     * mAllContactsList when it is null, so it must keep the adapter's order.
     */
    ArrayList<SortModel> fileterList;
    /**
     * The latest presenter result after ftype "C" removal. setDataType rebuilds both lists from it
     * and does nothing while it is null.
     */
    private List<KehuInfoBean> beans;
    /**
     * Matches a run of CJK unified ideographs (U+4E00 to U+9FA5). toSortKey uses it to find
     * Chinese characters, and parseSortKey uses it to split at them.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    private void init() {
        initView();

        initListener();
    }

    @SuppressLint("CheckResult")
    private void initListener() {
        // Only the first click in each second is passed on, so a double tap cannot start
        // NewKehuActivity twice. Request code 1 routes the result to onActivityResult.
        RxView.clicks(mRlNew)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), NewKehuActivity.class);
                        intent.putExtra("msg", "new");
                        intent.putExtra("from", "kehu");
                        startActivityForResult(intent, 1);
                    }
                });
        // llNew opens the same new-customer screen with the same extras and throttling.
        RxView.clicks(llNew)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getActivity(), NewKehuActivity.class);
                        intent.putExtra("msg", "new");
                        intent.putExtra("from", "kehu");
                        startActivityForResult(intent, 1);
                    }
                });
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while there is text.
                String keyword = etSearch.getText().toString();
                if ("".equals(keyword)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }
                if (keyword.length() > 0) {
                    // search always builds an ArrayList, so this cast holds.
                    fileterList = (ArrayList<SortModel>) search(keyword);
                    for (SortModel sortModel : fileterList) {
                        String pinyin = ShouZiMu(sortModel.name) + "";
                        pinyin = pinyin.toUpperCase();
                        // The first pinyin letter becomes the entry's section. A digit or a blank
                        // first letter files the entry under "#", which PinyinComparator sorts
                        // last.
                        if (isNumeric("" + pinyin.charAt(0))) {
                            sortModel.sortLetters = "#";
                        } else {
                            sortModel.sortLetters = pinyin;
                        }
                    }
                    Collections.sort(fileterList, pinyinComparator);
                    adapter.updateListView(fileterList);
                } else {
                    // Setting this to null makes delete clicks index into mAllContactsList again,
                    // which is the list shown from here on.
                    fileterList = null;
                    for (SortModel sortModel : mAllContactsList) {
                        String pinyin = ShouZiMu(sortModel.name) + "";
                        pinyin = pinyin.toUpperCase();
                        if (isNumeric("" + pinyin.charAt(0))) {
                            sortModel.sortLetters = "#";
                        } else {
                            sortModel.sortLetters = pinyin;
                        }
                    }
                    Collections.sort(mAllContactsList, pinyinComparator);
                    adapter.updateListView(mAllContactsList);
                }
                //手动使搜索结果默认滚动到顶端
                mListView.setSelection(0);
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A position of -1 means the adapter has no section for that letter, so the list
                // stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap only toggles the adapter's checked state. The detail screen opens
                // through the adapter's delete callback instead.
                ContactsSortAdapter.ViewHolder holder = (ContactsSortAdapter.ViewHolder) view.getTag();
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
        llNew = (LinearLayout) findViewById(R.id.ll_activity_layout_contacts_new);
        llNodata = (LinearLayout) findViewById(R.id.ll_activity_layout_contacts_nodata);
        characterParser = CharacterParser.getInstance();
        mAllContactsList = new ArrayList<>();
        // 根据a-z进行排序源数据
        pinyinComparator = new PinyinComparator();
        Collections.sort(mAllContactsList, pinyinComparator);
        // The adapter starts on an empty list. Real rows arrive once showList has run setDataType.
        adapter = new ContactsSortAdapter(getContext(), mAllContactsList);
        adapter.setOnItemDeleteClickListener(new ContactsSortAdapter.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                Intent intent = new Intent(getActivity(), KehuxiangqingActivity.class);
                // Index i refers to the list the adapter currently shows.
                if (fileterList != null) {
                    intent.putExtra("person_data", fileterList.get(i).kehuInfoBean);
                } else {
                    intent.putExtra("person_data", mAllContactsList.get(i).kehuInfoBean);
                }
                startActivityForResult(intent, 1);
            }
        });
        mListView.setAdapter(adapter);
    }

    /**
     * Takes the first character of the pinyin of the name's first character. The name must be
     * non-empty, or charAt(0) throws.
     */
    private char ShouZiMu(String name) {
        return Pinyin.toPinyin(name.charAt(0)).charAt(0);
    }

    /**
     * Puts each ideograph's pinyin before it, so parseSortKey can split the name into spellings.
     */
    private String toSortKey(String name) {
        // For example, "张三" becomes the pinyin of 张, then 张, then the pinyin of 三, then 三.
        // Characters that are not ideographs are copied unchanged.
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < name.length(); k++) {
            char c = name.charAt(k);
            if (String.valueOf(c).matches(chReg)) {
                sb.append(Pinyin.toPinyin(c));
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 根据输入框中的值来过滤数据
     */
    private List<SortModel> search(String str) {
        List<SortModel> mNewDatas = new ArrayList<SortModel>();
        // Input that starts with a digit, '/' or '+' is treated as a phone number. Hyphens and
        // whitespace are removed before matching simpleNumber, and the raw input is matched
        // against the name. setDataType passes "" as simpleNumber, and "" contains no non-empty
        // string, so only the name test can match here.
        if (str.matches("^([0-9]|[/+]).*")) {
            String number = str.replaceAll("\\-|\\s", "");
            for (SortModel item : mAllContactsList) {
                if (item.number != null && item.name != null
                        && (item.simpleNumber.contains(number) || item.name
                        .contains(str))) {
                    if (!mNewDatas.contains(item)) {
                        mNewDatas.add(item);
                    }
                }
            }
        } else {
            for (SortModel item : mAllContactsList) {
                // The scan stops at the first entry whose name and number are both null.
                if (item.number == null && item.name == null) {
                    break;
                }
                // Any one of four case-insensitive substring tests adds the entry: name, sortKey
                // without spaces, simpleSpell or wholeSpell. For 张三, with spellings "zs" and
                // "zhangsan", typing "zs" or "hangs" matches.
                if (item.name.toLowerCase(Locale.CHINESE).contains(
                        str.toLowerCase(Locale.CHINESE))
                        || item.sortKey.toLowerCase(Locale.CHINESE).replace(" ", "")
                        .contains(str.toLowerCase(Locale.CHINESE))
                        || item.sortToken.simpleSpell.toLowerCase(Locale.CHINESE)
                        .contains(str.toLowerCase(Locale.CHINESE))
                        || item.sortToken.wholeSpell.toLowerCase(Locale.CHINESE)
                        .contains(str.toLowerCase(Locale.CHINESE))) {
                    if (!mNewDatas.contains(item)) {
                        mNewDatas.add(item);
                    }
                }
            }
        }
        return mNewDatas;
    }

    /**
     * 去掉空格后按汉字分割，各段首字符拼成简拼，各段拼成全拼
     *
     * @param sortKey 待解析的字符串
     * @return SortToken对象
     */
    public SortToken parseSortKey(String sortKey) {
        // Example: "ZHANG张SAN三" splits at the ideographs into "ZHANG" and "SAN", giving
        // simpleSpell "ZS" and wholeSpell "ZHANGSAN". Empty segments are skipped, and null or
        // empty input returns empty spellings.
        SortToken token = new SortToken();
        if (sortKey != null && sortKey.length() > 0) {
            String[] nameStrs = sortKey.replace(" ", "").split(chReg);
            for (String str : nameStrs) {
                if (str.length() > 0) {
                    token.simpleSpell += str.charAt(0);
                    token.wholeSpell += str;
                }
            }
        }
        return token;
    }

    @Override
    protected int attachLayoutRes() {
        // mContext is captured here as a side effect of BaseFragment asking for the layout.
        mContext = getContext();
        return R.layout.layout_contacts;
    }

    @Override
    protected void initViews() {
        init();
    }

    @Override
    protected void initData() {
        // The loaded list comes back through showList.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().persons());
    }

    @Override
    protected void initEvent() {
        mTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen label comes back through MyDialogFun.getResult, which maps it to a
                // type code.
                MyDialogFun myDialogFun = new MyDialogFun();
                HhmUtils.showNewDialog(getContext(), R.layout.layout_person_type_all, myDialogFun);
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    @Override
    public void showList(List<KehuInfoBean> list) {
        if (list.size() == 0) {
            llNodata.setVisibility(View.VISIBLE);
        } else {
            llNodata.setVisibility(View.GONE);
        }

        // ftype "C" entries are removed from the presenter's list in place. The empty view is then
        // set again from the remaining count, so a list made only of "C" entries shows it.
        Iterator<KehuInfoBean> i = list.iterator();
        while (i.hasNext()) {
            if (i.next().getFtype().equals("C")) {
                i.remove();
            }
        }

        this.beans = list;
        if (list.size() == 0) {
            llNodata.setVisibility(View.VISIBLE);
        } else {
            llNodata.setVisibility(View.GONE);
        }
        // Every reload resets the view to all customers, whatever type was chosen before.
        setDataType("H");
        mTvType.setText("所有客户");
    }

    @Override
    public void error() {

    }

    /**
     * 判断一个字符串是否都为数字
     *
     * @return 都为数字或为空白时为true，否则为false
     */
    public boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, and the trim check accepts whitespace. So "7",
        // "" and " " give true, while "Z" and "7a" give false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            if (TextUtils.isEmpty(str.trim())) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment resumes, on top of the initial load in
        // initData.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().persons());
    }

    /**
     * "H" keeps all entries, "E" keeps ftype "E" and "D", and any other code keeps exact ftype
     * matches. It builds mAllContactsList and fileterList as separate SortModel copies of the same
     * beans. Only fileterList is sorted and shown here, so afterwards fileterList is non-null and
     * delete clicks index into it. This does nothing until showList has set beans.
     */
    private void setDataType(String type) {
        if (beans == null) {
            return;
        }
        if (type.equals("H")) {
            // Both lists hold separate SortModel objects built from the same beans. This list
            // serves search and the empty-keyword view.
            mAllContactsList = new ArrayList<SortModel>();
            for (KehuInfoBean bean : beans) {
                SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                String pinyin = ShouZiMu(sortModel.name) + "";
                pinyin = pinyin.toUpperCase();
                if (isNumeric("" + pinyin.charAt(0))) {
                    sortModel.sortLetters = "#";
                } else {
                    sortModel.sortLetters = pinyin;
                }
                //由姓名拼音生成简拼和全拼
                sortModel.sortToken = parseSortKey(toSortKey(sortModel.name));
                sortModel.kehuInfoBean = bean;
                mAllContactsList.add(sortModel);
            }
        } else {
            mAllContactsList = new ArrayList<SortModel>();
            for (KehuInfoBean bean : beans) {
                // Type "E" also keeps ftype "D". For example, type "A" keeps only beans whose
                // ftype equals "A".
                if (type.equals("E") ? (bean.getFtype().equals("E") || bean.getFtype().equals("D")) : (bean.getFtype().equals(type))) {
                    SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                    String pinyin = ShouZiMu(sortModel.name) + "";
                    pinyin = pinyin.toUpperCase();
                    if (isNumeric("" + pinyin.charAt(0))) {
                        sortModel.sortLetters = "#";
                    } else {
                        sortModel.sortLetters = pinyin;
                    }
                    //由姓名拼音生成简拼和全拼
                    sortModel.sortToken = parseSortKey(toSortKey(sortModel.name));
                    sortModel.kehuInfoBean = bean;
                    mAllContactsList.add(sortModel);
                }
            }
        }


        if (type.equals("H")) {
            fileterList = new ArrayList<SortModel>();
            for (KehuInfoBean bean : beans) {
                SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                String pinyin = ShouZiMu(sortModel.name) + "";
                pinyin = pinyin.toUpperCase();
                if (isNumeric("" + pinyin.charAt(0))) {
                    sortModel.sortLetters = "#";
                } else {
                    sortModel.sortLetters = pinyin;
                }
                //由姓名拼音生成简拼和全拼
                sortModel.sortToken = parseSortKey(toSortKey(sortModel.name));
                sortModel.kehuInfoBean = bean;
                fileterList.add(sortModel);
            }
            // Sorting and the adapter update are posted to the UI thread. getActivity() must be
            // non-null, so the fragment has to be attached here.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 根据a-z进行排序源数据
                    Collections.sort(fileterList, pinyinComparator);
                    adapter.updateListView(fileterList);
                }
            });
        } else {
            // Built with the same test as above, so it holds the same entries as mAllContactsList.
            fileterList = new ArrayList<SortModel>();
            for (KehuInfoBean bean : beans) {
                if (type.equals("E") ? (bean.getFtype().equals("E") || bean.getFtype().equals("D")) : (bean.getFtype().equals(type))) {
                    SortModel sortModel = new SortModel(bean.getFpersonName(), bean.getFphone(), "");
                    String pinyin = ShouZiMu(sortModel.name) + "";
                    pinyin = pinyin.toUpperCase();
                    if (isNumeric("" + pinyin.charAt(0))) {
                        sortModel.sortLetters = "#";
                    } else {
                        sortModel.sortLetters = pinyin;
                    }
                    //由姓名拼音生成简拼和全拼
                    sortModel.sortToken = parseSortKey(toSortKey(sortModel.name));
                    sortModel.kehuInfoBean = bean;
                    fileterList.add(sortModel);
                }
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 根据a-z进行排序源数据
                    Collections.sort(fileterList, pinyinComparator);
                    adapter.updateListView(fileterList);
                }
            });

        }
    }

    /**
     * These equal Activity.RESULT_OK and Activity.RESULT_CANCELED.
     */
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so a RESULT_OK from either the new-customer screen or
        // the detail screen reloads the list.
        if (resultCode == RESULT_OK) {
            mPresenter.initListViewContent(MyApiManager.GetApiManager().persons());
        }

    }

    /**
     * Maps dialog labels to type codes: all customers "H", regular "A", VIP "B", blacklist "E",
     * salesperson "F" and prospective "G". Any other label changes nothing.
     */
    public class MyDialogFun extends IDialogFun {


        @Override
        public void getResult(String tag) {
            switch (tag) {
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
                default:

                    break;
            }
        }
    }
}
