/*
 * Shows a paged list of tally records for the customer held by the host detail activity, fetched
 * twenty at a time through the list presenter. setData requests the page in _page, and the
 * presenter answers with showList or error. showList appends to beans and refreshes the adapter,
 * while error rolls back the page counter. Pull-to-refresh resets to page 1 and clears the list,
 * load-more advances the page, and a short page disables further loading and shows the end footer.
 * beans, _page and myAdapter are shared by the listeners, the presenter callbacks and the inner
 * adapter.
 */
package com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.kehu.activity.KehuxiangqingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JiaoyixinxiFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<TallyBooksBean.TallyInfoBosBean>{
    @BindView(R.id.lv_fragment_jiaoyixinxi)
    ListView lvMain;
    @BindView(R.id.refresh_fragment_jiaoyixinxi)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_fragment_jiaoyixinxi_nodata)
    LinearLayout llNodata;
    /**
     * Footer marking the end of the list; it is inflated once and reused, so it is always removed
     * before being added again.
     */
    private View mFooterView;
    private KehuInfoBean bean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_jiaoyixinxi;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }


    @Override
    protected void initViews() {
        // The host must be a KehuxiangqingActivity or this cast fails. bean has to be set before
        // setData runs, because every request uses its person id.
        bean = ((KehuxiangqingActivity)getActivity()).GetKehuInfoBean();

    }

    @Override
    protected void initData() {
        mFooterView = View.inflate(getContext(), R.layout.view_footer_end, null);
        setData();
    }
    /**
     * One-based number of the last requested page. setData sends it, the refresh listener resets
     * it, load-more increments it and error undoes a failed increment.
     */
    private int _page=1;
    private void setData()
    {
        // The page size is the string "20", which must stay equal to the 20 in showList's
        // end-of-data test, or loading would stop too early or never stop.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().gettallyBookspage(bean.getFpersonId(),String.valueOf(_page),"20"));
    }
    @Override
    protected void initEvent() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled because an earlier short page may have switched it off.
                // The end footer is dropped so it only comes back when the new last page arrives.
                JiaoyixinxiFragment.this.refreshLayout.setEnableLoadMore(true);
                lvMain.removeFooterView(mFooterView);
                _page=1;
                // Clearing and notifying before the request keeps the adapter count in step with
                // beans while page 1 reloads; showList then appends to an empty list.
                beans.clear();
                if(null!=myAdapter) {
                    myAdapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. For example, 2 becomes 3 and page 3
                // is asked for; if that fails, error sets it back to 2 so the next load-more asks
                // for 3 again.
                _page++;
                setData();
            }
        });


    }

    @Override
    public void error() {
        // Both finish calls are made so that whichever spinner is running stops, whether the
        // failed call came from refresh or from load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 is never decremented, so a failed refresh leaves _page at 1.
        if (_page > 1) {
            _page--;
        }
    }
    /**
     * Holds all rows loaded so far, in page order. Only showList appends to it and only the
     * refresh listener clears it.
     */
    List<TallyBooksBean.TallyInfoBosBean> beans=new ArrayList<>();

    @Override
    public void showList(List<TallyBooksBean.TallyInfoBosBean> list) {
        beans.addAll(list);
        // The adapter is created and attached on the first response only; later responses just
        // notify it.
        if(null==myAdapter) {
            myAdapter = new MyAdapter();
            lvMain.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // fewer than a full page means there is nothing more to load
        if(list.size()<20)
        {
            // With 45 records the pages hold 20, 20 and 5, so the third response turns load-more
            // off. With exactly 40, a third request returns 0 rows and ends it. Removing before
            // adding keeps a single footer.
            refreshLayout.setEnableLoadMore(false);
            lvMain.removeFooterView(mFooterView);
            lvMain.addFooterView(mFooterView);
        }
        // The empty state is judged on the accumulated list, so an empty later page keeps the
        // earlier rows visible.
        if(beans.size()==0)
        {
            llNodata.setVisibility(View.VISIBLE);
        }
        else
        {
            llNodata.setVisibility(View.GONE);
        }
    }
    MyAdapter myAdapter;
    /**
     * Reads the fragment's beans directly, so its row count always follows beans.size().
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row inflates its layout and caches its three text views in a ViewHolder tag; a
            // recycled row reuses the cached views.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_jiaoyixinxi, null);
                holder.tvFdeliveryDate = (TextView) view.findViewById(R.id.tv_item_jiaoyixinxi_fdeliveryDate);
                holder.tvFmoney = (TextView) view.findViewById(R.id.tv_item_jiaoyixinxi_fmoney);
                holder.tvFinoutpricetype = (TextView) view.findViewById(R.id.tv_item_jiaoyixinxi_finoutpricetype);
                view.setTag(holder);
            }
            else
            {
                holder= (ViewHolder) view.getTag();
            }

            holder.tvFdeliveryDate.setText(beans.get(i).getFtallyTime());
            // The amount is always shown with a "+" prefix, whatever the record type.
            holder.tvFmoney.setText("+"+beans.get(i).getFtallyPrice());
            String finOutPriceType= beans.get(i).getFinOutPriceType();
            // Each type code from "A" to "G" selects a fixed label, matched with equals on the
            // code string.
            if(finOutPriceType.equals("A"))
                holder.tvFinoutpricetype.setText("进货支出");
            else if(finOutPriceType.equals("B"))
                holder.tvFinoutpricetype.setText("人工支出");
            else if(finOutPriceType.equals("C"))
                holder.tvFinoutpricetype.setText("其它支出");
            else if(finOutPriceType.equals("D"))
                holder.tvFinoutpricetype.setText("运营收入");
            else if(finOutPriceType.equals("E"))
                holder.tvFinoutpricetype.setText("租赁收入");
            else if(finOutPriceType.equals("F"))
                holder.tvFinoutpricetype.setText("其它收入");
            else if(finOutPriceType.equals("G"))
                holder.tvFinoutpricetype.setText("待收账款");
            return view;
        }
        class ViewHolder {
            TextView tvFdeliveryDate;
            TextView tvFmoney;
            TextView tvFinoutpricetype;
        }

    }
}
