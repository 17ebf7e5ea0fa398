/*
 * Shows a twelve-month visitor trend as a horizontal strip of bar columns, oldest month on the
 * left and the current month on the right, plus a panel that breaks the selected month into six
 * customer categories. initData asks the presenter for customer data and draws an all-zero chart
 * at once. showList rebuilds the shared beans list, with index 0 as the current month, and
 * dataToDraw turns it into columns. Tapping a column calls generateDataForBottom for that month
 * and moves the highlight. Column child index j and beans index size-1-j point to the same month,
 * and oldPosition holds the highlighted child index.
 */
package com.lanriza.facestore.ui.keliu.fragment.keliufenxi;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.CustomersBean;
import com.lanriza.facestore.model.MyCustomersBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.utils.HhmUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LiuliangqushiFragment extends BaseFragment<BaseListViewPresenterImpl>
                                    implements MainContractForListView.View<CustomersBean>{


    /**
     * Scroll container around llUp, scrolled to its right end so the current-month column is in
     * view.
     */
    @BindView(R.id.sv_fragment_liuliangchengfen_up)
    HorizontalScrollView svUp;
    /**
     * Title of the bottom panel, set to the selected month's label plus "数据".
     */
    @BindView(R.id.tv_fragment_liuliangchengfen_time)
    TextView tvTime;

    @BindView(R.id.tv_fragment_liuliangchengfen_black_line)
    TextView tvBlackLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_black_count)
    TextView tvBlackCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_black_percentage_bottom)
    TextView tvBlackPercentageBottom;

    @BindView(R.id.tv_fragment_liuliangchengfen_new_line)
    TextView tvNewLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_new_count)
    TextView tvNewCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_new_percentage_bottom)
    TextView tvNewPercentageBottom;

    @BindView(R.id.tv_fragment_liuliangchengfen_vip_line)
    TextView tvVipLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_vip_count)
    TextView tvVipCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_vip_percentage_bottom)
    TextView tvVipPercentageBottom;

    @BindView(R.id.tv_fragment_liuliangchengfen_normal_line)
    TextView tvNormalLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_normal_count)
    TextView tvNormalCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_normal_percentage_bottom)
    TextView tvNormalPercentageBottom;

    @BindView(R.id.tv_fragment_liuliangchengfen_salesman_line)
    TextView tvSalesmanLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_salesman_count)
    TextView tvSalesmanCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_salesman_percentage_bottom)
    TextView tvSalesmanPercentageBottom;

    @BindView(R.id.tv_fragment_liuliangchengfen_potential_line)
    TextView tvPotentialLine;
    @BindView(R.id.tv_fragment_liuliangchengfen_potential_count)
    TextView tvPotentialCount;
    @BindView(R.id.tv_fragment_liuliangchengfen_potential_percentage_bottom)
    TextView tvPotentialPercentageBottom;


    /**
     * This panel and llNodata are switched by generateDataForBottom: exactly one is visible,
     * depending on whether the selected month has any counts.
     */
    @BindView(R.id.ll_fragment_liuliangchengfen_havedata)
    LinearLayout llHavedata;
    @BindView(R.id.ll_fragment_liuliangchengfen_nodata)
    LinearLayout llNodata;

    /**
     * Holds one column per month, added oldest first, so the last child is the current month.
     */
    @BindView(R.id.ll_fragment_liuliangchengfen_up)
    LinearLayout llUp;

    /**
     * After showList or dataToDrawToNull this holds exactly twelve entries: index 0 is the current
     * month and index 11 is eleven months earlier.
     */
    private List<MyCustomersBean> beans = new ArrayList<>();

    // index of the currently highlighted child in llUp
    private int oldPosition = 0;
    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Starts the request through the presenter; the result arrives later through showList.
        mPresenter.initListViewContent(MyApiManager.GetApiManager().getcustomers());
        // Draws twelve empty columns right away, so the chart has content before any data arrives.
        dataToDrawToNull();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_liuliangqushi;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<>();
    }

    @Override
    public void error() {

    }

    @Override
    public void showList(List<CustomersBean> beanList) {
        // A null or empty response still produces a full twelve-month chart, with every count at
        // zero.
        if (beanList == null || beanList.size() == 0 ){
            dataToDrawToNull();
            return;
        }
    int monthOfMonth = 12;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12, the form the padded match
        // key expects.
        int month = calendar.get(Calendar.MONTH )+ 1;
        // Cleared so a repeated call replaces the months instead of appending a second set.
        beans.clear();
        // one entry per month, going back from the current month
        for (int i = 0 ; i < monthOfMonth ; i++){
            // Searches the response for the month currently being filled. Each pass of the outer
            // loop adds exactly one entry: either the first match or, after the last element, a
            // zero entry.
            for (int j = 0 ; j < beanList .size() ; j++){
                // The match key is the year, a hyphen, and the month padded to two digits, so
                // month 3 compares as "03".
                if (beanList.get(j).getFvisitMonth().equals(year + "-" + String.format("%02d",month))){
                    int blackCount = 0;
                    int newCount = 0;
                    int vipCount = 0;
                    int normalCount = 0;
                    int salesmanCount = 0;
                    int potentialCount = 0;
                    // Each Flist item sets one counter by its type code. A repeated code
                    // overwrites the earlier count instead of adding to it, and any code not
                    // listed in the switch is left uncounted.
                    for (int k =0 ; k <beanList.get(j).getFlist().size() ; k++){
                        switch (beanList.get(j).getFlist().get(k).getFtype()){
                            case "A":
                                vipCount = beanList.get(j).getFlist().get(k).getFcnt();
                                break;
                            case "B":
                                blackCount = beanList.get(j).getFlist().get(k).getFcnt();
                                break;
                            case "D":
                                newCount = beanList.get(j).getFlist().get(k).getFcnt();
                                break;
                            case "E":
                                normalCount = beanList.get(j).getFlist().get(k).getFcnt();
                                break;
                            case "F":
                                salesmanCount = beanList.get(j).getFlist().get(k).getFcnt();
                                break;
                            case "G":
                                potentialCount = beanList.get(j).getFlist().get(k).getFcnt();
                                break;
                        }
                    }
                    // The display label uses 年 and 月 instead of the hyphen of the match key, so it
                    // cannot be reused as a search key.
                    beans.add(new MyCustomersBean(year + "年" + String.format("%02d",month) + "月",blackCount,newCount,vipCount,normalCount,salesmanCount,potentialCount));
                    // Steps back one month, wrapping January to December of the previous year.
                    if (month == 1){
                        month = 12;
                        year -- ;
                    }else {
                        month --;
                    }
                    // Stops the search, so only the first response entry for a month counts, and
                    // moves on to the next earlier month.
                    break;
                }else if (j == beanList.size() - 1){
                    // Reached only when no element matched this month, so a month absent from the
                    // response still gets a zero column.
                    beans.add(new MyCustomersBean(year + "年" + String.format("%02d",month) + "月",0,0,0,0,0,0));
                    if (month == 1){
                        month = 12;
                        year -- ;
                    }else {
                        month --;
                    }
                }

            }
        }
        // beans is non-empty here, which dataToDraw needs because it reads beans.get(0).
        dataToDraw();
    }

    /**
     * Fills beans with twelve zero entries labelled back from the current month and builds the
     * column strip from them, with the same layout and click handling as dataToDraw.
     */
    private void dataToDrawToNull() {
        // Clears old columns so redraws do not stack a new strip beside the previous one.
        llUp.removeAllViews();
        int monthOfMonth = 12;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH )+ 1;
        beans.clear();
        for (int i = 0 ; i < monthOfMonth ; i++){
            beans.add(new MyCustomersBean(year + "年" + String.format("%02d",month) + "月",0,0,0,0,0,0));
            if (month == 1){
                month = 12;
                year -- ;
            }else {
                month --;
            }

        }
        // All counts are zero here, so max stays 0. In the bar height, 0 / 0.0 is NaN, and casting
        // NaN to int gives 0, so every bar gets zero height.
        int max = beans.get(0).getAllCount();
        for (int i = 1 ; i < beans.size() ; i++){
            if (beans.get(i).getAllCount() > max){
                max = beans.get(i).getAllCount();
            }
        }
        // Walks from the oldest month (index 11) to the current one (index 0), so children are
        // added left to right in time order.
        for (int i = beans.size() - 1 ; i >=  0; i--) {
            final LinearLayout linearLayout = new LinearLayout(getContext());
            // Each column is 60 by 150 dp. The 90 dp bar track and the two labels are stacked
            // inside it.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(HhmUtils.dpToPx(getContext(), 60), HhmUtils.dpToPx(getContext(), 150));
            linearLayout.setLayoutParams(layoutParams);
            llUp.addView(linearLayout);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The params object was already passed to setLayoutParams, so setting the margin
            // afterwards still reaches the view.
            layoutParams.rightMargin = HhmUtils.dpToPx(getContext(), 25);
            // The click handler finds its own column's index, refreshes the bottom panel, and
            // swaps the highlight between the old and the new column.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares by identity against llUp's children to recover the child index j of
                    // the tapped column.
                    for (int j = 0; j < llUp.getChildCount(); j++) {
                        if (v == llUp.getChildAt(j)){
                            // Turns the child index into a beans index. With twelve columns, j =
                            // 11 (rightmost) gives 0, the current month, and j = 0 gives 11.
                            generateDataForBottom(beans.size() - j -1);
                            // Tapping the already highlighted column refreshes the panel but
                            // leaves the colors unchanged.
                            if (oldPosition == j){
                                return;
                            }
                            ((TextView)((LinearLayout) llUp.getChildAt(oldPosition)).getChildAt(0)).setTextColor(Color.parseColor("#CCCCCC"));
                            ((TextView)linearLayout.getChildAt(0)).setTextColor(Color.parseColor("#333333"));

                            ((RelativeLayout)((LinearLayout) llUp.getChildAt(oldPosition)).getChildAt(1)).getChildAt(0).setBackgroundColor(Color.parseColor("#991e32f2"));
                            ((RelativeLayout)linearLayout.getChildAt(1)).getChildAt(0).setBackgroundColor(Color.parseColor("#1E32F2"));
                            // The style changes above rely on child 0 being the count text and
                            // child 1 being the track whose first child is the bar, which is the
                            // order these views are added in.
                            oldPosition = j;
                            return;
                        }
                    }
                }
            });

            // Child 0 of the column: the month's total followed by 人.
            final TextView numTv = new TextView(getContext());
            numTv.setGravity(Gravity.CENTER);
            numTv.setTextSize(13);
            // Only the current month (i == 0) starts in the dark highlight color, which matches
            // oldPosition being set to the last child.
            if (i != 0)
                numTv.setTextColor(Color.parseColor("#CCCCCC"));
            else
                numTv.setTextColor(Color.parseColor("#333333"));
            numTv.setText(beans.get(i).getAllCount() + "人");
            linearLayout.addView(numTv);
            // getLayoutParams is read after addView, because the parent LinearLayout supplies
            // LinearLayout.LayoutParams, which makes the cast and the margin change work.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numTv.getLayoutParams();
            params.bottomMargin = HhmUtils.dpToPx(getContext(), 5);
            numTv.setLayoutParams(params);

            // Child 1: a fixed 55 by 90 dp track with a faint background that the bar sits inside.
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setBackgroundColor((Color.parseColor("#08237ff7")));
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(HhmUtils.dpToPx(getContext(), 55), HhmUtils.dpToPx(getContext(), 90)));
            linearLayout.addView(relativeLayout);

            // The bar: solid blue for the highlighted month, a translucent blue for the others.
            LinearLayout lineLine = new LinearLayout(getContext());
            if (i != 0)
                lineLine.setBackgroundColor(Color.parseColor("#991e32f2"));
            else
                lineLine.setBackgroundColor(Color.parseColor("#1E32F2"));

            // Bar height is the month total over the largest total, times 90 dp. For example, 50
            // of a max of 200 gives 22.5, truncated to 22 dp.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(HhmUtils.dpToPx(getContext(), 55), HhmUtils.dpToPx(getContext(), (int) ((beans.get(i).getAllCount()) / (max * 1.0) * 90)));
            lineLine.setLayoutParams(layoutParams1);
            // Aligned to the track's bottom so bars rise from a common baseline.
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(lineLine);

            // Child 2: the month label under the track.
            final TextView timeTv = new TextView(getContext());
            timeTv.setGravity(Gravity.CENTER);
            timeTv.setTextSize(11);
            timeTv.setTextColor(Color.parseColor("#CCCCCC"));
            // The current month is labelled 本月; earlier months show their stored label.
            if (i != 0)
                timeTv.setText(beans.get(i).getFvisitMonth());
            else
                timeTv.setText("本月");
            linearLayout.addView(timeTv);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) timeTv.getLayoutParams();
            params2.topMargin = HhmUtils.dpToPx(getContext(), 5);
            timeTv.setLayoutParams(params2);
            // Each iteration posts a scroll to the far right after 100 ms. The delay lets the new
            // columns be laid out first, so the current month ends up visible.
            svUp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    svUp.fullScroll(View.FOCUS_RIGHT);
                }
            },100);



        }
        // Shows the current month's breakdown (beans index 0) below the chart.
        generateDataForBottom(0);
        // Marks the rightmost child as highlighted, matching the colors chosen for i == 0.
        oldPosition = beans.size() -1 ;


    }

    /**
     * Redraws the column strip from the beans built by showList. It computes each bar's height
     * against the largest monthly total and shows the current month's breakdown, using the same
     * column structure and child order that the click handler depends on.
     */
    private void dataToDraw() {
        llUp.removeAllViews();
        // With real data, max can still be 0 if every month is empty. The bar heights then fall
        // back to 0 through the same NaN cast described for the empty chart.
        int max = beans.get(0).getAllCount();
        for (int i = 1 ; i < beans.size() ; i++){
            if (beans.get(i).getAllCount() > max){
                max = beans.get(i).getAllCount();
            }
        }
        for (int i = beans.size() - 1 ; i >=  0; i--) {
            final LinearLayout linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(HhmUtils.dpToPx(getContext(), 60), HhmUtils.dpToPx(getContext(), 150));
            linearLayout.setLayoutParams(layoutParams);
            llUp.addView(linearLayout);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            layoutParams.rightMargin = HhmUtils.dpToPx(getContext(), 25);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < llUp.getChildCount(); j++) {
                        if (v == llUp.getChildAt(j)){
                            // Same index mapping as the empty chart: child j shows beans entry
                            // size-1-j.
                            generateDataForBottom(beans.size() - j -1);
                            if (oldPosition == j){
                                return;
                            }
                            ((TextView)((LinearLayout) llUp.getChildAt(oldPosition)).getChildAt(0)).setTextColor(Color.parseColor("#CCCCCC"));
                            ((TextView)linearLayout.getChildAt(0)).setTextColor(Color.parseColor("#333333"));

                            ((RelativeLayout)((LinearLayout) llUp.getChildAt(oldPosition)).getChildAt(1)).getChildAt(0).setBackgroundColor(Color.parseColor("#991e32f2"));
                            ((RelativeLayout)linearLayout.getChildAt(1)).getChildAt(0).setBackgroundColor(Color.parseColor("#1E32F2"));
                            oldPosition = j;
                            return;
                        }
                    }
                }
            });

            final TextView numTv = new TextView(getContext());
            numTv.setGravity(Gravity.CENTER);
            numTv.setTextSize(13);
            if (i != 0)
                numTv.setTextColor(Color.parseColor("#CCCCCC"));
            else
                numTv.setTextColor(Color.parseColor("#333333"));
            // Total for the column's month; the click handler recolors this view by its child
            // position 0.
            numTv.setText(beans.get(i).getAllCount() + "人");
            linearLayout.addView(numTv);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numTv.getLayoutParams();
            params.bottomMargin = HhmUtils.dpToPx(getContext(), 5);
            numTv.setLayoutParams(params);

            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            relativeLayout.setBackgroundColor((Color.parseColor("#08237ff7")));
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(HhmUtils.dpToPx(getContext(), 55), HhmUtils.dpToPx(getContext(), 90)));
            linearLayout.addView(relativeLayout);

            LinearLayout lineLine = new LinearLayout(getContext());
            if (i != 0)
                lineLine.setBackgroundColor(Color.parseColor("#991e32f2"));
            else
                lineLine.setBackgroundColor(Color.parseColor("#1E32F2"));

            // Height scales against this data set's largest monthly total, so the busiest month
            // fills the 90 dp track.
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(HhmUtils.dpToPx(getContext(), 55), HhmUtils.dpToPx(getContext(), (int) ((beans.get(i).getAllCount()) / (max * 1.0) * 90)));
            lineLine.setLayoutParams(layoutParams1);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(lineLine);

            final TextView timeTv = new TextView(getContext());
            timeTv.setGravity(Gravity.CENTER);
            timeTv.setTextSize(11);
            timeTv.setTextColor(Color.parseColor("#CCCCCC"));
            if (i != 0)
                timeTv.setText(beans.get(i).getFvisitMonth());
            else
                timeTv.setText("本月");
            linearLayout.addView(timeTv);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) timeTv.getLayoutParams();
            params2.topMargin = HhmUtils.dpToPx(getContext(), 5);
            timeTv.setLayoutParams(params2);
            // Scrolls right after layout so the newest column is shown on first display.
            svUp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    svUp.fullScroll(View.FOCUS_RIGHT);
                }
            },100);



        }
        // Starts with the current month's breakdown and the rightmost column highlighted.
        generateDataForBottom(0);
        oldPosition = beans.size() -1 ;

    }

    /**
     * Fills the bottom panel for beans[position]. Each category's bar width is scaled to the
     * largest category, and each category's share of the month's total is shown as a percentage.
     * When all six counts are zero, it shows the no-data view instead.
     */
    @SuppressLint("SetTextI18n")
    private void generateDataForBottom(int position ) {

        tvTime.setText(beans.get(position).getFvisitMonth() + "数据");
        // Finds the largest of the six category counts, which sets the full-width bar.
        int max = beans.get(position).getNormalCount();
        if (beans.get(position).getVipCount() > max ){
            max = beans.get(position).getVipCount();
        }
        if (beans.get(position).getNewCount() > max ){
            max = beans.get(position).getNewCount();
        }
        if (beans.get(position).getBlackCount() > max ){
            max = beans.get(position).getBlackCount();
        }
        if (beans.get(position).getSalesmanCount() > max ){
            max = beans.get(position).getSalesmanCount();
        }
        if (beans.get(position).getPotentialCount() > max ){
            max = beans.get(position).getPotentialCount();
        }
        // Returning when max is not positive keeps the integer width division below from dividing
        // by zero.
        if (max > 0){
            llNodata.setVisibility(View.GONE);
            llHavedata.setVisibility(View.VISIBLE);
        }else {
            llNodata.setVisibility(View.VISIBLE);
            llHavedata.setVisibility(View.GONE);
            return;
        }

        // Reads the screen width in pixels; bars can span the full width minus 30 dp.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvBlackLine.getLayoutParams();
        // The division happens first in integer math, so each person gets a whole number of
        // pixels. With 990 px available and max 7, each person gets 141 px, and the largest bar is
        // 987 px wide.
        layoutParams1.width = (width - HhmUtils.dpToPx(getContext(), 30)) / max * beans.get(position).getBlackCount() ;
        tvBlackLine.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) tvNewLine.getLayoutParams();
        layoutParams7.width = (width - HhmUtils.dpToPx(getContext(), 30)) / max * beans.get(position).getNewCount() ;
        tvNewLine.setLayoutParams(layoutParams7);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) tvVipLine.getLayoutParams();
        layoutParams6.width = (width - HhmUtils.dpToPx(getContext(), 30)) / max * beans.get(position).getVipCount() ;
        tvVipLine.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) tvNormalLine.getLayoutParams();
        layoutParams5.width = (width - HhmUtils.dpToPx(getContext(), 30)) / max * beans.get(position).getNormalCount() ;
        tvNormalLine.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) tvSalesmanLine.getLayoutParams();
        layoutParams4.width = (width - HhmUtils.dpToPx(getContext(), 30)) / max * beans.get(position).getSalesmanCount() ;
        tvSalesmanLine.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvPotentialLine.getLayoutParams();
        layoutParams2.width = (width - HhmUtils.dpToPx(getContext(), 30)) / max * beans.get(position).getPotentialCount() ;
        tvPotentialLine.setLayoutParams(layoutParams2);

        // Sum of the six counts, held as a float so the percentage divisions below use floating
        // point.
        float allPercent = beans.get(position).getBlackCount() + beans.get(position).getNewCount() + beans.get(position).getVipCount() + beans.get(position).getNormalCount()+ beans.get(position).getSalesmanCount() + beans.get(position).getPotentialCount();
        if (allPercent > 0 ){
            llNodata.setVisibility(View.GONE);
            llHavedata.setVisibility(View.VISIBLE);
        }else {
            llNodata.setVisibility(View.VISIBLE);
            llHavedata.setVisibility(View.GONE);
        }


        // Each percentage is truncated, so the shares may total less than 100. Counts of 1, 1 and
        // 1 show 33% each.
        tvBlackPercentageBottom.setText((int)(beans.get(position).getBlackCount() / allPercent * 100) + "%");

        tvNewPercentageBottom.setText((int)(beans.get(position).getNewCount() / allPercent * 100) + "%");

        tvVipPercentageBottom.setText((int)(beans.get(position).getVipCount() / allPercent * 100) + "%");

        tvNormalPercentageBottom.setText((int)(beans.get(position).getNormalCount() / allPercent * 100) + "%");

        tvSalesmanPercentageBottom.setText((int)(beans.get(position).getSalesmanCount() / allPercent * 100) + "%");

        tvPotentialPercentageBottom.setText((int)(beans.get(position).getPotentialCount() / allPercent * 100) + "%");

        // Raw counts are shown beside the percentages with the 人 suffix.
        tvBlackCount.setText(beans.get(position).getBlackCount() + "人");

        tvNewCount.setText(beans.get(position).getNewCount() + "人");

        tvVipCount.setText(beans.get(position).getVipCount() + "人");

        tvNormalCount.setText(beans.get(position).getNormalCount() + "人");

        tvSalesmanCount.setText(beans.get(position).getSalesmanCount() + "人");

        tvPotentialCount.setText(beans.get(position).getPotentialCount() + "人");


    }

}
