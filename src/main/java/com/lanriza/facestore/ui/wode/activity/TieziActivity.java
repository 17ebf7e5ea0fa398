/*
 * Lists the current user's own posts in pages of 20, with pull-to-refresh, load-more, and opening
 * a post to view or edit it. setData sends the request for the page in _page through the
 * presenter, which answers with showList on success or error on failure; both close the refresh
 * and load-more spinners. The refresh, load-more and result callbacks share _page, the equipments
 * list and the adapter. The adapter reads equipments directly, so every change to the list is
 * followed by notifyDataSetChanged. Results from the detail screen remove or replace a post in
 * place without refetching.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TieziActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<MomentBean> {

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
     * This is the backing list for the adapter; a refresh clears it and each page is added to it.
     */
    List<MomentBean> equipments = new ArrayList<>();
    /**
     * One-based page number of the most recent request.
     */
    private int _page = 1;
    private MyAdapter adapter;
    /**
     * Inflated once in initData and reused; it is shown below the list once the last page is
     * reached.
     */
    private View mFooterView;//页脚

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //设置状态栏颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("我的帖子");
        mTvRight.setVisibility(View.INVISIBLE);
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        // This needs mPresenter to be set, which createPresenter does; the first request asks for
        // page 1.
        setData();
    }

    private void setData(){
        // The page size "20" must match the 20 that showList uses to detect the last page.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().getMineMoment(String.valueOf(_page),"20"));
    }

    @Override
    protected void onResume() {
        super.onResume();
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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts paging, so load-more is turned back on and the end footer is
                // taken off, since a short last page may have disabled both.
                refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                equipments.clear();
                // Emptying the list and notifying blanks the screen while page 1 is fetched; if no
                // page has arrived yet, the adapter is created here instead.
                if (adapter == null) {
                    adapter = new MyAdapter();
                    mLvMain.setAdapter(adapter);
                } else
                    adapter.notifyDataSetChanged();
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request and error steps it back, so a failed
                // page is requested again on the next pull.
                _page++;
                setData();
            }
        });
        mLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits at position equipments.size(), so clicks on it or beyond are
                // ignored.
                if (position >= equipments.size()) return;
                Intent intent = new Intent(TieziActivity.this, TiezixiangqingActivity.class);
                // The whole post bean goes to the detail screen, and onActivityResult handles the
                // result code it sends back.
                intent.putExtra("bean", equipments.get(position));
                intent.putExtra("isedit", true);
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: the post was deleted
        if (resultCode == 2) {
            // Removes every entry whose id equals the returned id extra; the iterator allows
            // removal during the loop.
            for (Iterator<MomentBean> iterator = equipments.iterator(); iterator.hasNext(); ) {
                MomentBean item = iterator.next();
                if (item.getFmomentId() == data.getIntExtra("id",0)) {
                    iterator.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
        // 3: the post was edited
        if (resultCode == 3){
            // The returned bean replaces each entry with the same id and keeps its position in the
            // list.
            MomentBean bean = (MomentBean) data.getSerializableExtra("bean");
            for (int i = 0; i < equipments.size(); i++) {
                if (equipments.get(i).getFmomentId() == bean.getFmomentId()){
                    equipments.set(i,bean);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore and never lowers page 1. For example, if page 3
        // fails, _page goes back to 2 and the next load-more asks for 3 again.
        if (_page > 1) {
            _page--;
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    @Override
    public void showList(List<MomentBean> beanList) {
        // Page 1 replaces the list rather than extending it, so a refresh never duplicates rows.
        if (_page == 1)
            equipments.clear();
        equipments.addAll(beanList);
        if (adapter == null) {
            adapter = new MyAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Fewer than 20 rows means there is no further page. For example, 7 rows disables
        // load-more and shows the end footer, while exactly 20 rows keeps load-more on.
        if (beanList.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            // Removing the footer before adding it keeps at most one footer when several short
            // pages arrive.
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return equipments.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated and its child views are cached in a
            // ViewHolder tag, and a reused row reads the holder back.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_wodetiezi, null);
                viewHolder.tvFdeliveryDate = convertView.findViewById(R.id.tv_item_jiaoyixinxi_fdeliveryDate);
                viewHolder.tvFupdateTime = convertView.findViewById(R.id.tv_item_wodetiezi_fupdateTime);
                viewHolder.tvFocusNum = convertView.findViewById(R.id.tv_item_wodetiezi_focusnum);
                viewHolder.tvFcommentNum = convertView.findViewById(R.id.tv_item_wodetiezi_fcommentnum);
                viewHolder.ivEdit = convertView.findViewById(R.id.iv_item_wodetiezi_edit);
                viewHolder.llLeft = convertView.findViewById(R.id.ll_item_wodetiezi_left);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvFupdateTime.setText(equipments.get(position).getFupdateTime());
            viewHolder.tvFocusNum.setText(equipments.get(position).getFocusNum() + "");
            viewHolder.tvFcommentNum.setText(equipments.get(position).getFcommentNum() + "");

            // An Fallow value of "N" greys the title text and hides the edit icon and the left
            // block. The other branch must set each of these again, because a recycled row may
            // still carry the hidden state.
            if (equipments.get(position).getFallow().equals("N")) {
                viewHolder.tvFdeliveryDate.setText("您的帖子因违规，已河蟹");
                viewHolder.tvFdeliveryDate.setTextColor(Color.parseColor("#CCCCCC"));
                viewHolder.ivEdit.setVisibility(View.GONE);
                viewHolder.llLeft.setVisibility(View.GONE);
            } else {
                viewHolder.tvFdeliveryDate.setText(equipments.get(position).getFtitle());
                viewHolder.tvFdeliveryDate.setTextColor(Color.parseColor("#333333"));
                viewHolder.ivEdit.setVisibility(View.VISIBLE);
                viewHolder.llLeft.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tvFdeliveryDate;
            TextView tvFupdateTime;
            TextView tvFocusNum;
            TextView tvFcommentNum;
            ImageView ivEdit;
            LinearLayout llLeft;
        }
    }

    @Override
    protected int attachLayoutRes() {
        // This layout must hold the list, refresh layout and header ids that the binding requires.
        return R.layout.activity_xitongxiaoxi;
    }

}
