/*
 * Shows the shop's whitelist as a paged list with pull-to-refresh and load-more, and opens an edit
 * screen for a tapped entry. initData inflates the end-of-list footer and requests page 1. Refresh
 * resets the counter and clears the rows, and load-more bumps the counter; both go through setData
 * to the presenter, which answers with showList or error. showList appends each page to
 * whitelists, which the adapter reads directly, and turns load-more off after a page shorter than
 * 20 rows.
 */
package com.lanriza.facestore.ui.wode.fragment.shangpuguanli;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.WhiteListBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.wode.activity.NewBaimingdanActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：白名单
 */
public class BaimingdanFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<WhiteListBean> {
    @BindView(R.id.lv_view_first_two_bao)
    ListView lvMain;
    @BindView(R.id.refresh_fragment_baimingdan)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared by the adapter and the click handler; only showList adds to it and only
     * setNewData empties it.
     */
    List<WhiteListBean> whitelists = new ArrayList<>();
    private MyListViewAdapter myAdapter;
    /**
     * One-based page sent to the server; moved forward before a load-more request and moved back
     * if it fails.
     */
    private int _page = 1;
    private View mFooterView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.view_first_two;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mFooterView=View.inflate(getContext(), R.layout.view_footer_end,null);
        setData();
    }


    /**
     * The page size is fixed at 20, which the short-page check in showList relies on.
     */
    public void setData() {
        mPresenter.initListViewContent(MyApiManager.GetApiManager().whiteList(String.valueOf(_page), "20"));
    }

    /**
     * Pull-to-refresh entry point. The rows are emptied and the adapter notified before the
     * request, so stale rows are not drawn while page 1 loads. The footer is removed and load-more
     * is re-enabled because an earlier short page may have turned them off.
     */
    public void setNewData() {
        refreshLayout.setEnableLoadMore(true);
        lvMain.removeFooterView(mFooterView);
        _page = 1;
        whitelists.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        setData();
    }

    @Override
    protected void initEvent() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //判断点击的position有没有大于白名单集合的大小，有就return
                if (position >= whitelists.size()){
                    return;
                }

                // Indexing whitelists by position works because the list has no header rows; the
                // footer is the only extra row, at position whitelists.size(), which the guard
                // above rejects.
                Intent intent = new Intent(getActivity(), NewBaimingdanActivity.class);
                intent.putExtra("msg", "edit");
                intent.putExtra("whitelist_data", whitelists.get(position));
                startActivityForResult(intent, 1);
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setNewData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves first so setData asks for the next page; after page 1 it
                // becomes 2.
                _page++;
                setData();
            }
        });

    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    /**
     * Stops both spinners. Stepping back undoes the load-more increment: a failed request for page
     * 2 leaves _page at 1, so the next load-more asks for page 2 again. Page 1 is never lowered to
     * 0.
     */
    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (_page > 1) {
            _page--;
        }
    }

    @Override
    public void showList(List<WhiteListBean> list) {
        whitelists.addAll(list);
        // The adapter is created on the first result only; later pages just notify it.
        if (myAdapter == null) {
            myAdapter = new MyListViewAdapter();
            lvMain.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // A page under 20 rows counts as the last one; 45 entries arrive as 20, 20 and 5. Removing
        // the footer before adding it keeps it from being attached twice.
        if (list.size()<20){
            refreshLayout.setEnableLoadMore(false);
            lvMain.removeFooterView(mFooterView);
            lvMain.addFooterView(mFooterView);
        }
    }

    public class MyListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return whitelists.size();
        }

        /**
         * getItem and getItemId are placeholders; callers read whitelists by position instead.
         */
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
            // Rows are recycled through a ViewHolder kept in the view's tag, so every field below
            // must be set on each call or it keeps the previous row's content.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_baimingdan, null);
                holder = new ViewHolder();
                holder.tvName = convertView.findViewById(R.id.tv_item_baimingdan_name);
                holder.tvType = convertView.findViewById(R.id.tv_item_baimingdan_type);
                holder.tvCreateTime = convertView.findViewById(R.id.tv_item_baimingdan_createtime);
                holder.ivHeadImg = convertView.findViewById(R.id.iv_item_baimingdan_headimg);
                holder.ivSex = convertView.findViewById(R.id.iv_item_baimingdan_sex);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(whitelists.get(position).fpersonName);
            //type
            if (whitelists.get(position).fwhitelistType != null) {
                // Only the first character of the type code is read: A to E map to fixed labels,
                // any other letter shows the unknown label, and a null type shows nothing.
                switch (whitelists.get(position).fwhitelistType.charAt(0)) {
                    case 'A':
                        holder.tvType.setText("店员");
                        break;
                    case 'B':
                        holder.tvType.setText("老板");
                        break;
                    case 'C':
                        holder.tvType.setText("朋友");
                        break;
                    case 'D':
                        holder.tvType.setText("市场工作人员");
                        break;
                    case 'E':
                        holder.tvType.setText("其它");
                        break;
                    default:
                        holder.tvType.setText("未知");
                        break;
                }
            } else {
                holder.tvType.setText("");
            }

            holder.tvCreateTime.setText(whitelists.get(position).fvisitTime);

            if (whitelists.get(position).fgender == null) {
                holder.ivSex.setVisibility(View.GONE);
            } else {
                holder.ivSex.setVisibility(View.VISIBLE);
                // Gender "A" gets one icon and every other non-null value the other; null hides
                // the icon.
                if (whitelists.get(position).fgender.equals("A")) {
                    holder.ivSex.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.nan));
                } else {
                    holder.ivSex.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.nv));
                }
            }

            if (whitelists.get(position).fimageUrl != null) {
                Glide.with((Activity) mContext).load(StaticData.baseImageUrl + whitelists.get(position).fimageUrl).into(holder.ivHeadImg);
            } else {
                // A request is still made with a null model, so a recycled row's image view gets a
                // new load instead of keeping the last picture.
                Glide.with((Activity) mContext).load((String) null).into(holder.ivHeadImg);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName, tvType, tvCreateTime;
            ImageView ivHeadImg, ivSex;
        }
    }
}
