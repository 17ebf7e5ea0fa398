/*
 * Shows one post's detail screen: the author, time, follow count, title, body, up to three images
 * and a five-row preview of its comments, or a hint panel when the post is hidden or no longer
 * loads. The post comes either as a serialized bean extra or is fetched by id through the
 * presenter, which calls back into showText and then showData. Inner request classes start their
 * network call in their constructor and handle the reply in ToRefresh, writing into the shared
 * bean, comment lists and views. A bottom comment dialog loads a fuller list, and a second input
 * dialog posts new comments or replies using the shared strHint and strHintId. Sharing builds a
 * web-page message with a downloaded thumbnail and sends it through the WeChat API created in
 * initViews.
 */
package com.lanriza.facestore.ui.shengyiquan.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.BaseRequestBody;
import com.lanriza.facestore.base.IDialogFun;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.BaseGsonBean;
import com.lanriza.facestore.model.CommentsBean;
import com.lanriza.facestore.model.MomentBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForResult;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.LanrizaUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.RelativeDateFormat;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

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

/**
 * @Description: 帖子详情
 */
public class TiezixiangqingActivity extends BaseActivity<BaseTextViewPresenterImpl> implements MainContractForTextView.View<MomentBean> {


    @BindView(R.id.tv_dialog_pinglun_focusnum)
    TextView tvFocusNum;
    @BindView(R.id.tv_dialog_pinglun_content)
    TextView tvPinglun;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.iv_layout_head_righticon)
    ImageView mIvRight;
    @BindView(R.id.iv_activity_tiezixiangqing_fenxiang)
    ImageView ivFenxiang;
    @BindView(R.id.iv_activity_tiezixiangqing_focus)
    ImageView ivFocus;
    @BindView(R.id.iv_activity_tiezixiangqing_img1)
    ImageView ivImg1;
    @BindView(R.id.iv_activity_tiezixiangqing_img2)
    ImageView ivImg2;
    @BindView(R.id.iv_activity_tiezixiangqing_img3)
    ImageView ivImg3;
    /**
     * llMain and llHide are always toggled together in this class, so exactly one of the post body
     * and the hint panel is visible after any update.
     */
    @BindView(R.id.ll_activity_tiezixiangqing_main)
    LinearLayout llMain;
    @BindView(R.id.ll_activity_tiezixiangqing_hint)
    LinearLayout llHide;
    @BindView(R.id.iv_activity_tiezixiangqing_head)
    ImageView ivHead;
    @BindView(R.id.tv_activity_tiezixiangqing_name)
    TextView tvName;
    @BindView(R.id.tv_activity_tiezixiangqing_more)
    TextView tvMore;
    @BindView(R.id.tv_activity_tiezixiangqing_hint)
    TextView tvHide;
    @BindView(R.id.sv_activity_tiezixiangqing)
    ScrollView svMain;
    @BindView(R.id.tv_activity_tiezixiangqing_time)
    TextView tvTime;
    @BindView(R.id.tv_activity_tiezixiangqing_title)
    TextView tvTitle;
    @BindView(R.id.tv_activity_tiezixiangqing_content)
    TextView tvContent;
    /**
     * Preview list of at most five comments; its height is set explicitly from its rows by
     * setListViewHeightBasedOnChildren after each preview load.
     */
    @BindView(R.id.lv_activity_tiezixiangqing)
    ListView mSideslipListView;
    /**
     * When true, showData scrolls to the top; when false it scrolls to the bottom and opens the
     * comment dialog once, then resets to true so later refreshes scroll to the top again.
     */
    boolean scrollToHead = true;
    /**
     * The post being shown; null until the extra is read or the fetch returns, and set back to
     * null by showText when the fetch fails, which makes the share, focus and comment-dialog
     * handlers return early.
     */
    MomentBean bean;
    /**
     * Refresh layout and list inside the comment dialog; reassigned each time showDialog binds a
     * new dialog view.
     */
    RefreshLayout refreshLayoutChild;
    ListView mSideslipListViewChild;

    private View mFooterView;


    /**
     * Layout inflated by the base activity for this screen.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tiezixiangqing;
    }

    @Override
    protected void initViews() {
        // On API 23 and above the status bar turns transparent with dark icons; on 21 and 22 it is
        // only made transparent; below 21 the window is left as it is.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The API object is kept in the api field; registering the app id here must happen before
        // shareUrlToWx calls sendReq on it.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initData() {
        mTvTitle.setText("帖子详情");
        mIvRight.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_more));
        // The post comes from one of two extras: a full bean is shown at once, while a bare id is
        // fetched and shown later through showText; with neither, the screen closes immediately.
        if (getIntent().hasExtra("bean")) {
            bean = (MomentBean) getIntent().getSerializableExtra("bean");
            showData();
        } else if (getIntent().hasExtra("fmomentId")) {
            // openComment defaults to true, so a plain id launch ends with scrollToHead false,
            // scrolling to the comments and opening the comment dialog on first display.
            scrollToHead = !getIntent().getBooleanExtra("openComment", true);
            mPresenter.initTextViewContent(MyApiManager.GetApiManager().getMoment(getIntent().getStringExtra("fmomentId")));
        } else {
            finish();
        }
        mFooterView = View.inflate(getApplicationContext(), R.layout.view_footer_end, null);
        // Tapping a preview row only records the reply target; the hint text is the commenter's
        // nickname, and the id becomes the fparentCommentId of the next posted comment.
        mSideslipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows beyond the comment list, such as a footer, have no comment behind them and
                // are ignored.
                if (position >= comments.size()) return;
                strHint = "回复 " + comments.get(position).getFuser().getFnickName() + ":";
                strHintId = comments.get(position).getFcommentId();
            }
        });
        // The adapter is created once and reused, so repeated calls keep the same instance reading
        // the shared comments list.
        if (adapter == null) adapter = new MyAdapter();
        mSideslipListView.setAdapter(adapter);
        // The right-hand menu icon, which offers edit and delete, is only shown when the launching
        // intent carries isedit.
        if (getIntent().hasExtra("isedit")) mIvRight.setVisibility(View.VISIBLE);
        else mIvRight.setVisibility(View.GONE);

        // Marks the post as read on the server; the reply is checked but triggers no visible
        // change.
        new ReadMoment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reports the read again and, when a post is already known,
        // refetches it by id so counts and content reflect edits made elsewhere.
        new ReadMoment();
        if(bean!=null)
        mPresenter.initTextViewContent(MyApiManager.GetApiManager().getMoment(String.valueOf(bean.getFmomentId())));
    }

    @Override
    protected void initEvent() {
        ivFenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the post's id, title, content and author avatar, so it does
                // nothing before a post is loaded.
                if (bean == null) return;
                MyDialogHeadFun dialogFun = new MyDialogHeadFun();
                HhmUtils.showShapeDialog(TiezixiangqingActivity.this, R.layout.layout_shape_type, dialogFun);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the edit screen reported a change, the updated bean is returned with result
                // code 3 so the caller can refresh its copy; otherwise the screen closes without a
                // result.
                if (isChange) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("bean", bean);
                    setResult(3, intent2);
                    finish();
                } else {
                    finish();
                }
            }
        });
        tvPinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        ivFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) return;
                // Posts with fallow equal to N are shown as hidden, and following them is not
                // allowed.
                if (bean.getFallow().equals("N")) return;
                // The local focus flag chooses the request: a followed post is unfollowed and vice
                // versa, and each reply updates the count and icon.
                if (bean.isFocus()) {
                    new UnFocusMoment();
                } else {
                    new FocusMoment();
                }


            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit/delete menu; MyDialogFun2 receives the chosen label.
                MyDialogFun2 dialogFun = new MyDialogFun2();
                HhmUtils.showNewDialog(TiezixiangqingActivity.this, R.layout.layout_activity_tiezi_menu, dialogFun);
            }
        });
        // This listener opens the comment dialog, then the input dialog with the row's nickname as
        // hint.
        mSideslipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDialog();
                // strHint is set before showTDialogChild because the input dialog reads it while
                // binding; strHintId is only read when sending, so setting it afterwards is still
                // in time.
                strHint = "回复 " + comments.get(position).getFuser().getFnickName() + ":";
                showTDialogChild();
                strHintId = comments.get(position).getFcommentId();
            }
        });
    }

    private void showData() {
        // An empty avatar path falls back to the bundled face icon; otherwise the stored path is
        // appended to the image base URL.
        if (!TextUtils.isEmpty(bean.getFuser().getFheadImg()))
            Glide.with(mContext).load(StaticData.baseImageUrl + bean.getFuser().getFheadImg()).into(ivHead);
        else
            Glide.with(mContext).load(R.mipmap.renlianicon).into(ivHead);
        // When the helper accepts the nickname as a phone number, the middle four digits are
        // masked: 12345678901 becomes 123****8901, keeping the first three and last four.
        if (HhmUtils.isChinaPhoneLegal(bean.getFuser().getFnickName())) {
            tvName.setText(bean.getFuser().getFnickName().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        } else {
            tvName.setText(bean.getFuser().getFnickName());
        }
        // Single m and s in the pattern also parse two-digit minutes and seconds; if parsing fails
        // the time view keeps its previous text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        try {
            Date date = simpleDateFormat.parse(bean.getFupdateTime());
            tvTime.setText(RelativeDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The count is concatenated with an empty string so setText receives text rather than an
        // int, which it would treat as a resource id.
        tvFocusNum.setText("" + bean.getFocusNum());
        if (bean.isFocus())
            ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_isguanzhu));
        else
            ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_guanzhu));
        // Hidden posts show only the hint panel; title, body, images and comments are loaded only
        // for visible posts.
        if (bean.getFallow().equals("N")) {
            llHide.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
        } else {
            llHide.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            tvMore.setText("查看全部" + bean.getFcommentNum() + "条评论>");
            tvTitle.setText(bean.getFtitle());
            tvContent.setText(bean.getFcontent());
            // Images arrive as one string that LanrizaUtils splits; each of the three image views
            // is shown only when that index exists, so two images leave the third view in its
            // layout state.
            if (!TextUtils.isEmpty(bean.getFimages())) {
                ArrayList<String> imgs = LanrizaUtils.getImages(bean.getFimages());
                if (imgs.size() > 0) {
                    Glide.with(mContext).load(imgs.get(0)).into(ivImg1);
                    ivImg1.setVisibility(View.VISIBLE);
                }
                if (imgs.size() > 1) {
                    Glide.with(mContext).load(imgs.get(1)).into(ivImg2);
                    ivImg2.setVisibility(View.VISIBLE);
                }
                if (imgs.size() > 2) {
                    Glide.with(mContext).load(imgs.get(2)).into(ivImg3);
                    ivImg3.setVisibility(View.VISIBLE);
                }
            }
            // Loads the first comment page with count 5, which routes the reply into the preview
            // list instead of the dialog list.
            new GetComments(String.valueOf(bean.getFmomentId()), 5);
            // fullScroll to the top can run at once; scrolling to the bottom must wait until the
            // newly filled views are laid out, or the scroll range would still be the old height.
            if (scrollToHead) {
                svMain.fullScroll(ScrollView.FOCUS_UP);

            } else {
                svMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first layout pass so later layouts,
                        // such as the comment list growing, do not keep pulling the view to the
                        // bottom.
                        svMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // Posting defers the scroll one more frame so it runs after the layout
                        // pass that triggered the callback has finished.
                        svMain.post(new Runnable() {
                            @Override
                            public void run() {
                                svMain.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                });
                // Opens the comment dialog only on this first display from an openComment launch;
                // resetting the flag keeps onResume refreshes from reopening it.
                showDialog();
                scrollToHead = true;
            }

        }
    }

    /**
     * Called by the base activity to supply the presenter that fetches the post and reports back
     * through showText.
     */
    @Override
    protected void createPresenter() {
        mPresenter = new BaseTextViewPresenterImpl();
    }

    @Override
    public void showText(MomentBean bean) {
        // The field is overwritten even with null, so a failed fetch clears the previously shown
        // post.
        this.bean = bean;
        if (bean == null) {
            // A null result is blamed on the network only when the device is offline; otherwise
            // the post is treated as deleted and the hint panel replaces the body.
            if (!HhmUtils.isNetworkAvailable(getApplicationContext())) {
                MyToastUtils.showToast(getApplicationContext(), "网络连接异常，请检查网络");
            } else {
                tvHide.setText("该帖子已被删除");
                llHide.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
            }
        } else {
            showData();
        }
    }

    /**
     * Presenter messages are not shown on this screen.
     */
    @Override
    public void ShowToast(String result) {

    }

    /**
     * Adapter for the preview list, created in initData.
     */
    MyAdapter adapter;

    /**
     * Preview adapter over the shared comments list: name, content and, for replies, the nickname
     * of the comment being answered.
     */
    class MyAdapter extends BaseAdapter {

        class ViewHolderChild {
            TextView tvName;
            TextView tvTitle;
            TextView tvContent;
            LinearLayout llTitle;
        }

        @Override
        public int getCount() {
            // Caps the preview at five rows even when a full page of twelve comments was loaded.
            if (comments.size() > 5) return 5;
            else
                return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row's holder from the view tag when Android passes back a recycled row,
            // so findViewById runs only for new rows.
            ViewHolderChild mHolder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_dialog_pinglun_simple, null);
                mHolder = new ViewHolderChild();
                mHolder.tvName = convertView.findViewById(R.id.tv_item_shengyiquan_name);
                mHolder.tvTitle = convertView.findViewById(R.id.tv_item_shengyiquan_parent_name);
                mHolder.tvContent = convertView.findViewById(R.id.tv_item_shengyiquan_content);
                mHolder.llTitle = convertView.findViewById(R.id.ll_item_shengyiquan_parent_name);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolderChild) convertView.getTag();
            }
            mHolder.tvName.setText(comments.get(position).getFuser().getFnickName());
            // Top-level comments hide the reply header; replies show the parent commenter's
            // nickname.
            if (comments.get(position).getFparentComment() == null) {
                mHolder.llTitle.setVisibility(View.GONE);
            } else {
                mHolder.llTitle.setVisibility(View.VISIBLE);
                mHolder.tvTitle.setText(comments.get(position).getFparentComment().getFuser().getFnickName());
            }
            mHolder.tvContent.setText(comments.get(position).getFcommentContent());
            return convertView;
        }
    }

    /**
     * Sets a ListView's height to the sum of its rows so it can show every row without its own
     * scrolling; for example three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
     */
    public void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter listAdapter = lv.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh through the adapter and measured with unspecified size, so this
        // cost grows with the adapter's count, at most five here.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, lv);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // Dividers sit only between rows, hence count minus one of them.
        params.height = totalHeight + (lv.getDividerHeight() * (listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        lv.setLayoutParams(params);
        lv.invalidate();
    }

    /**
     * Comments for the preview list; filled by the first count-5 reply and reused afterwards.
     */
    List<CommentsBean> comments = new ArrayList<>();


    /**
     * Loads one page of twelve comments for a post and sends the result to either the preview or
     * the dialog list depending on count.
     */
    public class GetComments extends BaseMultiInterfaceForListView<CommentsBean> {
        /**
         * Acts as a routing flag: 5 means the preview list, any other value means the dialog list.
         */
        int count;

        GetComments(String fmomentId, int count) {
            this.count = count;
            // The request starts in the constructor, so creating the object is enough to load; the
            // page size stays 12 whatever count is.
            initTextViewContent(MyApiManager.GetApiManager().getComments(fmomentId, _page + "", 12 + ""));
        }

        @Override
        protected void ToRefresh(List<CommentsBean> beans) {
            // Preview path: comments are only added while the list is empty, so later refreshes
            // through showData do not duplicate them but also keep the first set.
            if (count == 5) {
                if (comments.size() == 0) comments.addAll(beans);
                setListViewHeightBasedOnChildren(mSideslipListView);
                // The see-all link is shown only when more than five comments came back, since the
                // preview shows at most five.
                if (beans.size() > 5) tvMore.setVisibility(View.VISIBLE);
                else tvMore.setVisibility(View.GONE);
            } else {
                // Dialog path: the page is appended and the dialog adapter refreshed; showDialog
                // clears the list beforehand so each open starts fresh.
                childComments.addAll(beans);
                adapterChild2.notifyDataSetChanged();
            }
        }
    }


    /**
     * Unfollows the current post; the request is sent from the constructor and reads bean, so bean
     * must be non-null when it is created.
     */
    public class UnFocusMoment extends BaseMultiInterfaceForResult {

        UnFocusMoment() {
            HashMap<String, Object> map = new HashMap<>();
            // The body is an empty map, so only the post id in the path carries data.
            initTextViewContent(MyApiManager.GetApiManager().putUnFocusMoment(String.valueOf(bean.getFmomentId()), BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object bean2) {
            if (bean2 == null) return;
            BaseGsonBean gsonBean = (BaseGsonBean) bean2;
            if (gsonBean.getSuccess().equals("true")) {
                MyToastUtils.showToast(getApplicationContext(), "取消关注");
                // On success the local count drops by one and the icon switches, without
                // refetching the post.
                bean.setFocusNum(bean.getFocusNum() - 1);
                tvFocusNum.setText("" + bean.getFocusNum());
                bean.setFocus(false);
                ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_guanzhu));
            } else {
                MyToastUtils.showToast(getApplicationContext(), gsonBean.getMsg());
            }
        }
    }

    /**
     * Deletes the current post; on success it returns the deleted id to the caller with result
     * code 2 and closes the screen, while a failed reply shows nothing.
     */
    public class DeleteMoment extends BaseMultiInterfaceForResult {

        DeleteMoment() {
            HashMap<String, Object> map = new HashMap<>();
            initTextViewContent(MyApiManager.GetApiManager().deleteMoment(String.valueOf(bean.getFmomentId()), BaseRequestBody.GetRequestBody(map)));

        }

        @Override
        protected void ToRefresh(Object bean2) {
            if (bean2 == null) return;
            BaseGsonBean gsonBean = (BaseGsonBean) bean2;
            if (gsonBean.getSuccess().equals("true")) {
                MyToastUtils.showToast(getApplicationContext(), "删除成功");
                Intent intent = new Intent();
                intent.putExtra("id", bean.getFmomentId());
                setResult(2, intent);
                finish();
            }
        }
    }

    /**
     * Posts a comment to the moment; strHintId of -1 makes it top-level, any other value makes it
     * a reply to that comment.
     */
    public class PostComments extends BaseMultiInterfaceForResult {
        PostComments(String fmomentId, String fcommentContent) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("fmomentId", fmomentId);
            map.put("fcommentContent", fcommentContent);
            // The parent id is only sent for replies, so the server receives no fparentCommentId
            // key for top-level comments.
            if (strHintId != -1)
                map.put("fparentCommentId", strHintId);//回复id
            initTextViewContent(MyApiManager.GetApiManager().postComments(BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object bean) {
            if (bean == null) return;
            BaseGsonBean gsonBean = (BaseGsonBean) bean;
            if (gsonBean.getSuccess().equals("true")) {
                MyToastUtils.showToast(getApplicationContext(), "评论成功");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Toggling with HIDE_NOT_ALWAYS hides the keyboard opened by the input dialog; the
                // comment lists are not reloaded here.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Follows the current post; mirrors UnFocusMoment with the count raised by one and the
     * followed icon.
     */
    public class FocusMoment extends BaseMultiInterfaceForResult {

        FocusMoment() {
            HashMap<String, Object> map = new HashMap<>();
            initTextViewContent(MyApiManager.GetApiManager().putFocusMoment(String.valueOf(bean.getFmomentId()), BaseRequestBody.GetRequestBody(map)));
        }

        @Override
        protected void ToRefresh(Object bean2) {
            if (bean2 == null) return;
            BaseGsonBean gsonBean = (BaseGsonBean) bean2;
            if (gsonBean.getSuccess().equals("true")) {
                MyToastUtils.showToast(getApplicationContext(), "关注成功");
                bean.setFocusNum(bean.getFocusNum() + 1);
                tvFocusNum.setText("" + bean.getFocusNum());
                bean.setFocus(true);
                ivFocus.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.icon_isguanzhu));
            } else {
                MyToastUtils.showToast(getApplicationContext(), gsonBean.getMsg());
            }
        }
    }

    /**
     * Set when the edit screen returns result code 3; decides whether leaving this screen returns
     * the bean to its caller.
     */
    boolean isChange = false;

    /**
     * Reports that the post was read; a successful reply needs no handling.
     */
    public class ReadMoment extends BaseMultiInterfaceForResult {
        ReadMoment() {
            initTextViewContent(MyApiManager.GetApiManager().getReadMoment());
        }

        @Override
        protected void ToRefresh(Object bean) {
            if (bean == null) return;
            BaseGsonBean gsonBean = (BaseGsonBean) bean;
            if (gsonBean.getSuccess().equals("true")) {

            }
        }
    }


    /**
     * The dialog adapter is created once on the first showDialog and then reused across dialog
     * openings.
     */
    private MyAdapterChild2 adapterChild2;
    private MyAdapterChild adapterChild1;

    /**
     * Comments shown in the comment dialog; cleared each time the dialog binds and refilled by a
     * count-12 GetComments.
     */
    List<CommentsBean> childComments = new ArrayList<>();

    /**
     * Page number sent with every comment request, starting at 1.
     */
    private int _page = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the edit screen marks the post as changed; the refreshed content
        // itself arrives through onResume's refetch.
        if (resultCode == 3) {
            isChange = true;
        }
    }

    /**
     * Same result handling as the back icon, so the hardware back key also reports edits to the
     * caller.
     */
    @Override
    public void onBackPressed() {
        if (isChange) {
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            setResult(3, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Handles the post menu: the delete label asks for confirmation before DeleteMoment runs, and
     * the edit label opens the edit screen with the current bean.
     */
    public class MyDialogFun2 extends IDialogFun {
        @Override
        public void getResult(String sResult) {
            if (sResult.equals("删除")) {
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_okorcancel)
                        .setScreenWidthAspect(TiezixiangqingActivity.this.getApplicationContext(), 0.7f)
                        .setGravity(Gravity.CENTER)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                TextView textView = viewHolder.getView(R.id.editText);
                                textView.setText("确定要删除帖子吗？");
                                TextView ok = viewHolder.getView(R.id.btn_evluate);
                                ok.setText("确定");
                                HhmUtils.textViewSetType(viewHolder.getView(R.id.editText));
                            }
                        })
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                                // Only the confirm button sends the delete; both buttons dismiss
                                // the dialog.
                                switch (view.getId()) {
                                    case R.id.btn_evluate:
                                        new DeleteMoment();
                                        tDialog.dismiss();
                                        break;
                                    case R.id.btn_evluate_cancel:
                                        tDialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            } else if (sResult.equals("编辑")) {
                Intent intent1 = new Intent(TiezixiangqingActivity.this, XunwenActivity.class);
                intent1.putExtra("bean", bean);
                // Request code 1; onActivityResult checks only the result code, so any screen
                // returning 3 marks the post as changed.
                startActivityForResult(intent1, 1);
            }
        }
    }

    /**
     * Maps the share-sheet choice to a WeChat scene: chat session or timeline; other labels do
     * nothing.
     */
    public class MyDialogHeadFun extends IDialogFun {
        @Override
        public void getResult(String sResult) {
            switch (sResult) {
                case "微信":
                    // Both scenes share the same link built from the post id, the title and
                    // content as text, and the author's avatar URL as the thumbnail source.
                    shareUrlToWx("http://www.app.example/recommend/#/detail/" + bean.getFmomentId(), bean.getFtitle(), bean.getFcontent(), StaticData.baseImageUrl + bean.getFuser().getFheadImg(), SendMessageToWX.Req.WXSceneSession);
                    break;
                case "朋友圈":
                    shareUrlToWx("http://www.app.example/recommend/#/detail/" + bean.getFmomentId(), bean.getFtitle(), bean.getFcontent(), StaticData.baseImageUrl + bean.getFuser().getFheadImg(), SendMessageToWX.Req.WXSceneTimeline);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Bottom sheet listing all comments; the activity window is dimmed to 30% opacity while it is
     * open and restored to full opacity by the dismiss listener.
     */
    private void showDialog() {
        if (bean == null) return;
        final WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = 0.3f;
        this.getWindow().setAttributes(params);
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_pinglun)
                .setScreenWidthAspect(this, 1.0f)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.tv_dialog_pinglun_content, R.id.rv_dialog_pinglun, R.id.iv_dialog_pinglun_fenxiang)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView editText = viewHolder.getView(R.id.editText);
                        editText.setText("" + bean.getFcommentNum());
                        // The dialog's own views are stored in fields each bind, so code outside
                        // the builder can reach the current dialog's list.
                        refreshLayoutChild = viewHolder.getView(R.id.refresh_dialog_pinglun);
                        refreshLayoutChild.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
                        mSideslipListViewChild = viewHolder.getView(R.id.lv_dialog_pinglun);
                        mSideslipListViewChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Taps on rows past the loaded comments are ignored; otherwise the
                                // tapped comment becomes the reply target and the input dialog
                                // opens with its nickname as hint.
                                if (position >= childComments.size()) return;
                                strHint = "回复 " + childComments.get(position).getFuser().getFnickName() + ":";
                                showTDialogChild();
                                strHintId = childComments.get(position).getFcommentId();
                            }
                        });

                        if (adapterChild2 == null) adapterChild2 = new MyAdapterChild2();
                        // Clearing before the fetch keeps comments from a previous opening from
                        // being appended to again.
                        childComments.clear();
                        mSideslipListViewChild.setAdapter(adapterChild2);

                        // Count 12 routes the reply into childComments and adapterChild2.
                        new GetComments(String.valueOf(bean.getFmomentId()), 12);
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(final BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            // Shares from inside the dialog with the same share sheet as the share
                            // icon.
                            case R.id.iv_dialog_pinglun_fenxiang:
                                TiezixiangqingActivity.MyDialogHeadFun dialogFun = new TiezixiangqingActivity.MyDialogHeadFun();
                                HhmUtils.showShapeDialog(TiezixiangqingActivity.this, R.layout.layout_shape_type, dialogFun);
                                break;
                            // The view with this id closes the dialog when tapped.
                            case R.id.rv_dialog_pinglun:
                                tDialog.dismiss();
                                break;
                            // Tapping the input prompt writes a top-level comment: the reply hint
                            // and target are reset before the input dialog opens.
                            case R.id.tv_dialog_pinglun_content:
                                strHint = "";
                                strHintId = -1;
                                showTDialogChild();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Restoring alpha here covers every way the dialog closes, including back and
                    // outside taps.
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        final WindowManager.LayoutParams params = TiezixiangqingActivity.this.getWindow().getAttributes();
                        params.alpha = 1f;
                        TiezixiangqingActivity.this.getWindow().setAttributes(params);
                    }
                })
                .create()
                .show();
    }

    /**
     * Reply target shared by the item-click handlers and the input dialog: the hint text shown in
     * the input and the parent comment id, where -1 means a top-level comment.
     */
    String strHint = "";
    int strHintId = -1;

    //评论弹框
    public void showTDialogChild() {
        // Input dialog with no dim of its own, so the comment dialog's dimmed window stays as it
        // is beneath it.
        new TDialog.Builder(getSupportFragmentManager())
                .setDimAmount(0f)
                .setScreenWidthAspect(this, 1.0f)
                .setLayoutRes(R.layout.dialog_pinglun_child)
                .setGravity(Gravity.BOTTOM)
                .addOnClickListener(R.id.btn_evluate)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        final EditText etContent = viewHolder.getView(R.id.tv_dialog_pinglun_content);
                        final TextView tvSend = viewHolder.getView(R.id.btn_evluate);
                        // An empty strHint means a top-level comment and shows the generic prompt;
                        // otherwise the reply hint names the commenter being answered.
                        if (TextUtils.isEmpty(strHint)) etContent.setHint("您可以在这里发表评论");
                        else etContent.setHint(strHint);

                        // The keyboard is requested after the EditText is attached, since
                        // showSoftInput needs a view that is already in a window.
                        etContent.post(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.showSoftInput(etContent, 0);
                            }
                        });

                        etContent.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The send button turns from grey to red as soon as the input is
                                // non-empty, and back to grey when cleared.
                                String content = etContent.getText().toString();
                                if (TextUtils.isEmpty(content)) {
                                    tvSend.setTextColor(Color.parseColor("#CCCCCC"));
                                } else {
                                    tvSend.setTextColor(Color.parseColor("#F6224A"));
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(final BindViewHolder viewHolder, View view, final TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.btn_evluate:
                                EditText editText = viewHolder.getView(R.id.tv_dialog_pinglun_content);
                                String content = editText.getText().toString();
                                // Empty input sends nothing, matching the grey button state; the
                                // dialog is not dismissed after sending.
                                if (TextUtils.isEmpty(content)) return;
                                new PostComments(String.valueOf(bean.getFmomentId()), editText.getText().toString());
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Side length in pixels of the square thumbnail attached to shared messages.
     */
    private static final int THUMB_SIZE = 100;

    /**
     * Builds a web-page share and sends it from a background thread because the avatar thumbnail
     * is downloaded over the network first.
     */
    public void shareUrlToWx(String address, String title, String description, String imgUrl, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = address;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A bundled icon scaled to 100 × 100 is the fallback thumbnail, used whenever the avatar
        // download or decode fails.
        final Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_long);
        // A one-element array lets the background thread replace the thumbnail while the variable
        // itself stays final for the anonymous class.
        final Bitmap[] thumbBmp = {Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)};
        // The full-size source is recycled right after scaling since only the scaled copy is kept.
        bmp.recycle();
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    in = getImageStream(imgUrl);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // The downloaded avatar replaces the fallback, and its full-size bitmap is
                    // recycled once scaled.
                    thumbBmp[0] = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The thumbnail is converted to PNG bytes and recycled in the same call, so it
                // must not be used afterwards.
                msg.thumbData = bmpToByteArray(thumbBmp[0], true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Produces an id such as webpage followed by the current milliseconds, so separate
                // shares get distinct transaction ids.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = type;
                // The request is sent from the worker thread; the scene value chosen in
                // MyDialogHeadFun decides chat or timeline.
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * 构造一个用于请求的唯一标识
     *
     * @param type 分享的消息类型
     * @return 类型加当前时间戳
     */
    public String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private IWXAPI api;

    /**
     * 将图片转为PNG格式的字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // With needRecycle true the bitmap is freed after compression, so callers pass true only
        // for bitmaps they no longer need.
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

    /**
     * Opens a GET connection with a five-second connect timeout and returns its body stream on
     * HTTP 200, or null after disconnecting for any other status.
     */
    public InputStream getImageStream(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // On success the connection stays open, since the returned stream reads from it; the
        // caller closes the stream.
        if (conn.getResponseCode() == 200) {
            return conn.getInputStream();
        }
        conn.disconnect();
        return null;
    }


    /**
     * Adapter for the comment dialog over childComments, with avatar, name, raw update time,
     * content and, for replies, the parent comment's text.
     */
    class MyAdapterChild2 extends BaseAdapter {
        class ViewHolderChild {
            ImageView ivHead;
            TextView tvName;
            TextView tvTime;
            TextView tvTitle;
            TextView tvContent;
            LinearLayout llTitle;
        }

        @Override
        public int getCount() {
            return childComments.size();
        }

        @Override
        public Object getItem(int position) {
            return childComments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderChild mHolder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_dialog_pinglun, null);
                mHolder = new ViewHolderChild();
                mHolder.ivHead = convertView.findViewById(R.id.iv_item_shengyiquan_head);
                mHolder.tvName = convertView.findViewById(R.id.tv_item_shengyiquan_name);
                mHolder.tvTime = convertView.findViewById(R.id.tv_item_shengyiquan_time);
                mHolder.tvTitle = convertView.findViewById(R.id.tv_item_shengyiquan_title);
                mHolder.tvContent = convertView.findViewById(R.id.tv_item_shengyiquan_content);
                mHolder.llTitle = convertView.findViewById(R.id.ll_item_shengyiquan_title);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolderChild) convertView.getTag();
            }
            // Each row falls back to the bundled face icon when the commenter has no avatar path.
            if (!TextUtils.isEmpty(childComments.get(position).getFuser().getFheadImg()))
                Glide.with((Activity) mContext).load(StaticData.baseImageUrl + childComments.get(position).getFuser().getFheadImg()).into(mHolder.ivHead);
            else
                Glide.with((Activity) mContext).load(R.mipmap.renlianicon).into(mHolder.ivHead);
            mHolder.tvName.setText(childComments.get(position).getFuser().getFnickName());
            // The time is shown as the raw string from the server, unlike the post header, which
            // formats it relatively.
            mHolder.tvTime.setText(childComments.get(position).getFupdateTime());
            if (childComments.get(position).getFparentComment() == null) {
                mHolder.llTitle.setVisibility(View.GONE);
            } else {
                mHolder.llTitle.setVisibility(View.VISIBLE);
                // Unlike the preview list, the reply header here quotes the parent comment's
                // content rather than its author's nickname.
                mHolder.tvTitle.setText(childComments.get(position).getFparentComment().getFcommentContent());
            }
            mHolder.tvContent.setText(childComments.get(position).getFcommentContent());
            return convertView;
        }
    }


    /**
     * Full-row adapter over the preview comments list, capped at five rows like MyAdapter.
     */
    class MyAdapterChild extends BaseAdapter {

        class ViewHolderChild {
            ImageView ivHead;
            TextView tvName;
            TextView tvTime;
            TextView tvTitle;
            TextView tvContent;
            LinearLayout llTitle;
        }

        @Override
        public int getCount() {
            // Five is the same preview cap used by MyAdapter and by the see-all check in
            // GetComments.
            if (comments.size() > 5) return 5;
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderChild mHolder = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_dialog_pinglun, null);
                mHolder = new ViewHolderChild();
                mHolder.ivHead = convertView.findViewById(R.id.iv_item_shengyiquan_head);
                mHolder.tvName = convertView.findViewById(R.id.tv_item_shengyiquan_name);
                mHolder.tvTime = convertView.findViewById(R.id.tv_item_shengyiquan_time);
                mHolder.tvTitle = convertView.findViewById(R.id.tv_item_shengyiquan_title);
                mHolder.tvContent = convertView.findViewById(R.id.tv_item_shengyiquan_content);
                mHolder.llTitle = convertView.findViewById(R.id.ll_item_shengyiquan_title);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolderChild) convertView.getTag();
            }
            if (!TextUtils.isEmpty(comments.get(position).getFuser().getFheadImg()))
                Glide.with((Activity) mContext).load(StaticData.baseImageUrl + comments.get(position).getFuser().getFheadImg()).into(mHolder.ivHead);
            else
                Glide.with((Activity) mContext).load(R.mipmap.renlianicon).into(mHolder.ivHead);
            mHolder.tvName.setText(comments.get(position).getFuser().getFnickName());
            mHolder.tvTime.setText(comments.get(position).getFupdateTime());
            if (comments.get(position).getFparentComment() == null) {
                mHolder.llTitle.setVisibility(View.GONE);
            } else {
                mHolder.llTitle.setVisibility(View.VISIBLE);
                mHolder.tvTitle.setText(comments.get(position).getFparentComment().getFcommentContent());
            }
            mHolder.tvContent.setText(comments.get(position).getFcommentContent());
            return convertView;
        }
    }


}
