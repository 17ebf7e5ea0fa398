/*
 * Shows three summary rows: store visits, replies involving the user's posts, and new replies on
 * followed posts. Tapping a row opens its detail screen, and the header's right-hand text opens
 * XiaoxituisongActivity. On each onResume, three inner loader classes are built; each hands an API
 * call to initTextViewContent and writes the returned bean, or a placeholder when it is null, into
 * the bound views. The views come from the generated binding class, so they must be bound before
 * initData, initEvent or any loader touches them.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.SysMessageBean;
import com.lanriza.facestore.model.SysMessageCommentBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.ui.base.BaseActivity;

/**
 * 消息中心
 */
public class XiaoxizhongxinActivity extends BaseActivity {


    /**
     * These fields are package-visible so the generated binding can assign them; they are null
     * before binding and after unbind.
     */
    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvRight;
    @BindView(R.id.ll_activity_xiaoxizhongxin_dianpudongtai)
    LinearLayout mLlDianpu;
    @BindView(R.id.tv_activity_xiaoxizhongxin_name)
    TextView tvTieziName;
    @BindView(R.id.tv_activity_xiaoxizhongxin_content)
    TextView tvTieziContent;
    @BindView(R.id.tv_activity_xiaoxizhongxin_focus_content)
    TextView tvFocusContent;
    @BindView(R.id.ll_activity_xiaoxizhongxin_tiezidongtai)
    LinearLayout mLlTiezi;
    @BindView(R.id.ll_activity_xiaoxizhongxin_guanzhudongtai)
    LinearLayout mLlGuanzhu;
    @BindView(R.id.tv_activity_xiaoxizhongxin_dianpudongtai)
    TextView tvDianpudongtai;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_xiaoxizhongxin;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {
        // The test includes M itself, so API 23 takes this branch with the
        // light status bar. Below Lollipop the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw behind the status
            // bar with stable insets. LIGHT_STATUS_BAR asks for dark status icons.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // A transparent status bar lets the layout drawn underneath show through.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The same layout flags without LIGHT_STATUS_BAR, which only exists from API 23, so
            // the icons keep their default color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        // The right-hand header text doubles as the settings button wired in initEvent.
        mTvRight.setText("设置");
        mTvTitle.setText("消息中心");
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without setting a result.
                finish();
            }
        });
        mLlDianpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiaoxizhongxinActivity.this, DianpudongtaiActivity.class);
                // All three summary rows use request code 1000, so the code alone does not show
                // which detail screen returned.
                startActivityForResult(intent, 1000);
            }
        });
        mLlTiezi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiaoxizhongxinActivity.this, TiezidongtaiActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        mLlGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiaoxizhongxinActivity.this, GuanzhudongtaiActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiaoxizhongxinActivity.this, XiaoxituisongActivity.class);
                // A plain startActivity: no result is expected back from this screen.
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from a detail screen, builds three fresh loaders whose
        // constructors pass their API calls to initTextViewContent. The instances are not kept in
        // any field.
        new GetSysMessage();
        new GetSysMessageComment();
        new GetSysMessageFocus();
    }


    /**
     * 获取店铺动态消息，按类型显示到店提示
     */
    public class GetSysMessage extends BaseMultiInterfaceForTextView<SysMessageBean> {
        GetSysMessage() {
            // The activity is passed as the context. All three loaders use the same three string
            // arguments.
            initTextViewContent(XiaoxizhongxinActivity.this, MyApiManager.GetApiManager().getsysmessage
                    ("1", "1", "N"));
        }

        @Override
        protected void ToRefresh(SysMessageBean sysMessageBean) {

            // A null bean means there is no store message, so the placeholder text is shown
            // instead.
            if (sysMessageBean != null) {
                // For example, Ftype "A" shows the VIP arrival prompt. A type outside the seven
                // cases matches nothing and leaves the previous text in place.
                switch (sysMessageBean.getFtype()) {
                    case "H":
                        tvDianpudongtai.setText("您有普通客户到店，请点击查看>>");
                        break;
                    case "A":
                        tvDianpudongtai.setText("您有VIP客户到店，请点击查看>>");
                        break;
                    case "G":
                        tvDianpudongtai.setText("您有新客户到店，请点击查看>>");
                        break;
                    case "B":
                        tvDianpudongtai.setText("您有黑名单到店，请点击查看>>");
                        break;
                    case "D":
                        tvDianpudongtai.setText("您有业务员到店，请点击查看>>");
                        break;
                    case "E":
                        tvDianpudongtai.setText("您有意向客户到店，请点击查看>>");
                        break;
                    case "C":
                        tvDianpudongtai.setText("您有失信人员到店，请点击查看>>");
                        break;
                }
            } else tvDianpudongtai.setText("没有新的消息");
        }
    }

    public class GetSysMessageComment extends BaseMultiInterfaceForTextView<SysMessageCommentBean> {
        GetSysMessageComment() {
            initTextViewContent(XiaoxizhongxinActivity.this, MyApiManager.GetApiManager().getSysMessageComment
                    ("1", "1", "N"));
        }

        @Override
        protected void ToRefresh(SysMessageCommentBean sysMessageCommentBeans) {
            if (sysMessageCommentBeans != null) {
                // A space is appended after the replier's name.
                tvTieziName.setText(sysMessageCommentBeans.getFreplierName() + " ");
                // Type "I" is shown as a reply to the user's post and "J" as a reply to the user.
                // Any other type leaves the content text unchanged.
                if (sysMessageCommentBeans.getFtype().equals("I"))
                    tvTieziContent.setText("回复了您的帖子：" + sysMessageCommentBeans.getContent());
                else if (sysMessageCommentBeans.getFtype().equals("J"))
                    tvTieziContent.setText("回复了您：" + sysMessageCommentBeans.getContent());
            } else {
                // GONE removes the name from the layout, so only the placeholder text remains.
                tvTieziName.setVisibility(View.GONE);
                tvTieziContent.setText("没有新的消息");
            }
        }
    }

    /**
     * This loader reuses SysMessageCommentBean but only checks whether it is null; none of its
     * fields are read.
     */
    public class GetSysMessageFocus extends BaseMultiInterfaceForTextView<SysMessageCommentBean> {
        GetSysMessageFocus() {
            initTextViewContent(XiaoxizhongxinActivity.this, MyApiManager.GetApiManager().getSysMessageFocus
                    ("1", "1", "N"));
        }

        @Override
        protected void ToRefresh(SysMessageCommentBean sysMessageCommentBeans) {
            if (sysMessageCommentBeans != null) {
                // Any non-null bean produces the same fixed prompt; the reply itself is not shown.
                tvFocusContent.setText("您关注的帖子有新的回复，请点击查看>>");
            } else {
                tvFocusContent.setText("没有新的消息");
            }
        }
    }

}
