/*
 * Shows visit counts by category and each category's share of the total. A chart-data request is
 * sent through the presenter with MyApiManager's phonechart() call from initData, from every
 * onResume and from the Runnable. The resulting ChartallBean comes back through showText, which
 * fills eight count labels, sums them and animates one CircleProgressView per category. initEvent
 * wires the navigation clicks and the tvOpen toggle, whose state is kept in isOpen. Every request
 * reads mPresenter, which createPresenter assigns.
 */
package com.lanriza.facestore.ui.keliu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.ChartallBean;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.keliu.activity.JiankongzhongxinActivity;
import com.lanriza.facestore.ui.keliu.activity.KeliufenxiActivity;
import com.lanriza.facestore.ui.keliu.activity.KeliujiluActivity;
import com.lanriza.facestore.ui.weight.CircleProgressView;
import com.lanriza.facestore.utils.MyToastUtils;

public class KeliuFragment extends BaseFragment<BaseTextViewPresenterImpl> implements MainContractForTextView.View<ChartallBean> {
    @BindView(R.id.ll_fragment_keliu_salesman)
    LinearLayout llSalesman;
    @BindView(R.id.tv_fragment_keliu_fenxi)
    LinearLayout tvFenxi;
    //概况
    @BindView(R.id.tv_fragment_keliu_visitblackcount)
    TextView tvBlackcount;
    @BindView(R.id.tv_fragment_keliu_visitcustomercount)
    TextView tvCustomercount;
    @BindView(R.id.tv_fragment_keliu_visitvipcount)
    TextView tvVipcount;
    @BindView(R.id.tv_fragment_keliu_visitnewcount)
    TextView tvNewcount;
    @BindView(R.id.tv_fragment_keliu_visitdishonestcount)
    TextView tvDishonestcount;
    @BindView(R.id.tv_fragment_keliu_visitpotentialcount)
    TextView tvPotentialcount;
    @BindView(R.id.tv_fragment_keliu_visitsalesmancount)
    TextView tvSalesmancount;
    @BindView(R.id.tv_fragment_keliu_visitsocietycount)
    TextView tvSocietycount;
    @BindView(R.id.tv_fragment_keliu_jilu)
    LinearLayout tvJilu;
    @BindView(R.id.ll_fragment_keliu_vip)
    LinearLayout llVip;
    @BindView(R.id.ll_fragment_keliu_new)
    LinearLayout llNew;
    @BindView(R.id.ll_fragment_keliu_black)
    LinearLayout llBlack;
    @BindView(R.id.ll_fragment_keliu_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_fragment_keliu_needopen)
    LinearLayout llNeedOpen;

    @BindView(R.id.tv_fragment_keliu_open)
    TextView tvOpen;

