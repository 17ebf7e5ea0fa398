/*
 * Builds the 我的 tab from StaticData and from three server requests, and sends its rows to the
 * user's other screens. refresh() runs whenever the tab becomes visible, through onResume while
 * shown or through onHiddenChanged(false). It first paints the stored user and VIP info, then
 * starts JudgeVip, MsgCount and TaskCount, whose ToRefresh callbacks overwrite the views when
 * answers arrive. JudgeVip also stores its answer in StaticData.myVipInfo, which setVip and
 * TaskCount read. onActivityResult handles the settings screen's logout and the task screen's tab
 * switch.
 */
package com.lanriza.facestore.ui.wode.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.MainActivity;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.MsgCountBean;
import com.lanriza.facestore.model.TaskCountBean;
import com.lanriza.facestore.model.VipBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.login.activity.LoginActivity;
import com.lanriza.facestore.ui.wode.activity.FeedbackActivity;
import com.lanriza.facestore.ui.wode.activity.GerenInfoActivity;
import com.lanriza.facestore.ui.wode.activity.JifenshangchengActivity;
import com.lanriza.facestore.ui.wode.activity.ShangpuguanliActivity;
import com.lanriza.facestore.ui.wode.activity.ShebeiguanliActivity;
import com.lanriza.facestore.ui.wode.activity.ShimingrenzhengActivity;
import com.lanriza.facestore.ui.wode.activity.TieziActivity;
import com.lanriza.facestore.ui.wode.activity.VipCenterActivity;
import com.lanriza.facestore.ui.wode.activity.WodeguanzhuActivity;
import com.lanriza.facestore.ui.wode.activity.WodepinglunActivity;
import com.lanriza.facestore.ui.wode.activity.WoderenwuActivity;
import com.lanriza.facestore.ui.wode.activity.XiaoxizhongxinActivity;
import com.lanriza.facestore.ui.wode.activity.XitongshezhiActivity;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的, the fifth tab: the signed-in user, VIP state, unread messages, open tasks and points,
 * and the rows leading to the user's own screens. The numbers are read again each time the tab
 * is shown.
 */
public class WodeFragment extends BaseFragment {
    @BindView(R.id.view_fragment_wode)
    View mView;
    @BindView(R.id.iv_fragment_wode_head)
    CircleImageView mIvHead;
    @BindView(R.id.rl_fragment_wode_enter)
    RelativeLayout mRlEnter;
    @BindView(R.id.ll_fragment_wode_dianpu_enter)
    LinearLayout mLlShangpuEnter;
    @BindView(R.id.ll_fragment_wode_shebei_enter)
    LinearLayout mLlShebeiEnter;
    @BindView(R.id.rl_fragment_wode_xitongshezhi)
    ImageView mLlXitongEnter;
    @BindView(R.id.rl_fragment_wode_tuijian)
    LinearLayout mLlTuijian;
    @BindView(R.id.rl_fragment_wode_feedback)
    RelativeLayout mRlFeedback;
    @BindView(R.id.rl_fragment_wode_vip)
    RelativeLayout mRlVip;
    @BindView(R.id.tv_fragment_wode_username)
    TextView mTvUsername;
    @BindView(R.id.ll_fragment_wode_xiaoxi_enter)
    RelativeLayout mRlXiaoxi;
    @BindView(R.id.tv_fragment_wode_msgcount)
    TextView mTvMsgCount;
    @BindView(R.id.ll_fragment_wode_tiezi)
    LinearLayout mLlTiezi;
    @BindView(R.id.ll_fragment_wode_pinglun)
    LinearLayout mLlPinglun;
    @BindView(R.id.ll_fragment_wode_guanzhu)
    LinearLayout mLlGuanzhu;
    @BindView(R.id.ll_fragment_wode_shimingrenzheng)
    LinearLayout mLlShiming;
    @BindView(R.id.tv_fragment_wode_shimingrenzheng)
    TextView mTvShiming;
    /**
     * Filled by TaskCount; the points screen also receives mTvJifenCount's text when it opens.
     */
    @BindView(R.id.tv_fragment_wode_renwucount)
    TextView mTvRenwuCount;
    @BindView(R.id.tv_fragment_wode_jifencount)
    TextView mTvJifenCount;
    @BindView(R.id.ll_fragment_wode_renwu)
    LinearLayout mLlRenwu;
    @BindView(R.id.ll_fragment_wode_jifen)
    LinearLayout mLlJifen;
    @BindView(R.id.rl_fragment_wode_renwu)
    RelativeLayout mRlRenwu;
    @BindView(R.id.iv_fragment_wode_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_fragment_wode_normal_bg)
    TextView mTvNormalBg;
    @BindView(R.id.tv_fragment_wode_vip_bg)
    TextView mTvVipBg;
    @BindView(R.id.iv_fragment_wode_vip_bg)
    ImageView mIvVipBg;
    @BindView(R.id.iv_fragment_wode_vip_bottom)
    ImageView mIvVipBottom;
    @BindView(R.id.tv_fragment_wode_vip_bottom)
    TextView mTvVipBottom;

