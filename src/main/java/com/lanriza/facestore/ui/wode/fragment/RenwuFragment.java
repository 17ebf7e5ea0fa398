/*
 * Shows a pageable list of daily tasks with pull-to-refresh and load-more, requesting 20 per page
 * through a list presenter for the task type held in `type`. Results arrive in showList, which
 * appends them to a shared list and creates the adapter on first use. When a page brings fewer
 * than 20 items, showList turns off load-more and adds an end footer. Each resume and each
 * pull-to-refresh reset to page 1 and clear the list before fetching, while error() rolls the page
 * back. Each row's button either claims a finished task's points through a status-change request
 * or opens the screen where the task can be done.
 */
package com.lanriza.facestore.ui.wode.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.DailyTask;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.FabuActivity;
import com.lanriza.facestore.ui.wode.activity.ShimingrenzhengActivity;
import com.lanriza.facestore.ui.zhangben.activity.JizhangActivity;
import com.lanriza.facestore.utils.MyToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RenwuFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<DailyTask> {
    @BindView(R.id.lv_view_first_one_bao)
    ListView mLvMain;
    /**
     * Created lazily on the first showList, so it stays null until data has arrived once.
     */
    MyAdapter adapter;
    /**
     * Shared row data: showList appends to it, refresh and resume clear it, and MyAdapter and
     * GetModifyTaskStatus read it by position.
     */
    List<DailyTask> equipments = new ArrayList();
    @BindView(R.id.refresh_activity_shebeiguanli)
    RefreshLayout refreshLayout;
    /**
     * End-of-list footer inflated once in initData and attached only once the last page is
     * reached.
     */
    private View mFooterView;

    @Override
    protected void initData() {
        mFooterView = View.inflate(getContext(), R.layout.view_footer_end, null);
    }

    /**
     * Selects which request setData sends. Only "A" and "B" trigger one; any other value fetches
     * nothing.
     */
    public String type = "";
    /**
     * One-based page number: load-more increments it, refresh and resume reset it to 1, and
     * error() steps it back.
     */
    private int _page = 1;

    private void setData() {

        if (type.equals("A")) {
            // The page size "20" must match the `< 20` last-page check in showList.
            mPresenter.initListViewContent(MyApiManager.GetApiManager().getDailyTask(StaticData.myUserInfo.fuserId, String.valueOf(_page), "20", type,
                    StaticData.myVipInfo.getIsVip()));
        }
        // For type "B" the same request is made from a new background thread after sleeping 100
        // ms. If that thread is interrupted during the sleep, no request is sent.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    if (type.equals("B")) {
                        mPresenter.initListViewContent(MyApiManager.GetApiManager().getDailyTask(StaticData.myUserInfo.fuserId, String.valueOf(_page), "20", type,
                                StaticData.myVipInfo.getIsVip()));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }


    @Override
    protected void initViews() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_renwu;
    }

    @Override
    protected void initEvent() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Load-more is turned back on because an earlier short page may have switched it
                // off, and the footer is removed so it is not shown above the fresh first page.
                refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                // The list is cleared before the request so the first page's rows replace, rather
                // than follow, the old ones.
                equipments.clear();
                // The adapter does not exist until the first showList, so the notify is skipped
                // before that.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, error() undoes
                // this.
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
    public void showList(List<DailyTask> list) {
        // Appends to the list. A page-1 load started from refresh or resume cleared it first, so
        // those rows start a fresh list.
        equipments.addAll(list);
        if (adapter == null) {
            adapter = new MyAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A short page marks the end: for example, 13 items turns off load-more and shows the
        // footer. Removing the footer first keeps it from being added twice when more short pages
        // arrive.
        if (list.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
    }

    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Stepping back means the next load-more asks for the same page again; page 1 is never
        // taken below 1.
        if (_page > 1) {
            _page--;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume does a full reload from page 1, the same reset that pull-to-refresh
        // performs.
        refreshLayout.setEnableLoadMore(true);
        mLvMain.removeFooterView(mFooterView);
        _page = 1;
        equipments.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setData();
    }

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

        /**
         * The position is final so the click listener built below can read the row's task when it
         * is tapped.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolderChild viewHolderChild;


            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_fragment_renwu, null);
                viewHolderChild = new ViewHolderChild();
                viewHolderChild.tvNum = view.findViewById(R.id.tv_item_fragment_renwu_num);
                viewHolderChild.tvSend = view.findViewById(R.id.tv_item_fragment_renwu_send);
                viewHolderChild.tvContent = view.findViewById(R.id.tv_item_fragment_renwu_content);
                view.setTag(viewHolderChild);
            } else {
                viewHolderChild = (ViewHolderChild) view.getTag();
            }
            viewHolderChild.tvContent.setText(equipments.get(position).getTaskContent());
            viewHolderChild.tvNum.setText("" + equipments.get(position).getTaskVlue());

            // The button shows status "A" as claimed in gray, "B" as claimable in red, and "C" as
            // to-do with white fill and a red outline.
            if (equipments.get(position).getTaskStatus().equals("A")) {
                viewHolderChild.tvSend.setText("已领取");
                viewHolderChild.tvSend.setTextColor(Color.parseColor("#999999"));
                viewHolderChild.tvSend.setBackgroundResource(R.drawable.shape_color_gray_17dp);

            } else if (equipments.get(position).getTaskStatus().equals("B")) {
                viewHolderChild.tvSend.setText("领取积分");
                viewHolderChild.tvSend.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolderChild.tvSend.setBackgroundResource(R.drawable.shape_color_red_17dp);

            }
            if (equipments.get(position).getTaskStatus().equals("C")) {
                viewHolderChild.tvSend.setText("去完成");
                viewHolderChild.tvSend.setTextColor(Color.parseColor("#F6224A"));
                viewHolderChild.tvSend.setBackgroundResource(R.drawable.shape_color_white_stroke_red_17dp);

            }
            // A new listener replaces the old one on each bind, and it reads the task's status at
            // click time, not at bind time.
            viewHolderChild.tvSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (equipments.get(position).getTaskStatus().equals("B")) {
                        // Creating the object is enough, because its constructor sends the
                        // status-change request; no reference is kept.
                        new GetModifyTaskStatus(position, "A");

                    }
                    if (equipments.get(position).getTaskStatus().equals("C")) {
                        // For these post-related tasks the host activity is finished with result
                        // code 1001 and extra gotoWhere=2, so the screen that started it receives
                        // them.
                        if (equipments.get(position).getTaskContent().equals("首次回复帖子") ||
                                equipments.get(position).getTaskContent().equals("首次关注帖子")
                                || equipments.get(position).getTaskContent().equals("首次分享帖子")
                                || equipments.get(position).getTaskContent().equals("每日回复帖子")
                                || equipments.get(position).getTaskContent().equals("每日关注帖子")
                                || equipments.get(position).getTaskContent().equals("每日分享帖子")
                                || equipments.get(position).getTaskContent().equals("每日阅读三条帖子")) {
                            Intent intent = new Intent();
                            intent.putExtra("gotoWhere", 2);
                            getActivity().setResult(1001, intent);
                            getActivity().finish();
                        }
                        // These are separate if blocks, so a task text matching more than one
                        // pattern starts every matching screen.
                        if (equipments.get(position).getTaskContent().contains("记账")) {
                            startActivity(new Intent(getActivity(), JizhangActivity.class));

                        }
                        if (equipments.get(position).getTaskContent().contains("首次发布帖子") ||
                                equipments.get(position).getTaskContent().contains("每日发布一条帖子")) {
                            startActivity(new Intent(getActivity(), FabuActivity.class));

                        }
                        // Opens the screen with an int extra "type" of 4.
                        if (equipments.get(position).getTaskContent().contains("首次完善客户信息")) {
                            Intent intent = new Intent(getActivity(), KeliujiluActivity.class);
                            intent.putExtra("type", 4);
                            startActivity(intent);
                        }
                        if (equipments.get(position).getTaskContent().contains("完成实名认证")) {
                            startActivity(new Intent(getActivity(), ShimingrenzhengActivity.class));

                        }
                    }
                }
            });
            return view;
        }

        class ViewHolderChild {
            TextView tvContent;
            TextView tvNum;
            TextView tvSend;
        }
    }

    /**
     * Sends one status change for a task and, on success, shows a toast and updates the task in
     * place.
     */
    public class GetModifyTaskStatus extends BaseMultiInterfaceForResult {
        int position;
        String taskStatus;
        /**
         * The task object is captured when the request starts, so ToRefresh updates that object
         * even if the list was reset while waiting.
         */
        DailyTask task;

        GetModifyTaskStatus(int position, String taskStatus) {
            this.position = position;
            this.taskStatus = taskStatus;
            this.task = equipments.get(position);
            // The request is built in the constructor from the current user id, the task's id and
            // the new status.
            initTextViewContent(MyApiManager.GetApiManager().getModifyTaskStatus(StaticData.myUserInfo.fuserId, String.valueOf(equipments.get(position).getMyTaskId()), taskStatus));
        }

        @Override
        protected void ToRefresh(Object data) {
            // A null reply is ignored, and any success value other than "true" leaves the task and
            // the UI unchanged.
            if (data == null) {
                return;
            } else if (((BaseGsonBean) data).getSuccess().equals("true")) {
                MyToastUtils.showToast(getContext(), "领取成功,+" + task.getTaskVlue() + "积分");
                // The status is changed locally, here to "A" from the caller, so the row redraws
                // as claimed without reloading the list.
                task.setTaskStatus(taskStatus);
                adapter.notifyDataSetChanged();
            }

        }
    }
}
