/*
 * Shows a paged feed of replies to the user's posts and comments, 20 per page, with
 * pull-to-refresh and load-more. setData requests the page in _page through the presenter, which
 * calls showList or error. Each delivered page is added to equipments, redrawn through the
 * adapter, and followed by a ReadMsg request to the server. Tapping a row opens the post's detail
 * screen, while tapping a row's title opens it with the comment flag set to true. The refresh,
 * load-more and result callbacks share _page, equipments and the adapter.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.SysMessageCommentBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TiezidongtaiActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<SysMessageCommentBean> {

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
     * These are the rows shown by the adapter; only onRefresh clears the list, and each showList
     * adds to it.
     */
    List<SysMessageCommentBean> equipments = new ArrayList<>();
    private int _page = 1;
    /**
     * Created on the first showList, so it stays null until a page arrives.
     */
    MyAdapter adapter;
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
        mTvTitle.setText("帖子动态");
        mTvRight.setVisibility(View.INVISIBLE);
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        // The first request is for page 1 and needs mPresenter from createPresenter.
        setData();
    }


    private void setData(){
        // The "20" page size matches the threshold used in showList.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().getSysMessageComment(String.valueOf(_page),"20"));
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
                // Restarts paging by turning load-more back on and removing the end footer left by
                // a short last page.
                refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                equipments.clear();
                // Before the first page arrives there is no adapter, so only the list is cleared.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request; error decrements it so the same page is retried.
                _page++;
                setData();
            }
        });
        mLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or after equipments.size() belong to the footer and are ignored.
                if (position >= equipments.size()) return;
                Intent intent = new Intent(TiezidongtaiActivity.this, TiezixiangqingActivity.class);
                // The post id is passed as a String, and a row tap sets the comment flag to false.
                intent.putExtra("fmomentId", String.valueOf(equipments.get(position).getFmomentId()));
                intent.putExtra("openComment", false);
                startActivity(intent);
            }
        });
    }


    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a load-more is undone. For example, after page 2 fails, _page returns to 1, so the
        // next load-more asks for page 2 again.
        if (_page > 1) {
            _page--;
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    @Override
    public void showList(List<SysMessageCommentBean> beanList) {
        // Each page is added to the list here; only onRefresh empties the list, before page 1 is
        // requested again.
        equipments.addAll(beanList);
        if (adapter == null) {
            adapter = new MyAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A page with fewer than 20 rows is treated as the last one. For example, 5 rows turns
        // load-more off and adds the end footer, which is removed first so it never appears twice.
        if (beanList.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
        // Each delivered page, including page 1, sends a new read-marking request, and the
        // instance is not kept.
        new ReadMsg();
    }

    class MyAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolderChild viewHolderChild;
            // Recycled rows reuse their cached ViewHolderChild; only new rows are inflated and
            // looked up.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_activity_tiezidongtai, null);
                viewHolderChild = new ViewHolderChild();
                viewHolderChild.ivHead = convertView.findViewById(R.id.iv_item_activity_tiezidongtai_head);
                viewHolderChild.tvName = convertView.findViewById(R.id.tv_item_activity_tiezidongtai_name);
                viewHolderChild.tvTime = convertView.findViewById(R.id.tv_item_activity_tiezidongtai_time);
                viewHolderChild.tvTitle = convertView.findViewById(R.id.tv_item_activity_tiezidongtai_title);
                viewHolderChild.tvContent = convertView.findViewById(R.id.tv_item_activity_tiezidongtai_content);
                convertView.setTag(viewHolderChild);
            } else {
                viewHolderChild = (ViewHolderChild) convertView.getTag();
            }
            // A relative image path is prefixed with StaticData.baseImageUrl. An empty path loads
            // null, so a recycled row does not keep the previous avatar. The Activity cast makes
            // Glide tie the request to that activity's lifecycle.
            if (!TextUtils.isEmpty(equipments.get(position).getFheadImg())) {
                Glide.with((Activity) mContext).load(StaticData.baseImageUrl + equipments.get(position).getFheadImg()).into(viewHolderChild.ivHead);
            } else {
                Glide.with((Activity) mContext).load((String) null).into(viewHolderChild.ivHead);
            }
            if (equipments.get(position).getFtype().equals("I")) {
                viewHolderChild.tvName.setText(equipments.get(position).getFreplierName() + " 回复了您的帖子");
            } else if (equipments.get(position).getFtype().equals("J")) {
                viewHolderChild.tvName.setText(equipments.get(position).getFreplierName() + " 回复了您");
            }
            viewHolderChild.tvTime.setText(equipments.get(position).getFcreateTime());
            viewHolderChild.tvContent.setText(equipments.get(position).getContent());
            viewHolderChild.tvTitle.setText(equipments.get(position).getTitle());
            // The listener is set on every bind, so a recycled row opens the post at its current
            // position; here the comment flag is true.
            viewHolderChild.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TiezidongtaiActivity.this, TiezixiangqingActivity.class);
                    intent.putExtra("fmomentId",String.valueOf(equipments.get(position).getFmomentId()));
                    intent.putExtra("openComment", true);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolderChild {
            ImageView ivHead;
            TextView tvName;
            TextView tvTime;
            TextView tvContent;
            TextView tvTitle;

        }
    }

    // Marks the comment messages as read on the server
    public class ReadMsg extends BaseMultiInterfaceForResult {
        ReadMsg(){
            HashMap<String,Object> map = new HashMap<>();
            // The request body is built from an empty map.
            initTextViewContent(MyApiManager.GetApiManager().putReadmsgComment(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object obj) {
            // A null result is ignored; otherwise the response is read as a BaseGsonBean and its
            // success field is compared with the string "true".
            if (obj != null) {
                BaseGsonBean bean = (BaseGsonBean) obj;
                if (bean.getSuccess().equals("true")) {
                    // nothing to update on success
                }
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        // This layout must hold the ids bound by the @BindView fields.
        return R.layout.activity_tiezidongtai;
    }

}
