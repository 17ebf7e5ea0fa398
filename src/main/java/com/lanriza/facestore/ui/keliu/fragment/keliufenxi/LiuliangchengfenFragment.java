/*
 * Shows how a set of people counts splits across six type codes for the host activity's default
 * week, as a ring chart plus proportional bars, percentages and counts. setData asks the presenter
 * to load the chart request for that week, and the presenter answers through showList or error.
 * showList puts each type's count into a fixed slot of valueList and draws either six colored
 * slices or a one-slice placeholder when every count is zero. It then refreshes the bottom panel.
 * valueList is the shared state: every drawing method reads all six slots, and pieChart must exist
 * before either callback arrives.
 */
package com.lanriza.facestore.ui.keliu.fragment.keliufenxi;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.TypeContrastBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.keliu.activity.KeliufenxiActivity;
import com.lanriza.facestore.utils.HhmUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * The view contract is typed on TypeContrastBean, so the presenter hands showList a list of rows,
 * each with a type code and a count.
 */
public class LiuliangchengfenFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<TypeContrastBean> {
    @BindView(R.id.tv_fragment_liuliangchengfen_black_line)
    TextView tvBlackLine;
    @BindView(R.id.ll_fragment_liuliangchengfen_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_fragment_liuliangchengfen_havedata)
    LinearLayout llHavedata;
    @BindView(R.id.tv_fragment_liuliangchengfen_new_line)
    TextView tvNewLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_vip_line)
    TextView tvVipLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_normal_line)
    TextView tvNormalLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_salesman_line)
    TextView tvSalesmanLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_potential_line)
    TextView tvPotentialLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_black_percentage_bottom)
    TextView tvBlackPercentageBottom;
    @BindView(R.id.tv_fragment_liuliangchengfen_new_percentage_bottom)
    TextView tvNewPercentageBottom;
    @BindView(R.id.tv_fragment_liuliangchengfen_vip_percentage_bottom)
    TextView tvVipPercentageBottom;
    @BindView(R.id.tv_fragment_liuliangchengfen_normal_percentage_bottom)
    TextView tvNormalPercentageBottom;
    @BindView(R.id.tv_fragment_liuliangchengfen_salesman_percentage_bottom)
    TextView tvSalesmanPercentageBottom;
    @BindView(R.id.tv_fragment_liuliangchengfen_potential_percentage_bottom)
    TextView tvPotentialPercentageBottom;
    @BindView(R.id.tv_fragment_liuliangchengfen_black_count)
    TextView tvBlackCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_new_count)
    TextView tvNewCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_vip_count)
    TextView tvVipCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_normal_count)
    TextView tvNormalCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_salesman_count)
    TextView tvSalesmanCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_potential_count)
    TextView tvPotentialCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_all_count)
    TextView tvAllCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_time)
    TextView tvTime;
    /**
     * One count per slot, in this index order: 0 black, 1 VIP, 2 new, 3 normal, 4 salesman, 5
     * potential views. Elements start null, so showList or error must fill all six before any
     * drawing method unboxes them.
     */
    Float[] valueList = new Float[6];
    /**
     * Slice color for each valueList slot, in the same index order.
     */
    int[] colorList = {Color.parseColor("#F6224A"), Color.parseColor("#F6DD22"), Color.parseColor("#1E32F2"), Color.parseColor("#9422F6"), Color.parseColor("#22F66F"), Color.parseColor("#22B8F6")};
    String[] titleList = {"黑名单：", "VIP：", "新客户：", "普通客户："};
    /**
     * Created on the first showToast call and reused after that.
     */
    Toast toast;

    private PieChartView pieChart;
    private PieChartData pieData;

    private boolean hasLabelsOutside = true;
    private boolean hasCenterCircle = true;
    private boolean hasCenterText1 = true;
    private boolean hasCenterText2 = false;
    private boolean isExploded = true;

    @Override
    protected void initViews() {
        // Looked up directly rather than through ButterKnife; showList and error both draw into
        // it, so this has to run before the presenter answers.
        pieChart = (PieChartView) findViewById(R.id.piechart);
        pieChart.setOnValueTouchListener(new AValueTouchListener());
        // The chart is drawn within 90% of its view's area.
        pieChart.setCircleFillRatio(0.9f);
    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Requires the host to be a KeliufenxiActivity, because the cast throws otherwise. The same
     * week range is shown in tvTime with every dash replaced by a dot.
     */
    public void setData() {
        KeliufenxiActivity activity= (KeliufenxiActivity) getActivity();
        mPresenter.initListViewContent(MyApiManager.GetApiManager().chart(activity.defaultWeekBegin,activity.defaultWeekEnd));
        this.setTime(activity.defaultWeekBegin.replace("-",".")+" 到 "+activity.defaultWeekEnd.replace("-","."));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_liuliangchengfen;
    }

    @Override
    protected void createPresenter() {
        // setData dereferences mPresenter, so this assignment has to happen before setData runs.
        mPresenter=new BaseListViewPresenterImpl();
    }

    @Override
    public void showList(List<TypeContrastBean> lists) {
        // Map each customer type code to its slot; types missing from the list are set to zero
        boolean Dhavedate = false;
        boolean Ahavedate = false;
        boolean Bhavedate = false;
        boolean Ehavedate = false;
        boolean Fhavedate = false;
        boolean Ghavedate = false;
        // An empty list has no last pass for the zero-filling below, so every slot is zeroed here.
        if (lists.isEmpty()) {
            Arrays.fill(valueList, 0f);
        }
        // Each row writes its count into the slot for its type: E to 0, B to 1, D to 2, A to 3, F
        // to 4, G to 5. A repeated type keeps the later row's count, and other codes are ignored.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getFtype().equals("D")) {
                valueList[2] = Float.valueOf(lists.get(i).getFcnt());
                Dhavedate = true;
            }
            if (lists.get(i).getFtype().equals("A")) {
                valueList[3] = Float.valueOf(lists.get(i).getFcnt());
                Ahavedate = true;
            }
            if (lists.get(i).getFtype().equals("B")) {
                valueList[1] = Float.valueOf(lists.get(i).getFcnt());
                Bhavedate = true;
            }
            if (lists.get(i).getFtype().equals("E")) {
                valueList[0] = Float.valueOf(lists.get(i).getFcnt());
                Ehavedate = true;
            }
            if (lists.get(i).getFtype().equals("F")) {
                valueList[4] = Float.valueOf(lists.get(i).getFcnt());
                Fhavedate = true;
            }
            if (lists.get(i).getFtype().equals("G")) {
                valueList[5] = Float.valueOf(lists.get(i).getFcnt());
                Ghavedate = true;
            }
            // On the last pass, slots whose type never appeared are zeroed, which clears counts
            // left from a previous load. Example: rows D=4 and A=6 give [0, 0, 4, 6, 0, 0].
            if (i == lists.size() - 1) {
                if (!Dhavedate) {
                    valueList[2] = 0f;
                }
                if (!Ahavedate) {
                    valueList[3] = 0f;
                }
                if (!Bhavedate) {
                    valueList[1] = 0f;
                }
                if (!Ehavedate) {
                    valueList[0] = 0f;
                }
                if (!Fhavedate) {
                    valueList[4] = 0f;
                }
                if (!Ghavedate) {
                    valueList[5] = 0f;
                }
            }
        }
        // A zero total draws the placeholder ring instead of six empty slices; the bottom panel is
        // refreshed in both cases.
        float num = 0f;
        for (int u = 0; u < valueList.length; u++) {
            num += valueList[u];
        }
        if (num == 0f) {
            generateNoData();
        } else {
            generateData();
        }
        generateDataForBottom();
    }

    /**
     * Shows the no-data panel, zeroes all six slots and the total, and draws the placeholder ring;
     * the per-type bars, percentages and counts are not recomputed here.
     */
    @Override
    public void error() {
        llNodata.setVisibility(View.VISIBLE);
        llHavedata.setVisibility(View.GONE);
        valueList[0] = 0f;
        valueList[1] = 0f;
        valueList[2] = 0f;
        valueList[3] = 0f;
        valueList[4] = 0f;
        valueList[5] = 0f;
        tvAllCount.setText("0人");
        generateNoData();
    }

    @SuppressLint("SetTextI18n")
    private void generateDataForBottom() {
        // max is the largest count and sets the scale for every bar.
        float max=valueList[0];
        for (int i=1;i<valueList.length;i++){
            if (valueList[i]>max){
                max=valueList[i];
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Bar widths are scaled so that the largest value spans the screen width minus 30dp
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) tvBlackLine.getLayoutParams();
        // Example: a 1080px screen with 30dp = 90px leaves 990px for the largest count, so with
        // max 50 a count of 25 gets 495px. When every count is 0, the float division gives
        // Infinity times 0, which is NaN, and casting NaN to int yields width 0.
        llp.width=(int) ((width-HhmUtils.dpToPx(getContext(),30))/max*valueList[0]);
        tvBlackLine.setLayoutParams(llp);

        llp = (LinearLayout.LayoutParams) tvNewLine.getLayoutParams();
        llp.width=(int) ((width-HhmUtils.dpToPx(getContext(),30))/max*valueList[2]);
        tvNewLine.setLayoutParams(llp);
        llp = (LinearLayout.LayoutParams) tvVipLine.getLayoutParams();
        llp.width=(int) ((width-HhmUtils.dpToPx(getContext(),30))/max*valueList[1]);
        tvVipLine.setLayoutParams(llp);
        llp = (LinearLayout.LayoutParams) tvNormalLine.getLayoutParams();
        llp.width=(int) ((width-HhmUtils.dpToPx(getContext(),30))/max*valueList[3]);
        tvNormalLine.setLayoutParams(llp);
        llp = (LinearLayout.LayoutParams) tvSalesmanLine.getLayoutParams();
        llp.width=(int) ((width-HhmUtils.dpToPx(getContext(),30))/max*valueList[4]);
        tvSalesmanLine.setLayoutParams(llp);
        llp = (LinearLayout.LayoutParams) tvPotentialLine.getLayoutParams();
        llp.width=(int) ((width-HhmUtils.dpToPx(getContext(),30))/max*valueList[5]);
        tvPotentialLine.setLayoutParams(llp);
        float allCount=valueList[0]+valueList[1]+valueList[2]+valueList[3]+valueList[4]+valueList[5];

        // A total of zero shows the no-data panel, whichever pie was drawn.
        if (allCount>0){
            llNodata.setVisibility(View.GONE);
            llHavedata.setVisibility(View.VISIBLE);
        }else{
            llNodata.setVisibility(View.VISIBLE);
            llHavedata.setVisibility(View.GONE);
        }

        // Percentages truncate toward zero, so they can add up to less than 100: counts 1, 1, 1
        // show 33% each. With allCount 0 the division gives NaN, which casts to 0 and prints 0%.
        tvBlackPercentageBottom.setText((int)(valueList[0]/allCount*100)+"%");
        tvNewPercentageBottom.setText((int)(valueList[2]/allCount*100)+"%");
        tvVipPercentageBottom.setText((int)(valueList[1]/allCount*100)+"%");
        tvNormalPercentageBottom.setText((int)(valueList[3]/allCount*100)+"%");
        tvSalesmanPercentageBottom.setText((int)(valueList[4]/allCount*100)+"%");
        tvPotentialPercentageBottom.setText((int)(valueList[5]/allCount*100)+"%");
        // The double cast unboxes the Float and then truncates it to a whole count.
        tvBlackCount.setText((int)(float)valueList[0]+"人");
        tvVipCount.setText((int)(float)valueList[1]+"人");
        tvNewCount.setText((int)(float)valueList[2]+"人");
        tvNormalCount.setText((int)(float)valueList[3]+"人");
        tvSalesmanCount.setText((int)(float)valueList[4]+"人");
        tvPotentialCount.setText((int)(float)valueList[5]+"人");
        tvAllCount.setText((int) allCount +"人");

    }

    /**
     * Reuses one Toast across calls, replacing its text before showing it again.
     */
    public void showToast(String string) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), string, Toast.LENGTH_SHORT);
        } else {
            toast.setText(string);
        }
        toast.show();
    }

    /**
     * Registered on the chart in initViews; both callbacks are empty, so touching a slice has no
     * effect here.
     */
    private class AValueTouchListener implements PieChartOnValueSelectListener {

        @Override
        public void onValueSelected(int arcIndex, SliceValue value) {
        }

        @Override
        public void onValueDeselected() {
        }

    }

    /**
     * Builds one slice per slot with that slot's color and an empty label, so no value text shows
     * even though labels are enabled. The center circle at 0.65 scale turns the pie into a ring.
     */
    private void generateData() {
        float num = 0f;
        for (int u = 0; u < valueList.length; u++) {
            num += valueList[u].floatValue();
        }
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < 6; ++i) {
            SliceValue sliceValue = new SliceValue(valueList[i].floatValue(), colorList[i]);
            sliceValue.setLabel("");
            values.add(sliceValue);
        }

        pieData = new PieChartData(values);
        pieData.setHasLabels(true);
        pieData.setHasLabelsOnlyForSelected(false);
        pieData.setHasLabelsOutside(false);
        pieData.setHasCenterCircle(true);
        pieData.setCenterCircleScale(0.65f);
        pieData.setValueLabelBackgroundColor(Color.TRANSPARENT);
        pieData.setValueLabelBackgroundEnabled(false);
        pieData.setValueLabelsTextColor(Color.parseColor("#545b6d"));
        pieData.setCenterText1FontSize(16);
        pieData.setCenterText2FontSize(18);
        // isExploded is fixed at true, so slices are drawn with no gap between them.
        if (isExploded) {
            pieData.setSlicesSpacing(0);
        }

        if (hasCenterText1) {
            pieData.setCenterText1Color(Color.BLACK);
        }

        if (hasCenterText2) {
            pieData.setCenterText2("Charts (Roboto Italic)");
        }
        pieChart.setPieChartData(pieData);
    }

    /**
     * Draws a single slice of value 1, which fills the whole ring in one color, with the same ring
     * settings as generateData.
     */
    private void generateNoData() {
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < 1; ++i) {
            SliceValue sliceValue = new SliceValue(1, Color.parseColor("#F8FBFE"));
            sliceValue.setLabel("");
            values.add(sliceValue);
        }

        pieData = new PieChartData(values);
        pieData.setHasLabels(true);
        pieData.setHasLabelsOnlyForSelected(false);
        pieData.setHasLabelsOutside(false);
        pieData.setHasCenterCircle(true);
        pieData.setCenterCircleScale(0.65f);
        pieData.setValueLabelBackgroundColor(Color.TRANSPARENT);
        pieData.setValueLabelBackgroundEnabled(false);
        pieData.setValueLabelsTextColor(Color.parseColor("#545b6d"));
        pieData.setCenterText1FontSize(16);
        pieData.setCenterText2FontSize(18);
        if (isExploded) {
            pieData.setSlicesSpacing(0);
        }

        if (hasCenterText1) {
            pieData.setCenterText1Color(Color.BLACK);
        }

        if (hasCenterText2) {
            pieData.setCenterText2("Charts (Roboto Italic)");
        }
        pieChart.setPieChartData(pieData);
    }

    /**
     * Gives each current slice a random target from 15 up to 45 and starts the chart animating
     * toward those targets. pieData must already have been set by one of the generate methods.
     */
    private void prepareDataAnimation() {
        for (SliceValue value : pieData.getValues()) {
            value.setTarget((float) Math.random() * 30 + 15);
        }
        pieChart.startDataAnimation();
    }


    /**
     * Receives the range text that setData builds.
     */
    public void setTime(String time) {
        tvTime.setText(time);
    }
}
