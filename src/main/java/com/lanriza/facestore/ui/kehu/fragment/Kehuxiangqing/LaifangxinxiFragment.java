/*
 * Shows a paged list of visit records for the customer held by the hosting KehuxiangqingActivity,
 * and lets the user edit the text of one record. initData inflates the end footer and calls
 * toSetData, which asks the presenter for page _page with 20 rows. Results arrive through
 * showList, which appends to the shared beans list, or through error, which steps the page back.
 * Pull-to-refresh resets to page 1 and clears beans, while load-more moves to the next page.
 * Tapping a row opens a bottom dialog whose confirm button sends a PutContent request, and on
 * success that request updates the row in place.
 */
package com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.SoloBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.kehu.activity.KehuxiangqingActivity;
import com.lanriza.facestore.utils.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaifangxinxiFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<SoloBean> {
    @BindView(R.id.lv_fragment_laifangxinxi)
    ListView lvMain;
    @BindView(R.id.refresh_fragment_laifangjilu)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_laifangxinxi_fvisitCount)
    TextView tvVisitCount;
    @BindView(R.id.ll_fragment_laifangjilu_nodata)
    LinearLayout llNodata;
    MyAdapter myAdapter;
    private PopupWindow window;
    /**
     * 1-based page number sent to the API. Load-more raises it, refresh resets it to 1, and error
     * lowers it again so a failed load-more asks for the same page next time.
     */
    private int _page = 1;
    /**
     * All rows loaded so far across pages. The adapter reads it by index, and dialog positions and
     * PutContent positions also index into it.
     */
    private List<SoloBean> beans = new ArrayList<>();
    /**
     * The customer whose visits are listed. initViews must set it before initData, because
     * toSetData reads its person id and showList reads its visit count.
     */
    private KehuInfoBean bean;
    /**
     * End-of-list footer. It is inflated once in initData, added by showList when a short page
     * arrives, and removed again on refresh.
     */
    private View mFooterView;
    @Override
    protected void initViews() {
        // The cast means the fragment only works when hosted by KehuxiangqingActivity.
        bean = ((KehuxiangqingActivity) getActivity()).GetKehuInfoBean();

    }

    @Override
    protected void initData() {
        // Inflated before the first request so that showList always has a footer to add.
        mFooterView = View.inflate(getContext(), R.layout.view_footer_end, null);
        toSetData();

    }

    public void toSetData()
    {

      // The page size is fixed at "20", which is the threshold showList uses to detect the last
      // page.
      mPresenter.initListViewContent(MyApiManager.GetApiManager().getsolo(bean.getFpersonId(),String.valueOf(_page),"20"));
   }

    @Override
    protected void initEvent() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // When the footer is shown, tapping it passes i equal to beans.size(), and
                // evaluateDialog ignores that position.
                evaluateDialog(i);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and drops the footer that an earlier short page turned on,
                // then clears beans so that page 1 replaces the old rows instead of being appended
                // to them.
                LaifangxinxiFragment.this.refreshLayout.setEnableLoadMore(true);
                LaifangxinxiFragment.this.lvMain.removeFooterView(mFooterView);
                _page = 1;
                beans.clear();
                // The adapter is null until the first showList call, so there is nothing to redraw
                // before then.
                if (myAdapter != null)
                    myAdapter.notifyDataSetChanged();
                toSetData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page fails, error() decrements _page back.
                _page++;
                toSetData();
            }
        });
    }

    public void evaluateDialog(final int position) {
     // Rejects the footer position and any position past the loaded rows.
     if(position>=beans.size())return;
        new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_evaluate)
                .setScreenWidthAspect(getContext(), 1f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText editText = viewHolder.getView(R.id.editText);
                        final TextView textView = viewHolder.getView(R.id.btn_evluate);
                        editText.requestFocus();
                        // Posting defers the keyboard request until the dialog's view has been
                        // attached, after focus is requested.
                        editText.post(new Runnable() {
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(editText, 0);
                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // The confirm button is grey while the field is empty and red once
                                // it has text.
                                if (TextUtils.isEmpty(editText.getText().toString()))
                                    textView.setTextColor(Color.parseColor("#CCCCCC"));
                                else
                                    textView.setTextColor(Color.parseColor("#F6224A"));

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });
                        // Pre-fills the current content after the watcher is registered, so the
                        // confirm button colour already matches any existing text.
                        editText.setText(beans.get(position).getFcontent());
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_evluate_cancel:
                                tDialog.dismiss();
                                break;
                            case R.id.btn_evluate:
                               EditText editText= viewHolder.getView(R.id.editText);
                                // Empty input is ignored and the dialog stays open.
                                if(TextUtils.isEmpty(editText.getText().toString()))return;
                                // The request is sent from the PutContent constructor. position is
                                // captured so the matching row can be updated when the response
                                // arrives.
                                new PutContent(position,beans.get(position).getFvisitId(),editText.getText().toString());
                                editText.setText("");
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    @Override
    public void showList(List<SoloBean> list) {
        // Pages accumulate. Only refresh clears beans before a new page 1 arrives.
        beans.addAll(list);
        if(myAdapter==null) {
            myAdapter = new MyAdapter();
            lvMain.setAdapter(myAdapter);
        }
        myAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        // Both spinners are stopped, because the same callback serves refresh and load-more.
        refreshLayout.finishLoadMore();
        // Fewer than 20 rows in this page means there are no more pages, so load-more is turned off
        // and the end footer is shown. It is removed first so it is never added twice.
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            lvMain.removeFooterView(mFooterView);
            lvMain.addFooterView(mFooterView);
        }
        // The visit count comes from the customer bean, not from the list, and a null count is
        // shown as "0".
        if(bean.getFvisitCount()==null)
            tvVisitCount.setText("0");
        else
        tvVisitCount.setText(bean.getFvisitCount());
        // The no-data view appears only when no rows have been loaded on any page.
        if(beans.size()==0)
            llNodata.setVisibility(View.VISIBLE);
        else
            llNodata.setVisibility(View.GONE);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_laifangxinxi;
    }

    @Override
    public void error() {
        // Both spinners are stopped, because either kind of request may have failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only pages above 1 are rolled back, so a failed first load or refresh leaves _page at 1.
        if (_page > 1)
            _page--;
        ToastUtils.showShortToast(mContext, "加载失败");
    }
    /**
     * Sends the edited text for one visit. When the response reports success, it writes the text
     * into beans at position and redraws the list.
     */
    public class PutContent extends BaseMultiInterfaceForResult {
        private int position;
        private String content;

        public PutContent(int position, String fvisitId, String s) {
            this.position=position;
            this.content=s;
            Map map=new HashMap();
            map.put("fvisitId", fvisitId);
            map.put("fcontent", s);
            // The visit id is sent in the request path's query string and also in the body map,
            // together with the new content.
            initTextViewContent(MyApiManager.GetApiManager().putcontent("content?fvisitId=" + fvisitId, BaseRequestBody.GetRequestBody(map)));

        }

        @Override
        protected void ToRefresh(Object response) {
            // Success is judged by comparing the response's success value as the string "true",
            // not as a boolean.
            if(((BaseGsonBean) response).getSuccess().equals("true")) {
                ToastUtils.showShortToast(getContext(), "更新成功");
                beans.get(position).setFcontent(content);
                myAdapter.notifyDataSetChanged();
            }
            else
                ToastUtils.showShortToast(getContext(),"更新失败");
        }
    }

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
            View item;
            // A null view means a new row is inflated and its child views are cached in a
            // ViewHolder tag. Otherwise the recycled row and its holder are reused.
            if (view == null) {
                holder = new ViewHolder();
                item = LayoutInflater.from(getContext()).inflate(R.layout.item_laifangxinxi, null);
                holder.tvTime = item.findViewById(R.id.tv_item_laifangxinxi_time);
                holder.tvContent = item.findViewById(R.id.tv_item_laifangxinxi_content);
                holder.ivImg = item.findViewById(R.id.iv_item_laifangxinxi_img);
                item.setTag(holder);
            } else {
                item = view;
                holder = (ViewHolder) view.getTag();
            }
            holder.tvTime.setText(beans.get(i).getFcreateTime());
            holder.tvContent.setText(beans.get(i).getFcontent());
            // A relative image URL is prefixed with StaticData.baseImageUrl. A null URL loads a
            // null model, so Glide replaces whatever image the recycled row showed before.
            if(beans.get(i).getFimageUrl()!=null)
            Glide.with((Activity) LaifangxinxiFragment.this.mContext).load(StaticData.baseImageUrl+beans.get(i).getFimageUrl()).into(holder.ivImg);
            else
            Glide.with((Activity) LaifangxinxiFragment.this.mContext).load((String) null).into(holder.ivImg);
            return item;
        }

        class ViewHolder {
            TextView tvTime;
            TextView tvContent;
            ImageView ivImg;
        }
    }
}
