/*
 * Shows the device list as a paged ListView. setData asks the presenter for page _page with 20
 * rows, showList appends each page to equipments, and error steps a failed page back.
 * Pull-to-refresh resets to page 1 and empties the list, load-more moves to the next page, and a
 * page shorter than 20 rows turns load-more off and shows the end footer. Tapping a row's name
 * opens MingchengbianjiActivity with request 1, and onActivityResult writes the returned name into
 * the row recorded in position. The adapter reads equipments directly, so every change to that
 * list is followed by notifyDataSetChanged.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.EquipmentsInfoBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理页面
 */

public class ShebeiguanliActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<EquipmentsInfoBean> {
    @BindView(R.id.lv_view_first_one_bao)
    ListView mLvMain;
    @BindView(R.id.refresh_activity_shebeiguanli)
    RefreshLayout refreshLayout;
    /**
     * Created lazily by whichever of showList or onRefresh runs first, so it can be null before
     * the first response.
     */
    private ShebeiAdapter adapter;
    /**
     * Inflated once in initData and reused; it is always removed before being added so the list
     * never holds it twice.
     */
    private View mFooterView;
    List<EquipmentsInfoBean> equipments = new ArrayList<>();
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.ll_activity_shebei_hint)
    LinearLayout mLlHint;
    /**
     * One-based page number sent with each request; the page size "20" in setData must match the
     * short-page threshold in showList.
     */
    private int _page = 1;
    /**
     * Index of the row whose rename screen is open, set by the row's click listener and read back
     * in onActivityResult.
     */
    private int position;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shebeiguanli;
    }

    @Override
    protected void initViews() {
        // 适配全面屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23
            // From API 23 the light-status-bar flag gives dark status icons over the now
            // transparent bar, and the layout extends behind it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
            // API 21 and 22 lack the light-status-bar flag, so only the fullscreen layout and
            // transparent bar are set; below 21 the window is left unchanged.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void initData() {
        mTvTitle.setText("设备管理");
        // INVISIBLE rather than GONE keeps the header's right slot taking space, so the title
        // stays where the layout puts it.
        mTvRight.setVisibility(View.INVISIBLE);
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        // The first page is requested straight away; its rows arrive through showList, which also
        // creates the adapter.
        setData();
    }

    private void setData() {
        mPresenter.initListViewContent(
                MyApiManager.GetApiManager().equipments(String.valueOf(_page), "20"));
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A previous short page may have disabled load-more and added the footer, so both
                // are undone before starting again.
                ShebeiguanliActivity.this.refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                // The old rows are dropped before page 1 is requested so it replaces the list
                // rather than being appended; the adapter is told at once so it never draws rows
                // that are gone.
                equipments.clear();
                if (adapter == null) {
                    adapter = new ShebeiAdapter();
                    mLvMain.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a full page 1, _page becomes 2 and page 2 is requested; if that
                // fails, error sets it back to 1 so the next pull asks for page 2 again.
                _page++;
                setData();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    @Override
    public void showList(List<EquipmentsInfoBean> equipmentsInfoBeans) {
        equipments.addAll(equipmentsInfoBeans);
        if (adapter == null) {
            adapter = new ShebeiAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Both indicators are stopped because showList answers either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: 20 rows means more may follow; 7 rows marks the last page, so load-more is
        // disabled and the end footer shown, removed first so it appears once.
        if (equipmentsInfoBeans.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
        // The hint follows the whole list: an empty list shows it, any rows hide it.
        if (equipments.size() == 0) {
            mLlHint.setVisibility(View.VISIBLE);
        } else {
            mLlHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void error() {
        // On failure the indicators stop and a failed load-more page is stepped back so it is asked
        // for again; the list is left as it is.
        if (_page > 1) {
            _page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries the edited name in extra "name", which replaces the name of the
        // row stored in position before the list is redrawn.
        if (resultCode == 1) {
            equipments.get(position).fequipmentName = data.getStringExtra("name");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class that reads the activity's equipments list directly, so the count and rows always
     * reflect that list's current contents.
     */
    public class ShebeiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return equipments.size();
        }

        @Override
        public Object getItem(int position) {
            return equipments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change when the list is cleared or rows shift.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows reuse recycled views: the first inflation caches the child views in a
            // ViewHolder tag, and later binds only reset the text.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_shebei, null);
                holder.tvDeviceName = (TextView) convertView
                        .findViewById(R.id.tv_item_shebei_name);
                holder.llDeviceName = (LinearLayout) convertView
                        .findViewById(R.id.ll_item_shebei_name);
                holder.tvArea = (TextView) convertView
                        .findViewById(R.id.tv_item_shebei_area);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvDeviceName.setText(equipments.get(position).fequipmentName);
            // The area name comes from the nested shop and shop-area objects of each device.
            holder.tvArea.setText(equipments.get(position).fshop.fshopArea.fshopAreaName);
            // The name opens the rename screen, which answers result 1 with the new name.
            final int index = position;
            // A new listener is set on every bind because a recycled row view would otherwise keep
            // the index of the row it showed before.
            holder.llDeviceName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShebeiguanliActivity.this.position = index;
                    Intent intent = new Intent(ShebeiguanliActivity.this, MingchengbianjiActivity.class);
                    intent.putExtra("name", equipments.get(index).fequipmentName);
                    intent.putExtra("id", equipments.get(index).fequipmentId);
                    startActivityForResult(intent, 1);
                }
            });
            return convertView;
        }

        /**
         * Caches the two text views and the clickable name container of one row so findViewById
         * runs only when a row is inflated.
         */
        class ViewHolder {
            TextView tvDeviceName, tvArea;
            LinearLayout llDeviceName;
        }

    }
}
