/*
 * Shows the signed-in user's own comments as a paged, pull-to-refresh list, and lets each one be
 * opened or deleted. setData asks the presenter for one page of 20 comments. The presenter answers
 * through showList, which appends to equipments, or through error, which rolls the page number
 * back. The refresh and load-more listeners move _page and call setData again. MyAdapter renders
 * equipments, and its delete button starts a DeleteComments request that removes the comment from
 * the list once the server reports success. equipments is the one list shared by the adapter, the
 * item click handler and the delete callback.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.lanriza.facestore.model.CommentsBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.RelativeDateFormat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WodepinglunActivity extends BaseActivity<BaseListViewPresenterImpl>
        implements MainContractForListView.View<CommentsBean> {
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
     * End-of-list footer, inflated once in initData and reused; each add is preceded by a remove,
     * so the ListView holds at most one copy.
     */
    private View mFooterView;
    /**
     * Every comment loaded so far, in page order; pages are appended, and only a refresh or a
     * successful delete shrinks it.
     */
    List<CommentsBean> equipments = new ArrayList<>();
    private MyAdapter adapter;
    private int position;
    /**
     * One-based page number sent with each request; load more raises it before requesting, and
     * error lowers it again while it is above 1.
     */
    private int _page = 1;

    @Override
    protected void initViews() {
        // API levels 23 and above also get dark status bar icons; levels 21 and 22 only draw under a
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("我的评论");
        mTvRight.setVisibility(View.INVISIBLE);
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        setData();
    }

    /**
     * Requests page _page with a page size of "20"; showList treats a page shorter than 20 as the
     * last one, so the two numbers must change together. fuserId is read from the static user
     * info, which must already be filled when this runs.
     */
    private void setData() {
        mPresenter.initListViewContent(MyApiManager.GetApiManager()
                .getCommentsFromUserId(StaticData.myUserInfo.fuserId, String.valueOf(_page), "20"));
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over, so load more is re-enabled and the end footer is removed
                // even if an earlier page was short.
                refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                // Clearing and notifying before the request empties the list on screen at once and
                // keeps the adapter count in step with the cleared list; if no page has arrived
                // yet, the adapter is created here instead.
                equipments.clear();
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
                // The page is raised before the request; if it fails, error() lowers it back so
                // the next swipe asks for the same page.
                _page++;
                setData();
            }
        });

        mLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no header views, a click on the end footer arrives with a position equal to
                // the data size, so it is ignored here.
                if (position >= equipments.size()) {
                    return;
                }
                Intent intent = new Intent(WodepinglunActivity.this, TiezixiangqingActivity.class);
                // The detail screen receives the commented post's ID as a string, not as an int.
                intent.putExtra("fmomentId", String.valueOf(equipments.get(position).getFmoment().getFmomentId()));
                intent.putExtra("openComment", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Renders equipments directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return equipments.size();
        }

        @Override
        public Object getItem(int i) {
            return equipments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // View holder pattern: a new row is inflated and its child views are looked up once,
            // then the holder is stored in the tag so recycled rows skip findViewById.
            ViewHolderChild holder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_activity_wodepinglun, null);
                holder = new ViewHolderChild();
                holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_item_activity_tiezidongtai_head);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_activity_tiezidongtai_name);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_activity_tiezidongtai_time);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_activity_tiezidongtai_title);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_activity_tiezidongtai_content);
                holder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_item_activity_wodepinglun_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderChild) convertView.getTag();
            }

            // The avatar is loaded only when the commenter's head image path is non-empty, by
            // appending that path to the base image URL.
            if (!TextUtils.isEmpty(equipments.get(position).getFuser().getFheadImg())) {
                Glide.with((Activity) mContext).load(StaticData.baseImageUrl + equipments.get(position).getFuser().getFheadImg()).into(holder.ivHead);
            }

            // A comment with a parent comment is shown as a reply to that parent's author
            // nickname; otherwise it is shown as a new comment.
            if (equipments.get(position).getFparentComment() != null) {
                holder.tvName.setText("您 回复 " + equipments.get(position).getFparentComment().getFuser().getFnickName());
            } else {
                holder.tvName.setText("您 发表了一条新的评论");
            }
            // The creation time is parsed and shown as a relative time; if parsing fails, the
            // exception is only logged and the time view keeps whatever text it had.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            try {
                Date oldD = sdf.parse(equipments.get(position).getFcreateTime());
                holder.tvTime.setText(RelativeDateFormat.format(oldD));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.tvContent.setText(equipments.get(position).getFcommentContent());

            // A deleted post ("Y") takes precedence over a disallowed one ("N"); only a post that
            // is neither shows its own title.
            if (equipments.get(position).getFmoment().getFdel().equals("Y")) {
                holder.tvTitle.setText("此帖子已被删除");
            } else if (equipments.get(position).getFmoment().getFallow().equals("N")) {
                holder.tvTitle.setText("此帖子应违规，已河蟹");
            } else {
                holder.tvTitle.setText(equipments.get(position).getFmoment().getFtitle());
            }
            // A fresh listener is set on each bind so it captures this row's position; the comment
            // is looked up by that position when the user confirms.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //弹出提示框
                    new TDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_okorcancel)
                            .setScreenWidthAspect(getApplicationContext(), 0.7f)
                            .setGravity(Gravity.CENTER)
                            .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    ((TextView) viewHolder.getView(R.id.editText)).setText("确定要删除评论吗？");
                                    ((TextView) viewHolder.getView(R.id.btn_evluate)).setText("确定");
                                    HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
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
                                            tDialog.dismiss();
                                            // The constructor sends the delete request itself, so
                                            // no further call is needed; the list changes only in
                                            // its ToRefresh callback.
                                            new DeleteComments(equipments.get(position).getFcommentId());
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

        class ViewHolderChild {
            ImageView ivHead;
            TextView tvName, tvTime, tvTitle, tvContent;
            ImageView ivDelete;
        }
    }

    @Override
    protected void createPresenter() {
        // setData calls mPresenter, so this presenter has to exist before initData runs.
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    @Override
    public void showList(List<CommentsBean> s) {
        // New pages are appended, so a refresh must clear equipments first, as onRefresh does.
        equipments.addAll(s);
        if (adapter == null) {
            adapter = new MyAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

        // Both are finished because this callback answers either a refresh or a load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A page shorter than 20 means there is no more data. For example, 45 comments come back
        // as 20, 20 and 5; the third page has 5 items, so load more turns off and the end footer
        // is shown.
        if (s.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Deletes one comment on the server; the request goes out as soon as the object is built.
     */
    public class DeleteComments extends BaseMultiInterfaceForResult {
        int fcommentId;

        /**
         * The ID is kept in a field because ToRefresh needs it to find the local entry after the
         * response.
         */
        DeleteComments(int fcommentId) {
            this.fcommentId = fcommentId;
            HashMap<String, Object> map = new HashMap<>();
            map.put("fcommentId", fcommentId);
            initTextViewContent(MyApiManager.GetApiManager().deleteComments(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object obj) {
            if (obj != null) {
                BaseGsonBean bgb = (BaseGsonBean) obj;
                // success is compared as a string, so only the exact text "true" removes the
                // comment locally.
                if (bgb.getSuccess().equals("true")) {
                    // Walking from the end lets remove(i) shrink the list without skipping the
                    // next entry. Every entry with the matching ID is removed, not just the first.
                    for (int i = equipments.size() - 1; i >= 0; i--) {
                        if (equipments.get(i).getFcommentId() == fcommentId) {
                            equipments.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rolls back the increment made by onLoadMore. For example, if loading page 3 fails, _page
        // returns to 2, and the next load more asks for page 3 again; page 1 is never lowered.
        if (_page > 1) {
            _page--;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_wodepinglun;
    }
}