    @BindView(R.id.tv_fragment_keliu_vip_percentage)
    TextView tvVipPercentage;
    @BindView(R.id.tv_fragment_keliu_normal_percentage)
    TextView tvCustomerPercentage;
    @BindView(R.id.tv_fragment_keliu_new_percentage)
    TextView tvNewPercentage;
    @BindView(R.id.tv_fragment_keliu_dishonest_percentage)
    TextView tvDishonestPercentage;
    @BindView(R.id.tv_fragment_keliu_society_percentage)
    TextView tvSocietyPercentage;
    @BindView(R.id.tv_fragment_keliu_black_percentage)
    TextView tvBlackPercentage;
    @BindView(R.id.ll_fragment_keliu_potential)
    LinearLayout llPotential;
    @BindView(R.id.tv_fragment_keliu_potential_percentage)
    TextView tvPotentialPercentage;
    @BindView(R.id.tv_fragment_keliu_salesman_percentage)
    TextView tvSalesmanPercentage;
    @BindView(R.id.tv_fragment_keliu_jiankong)
    LinearLayout tvJiankong;
    /**
     * Tracks whether llNeedOpen is currently shown. It starts false, so the first tvOpen click
     * takes the else branch and makes the section visible.
     */
    boolean isOpen = false;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // This is the same request that onResume and the Runnable send. The reply is not returned
        // here but delivered to showText.
        mPresenter.initTextViewContent(MyApiManager.GetApiManager().phonechart());
    }

    @Override
    protected void initEvent() {
        tvJiankong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exact "Y" from getIsVip() opens JiankongzhongxinActivity, and any other
                // value shows a toast instead. equals is called on the returned string, so a null
                // from getIsVip() would throw on click.
                if(StaticData.myVipInfo.getIsVip().equals("Y")){
                    Intent in = new Intent(getActivity(),JiankongzhongxinActivity.class);
                    startActivity(in);
                }else{
                    MyToastUtils.showToast(getContext(),"请先开通VIP");
                }

            }
        });
        tvFenxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliufenxiActivity.class);
                startActivity(in);
            }
        });
        tvJilu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliujiluActivity.class);
                startActivity(in);
            }
        });
        // Each category row opens the same KeliujiluActivity as tvJilu but adds an int "type"
        // extra: 2 here, 0 for llVip, 4 for llNew, 5 for llBlack, 1 for llPotential and 3 for
        // llSalesman. tvJilu puts no extra.
        llNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliujiluActivity.class);
                in.putExtra("type",2);
                startActivity(in);
            }
        });
        llVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliujiluActivity.class);
                in.putExtra("type",0);
                startActivity(in);
            }
        });
        llNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliujiluActivity.class);
                in.putExtra("type",4);
                startActivity(in);
            }
        });
        llBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliujiluActivity.class);
                in.putExtra("type",5);
                startActivity(in);
            }
        });
        llPotential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliujiluActivity.class);
                in.putExtra("type",1);
                startActivity(in);
            }
        });
        llSalesman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),KeliujiluActivity.class);
                in.putExtra("type",3);
                startActivity(in);
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility and the label change together before the flag flips, so isOpen
                // always matches what is on screen.
                if(isOpen){
                    llNeedOpen.setVisibility(View.GONE);
                    tvOpen.setText("展开全部");
                }else{
                    llNeedOpen.setVisibility(View.VISIBLE);
                    tvOpen.setText("收起");
                }
                isOpen =  !isOpen;

            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_keliu;
    }

    /**
     * A public alias of mPresenter, assigned in createPresenter. Nothing in this class reads it.
     */
    public BaseTextViewPresenterImpl my;
    @Override
    protected void createPresenter() {
        mPresenter = new BaseTextViewPresenterImpl();
        my = mPresenter;
    }


    @Override
    public void showText(ChartallBean content) {
        // A null bean leaves every label and ring as it was.
        if (content != null) {
            // The raw values are written before the try block, so they stay on screen even if the
            // percentage work below fails.
            tvBlackcount.setText(content.getVisitMyblackCount());
            tvNewcount.setText(content.getVisitNewCount());
            tvCustomercount.setText(content.getVisitCustomerCount());
            tvVipcount.setText(content.getVisitVipCount());
            tvDishonestcount.setText(content.getVisitDishonestCount());
            tvSocietycount.setText(content.getVisitSocietyCount());
            tvPotentialcount.setText(content.getVisitPotentialCount());
            tvSalesmancount.setText(content.getVisitSalesmanCount());
            try {
                // All eight values pass through Integer.valueOf before any ring is touched. A
                // value it cannot convert throws here, and the catch then leaves every ring and
                // percentage label unchanged.
                int visitall = Integer.valueOf(content.getVisitMyblackCount())
                        +
                        Integer.valueOf(content.getVisitNewCount())
                        +
                        Integer.valueOf(content.getVisitCustomerCount())
                        +
                        Integer.valueOf(content.getVisitVipCount())
                        +
                        Integer.valueOf(content.getVisitDishonestCount())
                        +
                        Integer.valueOf(content.getVisitSocietyCount())
                        +
                        Integer.valueOf(content.getVisitPotentialCount())
                        +
                        Integer.valueOf(content.getVisitSalesmanCount());

                // Each ring is looked up by id on every refresh, set to 0 and then animated with
                // the same 1000 argument and its own color. The ids, not the local variable names,
                // decide which ring pairs with which count.
                CircleProgressView circlenormal = (CircleProgressView)findViewById(R.id.circle_progress_vip);
                circlenormal.setCurrent(0);
                // The share is count divided by total as a double, times 100, cast to int, and the
                // cast truncates. For example, 3 VIP visits out of 7 gives 42.857 and shows 42%,
                // so the eight labels can sum to less than 100. If every count is 0, the division
                // is 0/0.0, which is NaN, and the int cast gives 0.
                int percentage =  (int)((Integer.valueOf(content.getVisitVipCount())/(visitall*1.0))*100.0);
                circlenormal.startAnimProgress(percentage, 1000, Color.parseColor("#F6DD22"));
                tvVipPercentage.setText(percentage+"%");

                CircleProgressView circlevip = (CircleProgressView)findViewById(R.id.circle_progress_normal);
                circlevip.setCurrent(0);
                percentage =  (int)((Integer.valueOf(content.getVisitCustomerCount())/(visitall*1.0))*100.0);
                circlevip.startAnimProgress(percentage, 1000, Color.parseColor("#9422F6"));
                tvCustomerPercentage.setText(percentage+"%");

                CircleProgressView circlenew = (CircleProgressView)findViewById(R.id.circle_progress_new);
                circlenew.setCurrent(0);
                percentage =  (int)((Integer.valueOf(content.getVisitNewCount())/(visitall*1.0))*100.0);
                circlenew.startAnimProgress(percentage, 1000, Color.parseColor("#1E32F2"));
                tvNewPercentage.setText(percentage+"%");

                CircleProgressView circleyanzhong = (CircleProgressView)findViewById(R.id.circle_progress_dishonest);
                circleyanzhong.setCurrent(0);
                percentage =  (int)((Integer.valueOf(content.getVisitDishonestCount())/(visitall*1.0))*100.0);
                circleyanzhong.startAnimProgress(percentage, 1000, Color.parseColor("#F66A22"));
                tvDishonestPercentage.setText(percentage+"%");

                CircleProgressView circlezhonghe = (CircleProgressView)findViewById(R.id.circle_progress_society);
                circlezhonghe.setCurrent(0);
                percentage =  (int)((Integer.valueOf(content.getVisitSocietyCount())/(visitall*1.0))*100.0);
                circlezhonghe.startAnimProgress(percentage, 1000, Color.parseColor("#F622C4"));
                tvSocietyPercentage.setText(percentage+"%");

                CircleProgressView circlemyblack = (CircleProgressView)findViewById(R.id.circle_progress_black);
                circlemyblack.setCurrent(0);
                percentage =  (int)((Integer.valueOf(content.getVisitMyblackCount())/(visitall*1.0))*100.0);
                circlemyblack.startAnimProgress(percentage, 1000, Color.parseColor("#F6224A"));
                tvBlackPercentage.setText(percentage+"%");

                CircleProgressView circlepotential = (CircleProgressView)findViewById(R.id.circle_progress_potential);
                circlepotential.setCurrent(0);
                percentage =  (int)((Integer.valueOf(content.getVisitPotentialCount())/(visitall*1.0))*100.0);
                // This uses the same color string as the society ring. The salesman ring below
                // likewise shares the black ring's color.
                circlepotential.startAnimProgress(percentage, 1000, Color.parseColor("#F622C4"));
                tvPotentialPercentage.setText(percentage+"%");

                CircleProgressView circlesalesman = (CircleProgressView)findViewById(R.id.circle_progress_salesman);
                circlesalesman.setCurrent(0);
                percentage =  (int)((Integer.valueOf(content.getVisitSalesmanCount())/(visitall*1.0))*100.0);
                circlesalesman.startAnimProgress(percentage, 1000, Color.parseColor("#F6224A"));
                tvSalesmanPercentage.setText(percentage+"%");

            }catch (Exception e){
                // Failures are only printed to the stack trace, and nothing is shown to the user.
                e.printStackTrace();
            }

        }


    }

    @Override
    public void ShowToast(String s) {

    }

    /**
     * It is created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            update();
            // The Runnable reposts itself after each run, so once started it repeats every 60000
            // ms until its callbacks are removed from handler.
            handler.postDelayed(this, 60000);
        }
        void update(){
            mPresenter.initTextViewContent(MyApiManager.GetApiManager().phonechart());
        }

    };

    @Override
    public void onResume() {
        super.onResume();

        // The data is refreshed each time the fragment resumes, in addition to the request made in
        // initData.
        mPresenter.initTextViewContent(MyApiManager.GetApiManager().phonechart());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public int dip2Px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 10.4 dp is
        // 15.6, plus 0.5 gives 16.1, so the result is 16. 10.3 dp gives 15.45 plus 0.5, which is
        // 15.95, so the result is 15.
        return (int) (dpValue * scale + 0.5f);
    }
}
