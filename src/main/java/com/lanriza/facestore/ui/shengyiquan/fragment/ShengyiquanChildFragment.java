/*
 * Shows a paged feed of posts in one of three modes chosen by type, and lets the user follow or
 * unfollow a post, open its comment sheet, comment or reply, view its images and share it to
 * WeChat. Posts are requested through mPresenter and arrive in showList or error. Both write to
 * fangkes, and MyAdapter renders that list. The comment sheet shares the comments list, page,
 * nowMomentId, strHint and strHintId with the reply dialog and with the GetComments and
 * PostComments callbacks. initViews must register the WeChat API before any share runs. setFather
 * must be called before any focus or unfocus result arrives. type must be set before initData
 * runs.
 */
package com.lanriza.facestore.ui.shengyiquan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.IDialogFun;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.CommentsBean;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.kehu.adapter.MyRecyclerViewAdapter;
import com.lanriza.facestore.ui.kehu.adapter.OnItemClickListener;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.lanriza.facestore.ui.weight.selectimage.PlusImageActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.LanrizaUtils;
import com.lanriza.facestore.utils.LogUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.RelativeDateFormat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShengyiquanChildFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<MomentBean> {
    @BindView(R.id.lv_fragment_keliu_xin)
    ListView mSideslipListView;
    @BindView(R.id.refresh_fragment_keliuxin)
    RefreshLayout refreshLayout;
    /**
     * Posts backing MyAdapter, in display order. showList keeps the moment ids in it unique across
     * pages, and toSetData sends the update time of its first element with later requests.
     */
    public List<MomentBean> fangkes = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Selects the feed. "A" requests getFocusMoment, "B" requests getMoment with "A", and "C"
     * requests getMoment with "B". "A" also marks every incoming post as followed and hides the
     * stick badge.
     */
    public String type = "A";
    @BindView(R.id.tv_fragment_keliu_xin)
    TextView tvHint;
    @BindView(R.id.ll_fragment_keliu_xin)
    LinearLayout emptyLayout;
    View goneView;
    /**
     * Receives follow and unfollow notifications from FocusMoment and UnFocusMoment. Their result
     * handlers call it directly, so it has to be set through setFather before any follow click.
     */
    private ShengyiquanFragment father;
    /**
     * End-of-list footer, inflated in initData. The main list and the comment list both remove it
     * by reference, and showList adds it once a short page shows that no more posts exist.
     */
    private View mFooterView;
    /**
     * 1-based page number for the main feed. Load-more increments it, error rolls it back, and
     * every full reload resets it to 1.
     */
    private int _page = 1;
    /**
     * Follow icon of the comment sheet opened most recently. FocusMoment and UnFocusMoment swap
     * its image after a successful request.
     */
    private ImageView ivFocus;
    /**
     * Comment-count view in the comment sheet opened most recently. PostComments writes the new
     * count here after a successful post.
     */
    private TextView tvFcommentNum;

    @Override
    protected void initViews() {
        // The IWXAPI instance is created and registered here, and shareUrlToWx and shareTextToWx
        // both send through it, so sharing depends on initViews having run first.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void setFather(ShengyiquanFragment father) {
        this.father = father;
    }

    /**
     * Creates the adapter only on the first call, so later calls keep the same adapter bound to
     * the list. Non-"A" feeds get a different empty-state hint. The footer is inflated before the
     * first request so that showList can attach it.
     */
    @Override
    protected void initData() {
        if (adapter == null) {
            adapter = new MyAdapter();
            mSideslipListView.setAdapter(adapter);
        }
        if (!type.equals("A")) {
            tvHint.setText("暂无帖子");
        }
        mFooterView = View.inflate(getContext(), R.layout.view_footer_end, null);
        toSetData();
    }

    /**
     * Page size, kept as a string because it is passed straight to the API. showList parses it to
     * detect the last page.
     */
    String limit = "20";

    /**
     * Resets only the page counter. The loaded posts stay in place and no request is sent.
     */
    public void clearData() {
        _page = 1;
    }

    /**
     * Full reload. Load-more is re-enabled and the footer removed so that a list that has reached
     * its end can page again. The adapter is notified after the clear so the ListView does not
     * keep a count for rows that are gone. The request goes out last, for page 1.
     */
    public void reSetData() {
        refreshLayout.setEnableLoadMore(true);
        mSideslipListView.removeFooterView(mFooterView);
        _page = 1;
        fangkes.clear();
        adapter.notifyDataSetChanged();
        toSetData();
    }

    /**
     * Sends one request for the current _page. When fangkes already has items, the first post's
     * update time is added as an extra argument, so a load-more for page 2 carries
     * fangkes.get(0).getFupdateTime(). After a reload the list is empty and that argument is left
     * out. A type other than "A", "B" or "C" sends nothing.
     */
    public void toSetData() {
        if (type.equals("A")) {
            if (fangkes.size() > 0) {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().getFocusMoment(String.valueOf(_page), limit, fangkes.get(0).getFupdateTime()));
            } else {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().getFocusMoment(String.valueOf(_page), limit));
            }
        } else if (type.equals("B")) {
            if (fangkes.size() > 0) {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().getMoment("A", String.valueOf(_page), limit, fangkes.get(0).getFupdateTime()));
            } else {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().getMoment("A", String.valueOf(_page), limit));
            }
        } else if (type.equals("C")) {
            if (fangkes.size() > 0) {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().getMoment("B", String.valueOf(_page), limit, fangkes.get(0).getFupdateTime()));
            } else {
                mPresenter.initListViewContent(MyApiManager.GetApiManager().getMoment("B", String.valueOf(_page), limit));
            }
        }
    }

    @Override
    protected void initEvent() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Pull-to-refresh runs the same reset sequence as reSetData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshLayout.setEnableLoadMore(true);
                mSideslipListView.removeFooterView(mFooterView);
                _page = 1;
                fangkes.clear();
                adapter.notifyDataSetChanged();
                toSetData();
            }
        });
        // Load-more advances the page before requesting. If the request fails, error() moves _page
        // back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                _page++;
                toSetData();
            }
        });
        mSideslipListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scrollCount = visibleItemCount;
            }
        });
    }

    /**
     * Caches the views of one feed row. It is stored as the row's tag so a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        ImageView ivHead;
        ImageView ivGuanzhu;
        TextView tvName;
        TextView tvTime;
        TextView tvTitle;
        TextView tvContent;
        TextView tvFocusNum;
        TextView tvFcommentNum;
        LinearLayout llFcommentnum;
        ImageView ivFenxiang;
        LinearLayout llMain;
        TextView tvStick;
        RecyclerView recyclerView;
    }

    /**
     * Renders fangkes. The item id is the row position.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fangkes.size();
        }

        @Override
        public Object getItem(int i) {
            return fangkes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        @SuppressLint("CheckResult")
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_fragment_shengyiquan_child, null);
                viewHolder = new ViewHolder();
                viewHolder.ivHead = (ImageView) convertView.findViewById(R.id.iv_item_shengyiquan_head);
                viewHolder.ivGuanzhu = (ImageView) convertView.findViewById(R.id.iv_item_shengyiquan_guanzhu);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_name);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_time);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_title);
                viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_content);
                viewHolder.tvFocusNum = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_focusnum);
                viewHolder.tvFcommentNum = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_fcommentnum);
                viewHolder.llFcommentnum = (LinearLayout) convertView.findViewById(R.id.ll_item_shengyiquan_fcommentnum);
                viewHolder.ivFenxiang = (ImageView) convertView.findViewById(R.id.iv_item_shengyiquan_fenxiang);
                viewHolder.llMain = (LinearLayout) convertView.findViewById(R.id.ll_item_shengyiquan_main);
                viewHolder.tvStick = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_stick);
                viewHolder.recyclerView = (RecyclerView) convertView.findViewById(R.id.recyclerView);
                //设置布局管理器
                viewHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                //设置增加或删除条目的动画
                viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            //跳转帖子详情
            viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), TiezixiangqingActivity.class);
                    intent.putExtra("bean", fangkes.get(position));
                    startActivity(intent);
                }
            });
            // A non-empty head image path is appended to StaticData.baseImageUrl. Otherwise the
            // default avatar resource is loaded.
            if (!TextUtils.isEmpty(fangkes.get(position).getFuser().getFheadImg())) {
                Glide.with((Activity) mContext)
                        .load(StaticData.baseImageUrl + fangkes.get(position).getFuser().getFheadImg())
                        .into(viewHolder.ivHead);
            } else {
                Glide.with((Activity) mContext)
                        .load(R.mipmap.renlianicon)
                        .into(viewHolder.ivHead);
            }
            final String userName = fangkes.get(position).getFuser().getFnickName();
            //手机号中间四位打码显示
            if (HhmUtils.isChinaPhoneLegal(userName)) {
                // Masks the middle four digits when HhmUtils accepts the name as a phone number,
                // so "13812345678" becomes "138****5678". Any other name is shown as it is.
                viewHolder.tvName.setText(userName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                viewHolder.tvName.setText(userName);
            }
            // The update time is parsed and shown as a relative time. If parsing fails, the trace
            // is printed and tvTime keeps its previous text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date date;
            try {
                date = sdf.parse(fangkes.get(position).getFupdateTime());
                viewHolder.tvTime.setText(RelativeDateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The share icon opens the share-type dialog. MyDialogHeadFun carries this row's
            // position so the chosen target shares the right post.
            viewHolder.ivFenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyDialogHeadFun myDialogFun = new MyDialogHeadFun();
                    myDialogFun.position = position;
                    HhmUtils.showShapeDialog(getContext(), R.layout.layout_shape_type, myDialogFun);
                }
            });
            viewHolder.tvTitle.setText(fangkes.get(position).getFtitle());
            viewHolder.tvContent.setText(fangkes.get(position).getFcontent());
            viewHolder.tvFocusNum.setText("" + fangkes.get(position).getFocusNum());
            viewHolder.tvFcommentNum.setText("" + fangkes.get(position).getFcommentNum());
            // The stick badge is hidden in feed "A". Elsewhere it shows only when fstick equals
            // "Y", and an empty or other value hides it.
            if (type.equals("A")) {
                viewHolder.tvStick.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(fangkes.get(position).getFstick())) {
                viewHolder.tvStick.setVisibility(View.GONE);
            } else if (fangkes.get(position).getFstick().equals("Y")) {
                viewHolder.tvStick.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvStick.setVisibility(View.GONE);
            }

            // Feed "A" always draws the followed icon. Other feeds draw it from isFocus.
            if (type.equals("A")) {
                viewHolder.ivGuanzhu.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_isguanzhu));
            } else if (fangkes.get(position).isFocus()) {
                viewHolder.ivGuanzhu.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_isguanzhu));
            } else {
                viewHolder.ivGuanzhu.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_guanzhu));
            }
            // Throttling keeps only the first tap in each one-second window, so double taps do not
            // send two requests. The choice between follow and unfollow is read from isFocus at
            // tap time, not from the icon drawn at bind time.
            RxView.clicks(viewHolder.ivGuanzhu)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (fangkes.get(position).isFocus()) {
                                new UnFocusMoment(position);
                            } else {
                                new FocusMoment(position);
                            }
                        }
                    });

            // LanrizaUtils.getImages turns fimages into a list of image paths. The grid shows only
            // when that list is non-empty. A new MyRecyclerViewAdapter is bound on each pass, and
            // tapping an image opens the viewer at the tapped index.
            if (!TextUtils.isEmpty(fangkes.get(position).getFimages())) {
                final ArrayList<String> list = LanrizaUtils.getImages(fangkes.get(position).getFimages());
                if (list.size() > 0) {
                    viewHolder.recyclerView.setVisibility(View.VISIBLE);
                    MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(mContext, list, true, R.layout.item_normal_big);
                    viewHolder.recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            viewPluImg(position, list);
                        }
                    });
                } else {
                    viewHolder.recyclerView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
            // Opens the bottom comment sheet for this post. The activity window is dimmed to alpha
            // 0.3 and restored to 1 in onDismiss. nowMomentId records the post so the reply dialog
            // and PostComments know where to send a comment.
            viewHolder.llFcommentnum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position >= fangkes.size()) {
                        return;
                    }
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getActivity().getWindow().setAttributes(params);
                    nowMomentId = fangkes.get(position).getFmomentId();
                    new TDialog.Builder(getActivity().getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_pinglun)
                            .setScreenWidthAspect(getActivity(), 1.0f)
                            .setGravity(Gravity.BOTTOM)
                            .addOnClickListener(R.id.tv_dialog_pinglun_content, R.id.rv_dialog_pinglun, R.id.iv_dialog_pinglun_focus,
                                    R.id.ll_dialog_pinglun_content, R.id.iv_dialog_pinglun_fenxiang)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    // The count view and the list, refresh and icon fields below
                                    // are fragment fields overwritten on each open. Later
                                    // callbacks therefore update the sheet opened most recently.
                                    tvFcommentNum = viewHolder.getView(R.id.editText);
                                    tvFcommentNum.setText("" + fangkes.get(position).getFcommentNum());
                                    TextView textView = viewHolder.getView(R.id.tv_dialog_pinglun_focusnum);
                                    textView.setText("" + fangkes.get(position).getFocusNum());

                                    refreshLayoutChild = viewHolder.getView(R.id.refresh_dialog_pinglun);
                                    refreshLayoutChild.setRefreshHeader(new ClassicsHeader(getContext()));
                                    mSideslipListViewChild = viewHolder.getView(R.id.lv_dialog_pinglun);
                                    // Tapping a comment turns the next post into a reply. strHint
                                    // labels the input, and strHintId supplies fparentCommentId.
                                    // strHintId is only read when the reply is sent, so setting it
                                    // after showTDialogChild is still in time.
                                    mSideslipListViewChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                            if (position1 >= comments.size()) {
                                                return;
                                            }
                                            strHint = "回复 " + comments.get(position1).getFuser().getFnickName() + ":";
                                            showTDialogChild();
                                            strHintId = comments.get(position1).getFcommentId();
                                        }
                                    });
                                    refreshLayoutChild.setRefreshHeader(new ClassicsHeader(getContext()));
                                    // Refresh in the sheet repeats the main reset for comments:
                                    // footer removed, page 1, list cleared, then page 1 requested
                                    // again for this post.
                                    refreshLayoutChild.setOnRefreshListener(new OnRefreshListener() {
                                        @Override
                                        public void onRefresh(RefreshLayout refreshLayout) {
                                            refreshLayoutChild.setEnableLoadMore(true);
                                            mSideslipListViewChild.removeFooterView(mFooterView);
                                            page = 1;
                                            comments.clear();
                                            adapterChild.notifyDataSetChanged();
                                            new GetComments(String.valueOf(fangkes.get(position).getFmomentId()));
                                        }
                                    });
                                    // Load-more in the sheet advances the comment page and appends
                                    // the next 12 comments.
                                    refreshLayoutChild.setOnLoadMoreListener(new OnLoadMoreListener() {
                                        @Override
                                        public void onLoadMore(RefreshLayout refreshLayout) {
                                            page++;
                                            new GetComments(String.valueOf(fangkes.get(position).getFmomentId()));
                                        }
                                    });
                                    ivFocus = viewHolder.getView(R.id.iv_dialog_pinglun_focus);
                                    if (fangkes.get(position).isFocus()) {
                                        ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_isguanzhu));
                                    } else {
                                        ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_guanzhu));
                                    }
                                    // One adapterChild and one comments list serve every sheet.
                                    // Clearing the list and resetting page before the first
                                    // GetComments keeps the previous post's comments from showing.
                                    if (adapterChild == null) {
                                        adapterChild = new MyAdapterChild();
                                    }
                                    comments.clear();
                                    mSideslipListViewChild.setAdapter(adapterChild);
                                    page = 1;
                                    new GetComments(String.valueOf(fangkes.get(position).getFmomentId()));
                                }
                            })
                            .setOnViewClickListener(new OnViewClickListener() {
                                @Override
                                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                    // Handles the sheet's clicks: share this post, toggle follow
                                    // by current isFocus, close the sheet, or open the input as a
                                    // top-level comment. The last clears strHint and sets
                                    // strHintId to -1.
                                    switch (view.getId()) {
                                        case R.id.iv_dialog_pinglun_fenxiang:
                                            //分享
                                            MyDialogHeadFun myDialogFun = new MyDialogHeadFun();
                                            myDialogFun.position = position;
                                            HhmUtils.showShapeDialog(getContext(), R.layout.layout_shape_type, myDialogFun);
                                            break;
                                        case R.id.iv_dialog_pinglun_focus:
                                            if (fangkes.get(position).isFocus()) {
                                                new UnFocusMoment(position);
                                            } else {
                                                new FocusMoment(position);
                                            }
                                            break;
                                        case R.id.rv_dialog_pinglun:
                                            //关闭
                                            tDialog.dismiss();
                                            break;
                                        case R.id.tv_dialog_pinglun_content:
                                            strHint = "";
                                            strHintId = -1;
                                            showTDialogChild();
                                            break;
                                    }
                                }
                            })
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                    params.alpha = 1f;
                                    getActivity().getWindow().setAttributes(params);
                                }
                            })
                            .create()
                            .show();
                }
            });
            return convertView;
        }
    }

    //聊天二级
    private MyAdapterChild adapterChild;
    ListView mSideslipListViewChild;
    RefreshLayout refreshLayoutChild;
    /**
     * -1 means a top-level comment. Any other value is sent by PostComments as fparentCommentId.
     */
    int strHintId = -1;
    String strHint = "";

    /**
     * Opens the input dialog without dimming. The hint is the reply label from strHint, or a
     * default prompt when strHint is empty. The send text is grey while the field is empty and red
     * once it has text. Send does nothing on empty input. Otherwise it starts PostComments for
     * nowMomentId and dismisses the dialog.
     */
    public void showTDialogChild() {
        new TDialog.Builder(getActivity().getSupportFragmentManager())
                .setDimAmount(0f)
                .setScreenWidthAspect(getActivity(), 1f)
                .setLayoutRes(R.layout.dialog_pinglun_child)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText etContent = viewHolder.getView(R.id.tv_dialog_pinglun_content);
                        final TextView tvSend = viewHolder.getView(R.id.btn_evluate);
                        if (TextUtils.isEmpty(strHint)) {
                            etContent.setHint("您可以在这里发表评论");
                        } else {
                            etContent.setHint(strHint);
                        }
                        // Posting the keyboard request delays it until the EditText is attached
                        // and can take input.
                        etContent.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(etContent, 0);
                            }
                        });
                        etContent.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                if (TextUtils.isEmpty(etContent.getText().toString())) {
                                    tvSend.setTextColor(Color.parseColor("#CCCCCC"));
                                } else {
                                    tvSend.setTextColor(Color.parseColor("#F6224A"));
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_evluate:
                                EditText view1 = viewHolder.getView(R.id.tv_dialog_pinglun_content);
                                if (TextUtils.isEmpty(view1.getText().toString())) {
                                    return;
                                }
                                new PostComments(String.valueOf(nowMomentId), view1.getText().toString());
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Moment id of the post whose comment sheet was opened most recently. It is 0 until a sheet is
     * opened.
     */
    int nowMomentId = 0;

    /**
     * Renders the shared comments list. When a comment has a parent comment, the parent's content
     * is shown in the title row. Otherwise that row is hidden.
     */
    class MyAdapterChild extends BaseAdapter {
        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int i) {
            return comments.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolderChild viewHolderChild = null;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_dialog_pinglun, null);
                viewHolderChild = new ViewHolderChild();
                viewHolderChild.ivHead = (ImageView) convertView.findViewById(R.id.iv_item_shengyiquan_head);
                viewHolderChild.tvName = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_name);
                viewHolderChild.tvTime = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_time);
                viewHolderChild.tvTitle = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_title);
                viewHolderChild.tvContent = (TextView) convertView.findViewById(R.id.tv_item_shengyiquan_content);
                viewHolderChild.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_item_shengyiquan_title);
                convertView.setTag(viewHolderChild);
            } else
                viewHolderChild = (ViewHolderChild) convertView.getTag();
            // The head image is loaded when a path is present. The default avatar is set in the
            // other case.
            if (!TextUtils.isEmpty(comments.get(position).getFuser().getFheadImg())) {
                Glide.with((Activity) mContext)
                        .load(StaticData.baseImageUrl + comments.get(position).getFuser().getFheadImg())
                        .into(viewHolderChild.ivHead);
            } else {
                Glide.with((Activity) mContext)
                        .load(R.mipmap.renlianicon)
                        .into(viewHolderChild.ivHead);
            }
            viewHolderChild.tvName.setText(comments.get(position).getFuser().getFnickName());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date date;
            try {
                date = sdf.parse(comments.get(position).getFupdateTime());
                viewHolderChild.tvTime.setText(RelativeDateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A null parent comment marks a top-level comment. The title row is set on every bind
            // because rows are recycled.
            if (comments.get(position).getFparentComment() == null) {
                viewHolderChild.llTitle.setVisibility(View.GONE);
            } else {
                viewHolderChild.llTitle.setVisibility(View.VISIBLE);
                viewHolderChild.tvTitle.setText(comments.get(position).getFparentComment().getFcommentContent());
            }

            viewHolderChild.tvContent.setText(comments.get(position).getFcommentContent());
            return convertView;
        }

        class ViewHolderChild {
            ImageView ivHead;
            TextView tvName;
            TextView tvTime;
            LinearLayout llTitle;
            TextView tvTitle;
            TextView tvContent;
        }
    }

    /**
     * Comments of the open sheet. GetComments appends pages, and refresh, sheet open and a
     * successful post clear it.
     */
    List<CommentsBean> comments = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shengyiquan_child;
    }

    int scrollCount = 0;

    /**
     * 1-based page of the comment list, requested 12 per page.
     */
    int page = 1;


    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    /**
     * Handles a page of posts. Existing posts whose moment id appears in the new page are removed
     * before the page is appended, so a post moves to its latest position. For example, fangkes
     * [5,4,3] and list [4,2] give [5,3] and then [5,3,4,2]. A page shorter than limit disables
     * load-more and attaches the footer. It is removed first so the footer is never added twice.
     */
    @Override
    public void showList(List<MomentBean> list) {
        if (type.equals("A")) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setFocus(true);
            }
        }
        for (int i = fangkes.size() - 1; i >= 0; i--) {
            for (int j = 0; j < list.size(); j++) {
                if (fangkes.get(i).getFmomentId() == list.get(j).getFmomentId()) {
                    fangkes.remove(i);
                    break;
                }
            }
        }
        fangkes.addAll(list);
        if (fangkes.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A page of 7 is taken as the end. If the last page holds exactly 20, one more request
        // returns 0 items and ends paging then.
        if (list.size() < Integer.valueOf(limit)) {
            refreshLayout.setEnableLoadMore(false);
            mSideslipListView.removeFooterView(mFooterView);
            mSideslipListView.addFooterView(mFooterView);
        }
    }

    /**
     * Stops both animations and undoes the load-more increment so that the next attempt asks for
     * the same page. Page 1 is never decremented.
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
     * The constructor sends the unfollow request immediately for the post at position. ToRefresh
     * ignores a null result. When success is "true", it lowers the follow count by 1, clears the
     * flag, tells father with a null bean, redraws the list and swaps the sheet icon. Otherwise it
     * shows the server message.
     */
    public class UnFocusMoment extends BaseMultiInterfaceForResult {
        int position;

        UnFocusMoment(int position) {
            this.position = position;
            HashMap<String, Object> map = new HashMap<>();
            initTextViewContent(MyApiManager.GetApiManager().putUnFocusMoment(String.valueOf(fangkes.get(position).getFmomentId()), BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object o) {
            if (o == null) {
                return;
            }
            BaseGsonBean baseGsonBean = (BaseGsonBean) o;
            if (baseGsonBean.getSuccess().equals("true")) {
                MyToastUtils.showToast(getContext(), "取消关注");
                fangkes.get(position).setFocusNum(fangkes.get(position).getFocusNum() - 1);
                fangkes.get(position).setFocus(false);
                father.setFocusOrUnFocus(false, String.valueOf(fangkes.get(position).getFmomentId()), null);
                adapter.notifyDataSetChanged();
                if (ivFocus != null) {
                    ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_guanzhu));
                }
            } else {
                MyToastUtils.showToast(getContext(), baseGsonBean.getMsg());
            }
        }
    }

    /**
     * Follows the same flow as UnFocusMoment in the other direction. On success the count goes up
     * by 1, the flag is set, and the post itself goes to father so it can be inserted elsewhere.
     */
    public class FocusMoment extends BaseMultiInterfaceForResult {
        int position;

        FocusMoment(int position) {
            this.position = position;
            HashMap<String, Object> map = new HashMap<>();
            initTextViewContent(MyApiManager.GetApiManager().putFocusMoment(String.valueOf(fangkes.get(position).getFmomentId()), BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object o) {
            if (o == null) {
                return;
            }
            BaseGsonBean baseGsonBean = (BaseGsonBean) o;
            if (baseGsonBean.getSuccess().equals("true")) {
                MyToastUtils.showToast(getContext(), "关注成功");
                fangkes.get(position).setFocusNum(fangkes.get(position).getFocusNum() + 1);
                fangkes.get(position).setFocus(true);
                father.setFocusOrUnFocus(true, String.valueOf(fangkes.get(position).getFmomentId()), fangkes.get(position));
                adapter.notifyDataSetChanged();
                if (ivFocus != null) {
                    ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getContext(), R.mipmap.icon_isguanzhu));
                }
            } else {
                MyToastUtils.showToast(getContext(), baseGsonBean.getMsg());
            }
        }
    }

    /**
     * Requests page of the comments for momentId, 12 per page. When fewer than 12 arrive,
     * load-more is turned off. The results are always appended, so callers clear comments first
     * when they want a fresh list.
     */
    public class GetComments extends BaseMultiInterfaceForListView<CommentsBean> {

        GetComments(String momentId) {
            initTextViewContent(MyApiManager.GetApiManager().getComments(momentId, page + "", "12"));
        }

        @Override
        protected void ToRefresh(List<CommentsBean> commentsBeans) {
            refreshLayoutChild.finishRefresh();
            refreshLayoutChild.finishLoadMore();
            if (commentsBeans.size() < 12) {
                refreshLayoutChild.setEnableLoadMore(false);
                mFooterView.setVisibility(View.VISIBLE);
            }
            comments.addAll(commentsBeans);
            adapterChild.notifyDataSetChanged();
        }
    }

    /**
     * Sends fmomentId and the text, adding fparentCommentId when strHintId is not -1 at
     * construction time. On success it hides the keyboard, resets comment paging, adds 1 to
     * fcommentNum of each post whose id matches fmomentId, shows that count in the sheet, and
     * reloads comments for nowMomentId. A failure shows nothing.
     */
    public class PostComments extends BaseMultiInterfaceForResult {
        String fmomentId;

        PostComments(String fmomentId, String search) {
            this.fmomentId = fmomentId;
            HashMap<String, Object> map = new HashMap<>();
            map.put("fmomentId", fmomentId);
            map.put("fcommentContent", search);
            if (strHintId != -1) {
                map.put("fparentCommentId", strHintId);
            }
            initTextViewContent(MyApiManager.GetApiManager().postComments(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object o) {
            if (o == null) {
                return;
            }
            BaseGsonBean baseGsonBean = (BaseGsonBean) o;
            if (baseGsonBean.getSuccess().equals("true")) {
                MyToastUtils.showToast(getActivity(), "评论成功");
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 2);
                refreshLayoutChild.setEnableLoadMore(true);
                mSideslipListViewChild.removeFooterView(mFooterView);
                page = 1;
                comments.clear();
                adapterChild.notifyDataSetChanged();
                for (int i = 0; i < fangkes.size(); i++) {
                    if (String.valueOf(fangkes.get(i).getFmomentId()).equals(fmomentId)) {
                        fangkes.get(i).setFcommentNum(fangkes.get(i).getFcommentNum() + 1);
                        LogUtils.e(fangkes.get(i).getFcommentNum() + "");
                        tvFcommentNum.setText(fangkes.get(i).getFcommentNum() + "");
                    }
                }
                new GetComments(String.valueOf(nowMomentId));
            }
        }
    }

    /**
     * Maps the share dialog's choice to a WeChat scene: "微信" sends scene 0 and "朋友圈" sends scene
     * 1. Any other string shares nothing. The link is built from the post id, with the title and
     * content as text and the author's head image as thumbnail.
     */
    public class MyDialogHeadFun extends IDialogFun {

        public int position;

        @Override
        public void getResult(String string) {
            switch (string) {
                case "微信":
                    shareUrlToWx("http://www.moments.example/recommend/#/detail/" + fangkes.get(position).getFmomentId(), fangkes.get(position).getFtitle(), fangkes.get(position).getFcontent(), StaticData.baseImageUrl + fangkes.get(position).getFuser().getFheadImg(), 0);
                    break;
                case "朋友圈":
                    shareUrlToWx("http://www.moments.example/recommend/#/detail/" + fangkes.get(position).getFmomentId(), fangkes.get(position).getFtitle(), fangkes.get(position).getFcontent(), StaticData.baseImageUrl + fangkes.get(position).getFuser().getFheadImg(), 1);
                    break;
            }
        }
    }

    private IWXAPI api;
    /**
     * Thumbnails are scaled to this many pixels on each side.
     */
    private static final int THUMB_SIZE = 100;

    /**
     * A default thumbnail is scaled from a bundled resource on the calling thread. The thread then
     * tries to download imageUrl and replace it. Either way the chosen thumbnail is PNG-encoded
     * into thumbData, and the request is sent with the given scene.
     */
    public void shareUrlToWx(String url, String title, String content, String imageUrl, final int wxSceneSession) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;

        Bitmap bmp = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_long);
        Bitmap defaultBitmap = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // A one-element array lets the Runnable replace the thumbnail that it captured.
        final Bitmap[] thumbBmp = {defaultBitmap};
        bmp.recycle();

        //加载网络图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the download or decoding throws, the trace is printed and the default
                    // thumbnail is kept.
                    Bitmap bitmap = BitmapFactory.decodeStream(getImageStream(imageUrl));
                    thumbBmp[0] = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Passing true recycles the thumbnail once its bytes are written.
                msg.thumbData = bmpToByteArray(thumbBmp[0], true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = wxSceneSession;
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * Encodes bmp as PNG into a byte array, optionally recycling bmp afterwards. Recycling happens
     * after compress, so the bytes are complete. A failure while closing the stream is printed,
     * and the bytes are still returned.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取网络资源
    public InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    return new ByteArrayInputStream(out.toByteArray());
                } finally {
                    in.close();
                }
            }
            return null;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Shares plain text to the given scene. A null or empty text returns without sending anything.
     */
    public void shareTextToWx(String text, int scene) {
        if (text == null || text.length() == 0) {
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Prefixes the current time in milliseconds with type, so each request gets a distinct
     * transaction string. A null type yields only the milliseconds.
     */
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the full-screen viewer over stringList at position with deletion hidden, using request
     * code 10.
     */
    private void viewPluImg(int position, ArrayList<String> stringList) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        intent.putExtra("HideDelete", true);
        intent.putStringArrayListExtra("img_list", stringList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }

    /**
     * Applies a follow change made elsewhere. With allBack true, the bean is inserted at the front
     * unless its id is already present, in which case the method returns without redrawing. With
     * allBack false, every post with that id is removed. The empty layout and the list are then
     * updated.
     */
    public void setFocusOrUnFocus(boolean allBack, int fmomentId, MomentBean fkeruFksqBaseBean) {
        if (allBack) {
            for (int i = 0; i < fangkes.size(); i++) {
                if (fangkes.get(i).getFmomentId() == fmomentId) {
                    return;
                }
            }
            if (fangkes.size() == 0) {
                fangkes.add(fkeruFksqBaseBean);
            } else {
                fangkes.add(0, fkeruFksqBaseBean);
            }
        } else {
            for (int i = fangkes.size() - 1; i >= 0; i--) {
                if (fangkes.get(i).getFmomentId() == fmomentId) {
                    fangkes.remove(i);
                }
            }
        }
        if (fangkes.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only updates the follow flag of posts matching fmomentId. The list itself is not reordered.
     */
    public void setOtherFocusOrUnFocus(boolean allBack, int fmomentId, MomentBean fkeruFksqBaseBean) {
        for (int i = fangkes.size() - 1; i >= 0; i--) {
            if (fangkes.get(i).getFmomentId() == fmomentId) {
                fangkes.get(i).setFocus(allBack);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks skip the reload until the views are bound and initData has created the
        // adapter. After that, every resume reloads the feed from page 1.
        if (mSideslipListView != null && refreshLayout != null && adapter != null) {
            refreshLayout.setEnableLoadMore(true);
            mSideslipListView.removeFooterView(mFooterView);
            _page = 1;
            fangkes.clear();
            adapter.notifyDataSetChanged();
            toSetData();
        }
    }
}
