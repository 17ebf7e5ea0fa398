/*
 * Shows the user's followed posts as a paged list with pull-to-refresh and load-more, and lets
 * them unfollow a post from its row. setData requests a page of 20 from the API through the
 * presenter, which answers with showList on success or error on failure. showList appends to the
 * shared equipments list, which feeds MyAdapter, the item click handler and UnFocusMoment alike.
 * When a page comes back with fewer than 20 items, load-more is turned off and an end footer is
 * shown, and a refresh turns both back. Tapping a row's icon asks for confirmation, then
 * UnFocusMoment sends the unfollow request and removes the post locally on success.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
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

public class WodeguanzhuActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<MomentBean> {

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.lv_view_first_one_bao)
    ListView mLvMain;
    @BindView(R.id.refresh_activity_shebeiguanli)
    RefreshLayout refreshLayout;

    /**
     * Every post loaded so far, in page order; the adapter reads rows straight from this list, and
     * later pages are appended to it.
     */
    List<MomentBean> equipments = new ArrayList<>();

    private MyAdapter adapter;
    /**
     * One-based number of the page being requested; it is incremented before load-more and rolled
     * back on error.
     */
    private int _page = 1;
    /**
     * Inflated once in initData and reused, so the same view can be removed and added again
     * without piling up copies.
     */
    private View mFooterView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xitongxiaoxi;
    }

    @Override
    protected void initViews() {
        // From API 23 the status bar also gets dark icons. From 21 to 22 the bar is only made
        // transparent. Below 21 nothing is set, because setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("我的关注");
        // INVISIBLE rather than GONE keeps the right header slot's space, so the title stays in
        // place.
        mTvRight.setVisibility(View.INVISIBLE);
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        // The first page is loaded directly here; no refresh is triggered, and the adapter is only
        // created once showList delivers data.
        setData();
    }

    /**
     * When posts are already loaded, the last one's update time is sent as well, so the server can
     * continue from that item; an empty list means a fresh first page.
     */
    private void setData() {
        if (equipments.size() > 0) {
            mPresenter.initListViewContent(MyApiManager.GetApiManager().getMyfocus(String.valueOf(_page), "20", equipments.get(equipments.size() - 1).getFupdateTime()));
        } else {
            mPresenter.initListViewContent(MyApiManager.GetApiManager().getMyfocus(String.valueOf(_page), "20"));
        }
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
        // A refresh resets everything: it re-enables load-more, drops the end footer, goes back to
        // page 1 and empties the list before requesting again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                equipments.clear();
                // The adapter is notified now, so rows left over from the cleared list are not
                // drawn while the new request is pending.
                if (adapter == null) {
                    adapter = new MyAdapter();
                    mLvMain.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if it fails, error() steps it back, so
                // a retry asks for the same page.
                _page++;
                setData();
            }
        });
        mLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits at position equipments.size(), so a tap on it is ignored
                // here.
                if (position >= equipments.size()) {
                    return;
                }
                Intent intent = new Intent(WodeguanzhuActivity.this, TiezixiangqingActivity.class);
                intent.putExtra("fmomentId", String.valueOf(equipments.get(position).getFmomentId()));
                intent.putExtra("openComment", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<MomentBean>();
    }


    /**
     * Stops both refresh animations whichever one was running. It undoes only a load-more page
     * step, never going below 1; for example, a failed load of page 3 leaves _page at 2.
     */
    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (_page > 1) {
            _page--;
        }
    }

    /**
     * A page of 20 keeps load-more on. With 20 posts and then 7 on the next page, the second page
     * turns load-more off and adds the end footer.
     */
    @Override
    public void showList(List<MomentBean> list) {
        equipments.addAll(list);
        if (adapter == null) {
            adapter = new MyAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            // The footer is removed first so that a second short page cannot attach it twice.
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
            // Row ids are only list positions, so they change whenever items before them are
            // removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder ;
            // New rows are inflated and their children cached in a ViewHolder tag; recycled rows
            // reuse that holder, so every field below must be set again for the current position.
            if (convertView == null) {
                holder=new ViewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_wodeguanzhu, null);
                holder.tvFdeliveryDate = (TextView) convertView.findViewById(R.id.tv_item_jiaoyixinxi_fdeliveryDate);
                holder.tvFupdateTime = (TextView) convertView.findViewById(R.id.tv_item_wodetiezi_fupdateTime);
                holder.tvFocusNum = (TextView) convertView.findViewById(R.id.tv_item_wodetiezi_focusnum);
                holder.tvFcommentNum = (TextView) convertView.findViewById(R.id.tv_item_wodetiezi_fcommentnum);
                holder.ivEdit = (ImageView) convertView.findViewById(R.id.iv_item_wodetiezi_edit);
                // The icon is the same for every row, so it is set only when the row is first
                // created.
                holder.ivEdit.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_isguanzhu));
                holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_item_wodetiezi);
                holder.llLeft = (LinearLayout) convertView.findViewById(R.id.ll_item_wodetiezi_left);
                convertView.setTag(holder);
            }else {
                holder = ( ViewHolder) convertView.getTag();

            }
            holder.tvFdeliveryDate.setText(equipments.get(position).getFtitle());
            holder.tvFupdateTime.setText(equipments.get(position).getFupdateTime());
            holder.tvFocusNum.setText("" + equipments.get(position).getFocusNum());
            holder.tvFcommentNum.setText("" + equipments.get(position).getFcommentNum());
            // Posts flagged "N" get a notice instead of their title, in grey, with the left block
            // hidden; the else branch restores title, colour and visibility, which a recycled row
            // may have lost.
            if (equipments.get(position).getFallow().equals("N")) {
                holder.tvFdeliveryDate.setText("您的帖子因违规，已河蟹");
                holder.tvFdeliveryDate.setTextColor(Color.parseColor("#CCCCCC"));
                holder.llLeft.setVisibility(View.GONE);
            } else {
                holder.tvFdeliveryDate.setText(equipments.get(position).getFtitle());
                holder.tvFdeliveryDate.setTextColor(Color.parseColor("#333333"));
                holder.llLeft.setVisibility(View.VISIBLE);
            }
            // The avatar path is appended to the image base URL; without a user or path, null is
            // loaded, so a recycled row does not keep the previous row's image.
            if (equipments.get(position).getFuser() != null && !TextUtils.isEmpty(equipments.get(position).getFuser().getFheadImg())) {
                Glide.with((Activity) mContext).load(StaticData.baseImageUrl + equipments.get(position).getFuser().getFheadImg()).into(holder.ivHead);
            } else {
                Glide.with((Activity) mContext).load((String) null).into(holder.ivHead);
            }
            // The listener is set again on each bind, so it captures this call's position and not
            // the one the recycled row first had.
            holder.ivEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_okorcancel)
                            .setScreenWidthAspect(getApplicationContext(),0.7f)
                            .setGravity(Gravity.CENTER)
                            .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    ((TextView)viewHolder.getView(R.id.editText)).setText("确定要取消关注吗？");
                                    ((TextView)viewHolder.getView(R.id.btn_evluate)).setText("确定");
                                    HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
                                }
                            })
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    switch (view.getId()) {
                                        case R.id.btn_evluate:
                                            tDialog.dismiss();
                                            // The request is sent by the constructor itself, so
                                            // creating the object is enough to start the unfollow.
                                            new UnFocusMoment(position);
                                            break;
                                        case R.id.btn_evluate_cancel:
                                            tDialog.dismiss();
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            })
                            .create()
                            .show();
                }
            });
            return convertView;
        }

        class ViewHolder{
            TextView tvFdeliveryDate;
            TextView tvFupdateTime;
            TextView tvFocusNum;
            TextView tvFcommentNum;
            ImageView ivEdit;
            ImageView ivHead;
            LinearLayout llLeft;
        }
    }

    /**
     * Unfollows a single post: the constructor records the post id from the given position and at
     * once sends the request with an empty body, and ToRefresh handles the reply.
     */
    public class UnFocusMoment extends BaseMultiInterfaceForResult {
        String fmomentId;
        int position;
         UnFocusMoment(int position){
             this.position=position;
             fmomentId = String.valueOf(equipments.get(position).getFmomentId());
             HashMap<String, Object> stringStringHashMap = new HashMap<>();
             initTextViewContent(MyApiManager.GetApiManager().putUnFocusMoment(fmomentId, BaseRequestBody.GetRequestBody(stringStringHashMap)));
        }
        @Override
        protected void ToRefresh(Object msg) {
            // A null reply is ignored, so neither a toast nor any list change happens.
            if (msg==null){
                return;
            }
            BaseGsonBean baseGsonBean=(BaseGsonBean)msg;
            if (baseGsonBean.getSuccess().equals("true")){
                MyToastUtils.showToast(getApplicationContext(),"取消关注");
                // Walks backwards so that removing an item does not shift the indices still to be
                // checked, and every entry with this post id is removed.
                for (int i=equipments.size()-1;i>=0;i--) {
                    if (equipments.get(i).getFmomentId()==Integer.valueOf(fmomentId)) {
                        equipments.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }else{
                MyToastUtils.showToast(getApplicationContext(),baseGsonBean.getMsg());
            }
        }
    }
}
