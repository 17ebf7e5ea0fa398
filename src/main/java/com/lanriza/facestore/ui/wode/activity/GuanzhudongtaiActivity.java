/*
 * Shows a paged list of SysMessageCommentBean rows fetched through getSysMessageFocus, refreshed
 * by pull-down and extended by load-more. setData asks the presenter for page _page with 20 rows,
 * and the presenter answers through showList or error. showList appends the rows to equipments,
 * which the adapter reads directly, then ends the spinners and, on a page shorter than 20,
 * disables load-more and adds the end footer; it also sends a putReadmsgFocus request each time.
 * Pull-down resets the page and list, load-more advances the page, and error steps it back.
 * Tapping a row opens a screen chosen by its ftype.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuanzhudongtaiActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<SysMessageCommentBean> {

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
     * Stays null until the first page arrives; showList creates and attaches it once.
     */
    MyAdapter adapter;

    /**
     * All rows loaded since the last pull-down, in page order; the adapter and the click handler
     * index it by list position.
     */
    List<SysMessageCommentBean> equipments = new ArrayList<>();
    /**
     * End-of-list marker, attached to the list only after the last page has been loaded.
     */
    private View mFooterView;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tiezidongtai;
    }

    @Override
    protected void initViews() {
        // From API 23 the status bar also gets dark icons; API 21 and 22 only draw behind a
        // transparent status bar, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >=23 ) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
    @Override
    protected void initData() {
         mTvTitle.setText("关注动态");
        mTvRight.setVisibility(View.INVISIBLE);
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        setData();
    }
    /**
     * One-based number of the page last requested; load-more raises it before the request and
     * error lowers it again.
     */
    private int _page = 1;
    private void setData() {
        // The page size "20" is repeated in showList's end-of-list test; changing one without the
        // other misjudges which page is last.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().getSysMessageFocus(String.valueOf(_page),"20"));
    }
    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A fresh first page may not be the last, so load-more is re-enabled and the end
                // footer removed before reloading.
                refreshLayout.setEnableLoadMore(true);
                mLvMain.removeFooterView(mFooterView);

                _page = 1;
                // Clearing first and notifying the adapter keeps the list from drawing rows that
                // equipments no longer holds while page 1 is loading.
                equipments.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: page 3 is requested; if it fails, error puts _page back to 2, so the
                // next load-more asks for page 3 again.
                _page++;
                setData();
            }
        });

        mLvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The footer view sits past the last data row
                if (i >= equipments.size()) {
                    return;
                }
                // ftype A, G and H open KeliujiluActivity with type 0, 4 and 2, and B or C with
                // type 5 (its page order); L or K open the post with its comments; any other ftype does nothing.
                if (equipments.get(i).getFtype().equals("A")){
                    Intent intent = new Intent(GuanzhudongtaiActivity.this, KeliujiluActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }else if (equipments.get(i).getFtype().equals("B")||equipments.get(i).getFtype().equals("C")){
                    Intent intent = new Intent(GuanzhudongtaiActivity.this, KeliujiluActivity.class);
                    intent.putExtra("type", 5);
                    startActivity(intent);
                }else if (equipments.get(i).getFtype().equals("G")){
                    Intent intent = new Intent(GuanzhudongtaiActivity.this, KeliujiluActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }else if (equipments.get(i).getFtype().equals("H")){
                    Intent intent = new Intent(GuanzhudongtaiActivity.this, KeliujiluActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else if (equipments.get(i).getFtype().equals("L")||equipments.get(i).getFtype().equals("K")){
                    Intent intent = new Intent(GuanzhudongtaiActivity.this, TiezixiangqingActivity.class);
                    // The moment id travels as a String extra, not a number.
                    intent.putExtra("fmomentId",String.valueOf(equipments.get(i).getFmomentId()));
                    intent.putExtra("openComment",true);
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
    public void showList(List<SysMessageCommentBean> list) {
        // Rows are appended, so a pull-down relies on the clear in onRefresh to avoid duplicates.
        equipments.addAll(list);
        if(adapter==null){
            adapter = new MyAdapter();
            mLvMain.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: 45 rows come back as 20, 20 and 5; the 5-row page ends load-more and shows the
        // footer. An empty page also counts as last. Removing the footer before adding it keeps a
        // single copy if a short page arrives twice.
        if (list.size()<20){
            refreshLayout.setEnableLoadMore(false);
            mLvMain.removeFooterView(mFooterView);
            mLvMain.addFooterView(mFooterView);
        }
        // The ReadMsg constructor starts its request itself. The object is not kept, and the
        // request goes out after every page, including each refresh.
        new ReadMsg();

    }

    @Override
    public void error() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Page 1 is never stepped back, so a failed first load or refresh retries page 1.
        if (_page > 1) {
            _page--;
        }
    }


    /**
     * Reads equipments live rather than a copy, so every change to that list needs
     * notifyDataSetChanged; item ids are just positions.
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolderChild holderChild;
            // Rows are recycled: a new row view stores its child views in a holder kept as the
            // view's tag, and a reused view gets the holder back instead of searching again.
            if (view==null){
                view = View.inflate(getApplicationContext(), R.layout.item_activity_tiezidongtai, null);
                holderChild = new ViewHolderChild();
                holderChild.ivHead = (ImageView)view.findViewById(R.id.iv_item_activity_tiezidongtai_head);
                holderChild.tvName = (TextView)view.findViewById(R.id.tv_item_activity_tiezidongtai_name);
                holderChild.tvTime = (TextView)view.findViewById(R.id.tv_item_activity_tiezidongtai_time);
                holderChild.tvTitle = (TextView)view.findViewById(R.id.tv_item_activity_tiezidongtai_title);
                holderChild.tvContent = (TextView)view.findViewById(R.id.tv_item_activity_tiezidongtai_content);
                view.setTag(holderChild);
            }else{
                holderChild = (ViewHolderChild) view.getTag();
            }
            // Image paths get StaticData.baseImageUrl prepended. With no path, Glide is given null
            // so that a recycled row drops the previous row's avatar.
            if (!TextUtils.isEmpty(equipments.get(i).getFheadImg())){
                Glide.with((Activity) mContext)
                        .load(StaticData.baseImageUrl + equipments.get(i).getFheadImg())
                        .into(holderChild.ivHead);
            }else{
                Glide.with((Activity) mContext)
                        .load((String) null)
                        .into(holderChild.ivHead);
            }
             // The name line is set only for ftype L and K.
             if (equipments.get(i).getFtype().equals("L")){
                 holderChild.tvName.setText(equipments.get(i).getFreplierName()+" 回复了您关注的动态");
            }else if (equipments.get(i).getFtype().equals("K")){
                 holderChild.tvName.setText(equipments.get(i).getFreplierName()+" 发表了一条新的评论");
             }
            holderChild.tvTime.setText(equipments.get(i).getFcreateTime());
            holderChild.tvContent.setText(equipments.get(i).getContent());
            holderChild.tvTitle.setText(equipments.get(i).getTitle());
            return view;
        }
        class ViewHolderChild {
            ImageView ivHead;
            TextView tvTime;
            TextView tvContent;
            TextView tvName;
            TextView tvTitle;
        }
    }

    /**
     * Sends the putReadmsgFocus request, with a body built from an empty map, as soon as it is
     * constructed; the reply arrives in ToRefresh.
     */
    public class ReadMsg extends BaseMultiInterfaceForResult {
        ReadMsg(){
            HashMap<String, Object> _tag = new HashMap<>();
             initTextViewContent(MyApiManager.GetApiManager().putReadmsgFocus(BaseRequestBody.GetRequestBody(_tag)));
        }
        @Override
        protected void ToRefresh(Object object) {
            // A null reply is ignored; otherwise it is cast to BaseGsonBean and its success field
            // is compared with the string "true".
            if (object!=null){
                BaseGsonBean baseGsonBean = (BaseGsonBean) object;
             if (baseGsonBean.getSuccess().equals("true")){

             }
            }
        }
    }
}
