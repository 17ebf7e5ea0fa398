/*
 * Binds tally entries into RecyclerView rows, each showing a signed amount, a category label and
 * icon, and a per-day header with the weekday and that day's income and expense totals from mDic.
 * onBindViewHolder decides whether to show the header by comparing each row's date with the
 * previous row's through isSameDay. This assumes mList is grouped by day, but it does not depend
 * on the order in which rows are bound. Amounts and totals are masked when the activity's bIsSee
 * flag is false. Row clicks pass through ViewHolder to the listener set with
 * setOnItemClickListener.
 */
package com.lanriza.facestore.ui.zhangben.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.model.MyLiushuiBean;
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.ui.kehu.adapter.OnItemClickListener;
import com.lanriza.facestore.ui.zhangben.activity.LiushuiActivity;
import com.lanriza.facestore.utils.HhmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LiushuiRecyclerViewAdapter extends RecyclerView.Adapter<LiushuiRecyclerViewAdapter.ViewHolder> {
    private LiushuiActivity activity;
    private List<TallyBooksBean.TallyInfoBosBean> mList;
    private Context mContext;
    /**
     * Handed to each holder when it is created, so it must be set before rows are created;
     * existing holders keep the value they received.
     */
    private OnItemClickListener mClickListener;
    private List<String> dates = null;
    /**
     * Keyed by year, two-digit month and unpadded day, matching the key built in onBindViewHolder.
     */
    private HashMap<String, MyLiushuiBean> mDic;

    public LiushuiRecyclerViewAdapter(Context mContext, List<TallyBooksBean.TallyInfoBosBean> mList, HashMap<String, MyLiushuiBean> dic) {
        // The context must be a LiushuiActivity or the cast throws; the activity supplies bIsSee
        // at bind time.
        activity = (LiushuiActivity) mContext;
        this.mContext = mContext;
        this.mList = mList;
        this.mDic = dic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_liushui_child, viewGroup, false);
        ViewHolder vh = new ViewHolder(v, mClickListener);
        return vh;
    }


    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewolder, int position) {

        // "A" shows a dark minus and "B" a red plus; other values show a plus without changing the
        // text color.
        String ftallyType = mList.get(position).getFtallyType();
        if (ftallyType.equals("A")) {
            viewolder.tvMoney.setTextColor(Color.parseColor("#333333"));
            viewolder.tvMoney.setText("-");
        } else if (ftallyType.equals("B")) {
            viewolder.tvMoney.setTextColor(Color.parseColor("#F6224A"));
            viewolder.tvMoney.setText("+");
        } else {
            viewolder.tvMoney.setText("+");
        }
        // "G" and "H" are mapped here as well; any other code leaves the label and icon as the
        // reused holder had them.
        String finOutPriceType = mList.get(position).getFinOutPriceType();
        if (finOutPriceType.equals("A")) { 
            viewolder.tvType.setText("进货支出");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.jinhuozhichu_select));
        }else if (finOutPriceType.equals("B")) {
            viewolder.tvType.setText("人工支出");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.yuangongzhichu_select));
        }else if (finOutPriceType.equals("C")) {
            viewolder.tvType.setText("其它支出");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.qitazhichu_select));
        }else if (finOutPriceType.equals("D")) {
            viewolder.tvType.setText("运营收入");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.yunyingshouru_select));
        }else if (finOutPriceType.equals("E")) {
            viewolder.tvType.setText("租赁收入");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.zupingshouru_select));
        }else if (finOutPriceType.equals("F")) {
            viewolder.tvType.setText("其它收入");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.qitashouru_select));
        }else if (finOutPriceType.equals("G")) {
            viewolder.tvType.setText("待收账款");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.daishouzhangkuan_select));
        }else if (finOutPriceType.equals("H")) {
            viewolder.tvType.setText("待收转入");
            viewolder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.daishouzhangru_select));
        }

        //以天为单位  显示日期时间  收入  支出
        if (dates == null){
            dates = new ArrayList<>();
        }
        // Visible amounts append the price to the sign, e.g. "+" and 30 give "+30"; hidden amounts
        // replace the whole text with asterisks.
        if (activity.bIsSee) {
            viewolder.tvMoney.setText(viewolder.tvMoney.getText() + mList.get(position).getFtallyPrice());
        }else{
            viewolder.tvMoney.setText("****");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            Calendar cal = Calendar.getInstance();
            // If parsing fails, the header block is skipped and date stays null, so neither header
            // visibility nor weekday text changes.
            date = simpleDateFormat.parse(mList.get(position).getFtallyTime());
            cal.setTime(date);
            // Calendar months are zero-based, so a calendar value of 2 is shown as month 3.
            int month = cal.get(Calendar.MONTH)+1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            viewolder.tvDate.setText(month + "-" +day);
            // The header appears on the first row and on any row whose day differs from the row
            // above it, so it does not depend on the order in which rows are bound.
            if (position == 0 || !isSameDay(mList.get(position - 1).getFtallyTime(), date)){
                dates.add(mList.get(position).getFtallyTime());
                viewolder.tvDate.setVisibility(View.VISIBLE);
                viewolder.tvWeek.setVisibility(View.VISIBLE);
                viewolder.llMoney.setVisibility(View.VISIBLE);
                // The month is padded to two digits but the day is not, e.g. year Y, month 3, day
                // 5 gives "Y-03-5"; rows whose key is missing from mDic keep their earlier totals
                // text.
                String time = "" + cal.get(Calendar.YEAR) + "-" + String.format("%02d", month) + "-" +day;
                if (mDic.containsKey(time)){
                    if (activity.bIsSee) {
                        viewolder.tvShouru.setText("" + mDic.get(cal.get(Calendar.YEAR) + "-" + String.format("%02d", month) + "-" + day).getShouru());
                        viewolder.tvZhichu.setText("" + mDic.get(cal.get(Calendar.YEAR) + "-" + String.format("%02d", month) + "-" + day).getZhichu());
                    }else{
                        viewolder.tvShouru.setText("****");
                        viewolder.tvZhichu.setText("****");
                    }
                }
            }else{
                // Rows after the first of a day hide the header parts; these are made visible
                // again if the holder is later reused for a first row.
                viewolder.tvDate.setVisibility(View.GONE);
                viewolder.tvWeek.setVisibility(View.GONE);
                viewolder.llMoney.setVisibility(View.GONE);
            }
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "EEEE" gives the full weekday name in the default locale.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEEE");
        if (date != null){
            String s = simpleDateFormat1.format(date);
            viewolder.tvWeek.setText(s);
        }

        // The dates list is cleared once the last position has been bound.
        if (position == mList.size()-1){
            dates = null;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Parses time and formats both values back to yyyy-MM-dd, so only the calendar day is
     * compared. A string that cannot be parsed counts as a different day, which makes the row show
     * a header.
     */
    private boolean isSameDay(String time, Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.format(format.parse(time)).equals(format.format(date));
        } catch (ParseException e) {
            return false;
        }
    }

    //内部类,持有view对象
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvMoney, tvType, tvDate, tvWeek, tvShouru, tvZhichu;
        ImageView ivPicture;
        LinearLayout llMoney;
        private OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // The holder itself handles clicks on the root item view.
            itemView.setOnClickListener(this);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_item_liushui_child_money);
            tvType = (TextView) itemView.findViewById(R.id.tv_item_liushui_child_type);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_item_liushui_child_picture);
            tvDate = (TextView) itemView.findViewById(R.id.iv_item_liushui_child_date);
            tvWeek = (TextView) itemView.findViewById(R.id.iv_item_liushui_child_week);
            llMoney = (LinearLayout) itemView.findViewById(R.id.iv_item_liushui_child_money);
            tvShouru = (TextView) itemView.findViewById(R.id.iv_item_liushui_child_shouru);
            tvZhichu = (TextView) itemView.findViewById(R.id.iv_item_liushui_child_zhichu);
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current position; mListener is whatever listener was set when
            // this holder was created.
            mListener.onItemClick(v, getPosition());
        }
    }



}
