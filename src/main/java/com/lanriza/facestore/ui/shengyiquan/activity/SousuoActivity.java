/*
 * Runs a search screen with live results, hot keywords and a saved search history. Each edit of
 * the search box sends the text through the presenter. showText stores the returned bean and
 * refreshes one list that shows moments, jzCompanys, tjPersons and jzPersons in that order, with
 * the keyword highlighted in each title. Tapping a result, a hot or history tag, or coming back
 * from KehuEasyActivity with a name starts a Search request, and only its success moves the
 * keyword to the front of historicalData. historicalData is loaded from shared preferences in
 * onResume and written back in onStop, so both must use the same separator and the same encoding.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.HotSearchBean;
import com.lanriza.facestore.model.SousuoResultBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.activity.KehuEasyActivity;
import com.lanriza.facestore.ui.viewutils.FlowLayout;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.URLEncoderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The presenter delivers each search result through showText. ShowToast has an empty body, so
 * presenter messages are never shown on this screen.
 */
public class SousuoActivity extends BaseActivity<BaseTextViewPresenterImpl> implements MainContractForTextView.View<SousuoResultBean> {
    @BindView(R.id.tv_activity_sousuo_back) TextView tvBack;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.ivClearText) ImageView ivClear;
    @BindView(R.id.ll_activity_sousuo_kehu) LinearLayout llKehu;
    @BindView(R.id.ll_actvitiy_sousuo_second) LinearLayout llSecond;
    @BindView(R.id.iv_activity_sousuo_delete) ImageView ivDelete;
    @BindView(R.id.lv_activity_sousuo_main) ListView lvMain;
    /**
     * Created on the first non-null result in showText, and reused after that.
     */
    private MyListViewAdapter adapter;
    /**
     * Latest search result, read by the adapter and by the item click listener. It is non-null
     * whenever the adapter exists, because showText drops null results before it builds the
     * adapter.
     */
    private SousuoResultBean beans;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sousuo;
    }

    /**
     * Inflates every hot and history tag. It is built from the application context in initViews.
     */
    private LayoutInflater mInflater;
    /**
     * mFlowLayout holds the hot keyword tags and mFlowLayout2 holds the history tags. Both are
     * emptied and rebuilt in full on each refresh.
     */
    private FlowLayout mFlowLayout;
    private FlowLayout mFlowLayout2;

    @Override
    protected void initViews() {
        // From API 23 the status bar also gets dark icons. From 21 to 22 it is only made
        // transparent, and below 21 it is left unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mInflater = LayoutInflater.from(getApplicationContext());
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
        mFlowLayout2 = findViewById(R.id.flowlayout2);
    }

    @Override
    protected void initData() {
        // Constructing Hot starts the hot keyword request at once. The object is not kept; its
        // ToRefresh callback fills mFlowLayout.
        new Hot();
    }

    @Override
    protected void initEvent() {
        // Posting defers the keyboard request until the EditText is attached to the window. A
        // request made earlier can be ignored.
        etSearch.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(etSearch, 0);
            }
        });
        // Starts KehuEasyActivity for a result with extra from=shouru and request code 1000.
        // onActivityResult reads the returned name.
        llKehu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(SousuoActivity.this,KehuEasyActivity.class);
                intent.putExtra("from","shouru");
                startActivityForResult(intent,1000);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                    //搜索结果出现
                    lvMain.setVisibility(View.VISIBLE);
                    mPresenter.initTextViewContent(MyApiManager.GetApiManager().getSearch(etSearch.getText().toString()));
                } else {
                    ivClear.setVisibility(View.GONE);
                    //搜索框下
                    llSecond.setVisibility(View.VISIBLE);
                    //搜索结果消失
                    lvMain.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Setting empty text fires the TextWatcher's empty branch, which hides the results and
        // shows llSecond again.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });
        // Clears the stored value, the in-memory list and the tags together. The explicit empty
        // write is needed because onStop skips writing when history is empty, so without it the
        // old stored string would come back in onResume.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticData.sharedPreferencesHelper.put("Historical", "");
                historicalData.clear();
                mFlowLayout2.removeAllViews();
            }
        });
        // Positions use the same section order as getView: moments, then jzCompanys, tjPersons and
        // jzPersons. Each branch subtracts the earlier section sizes. Example: with 2 moments and
        // 3 companies, position 4 opens JzCompanysActivity for company index 4-2=2.
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // size is 0 when the list shows only the not-found row, so tapping that row does
                // nothing.
                if (size == 0 || i >= size) return;
                // Records the current text through Search before navigating. The text enters
                // history only if the server reports success.
                new Search(etSearch.getText().toString());
                if (i < beans.getMoments().getItems().size()) {
                    Intent intent = new Intent(SousuoActivity.this, TiezixiangqingActivity.class);
                    intent.putExtra("fmomentId", String.valueOf(beans.getMoments().getItems().get(i).getFmomentId()));
                    intent.putExtra("openComment", false);
                    startActivity(intent);
                } else if (i < beans.getMoments().getItems().size() + beans.getJzCompanys().getItems().size()) {
                    Intent intent = new Intent(SousuoActivity.this, JzCompanysActivity.class);
                    intent.putExtra("ID", String.valueOf(beans.getJzCompanys().getItems().get(i - beans.getMoments().getItems().size()).getFcompanyId()));
                    startActivity(intent);

                } else if (i < beans.getMoments().getItems().size() + beans.getJzCompanys().getItems().size() + beans.getTjPersons().getItems().size()) {
                    Intent intent = new Intent(SousuoActivity.this, TjPersonActivity.class);
                    intent.putExtra("ID", String.valueOf(beans.getTjPersons().getItems().get(i - beans.getMoments().getItems().size() - beans.getJzCompanys().getItems().size()).getFtjId()));
                    startActivity(intent);
                } else if (i < beans.getMoments().getItems().size() + beans.getJzCompanys().getItems().size() + beans.getTjPersons().getItems().size() + beans.getJzPersons().getItems().size()) {
                    Intent intent = new Intent(SousuoActivity.this, JzPersonActivity.class);
                    intent.putExtra("ID", String.valueOf(beans.getJzPersons().getItems().get(i - beans.getMoments().getItems().size() - beans.getJzCompanys().getItems().size() - beans.getTjPersons().getItems().size()).getFjzId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseTextViewPresenterImpl();
    }

    /**
     * Total row count across the four sections. getCount writes it and getView and the click
     * listener read it. It is 0 when only the not-found row is shown.
     */
    int size;

    @Override
    public void showText(SousuoResultBean beans) {
        if (beans == null) return;
        this.beans = beans;
        if (adapter == null) {
            adapter = new MyListViewAdapter();
            lvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ShowToast(String toastText) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data.hasExtra("name")) {
                etSearch.setText(data.getStringExtra("name"));
                new Search(data.getStringExtra("name"));
            }
        }
    }

    /**
     * Flattens the four result lists into one list indexed by position. getItem returns null and
     * getItemId returns 0, so rows are identified only by their position.
     */
    public class MyListViewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            size = beans.getMoments().getItems().size() + beans.getJzCompanys().getItems().size() + beans.getJzPersons().getItems().size() + beans.getTjPersons().getItems().size();
            return size > 0 ? size : 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_sousuo, null);
                holder = new ViewHolder();
                holder.tvShangpuName = convertView.findViewById(R.id.tv_item_shangpu_shangpu_name);
                holder.tvArea = convertView.findViewById(R.id.tv_item_shangpu_area);
                holder.ivHeadImg = convertView.findViewById(R.id.iv_item_shangpu_headimg);
                holder.tvHint = convertView.findViewById(R.id.tv_item_sousuo_hint);
                holder.llHint = convertView.findViewById(R.id.ll_item_sousuo_hint);
                holder.llMain = convertView.findViewById(R.id.ll_item_sousuo_main);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (size > 0) {
                // The raw input, including spaces, serves both as the split pattern and as the
                // highlighted text.
                String data = etSearch.getText().toString();
                if (position < beans.getMoments().getItems().size()) {
                    // The keyword is regex-escaped before split because String.split takes a
                    // pattern. Pieces are joined back with the keyword wrapped in a red font tag.
                    // Example: title "xaby" with keyword "ab" splits to ["x","y"] and becomes
                    // "x<red>ab</red>y". Empty pieces come from a leading, repeated or trailing
                    // match, and each one except the last emits the highlighted keyword.
                    String[] strs = beans.getMoments().getItems().get(position).getFtitle().split(HhmUtils.escapeExprSpecialWord(data), -1);//HhmUtils.escapeExprSpecialWord(data)如果里面文字是正则表达式的文字，则需要转义
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < strs.length; i++) {
                        if (!TextUtils.isEmpty(strs[i])) {
                            stringBuilder.append(strs[i]);
                            if(i!=strs.length -1){
                                stringBuilder.append("<font color='#F6224A'>");
                                stringBuilder.append(data);
                                stringBuilder.append("</font>");
                            }
                        } else if (i != strs.length - 1) {
                            stringBuilder.append("<font color='#F6224A'>");
                            stringBuilder.append(data);
                            stringBuilder.append("</font>");
                        }
                    }
                    // When split yields no pieces, the keyword is appended once, highlighted,
                    // at the end.
                    if (strs.length == 0) {
                        stringBuilder.append("<font color='#F6224A'>");
                        stringBuilder.append(data);
                        stringBuilder.append("</font>");
                    }
                    holder.tvShangpuName.setText(Html.fromHtml(stringBuilder.toString()));
                    holder.tvArea.setText(beans.getMoments().getItems().get(position).getFcontent());
                    // Moment types A and B load different icons. For any other type, no image is
                    // loaded in this call.
                    if (beans.getMoments().getItems().get(position).getFmomentType().equals("A")) {
                        Glide.with(((Activity) mContext)).load(R.mipmap.icon_xunwen2).into(holder.ivHeadImg);
                    } else if (beans.getMoments().getItems().get(position).getFmomentType().equals("B")) {
                        Glide.with(((Activity) mContext)).load(R.mipmap.icon_baoguang2).into(holder.ivHeadImg);
                    }

                } else if (position < beans.getMoments().getItems().size() + beans.getJzCompanys().getItems().size()) {
                    // Same keyword highlighting as for moments, applied to the company name. The
                    // index is the position minus the moment count, and faddr is used as the
                    // second line.
                    String[] strs = beans.getJzCompanys().getItems().get(position - beans.getMoments().getItems().size()).getFcompany().split(HhmUtils.escapeExprSpecialWord(data), -1);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < strs.length; i++) {
                        if (!TextUtils.isEmpty(strs[i])) {
                            stringBuilder.append(strs[i]);
                            if(i!=strs.length -1){
                                stringBuilder.append("<font color='#F6224A'>");
                                stringBuilder.append(data);
                                stringBuilder.append("</font>");
                            }
                        } else if (i != strs.length - 1) {
                            stringBuilder.append("<font color='#F6224A'>");
                            stringBuilder.append(data);
                            stringBuilder.append("</font>");
                        }
                    }
                    if (strs.length == 0) {
                        stringBuilder.append("<font color='#F6224A'>");
                        stringBuilder.append(data);
                        stringBuilder.append("</font>");
                    }

                    holder.tvShangpuName.setText(Html.fromHtml(stringBuilder.toString()));
                    holder.tvArea.setText(beans.getJzCompanys().getItems().get(position - beans.getMoments().getItems().size()).getFaddr());
                    Glide.with(((Activity) mContext)).load(R.mipmap.icon_company).into(holder.ivHeadImg);

                } else if (position < beans.getMoments().getItems().size() + beans.getJzCompanys().getItems().size() + beans.getTjPersons().getItems().size()) {
                    // Highlights the keyword in fname. The index subtracts the moment and company
                    // counts, and the row shows fcase and the person icon.
                    String[] strs = beans.getTjPersons().getItems().get(position - beans.getMoments().getItems().size() - beans.getJzCompanys().getItems().size()).getFname().split(HhmUtils.escapeExprSpecialWord(data), -1);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < strs.length; i++) {
                        if (!TextUtils.isEmpty(strs[i])) {
                            stringBuilder.append(strs[i]);
                            if(i!=strs.length -1){
                                stringBuilder.append("<font color='#F6224A'>");
                                stringBuilder.append(data);
                                stringBuilder.append("</font>");
                            }
                        } else if (i != strs.length - 1) {
                            stringBuilder.append("<font color='#F6224A'>");
                            stringBuilder.append(data);
                            stringBuilder.append("</font>");
                        }
                    }
                    if (strs.length == 0) {
                        stringBuilder.append("<font color='#F6224A'>");
                        stringBuilder.append(data);
                        stringBuilder.append("</font>");
                    }
                    holder.tvShangpuName.setText(Html.fromHtml(stringBuilder.toString()));
                    holder.tvArea.setText(beans.getTjPersons().getItems().get(position - beans.getMoments().getItems().size() - beans.getJzCompanys().getItems().size()).getFcase());
                    Glide.with(((Activity) mContext)).load(R.mipmap.icon_person).into(holder.ivHeadImg);

                } else if (position < beans.getMoments().getItems().size() + beans.getJzCompanys().getItems().size() + beans.getTjPersons().getItems().size() + beans.getJzPersons().getItems().size()) {
                    // Highlights the keyword in fpersonName. The index subtracts the three earlier
                    // section counts, and the row shows fcase and the person icon.
                    String[] strs = beans.getJzPersons().getItems().get(position - beans.getMoments().getItems().size() - beans.getJzCompanys().getItems().size() - beans.getTjPersons().getItems().size()).getFpersonName().split(HhmUtils.escapeExprSpecialWord(data), -1);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < strs.length; i++) {
                        if (!TextUtils.isEmpty(strs[i])) {
                            stringBuilder.append(strs[i]);
                            if(i!=strs.length -1){
                                stringBuilder.append("<font color='#F6224A'>");
                                stringBuilder.append(data);
                                stringBuilder.append("</font>");
                            }
                        } else if (i != strs.length - 1) {
                            stringBuilder.append("<font color='#F6224A'>");
                            stringBuilder.append(data);
                            stringBuilder.append("</font>");
                        }
                    }
                    if (strs.length == 0) {
                        stringBuilder.append("<font color='#F6224A'>");
                        stringBuilder.append(data);
                        stringBuilder.append("</font>");
                    }
                    holder.tvShangpuName.setText(Html.fromHtml(stringBuilder.toString()));
                    holder.tvArea.setText(beans.getJzPersons().getItems().get(position - beans.getMoments().getItems().size() - beans.getJzCompanys().getItems().size() - beans.getTjPersons().getItems().size()).getFcase());
                    Glide.with(((Activity) mContext)).load(R.mipmap.icon_person).into(holder.ivHeadImg);
                }
                // Both visibilities are set on every bind, because a recycled view may last have
                // shown the not-found hint.
                holder.llMain.setVisibility(View.VISIBLE);
                holder.llHint.setVisibility(View.GONE);
            } else {
                // Reached only when size is 0 and getCount returned 1. The message quotes the
                // current input.
                holder.llMain.setVisibility(View.GONE);
                holder.llHint.setVisibility(View.VISIBLE);
                holder.tvHint.setText("未搜索到“" + etSearch.getText().toString() + "”的相关内容");
            }
            return convertView;

        }

        /**
         * Row views cached when the row is inflated.
         */
        class ViewHolder {
            ImageView ivHeadImg;
            TextView tvArea;//地址
            TextView tvShangpuName;//商铺名
            TextView tvHint;
            LinearLayout llHint;
            LinearLayout llMain;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        StringBuilder sb = new StringBuilder();
        for (String his : historicalData) {
            if (!TextUtils.isEmpty(his))
                sb.append(URLEncoderUtil.encode(his) + "分割");
        }
        // Writes only when something was appended, so an empty history never overwrites the stored
        // string. The 2 is the separator's length.
        if (sb.toString().length() > 2) {
            StaticData.sharedPreferencesHelper.put("Historical", sb.toString().substring(0, sb.toString().length() - 2));
        }
    }

    /**
     * Search history with the most recent entry first. Its indices match the tag order in
     * mFlowLayout2 because every change to the list rebuilds those tags.
     */
    ArrayList<String> historicalData = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // get the data from sharedPreference
        historicalData.clear();
        for (String info : ((String) StaticData.sharedPreferencesHelper.getSharedPreference("Historical", "")).split("分割")) {
            if (!TextUtils.isEmpty(info))
                historicalData.add(URLEncoderUtil.decode(info));
        }
        mFlowLayout2.removeAllViews();
        for (int i = 0; i < historicalData.size(); i++) {
            TextView tv = (TextView) mInflater.inflate(
                    R.layout.search_label_tv_normalsearch, mFlowLayout2, false);
            tv.setText(historicalData.get(i));
            // The click reads historicalData at click time by index. This stays correct because
            // every change to the list also rebuilds these tags.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etSearch.setText(historicalData.get(finalI));
                    new Search(historicalData.get(finalI));
                }
            });
            mFlowLayout2.addView(tv);
        }
    }

    /**
     * Each instance starts its own hot keyword request in the constructor, with arguments "1" and
     * "6".
     */
    public class Hot extends BaseMultiInterfaceForListView<HotSearchBean> {
        Hot() {
            initTextViewContent(MyApiManager.GetApiManager().getHotSearch("1", "6"));
        }

        @Override
        protected void ToRefresh(List<HotSearchBean> bean) {
            // A null list leaves the current hot tags in place.
            if (bean == null) {
                return;
            }
            // All old tags are removed first, so repeated Hot requests replace the tags and never
            // add to them.
            mFlowLayout.removeAllViews();
            for (int i = 0; i < bean.size(); i++) {
                TextView tv = (TextView) mInflater.inflate(
                        R.layout.search_label_tv_hotsearch, mFlowLayout, false);
                // Captured as final so each tag fills the box and searches with its own word.
                final String str = bean.get(i).getFword();
                tv.setText(str);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etSearch.setText(str);
                        new Search(str);
                    }
                });
                mFlowLayout.addView(tv);
            }
        }
    }

    /**
     * Posts the keyword as the fkeyWord field of the request body. Its response updates only the
     * history and the hot tags, because the result list comes from the presenter's getSearch call.
     */
    public class Search extends BaseMultiInterfaceForResult {
        String str;

        Search(String str) {
            this.str = str;
            HashMap<String, Object> map = new HashMap<>();
            map.put("fkeyWord", str);
            initTextViewContent(MyApiManager.GetApiManager().postSearch(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object bean) {
            // Updates history only when success is the string "true". A null bean or any other
            // value leaves history and tags unchanged.
            if (bean != null && ((BaseGsonBean) bean).getSuccess().equals("true")) {
                new Hot();
                mFlowLayout2.removeAllViews();
                // Removing an existing copy before inserting at index 0 keeps each keyword once
                // and moves it to the front. Example: [a, b, c] searched with b becomes [b, a, c].
                if (historicalData.contains(str)) {
                    historicalData.remove(historicalData.indexOf(str));
                }
                historicalData.add(0, str);
                // Rebuilds every history tag so the tag order and click indices match the
                // reordered list.
                for (int i = 0; i < historicalData.size(); i++) {
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.search_label_tv_normalsearch, mFlowLayout2, false);
                    tv.setText(historicalData.get(i));
                    final int finalI = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            etSearch.setText(historicalData.get(finalI));
                            new Search(historicalData.get(finalI));

                        }
                    });
                    mFlowLayout2.addView(tv);
                }
            }
        }
    }
}
