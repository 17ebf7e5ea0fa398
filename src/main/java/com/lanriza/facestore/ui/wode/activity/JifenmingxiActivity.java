/*
 * Shows the signed-in user's task value records as a paged list of 20 rows per page, with
 * pull-to-refresh and load-more. initData sends the first request through setData, and results
 * come back through showList or error. showList appends each page to equipments, which the inner
 * adapter reads. Refresh clears equipments and the two date lists, resets _page to 1 and asks
 * again, while load-more raises _page first. The adapter shares containData and needShowPosition
 * to put a date header on the first row of each date.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.TaskValueDetailsBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */
public class JifenmingxiActivity  extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<TaskValueDetailsBean> {
    @BindView(R.id.lv_view_first_one_bao)
    ListView mLvMain;
    @BindView(R.id.refresh_activity_shebeiguanli)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;

    /**
     * Inflated in initData and attached below the list only once a short page shows that no more
     * data is left.
     */
    private View mFooterView;
    MyAdapter adapter;
    /**
     * Rows from every page loaded so far, in arrival order; the adapter's only data source.
     */
    List<TaskValueDetailsBean> equipments = new ArrayList<>();
    /**
     * Page number sent with each request; 1 is the first page.
     */
    private int _page = 1;
    /**
     * Each distinct date, taken from the first 10 characters of a completion time, in the order
     * the adapter first drew it; index i here matches index i in needShowPosition.
     */
    List<String> containData = new ArrayList<>();
    /**
     * Row position at which each date in containData was first drawn; these rows get the date
     * header.
     */
    List<Integer> needShowPosition = new ArrayList<>();

    private int position;

    @Override
    protected void initViews() {

        // From API 23 the status bar also gets dark icons. API 21 and 22 only gets a transparent
        // status bar. Below 21 nothing is changed.
        if (Build.VERSION.SDK_INT >= 23) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
            // keeps the insets steady while system bars change.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("积分明细");
        mTvRight.setVisibility(View.INVISIBLE);
        // Inflated with no parent so it can be handed to the ListView as a footer later.
        mFooterView = View.inflate(getApplicationContext(),R.layout.view_footer_end,null);
        setData();
    }
    private void setData() {
        // Page size "20" must match the size check in showList that finds the last page; the user
        // id comes from StaticData.myUserInfo, so that must be set before this screen loads.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().getTaskValueDetails(StaticData.myUserInfo.fuserId,String.valueOf(_page),"20"));
    }
    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A short page may have switched load-more off and attached the end footer; both
                // are undone before reloading from page 1.
                JifenmingxiActivity.this.refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                equipments.clear();
                // The date lists hold row positions, so they are cleared with the rows, or old
                // positions would put headers on the wrong new rows.
                containData.clear();
                needShowPosition.clear();
                // The adapter exists only after the first non-null page, so there may be nothing
                // to notify yet.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; error() lowers it again if the load
                // fails.
                _page++;
                setData();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    @Override
    public void showList(List<TaskValueDetailsBean> taskValueDetailsBeans) {
        if(taskValueDetailsBeans == null){
            return;
        }
        equipments.addAll(taskValueDetailsBeans);
        // The adapter is created on first data, so the list has no adapter until a page arrives.
        if(adapter == null){
            adapter = new MyAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are finished because either gesture could have started this load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Fewer than 20 rows marks the last page; for 45 records the pages hold 20, 20 and 5, so
        // the third page turns off load-more.
        if(taskValueDetailsBeans.size() < 20){
            refreshLayout.setEnableLoadMore(false);
            // Removing first keeps a second short result from adding the footer twice.
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
    }

    @Override
    public void error() {
        // A failed load-more leaves the page it asked for unloaded, so the next attempt retries it.
        if (_page > 1) {
            _page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_jifenmingxi;
    }

    /**
     * Binds rows of equipments; the item id is just the position.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return  equipments.size();
        }
        @Override
        public Object getItem(int position) {
            return equipments.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderChild child;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_activity_jifenxiangqing, null);
                child = new ViewHolderChild();
                child.tvTime = (TextView) convertView.findViewById(R.id.tv_item_activity_jifenxiangqing_time);
                child.tvTimeSmall = (TextView) convertView.findViewById(R.id.tv_item_activity_jifenxiangqing_time_small);
                child.tvContent =(TextView) convertView.findViewById(R.id.tv_item_activity_jifenxiangqing_content);
                child.tvNum =(TextView) convertView.findViewById(R.id.tv_item_activity_jifenxiangqing_num);
                child.view =convertView.findViewById(R.id.view_item_activity_jifenxiangqing);
                convertView.setTag(child);
            } else {
                child = (ViewHolderChild) convertView.getTag();
            }
            // A completion time shorter than 10 characters throws here; at 211 everything from
            // index 11 on is shown as the time.
            String date = equipments.get(position).getCompleteTime().substring(0,10);
            // Date already recorded: the separator shows only on the row where that date was first
            // drawn, and never on row 0, which has nothing above it.
            if(containData.contains(date)){
                child.view.setVisibility(needShowPosition.contains(position) && position != 0 ? View.VISIBLE : View.GONE);
            }else {
                // First sighting of this date records it with this position. For dates A, A, B the
                // lists become [A, B] and [0, 2]: row 0 gets header A and no separator, row 1 gets
                // neither, and row 2 gets the separator and header B.
                containData.add(date);
                needShowPosition.add(position);
                if(position == 0){
                    child.view.setVisibility(View.GONE);
                }else {
                    child.view.setVisibility(View.VISIBLE);
                }
                child.tvTime.setText(date);
            }
            // The header text is looked up by this position's index in needShowPosition, so a
            // recycled view drawn again shows its own date and not the last one set.
            if(needShowPosition.contains(position)){
                child.tvTime.setText(containData.get( needShowPosition.indexOf(position)));
                child.tvTime.setVisibility(View.VISIBLE);
            }else {
                child.tvTime.setVisibility(View.INVISIBLE);
            }
            child.tvTimeSmall.setText(equipments.get(position).getCompleteTime().substring(11));
            child.tvContent.setText(equipments.get(position).getTaskName());
            // Concatenating with "" turns the value into text for the TextView.
            child.tvNum.setText(equipments.get(position).getTaskValue()+"");
            return convertView;
        }

          /**
           * Caches the child views of one inflated row so findViewById runs once per row view.
           */
          class ViewHolderChild {
              TextView tvTime,tvTimeSmall,tvContent,tvNum;
              View view;
        }
    }
}
