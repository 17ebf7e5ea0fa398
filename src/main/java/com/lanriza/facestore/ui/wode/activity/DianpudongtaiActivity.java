/*
 * Shows a paged list of system messages, 20 per page, with pull-to-refresh and load-more. setData
 * requests page _page through the list presenter. showList appends each page to equipments, builds
 * the SysMessageAdapter on the first data, and marks the end of the list when a page comes back
 * short; error rolls the page number back. Refresh resets the page and the list before requesting
 * again. Each delivered page also sends a read-marking request through ReadMsg, and tapping a
 * message opens KeliujiluActivity on a page chosen by the message's ftype.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.SysMessageBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.wode.adapter.SysMessageAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DianpudongtaiActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<SysMessageBean>{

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
     * All messages loaded so far, in page order; refresh clears it, showList appends to it, and
     * item clicks index into it by list position.
     */
    List<SysMessageBean> equipments = new ArrayList<>();
    private SysMessageAdapter adapter;
    /**
     * 1-based number of the page to request; load-more advances it, refresh resets it to 1, and
     * error undoes a failed advance.
     */
    private int _page = 1;
    /**
     * Marker row added under the list once the last page has arrived; it is inflated once so the
     * same view can be removed and re-added.
     */
    private View mFooterView;

    @Override
    protected void initViews() {
        // API 23 and up also get dark status-bar icons. API 21 and 22 only draw the layout under a
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("系统消息");
        mTvRight.setVisibility(View.INVISIBLE);
        // Must be inflated before the first request, since showList may add it to the list as soon
        // as a short page arrives.
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        setData();
    }
    private void setData() {
        // Asks for page _page with a page size of 20, the same size showList uses to detect the
        // last page; the outcome comes back through showList or error.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().getsysmessage(String.valueOf(_page),"20"));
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
            public void onRefresh(RefreshLayout refreshLayout1) {
                // Undoes what a short last page did in showList, so the fresh list can page again.
                refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);
                _page = 1;
                // Old rows are cleared before the request so page 1 is not appended after the
                // stale pages.
                equipments.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this page fails, error decrements _page so the next load-more asks for the
                // same page again.
                _page++;
                setData();
            }
        });
        mLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ftype codes map to KeliujiluActivity "type" extras (its page order) as follows:
                // A gives 0, H gives 2, G gives 4, and B or C give 5. Any other code opens nothing.
                if (position >= equipments.size()) {
                    // Positions at or past the message count, such as the end footer's row, have
                    // no message behind them and are ignored.
                    return;
                }
                if (equipments.get(position).getFtype().equals("A")){
                    Intent intent=new Intent(DianpudongtaiActivity.this,KeliujiluActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }else if(equipments.get(position).getFtype().equals("B")||equipments.get(position).getFtype().equals("C")){
                    Intent intent=new Intent(DianpudongtaiActivity.this,KeliujiluActivity.class);
                    intent.putExtra("type",5);
                    startActivity(intent);
                }else if(equipments.get(position).getFtype().equals("G")){
                    Intent intent=new Intent(DianpudongtaiActivity.this,KeliujiluActivity.class);
                    intent.putExtra("type",4);
                    startActivity(intent);
                }else if(equipments.get(position).getFtype().equals("H")){
                    Intent intent=new Intent(DianpudongtaiActivity.this,KeliujiluActivity.class);
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xitongxiaoxi;
    }

    @Override
    public void showList(List<SysMessageBean> list) {

        // Appends rather than replaces, so pages accumulate; only refresh empties the list.
        equipments.addAll(list);
        // The adapter is built on the first delivered page and only notified after that.
        if (adapter == null) {
            adapter = new SysMessageAdapter(this, equipments);
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // Both finish calls run for every page, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A page shorter than the requested 20 is taken as the last one: with 45 messages, pages 1
        // and 2 bring 20 each and page 3 brings 5, so load-more stops there; with exactly 40, page
        // 3 returns 0 and ends it the same way.
        if (list.size()<20){
            refreshLayout.setEnableLoadMore(false);
            // Removing before adding means the list never holds the footer twice, even if showList
            // sees more than one short page.
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
        // Sends one read-marking request per delivered page, including pages after the first.
        new ReadMsg();
    }
    /**
     * Posts putreadmsg with an empty request body as soon as it is constructed; the response
     * arrives in ToRefresh.
     */
    public class ReadMsg extends BaseMultiInterfaceForResult{
        ReadMsg(){
            HashMap<String,Object> map=new HashMap<>();
            initTextViewContent(MyApiManager.GetApiManager().putreadmsg(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object object) {
            if (object!=null){
                BaseGsonBean baseGsonBean= (BaseGsonBean) object;
                baseGsonBean.getSuccess().equals("true");
            }
        }
    }
    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Rolls back the increment from onLoadMore so the failed page is retried; page 1 is never
        // taken below 1. For example, a failure while loading page 3 leaves _page at 2, and the
        // next load-more asks for 3 again.
        if (_page > 1) {
            _page--;
        }
    }

}
