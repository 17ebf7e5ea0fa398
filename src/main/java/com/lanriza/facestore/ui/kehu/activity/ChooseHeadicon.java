/*
 * Shows the images loaded from the server grouped by day, lets the user tap one to preview it, and
 * on save returns its path. toSetData picks one of two request classes, depending on whether a
 * FangkeInfoBean or an ID extra arrived, and each request's constructor starts the call for the
 * current page and date range. Each response is appended to _my and regrouped by groupByDay into
 * beans. GridViewAdapter renders beans as one row per date, each row holding a four-column grid.
 * Pull-to-refresh and choosing a new date range both reset the page to 1 and clear the accumulated
 * lists before fetching again, while load-more only advances the page.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.FangkeInfoBean;
import com.lanriza.facestore.model.HeadBean;
import com.lanriza.facestore.model.SoloBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.adapter.MyRecyclerViewAdapter;
import com.lanriza.facestore.ui.kehu.adapter.OnItemClickListener;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;
import com.lanriza.facestore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseHeadicon extends BaseActivity {

    private static final String TAG = "MainActivity";

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.iv_activity_chooseheadicon_new)
    ImageView mIvNew;
    @BindView(R.id.ll_activity_chooseheadicon_date)
    LinearLayout mLlDate;
    @BindView(R.id.gridView)
    ListView gridView;//展示上传的图片
    @BindView(R.id.refresh_fragment_keliuxin)
    RefreshLayout refreshLayout;
    /**
     * End-of-list footer, made visible once a response comes back with fewer than 12 items.
     */
    private View mFooterView;
    /**
     * One-based page number sent with each request; reset to 1 on refresh or range change and
     * incremented on load-more.
     */
    private int _page = 1;
    private GridViewAdapter mGridViewAddImgAdapter;//适配器
    /**
     * Relative image path without the StaticData.baseImageUrl prefix; seeded from the "URL" extra,
     * replaced by a thumbnail tap and returned on save.
     */
    private String url = "";
    /**
     * If this is set, toSetData uses it, and it wins over ID when both extras are present.
     */
    private FangkeInfoBean fangkeInfoBean;
    private String ID;
    /**
     * Full URLs of every loaded image, in load order; cleared together with _my on each reset.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chooseheadicon;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {
        // From API 23 the light status bar flag also gives dark status icons. API 21 and 22 only
        // gets the transparent, full-screen layout.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Every SoloBean loaded since the last reset, across all pages; groupByDay rebuilds the day
     * groups from it.
     */
    private List<SoloBean> _my = new ArrayList<>();
    /**
     * Day groups read by GridViewAdapter, one entry per distinct date.
     */
    private List<HeadBean> beans = new ArrayList<>();

    @Override
    protected void initData() {
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        mTvTitle.setText("头像选择");
        mTvRight.setText("保存");
        // getStringExtra gives null when the extra is absent; the null check below and
        // TextUtils.isEmpty in the save handler both treat null as "nothing chosen".
        url = getIntent().getStringExtra("URL");
        if (getIntent().hasExtra("FANGKEINFOBEAN"))
            fangkeInfoBean = (FangkeInfoBean) getIntent().getSerializableExtra("FANGKEINFOBEAN");
        if (getIntent().hasExtra("ID"))
            ID = getIntent().getStringExtra("ID");
        // Both ends of the range default to today's date as yyyy-MM-dd, giving a one-day range
        // until the dialog changes it.
        if (defaultWeekBegin.equals(""))
            defaultWeekBegin = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (defaultWeekEnd.equals(""))
            defaultWeekEnd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        if (url != null && !TextUtils.isEmpty(url)) {
            Glide.with((Activity) mContext).load(StaticData.baseImageUrl + url).into(mIvNew);
        }
        mContext = this;
        mGridViewAddImgAdapter = new GridViewAdapter();
        // The footer is added before setAdapter because older Android versions require ListView
        // footers to be added before the adapter is set.
        gridView.addFooterView(mFooterView);
        gridView.setAdapter(mGridViewAddImgAdapter);
        // Fetches the first page.
        toSetData();


    }


    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving without a chosen image only shows a toast and keeps the screen open.
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortToast(getApplication(), "未选择图片");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("URL", url);
                // The caller receives result code 1 with the relative path under "URL".
                setResult(1, intent);
                finish();
            }
        });
        mLlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomTimePicker();
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more may have been disabled by a short last page, so it is turned back on
                // for the fresh listing.
                refreshLayout.setEnableLoadMore(true);
                mFooterView.setVisibility(View.GONE);

                //刷新
                _page = 1;
                _my.clear();
                containDate.clear();
                containInt.clear();
                mPicList.clear();


                mGridViewAddImgAdapter.notifyDataSetChanged();
                toSetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is appended to what is already loaded, not swapped in.
                _page++;
                toSetData();
            }
        });
    }

    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    public String defaultWeekBegin = "";
    public String defaultWeekEnd = "";
    /**
     * Cleared together with the other per-load state on every reset.
     */
    public List<String> containDate =new ArrayList<>();
    public List<Integer> containInt =new ArrayList<>();
    public void showCustomTimePicker() {
        // A new dialog is built on each call, given a fixed date string and the current range.
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(this, "1990-08-16", defaultWeekBegin, defaultWeekEnd);
        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String date11, String date22) {
                // Stores the new range, then does the same reset as pull-to-refresh before
                // fetching page 1 of that range.
                defaultWeekBegin = date11;
                defaultWeekEnd = date22;
                refreshLayout.setEnableLoadMore(true);
                mFooterView.setVisibility(View.GONE);

                //刷新
                _page = 1;
                _my.clear();
                containDate.clear();
                containInt.clear();
                mPicList.clear();



                toSetData();
            }
        });
        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }

    }

    /**
     * 网络请求类
     */
    public class GetAttachment extends BaseMultiInterfaceForListView<SoloBean> {

        GetAttachment() {
            // Creating the object starts the request, so toSetData needs nothing more than the
            // constructor call. It sends the visit id from fangkeInfoBean, the page, a page size
            // of "12", a fixed "1" and the range.
            initTextViewContent(MyApiManager.GetApiManager().getsoloimage(fangkeInfoBean.getFvisitId(), _page + "", "12", 1 + "", defaultWeekBegin, defaultWeekEnd));//执行网络请求
        }


        @Override
        protected void ToRefresh(List<SoloBean> value) {
            // Both calls are made because the response may answer either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A short page marks the end: 7 results disable load-more and show the footer. Exactly
            // 12 leave load-more on, so the next, empty page is the one that ends the list.
            if (value.size() < 12) {
                refreshLayout.setEnableLoadMore(false);
                mFooterView.setVisibility(View.VISIBLE);
            }
            // New items are appended, and then the whole list is regrouped, not just the new page.
            _my.addAll(value);


            for (int j = 0; j < value.size(); j++) {
                mPicList.add(StaticData.baseImageUrl + value.get(j).getFimageUrl());
            }
            groupByDay();
            // The adapter is normally attached in initData, so this only reattaches it when
            // missing.
            if (gridView.getAdapter() == null) gridView.setAdapter(mGridViewAddImgAdapter);//刷新适配器
            mGridViewAddImgAdapter.notifyDataSetChanged();

        }
    }

    public class GetAttachmentFromID extends BaseMultiInterfaceForListView<SoloBean> {

        GetAttachmentFromID() {
            // Same flow as GetAttachment, but keyed by ID through getsolo2.
            initTextViewContent(MyApiManager.GetApiManager().getsolo2(ID, _page + "", "12", 1 + "", defaultWeekBegin, defaultWeekEnd));//执行网络请求
        }


        @Override
        protected void ToRefresh(List<SoloBean> value) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (value.size() < 12) {
                refreshLayout.setEnableLoadMore(false);
                mFooterView.setVisibility(View.VISIBLE);
            }
            _my.addAll(value);


            for (int j = 0; j < value.size(); j++) {
                mPicList.add(StaticData.baseImageUrl + value.get(j).getFimageUrl());
            }

            groupByDay();

            if (gridView.getAdapter() == null) gridView.setAdapter(mGridViewAddImgAdapter);//刷新适配器
            mGridViewAddImgAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Regroups everything loaded into per-day beans, which the grid shows.
     */
    private void groupByDay() {
        // Rebuilt from scratch on each call, so the cost grows with the total loaded and with the
        // number of distinct days.
        beans.clear();
        for (int i = 0; i < _my.size(); i++) {
            // fcreateTime must match yyyy-MM-dd HH:mm:ss; only its date part is used for grouping.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//需要将Date对象格式化，才能显示到TextView上
            String date = "";
            Calendar calendar = Calendar.getInstance();
            Date date1 = null;
            try {
                date1 = sf.parse(_my.get(i).getFcreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            calendar.setTime(date1);
            int childAutoYear = calendar.get(Calendar.YEAR);
            date += childAutoYear + "-";


            // Calendar.MONTH is zero-based, so it is shifted by one and zero-padded. For example,
            // month index 2 and day 5 become "03" and "05".
            int childAutoMonth = calendar.get(Calendar.MONTH);

            date += String.format("%02d", childAutoMonth + 1) + "-";


            int childAutoDay = calendar.get(Calendar.DAY_OF_MONTH);

            date += String.format("%02d", childAutoDay);


            // 按日期分组：同一天的图片归入同一个 HeadBean
            boolean flag = false;
            // Linear scan over the existing groups. Groups keep the order in which each date first
            // appears in _my, so row order follows the server's order.
            for (int j = 0; j < beans.size(); j++) {
                if (beans.get(j).getDate().equals(date)) {
                    beans.get(j).getUrls().add(StaticData.baseImageUrl + _my.get(i).getFimageUrl());
                    flag = true;
                    break;
                }
            }
            if (flag == false) {
                // No group exists for this date yet, so a new one is started, holding this image.
                ArrayList<String> strings = new ArrayList<String>() {
                };
                strings.add(StaticData.baseImageUrl + _my.get(i).getFimageUrl());
                beans.add(new HeadBean(date, strings));
            }

        }
    }

    /**
     * 开始网络请求
     */
    private void toSetData() {
        // When neither extra was supplied, no request is made and the list stays empty.
        if (fangkeInfoBean != null) {
            GetAttachment getAttachment = new GetAttachment();
        } else {
            if (ID != null) {
                GetAttachmentFromID getAttachmentFromID = new GetAttachmentFromID();
            }
        }

    }

    /**
     * 适配器
     */
    public class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One list row per day.
            return beans.size();
        }

        @Override
        public Object getItem(int i) {
            return beans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder kept in the view's tag, so the lookups run
            // only when a row is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.grid_item, viewGroup, false);
                holder.recyclerView = view.findViewById(R.id.recyclerView);
                holder.tv = view.findViewById(R.id.pic_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(beans.get(position).getDate());
            // Every bind creates a new layout manager and adapter for that day's URLs, because a
            // recycled row may belong to a different day.
            holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(getApplicationContext(), beans.get(position).getUrls(), true);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position_son) {
                    // The stored URL carries the base prefix, so cutting baseImageUrl's length off
                    // the front gives the relative path that save returns. The full URL is then
                    // rebuilt for the preview.
                    url = beans.get(position).getUrls().get(position_son).substring(StaticData.baseImageUrl.length());
                    Glide.with((Activity) mContext).load(StaticData.baseImageUrl + url).into(mIvNew);
                }
            });
            holder.recyclerView.setAdapter(adapter);

            if (position <= mPicList.size() - 1) {
                String path = mPicList.get(position);
            }
            return view;
        }

        class ViewHolder {
            RecyclerView recyclerView;
            TextView tv;
        }
    }


}
