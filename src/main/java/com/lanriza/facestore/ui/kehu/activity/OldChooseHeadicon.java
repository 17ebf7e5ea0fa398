/*
 * Shows a large image and a grid of face pictures, and tapping a grid cell shows that picture in
 * the large image. The starting image path comes from the Intent extra "URL". Pictures load in
 * pages of 12 for a date range that defaults to today, queried by the visitor record in
 * "FANGKEINFOBEAN" or, failing that, by "ID"; with neither extra, nothing is queried. _my holds
 * the loaded beans and mPicList the full image urls at matching positions. Refresh, load-more and
 * date picking each reset or advance _page and call toSetData, whose request objects append
 * results and notify the grid adapter.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.FangkeInfoBean;
import com.lanriza.facestore.model.SoloBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OldChooseHeadicon extends BaseActivity {

    @BindView(R.id.iv_activity_chooseheadicon_new)
    ImageView mIvNew;
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.refresh_fragment_keliuxin)
    RefreshLayout refreshLayout;
    /**
     * Made visible when a page returns fewer than 12 items, marking the end of the list. Refresh
     * and a new date range hide it again.
     */
    private View mFooterView;
    @BindView(R.id.gridView)
    GridViewWithHeaderAndFooter gridView;
    private GridViewAdapter mGridViewAddImgAdapter;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh and on a new date
     * range, and incremented on load-more.
     */
    private int _page = 1;

    @BindView(R.id.ll_activity_chooseheadicon_date)
    LinearLayout mLlDate;
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;
    /**
     * Relative image path; the displayed address is StaticData.baseImageUrl + url. It starts as
     * the Intent's "URL" value and is replaced by the tapped item's path.
     */
    private String url = "";


    /**
     * Parallel to _my: index i holds baseImageUrl plus the image url of _my.get(i). Both lists are
     * cleared and appended together, so a grid position maps to the same bean.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    private FangkeInfoBean fangkeInfoBean;
    private String ID;
    private List<SoloBean> _my = new ArrayList<>();

    /**
     * Start and end of the queried range as yyyy-MM-dd strings, sent with every request. They stay
     * empty until initData fills them.
     */
    public String defaultWeekBegin = "";//开始时间
    public String defaultWeekEnd = "";//结束时间

    @Override
    protected int attachLayoutRes() {

        return R.layout.activity_chooseheadicon;
    }

    @Override
    protected void initViews() {
            // API 23 and up also gets the light-status-bar flag. API 21 and 22 gets only the
            // transparent status bar. Below 21 nothing changes.
            if (Build.VERSION.SDK_INT >= 23) {//6.0及以上
                // Light status-bar icons plus the fullscreen and stable layout flags let the
                // content draw beneath the transparent status bar.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
            } else if (Build.VERSION.SDK_INT >= 21) {//5.0 - 5.1
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
            }
    }

    @Override
    protected void initData() {

        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        mTvTitle.setText("头像选择");
        mTvRight.setVisibility(View.GONE);
        url = getIntent().getStringExtra("URL");
        if (getIntent().hasExtra("FANGKEINFOBEAN")) {
            fangkeInfoBean = (FangkeInfoBean) getIntent().getSerializableExtra("FANGKEINFOBEAN");
        }
        if (getIntent().hasExtra("ID")) {
            ID = getIntent().getStringExtra("ID");
        }
        // Fills only empty values, so both ends default to the current day and the first query
        // covers one day.
        if (defaultWeekBegin.equals("")) {
            defaultWeekBegin = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        }
        if (defaultWeekEnd.equals("")) {
            defaultWeekEnd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        }
        // Loads the incoming image only when a non-empty URL extra was passed.
        if (null != url && !TextUtils.isEmpty(url)) {
            Glide.with((Activity) mContext).load(StaticData.baseImageUrl + url).into(mIvNew);
        }
        mContext = this;
        mGridViewAddImgAdapter = new GridViewAdapter();
        gridView.addFooterView(mFooterView);
        gridView.setAdapter(mGridViewAddImgAdapter);
        // Requests page 1. Later pages come from load-more.
        toSetData();
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initEvent() {

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions at or beyond _my.size() have no bean and are ignored.
                if (position >= _my.size()) {
                    return;
                }
                // Keeps the relative path, in the same form as the Intent extra.
                url = (_my.get(position).getFimageUrl());
                Glide.with((Activity) mContext).load(StaticData.baseImageUrl + url).into(mIvNew);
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
            public void onRefresh(RefreshLayout layout) {
                // Resets paging before requesting page 1. It re-enables load-more (which a short
                // page disables), hides the end footer, and empties both lists and notifies the
                // adapter, so no old cells remain during the reload.
                refreshLayout.setEnableLoadMore(true);
                mFooterView.setVisibility(View.GONE);
                _page = 1;
                _my.clear();
                mPicList.clear();
                mGridViewAddImgAdapter.notifyDataSetChanged();
                toSetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request. The callback appends to the lists, so
                // earlier pages stay visible.
                _page++;
                toSetData();
            }
        });
    }

    public void showCustomTimePicker() {


        // A fresh dialog is built on every call, and the currently applied range is passed in.
        mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(this, "1990-08-16", defaultWeekBegin, defaultWeekEnd);


        mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String beginTime, String endTime) {
                // A completed selection replaces the range and restarts from page 1, the same way
                // pull-to-refresh does.
                defaultWeekBegin = beginTime;
                defaultWeekEnd = endTime;

                refreshLayout.setEnableLoadMore(true);
                mFooterView.setVisibility(View.GONE);
                _page = 1;
                _my.clear();
                mPicList.clear();
                mGridViewAddImgAdapter.notifyDataSetChanged();
                toSetData();
            }
        });

        mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Shows the dialog only when it is not already showing, restoring its button state first.
        if (!mDoubleTimeSelectDialog.isShowing()) {

            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }

    /**
     * The visitor record takes priority over ID. With neither set, no request is made.
     */
    private void toSetData() {

        // 有 fangkeInfoBean 时按访客记录查询，否则按 ID 查询
        if (fangkeInfoBean != null) {
            // Constructing the object issues the request. The instance is not kept, and its
            // results arrive through ToRefresh.
            new GetAttachment();
        } else {
            if (ID != null) {
                new GetAttachmentFromID();
            }
        }

    }

    public class GetAttachment extends BaseMultiInterfaceForListView<SoloBean> {

        GetAttachment() {

            // The page number goes out as a string. The page size "12" must match the < 12
            // end-of-data check in ToRefresh.
            this.initTextViewContent(MyApiManager.GetApiManager().getsoloimage(fangkeInfoBean.getFvisitId(), _page +
                    "", "12", "1", defaultWeekBegin, defaultWeekEnd));

        }

        @Override
        protected void ToRefresh(List<SoloBean> result) {
            // Ends both indicators, whichever of them started this load.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A page shorter than 12 means no more data. For example, 7 results disable load-more
            // and show the footer. Exactly 12 results keep load-more enabled, and if the next page
            // returns 0 items, the list ends there.
            if (result.size() < 12) {
                refreshLayout.setEnableLoadMore(false);
                mFooterView.setVisibility(View.VISIBLE);
            }
            _my.addAll(result);
            for (int i = 0; i < result.size(); i++) {
                mPicList.add(StaticData.baseImageUrl + result.get(i).getFimageUrl());
            }

            // Reattaches the adapter if the grid has none before notifying it.
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(mGridViewAddImgAdapter);
            }
            mGridViewAddImgAdapter.notifyDataSetChanged();


        }
    }

    public class GetAttachmentFromID extends BaseMultiInterfaceForListView<SoloBean> {

        GetAttachmentFromID() {

            // Works like GetAttachment but queries by ID through getsolo2. Its paging and append
            // logic are identical, so a change to one should be mirrored in the other.
            this.initTextViewContent(MyApiManager.GetApiManager().getsolo2(ID, _page +
                    "", "12", "1", defaultWeekBegin, defaultWeekEnd));


        }

        @Override
        protected void ToRefresh(List<SoloBean> result) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (result.size() < 12) {
                refreshLayout.setEnableLoadMore(false);
                mFooterView.setVisibility(View.VISIBLE);
            }
            _my.addAll(result);
            for (int i = 0; i < result.size(); i++) {
                mPicList.add(StaticData.baseImageUrl + result.get(i).getFimageUrl());
            }

            if (gridView.getAdapter() == null) {
                gridView.setAdapter(mGridViewAddImgAdapter);

            }
            mGridViewAddImgAdapter.notifyDataSetChanged();


        }
    }

    /**
     * Backed by mPicList: getItem returns the full url string, and the item id is simply the
     * position.
     */
    public class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPicList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View rowView = convertView;
            // New rows inflate grid_item and cache its ImageView in a holder stored as the row's
            // tag. Recycled rows reuse that holder.
            if (rowView == null) {
                holder = new ViewHolder();
                rowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.grid_item, parent, false);
                holder.iv = (ImageView) rowView.findViewById(R.id.pic_iv);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();
            }
            // A position beyond mPicList gets the local renlianicon image. Otherwise the row loads
            // the full url at that position.
            if ((position > mPicList.size() - 1)) {
                Glide.with((Activity) mContext)
                        .load(R.mipmap.renlianicon).into(holder.iv);
            } else {
                String picPath = mPicList.get(position);
                Glide.with((Activity) mContext).load(picPath).into(holder.iv);
            }

            return rowView;
        }

        class ViewHolder {
            ImageView iv;
        }
    }
}