    /**
     * Request code of the settings screen, which answers -1000 after a logout.
     */
    private static final int REQUEST_XITONG = 1000;
    /**
     * Request code of the task list, which answers 1001 with gotoWhere for the tasks done on
     * another tab.
     */
    private static final int REQUEST_RENWU = 1001;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_wode;
    }

    /**
     * No presenter: every request here goes through its own BaseMultiInterfaceForTextView.
     */
    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is brought up to date when it is shown (onHiddenChanged).
        if (!isHidden()) {
            refresh();
        }
    }

    /**
     * MainActivity hides and shows its tabs instead of pausing them, so showing the tab again
     * reloads as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Paints what StaticData already holds, then starts the three requests. TaskCount is built
     * right after JudgeVip and reads StaticData.myVipInfo at that moment, so it uses whatever VIP
     * state is stored then.
     */
    private void refresh() {
        setUserInfo();
        setVip(StaticData.myVipInfo);
        new JudgeVip();
        new MsgCount();
        new TaskCount();
    }

    private void setUserInfo() {
        // The nickname wins, e.g. an empty fnickName shows fphone instead.
        mTvUsername.setText(TextUtils.isEmpty(StaticData.myUserInfo.fnickName) ? StaticData.myUserInfo.fphone : StaticData.myUserInfo.fnickName);
        // Without a stored head image the view keeps what it showed before.
        if (!TextUtils.isEmpty(StaticData.myUserInfo.fheadImg)) {
            // fheadImg is a path that is appended to StaticData.baseImageUrl.
            Glide.with(this).load(StaticData.baseImageUrl + StaticData.myUserInfo.fheadImg).into(mIvHead);
        }
        // Verified means both the real name and the id card are on record.
        if (TextUtils.isEmpty(StaticData.myUserInfo.frealName) || TextUtils.isEmpty(StaticData.myUserInfo.fidCard)) {
            mTvShiming.setText("未认证");
        } else {
            mTvShiming.setText("已认证");
        }
    }

    /**
     * Only the exact value "Y" counts as VIP: the badge and the VIP card with its end date show;
     * otherwise the plain card asks to open VIP.
     */
    private void setVip(VipBean vip) {
        // A null bean, e.g. nothing stored yet, leaves the cards as the layout or the last call
        // left them.
        if (vip == null) return;
        boolean isVip = "Y".equals(vip.getIsVip());
        mIvVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mTvVipBg.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mIvVipBg.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mIvVipBottom.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mTvNormalBg.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // The end date is placed between the label and 到期 exactly as the server sent it, with no
        // formatting.
        mTvVipBottom.setText(isVip ? "VIP会员 " + vip.getFendDate() + "到期" : "开通VIP会员");
    }

    @Override
    protected void initEvent() {
        // The header row and the avatar share this one listener, so both open the personal info
        // screen.
        View.OnClickListener geren = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GerenInfoActivity.class));
            }
        };
        mRlEnter.setOnClickListener(geren);
        mIvHead.setOnClickListener(geren);
        // start(cls) builds a plain listener for each screen that returns no result.
        mLlShangpuEnter.setOnClickListener(start(ShangpuguanliActivity.class));
        mLlShebeiEnter.setOnClickListener(start(ShebeiguanliActivity.class));
        mRlFeedback.setOnClickListener(start(FeedbackActivity.class));
        mRlVip.setOnClickListener(start(VipCenterActivity.class));
        mRlXiaoxi.setOnClickListener(start(XiaoxizhongxinActivity.class));
        mLlTiezi.setOnClickListener(start(TieziActivity.class));
        mLlPinglun.setOnClickListener(start(WodepinglunActivity.class));
        mLlGuanzhu.setOnClickListener(start(WodeguanzhuActivity.class));
        mLlShiming.setOnClickListener(start(ShimingrenzhengActivity.class));
        mLlXitongEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result, so a logout on the settings screen reaches
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), XitongshezhiActivity.class), REQUEST_XITONG);
            }
        });
        View.OnClickListener renwu = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task row and the task count share this listener; the result can switch
                // MainActivity's tab.
                startActivityForResult(new Intent(getActivity(), WoderenwuActivity.class), REQUEST_RENWU);
            }
        };
        mRlRenwu.setOnClickListener(renwu);
        mLlRenwu.setOnClickListener(renwu);
        mLlJifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JifenshangchengActivity.class);
                // Passes the points text as it is shown under "value"; before TaskCount answers,
                // this is whatever text the view holds.
                intent.putExtra("value", mTvJifenCount.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * cls is final so the anonymous listener can capture it; each call makes a new listener.
     */
    private View.OnClickListener start(final Class<?> cls) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), cls));
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1000 is the settings screen's logout answer; any other result from that screen is
        // ignored.
        if (requestCode == REQUEST_XITONG && resultCode == -1000) {
            // The server has ended the session: forget it here too, including the saved token,
            // and start over at the login screen.
            StaticData.token = null;
            StaticData.fuserId = null;
            StaticData.sharedPreferencesHelper.put("Token", "");
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, MainActivity included,
            // so back cannot return to the signed-out tabs.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } else if (requestCode == REQUEST_RENWU && resultCode == 1001 && data != null) {
            ((MainActivity) getActivity()).setIndexSelected(data.getIntExtra("gotoWhere", 2));
        }
    }

    public class JudgeVip extends BaseMultiInterfaceForTextView<VipBean> {
        JudgeVip() {
            initTextViewContent(getActivity(), MyApiManager.GetApiManagerResult().getJudgeVip());
        }

        @Override
        protected void ToRefresh(VipBean vipBean) {
            if (vipBean == null) return;
            // Stored before painting, so the next refresh and TaskCount start from this answer.
            StaticData.myVipInfo = vipBean;
            setVip(vipBean);
        }
    }

    public class MsgCount extends BaseMultiInterfaceForTextView<MsgCountBean> {
        MsgCount() {
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getmsgcount());
        }

        @Override
        protected void ToRefresh(MsgCountBean msgCountBean) {
            if (msgCountBean == null) return;
            // Zero hides the badge; any other count is shown as its number, e.g. 3 shows "3".
            if (msgCountBean.getPushCount() == 0) {
                mTvMsgCount.setVisibility(View.GONE);
            } else {
                mTvMsgCount.setText(msgCountBean.getPushCount() + "");
                mTvMsgCount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Open tasks and the points total of the user.
     */
    public class TaskCount extends BaseMultiInterfaceForTextView<TaskCountBean> {
        TaskCount() {
            // Dereferences StaticData.myVipInfo directly, so it must already be set when refresh
            // runs; only setVip checks it for null.
            initTextViewContent(getActivity(), MyApiManager.GetApiManager().getTaskTotalVlue(StaticData.myUserInfo.fuserId, StaticData.myVipInfo.getIsVip()));
        }

        @Override
        protected void ToRefresh(TaskCountBean taskCountBean) {
            // A null answer keeps the last numbers; otherwise both counts replace the text as
            // received.
            if (taskCountBean == null) return;
            mTvRenwuCount.setText(taskCountBean.getTaskCount() + "");
            mTvJifenCount.setText(taskCountBean.getTaskTotalVlue() + "");
        }
    }
}
