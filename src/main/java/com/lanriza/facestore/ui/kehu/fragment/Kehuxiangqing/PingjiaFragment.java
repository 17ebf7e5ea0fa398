/*
 * Shows one customer's trade reviews in a paged, pull-to-refresh list, together with a good-rate
 * figure and a row of tag labels for the same person. The person comes from the host
 * KehuxiangqingActivity. Each load fires the Tag and Good requests and asks the presenter for one
 * 20-row trade page, which comes back through showList or error. Pages are appended into beans,
 * which MyAdapter reads directly, and _page holds the page to request. Tapping the add button or a
 * row opens TianjiapingjiaActivity, and a result code of 1 resets paging and reloads everything.
 */
package com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.GoodBean;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.TagBean;
import com.lanriza.facestore.model.TradeBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.kehu.activity.KehuxiangqingActivity;
import com.lanriza.facestore.ui.kehu.activity.TianjiapingjiaActivity;
import com.lanriza.facestore.ui.viewutils.FlowLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价
 */

public class PingjiaFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<TradeBean> {
    /**
     * Created by showList on the first reply, so it is null until then; the reset paths check for
     * null before notifying.
     */
    MyAdapter myAdapter;
    @BindView(R.id.lv_fragment_pingjia)
    ListView lvMain;
    @BindView(R.id.refresh_fragment_pingjia)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_fragment_pingjia_pingjia)
    TextView ivPingjia;
    /**
     * One-based page number sent with each trade request; load-more raises it and error rolls it
     * back.
     */
    private int _page = 1;
    /**
     * All rows loaded so far across pages; both the adapter and the item click guard index into
     * this list.
     */
    List<TradeBean> beans = new ArrayList<>();
    /**
     * Customer whose id keys every request and every launched intent; it is set in initViews and
     * must be set before any load runs.
     */
    private KehuInfoBean bean;
    @BindView(R.id.iv_fragment_pingjia_good)
    TextView mTvGood;
    /**
     * End-of-list footer, built once in initData and attached only when a short page arrives.
     */
    private View mFooterView;
    private FlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    @BindView(R.id.ll_fragment_pingjia_nodata)
    LinearLayout llNodata;//没有已评价


    @Override
    protected void initViews() {
        // The cast means only a KehuxiangqingActivity can host this fragment; any other host makes
        // this line throw ClassCastException.
        bean = ((KehuxiangqingActivity) getActivity()).GetKehuInfoBean();
        mInflater = LayoutInflater.from(getContext());
        // The tag row is looked up by hand rather than bound, and Tag.ToRefresh fills it.
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);

    }

    @Override
    protected void initData() {
        mFooterView = View.inflate(getContext(), R.layout.view_footer_end, null);
        setData();
    }

    /**
     * Loads the current _page without clearing anything, so it serves both the first load and
     * load-more; Tag and Good are requested again each time.
     */
    private void setData() {
        // These objects are built only for their constructors, which start the tag and good-rate
        // requests; the references are not kept.
        new Tag();
        new Good();
        // "20" is the page size; showList compares the reply against the same 20 to detect the
        // last page.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().trade(
                bean.getFpersonId(), String.valueOf(_page), "20"));
    }

    /**
     * Full reset before reloading page 1: load-more is re-enabled, the footer is removed, the rows
     * are cleared and the adapter is notified so the list is empty until the reply. It runs after
     * a return from the review screen.
     */
    private void setDataUpdate() {
        new Tag();
        new Good();
        refreshLayout.setEnableLoadMore(true);
        lvMain.removeFooterView(mFooterView);
        _page = 1;
        beans.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        mPresenter.initListViewContent(MyApiManager.GetApiManager().trade(
                bean.getFpersonId(), String.valueOf(_page), "20"));
    }

    /**
     * Fetches the person's good-rate and writes it into mTvGood; a null reply leaves the old text
     * in place.
     */
    public class Good extends BaseMultiInterfaceForTextView<GoodBean> {
        public Good() {
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getgood("person/trade/goodRate/" + bean.getFpersonId()));
        }


        @Override
        protected void ToRefresh(GoodBean data) {
            if (data == null) return;
            mTvGood.setText(data.getRate());
        }
    }

    /**
     * Fetches the person's tag codes and rebuilds the tag row, one faded label per code.
     */
    public class Tag extends BaseMultiInterfaceForTextView<TagBean> {
        Tag() {
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().gettag("person/tags/" + bean.getFpersonId()));
        }

        @Override
        protected void ToRefresh(TagBean data) {
            if (data == null) return;
            // Cleared first so that repeated loads replace the labels instead of adding to them.
            mFlowLayout.removeAllViews();
            for (int i = 0; i < data.getTags().size(); i++) {
                final TextView tv = (TextView) mInflater.inflate(
                        R.layout.search_label_tv, mFlowLayout, false);
                String s = data.getTags().get(i);
                // Only codes A, B and C set text; any other code still adds a label, with whatever
                // text the layout inflates it with.
                if (s.equals("A")) {
                    tv.setText("付款及时");
                } else if (s.equals("B")) {
                    tv.setText("沟通顺畅");
                } else if (s.equals("C")) {
                    tv.setText("砍价厉害");
                }


                tv.setAlpha(0.2f);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mFlowLayout.addView(tv);
            }
        }
    }

    @Override
    protected void initEvent() {
        // Row taps use the same request code 1000; onActivityResult does not check the code and
        // reacts only to resultCode 1.
        ivPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TianjiapingjiaActivity.class);
                intent.putExtra("fpersonId", bean.getFpersonId());
                startActivityForResult(intent, 1000);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same reset as setDataUpdate, except that setData starts the tag and good
                // requests itself.
                refreshLayout.setEnableLoadMore(true);
                lvMain.removeFooterView(mFooterView);
                _page = 1;
                beans.clear();
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before loading; if the request fails, error steps it back so the next
                // attempt asks for the same page.
                _page++;
                setData();
            }
        });
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past beans.size() belong to the footer view, which has no trade
                // behind it.
                if (position >= beans.size()) return;
                Intent intent = new Intent(getActivity(), TianjiapingjiaActivity.class);
                intent.putExtra("fpersonId", bean.getFpersonId());
                // Passing ftradeId opens the review screen for that one trade, while the add
                // button sends only fpersonId.
                intent.putExtra("ftradeId", beans.get(position).getFtradeId());
                startActivityForResult(intent, 1000);

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_pingjia;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    /**
     * Rows accumulate across pages in beans, and the adapter is created on the first reply.
     */
    @Override
    public void showList(List<TradeBean> bean) {
        beans.addAll(bean);
        if (myAdapter == null) {
            myAdapter = new MyAdapter();
            lvMain.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Fewer than 20 rows in this reply means the end is reached. The footer is removed first
        // so it is never added twice.
        if (bean.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            lvMain.removeFooterView(mFooterView);
            lvMain.addFooterView(mFooterView);
        }

        // The empty state follows the total across all pages, so it shows only when the first page
        // came back empty.
        if (beans.size() == 0) {
            llNodata.setVisibility(View.VISIBLE);
        } else {
            llNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 triggers a reload, whatever the request code.
        if (resultCode == 1) {
            setDataUpdate();
        }
    }

    @Override
    public void error() {
        // Both spinners are stopped so the layout does not stay in its loading state after a
        // failed call.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 is never rolled back, so a failed first load retries page 1. For example,
        // load-more raised _page to 3 and the call failed; _page returns to 2, and the next
        // load-more asks for 3 again.
        if (_page > 1) {
            _page--;
        }
    }

    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Counts only trade rows; the footer added to the ListView is not part of this count.
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * View-holder reuse: the child views are looked up once per inflated row and cached in the
         * row's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_pingjia, null);
                holder.tvFdeliveryDate = (TextView) convertView.findViewById(R.id.tv_item_pingjia_fdeliveryDate);
                holder.tvFpayway = (TextView) convertView.findViewById(R.id.tv_item_pingjia_fpayway);
                holder.tvFdeliveryAddress = (TextView) convertView.findViewById(R.id.tv_item_pingjia_fdeliveryAddress);
                holder.tvFtradeDetail = (TextView) convertView.findViewById(R.id.tv_item_pingjia_ftradeDetail);
                holder.tvFcomment = (TextView) convertView.findViewById(R.id.tv_item_pingjia_fcomment);
                holder.tvFmoney = (TextView) convertView.findViewById(R.id.tv_item_pingjia_fmoney);

                holder.tvHint1 = (TextView) convertView.findViewById(R.id.tv_item_pingjia_hint1);
                holder.tvHint2 = (TextView) convertView.findViewById(R.id.tv_item_pingjia_hint2);
                holder.tvHint3 = (TextView) convertView.findViewById(R.id.tv_item_pingjia_hint3);
                holder.tvHint4 = (TextView) convertView.findViewById(R.id.tv_item_pingjia_hint4);
                holder.tvHint5 = (TextView) convertView.findViewById(R.id.tv_item_pingjia_hint5);
                holder.tvHint6 = (TextView) convertView.findViewById(R.id.tv_item_pingjia_hint6);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // Keeps the first 10 characters of the delivery date, so the value must be non-null
            // and at least 10 characters long, or this line throws.
            holder.tvFdeliveryDate.setText(beans.get(position).getFdeliveryDate().substring(0, 10));
            String fpayWay = beans.get(position).getFpayWay();
            // A null pay-way code shows 未知; codes A to D map to cash, bank card, WeChat and
            // Alipay, as the review form sends them.
            if (fpayWay == null) {
                holder.tvFpayway.setText("未知");
            } else if (fpayWay.equals("A")) {
                holder.tvFpayway.setText("现金");
            } else if (fpayWay.equals("B")) {
                holder.tvFpayway.setText("银行卡");
            } else if (fpayWay.equals("C")) {
                holder.tvFpayway.setText("微信");
            } else if (fpayWay.equals("D")) {
                holder.tvFpayway.setText("支付宝");
            }
            holder.tvFdeliveryAddress.setText(beans.get(position).getFdeliveryAddress());
            holder.tvFtradeDetail.setText(beans.get(position).getFtradeDetail());
            holder.tvFmoney.setText(beans.get(position).getFmoney());

            holder.tvFcomment.setText(beans.get(position).getFcomment());

            return convertView;
        }

        /**
         * Caches a row's child views so getView skips findViewById on recycled rows.
         */
        class ViewHolder {
            TextView tvFdeliveryDate;
            TextView tvFpayway;
            TextView tvFdeliveryAddress;
            TextView tvFtradeDetail;
            TextView tvFcomment;
            TextView tvFmoney;

            TextView tvHint1, tvHint2, tvHint3, tvHint4, tvHint5, tvHint6;

        }
    }
}
