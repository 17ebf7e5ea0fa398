/*
 * Renders tally entries as ListView rows, each showing a signed amount, a category label and icon,
 * and a date header with that day's income and expense totals. getView fills each row from mList,
 * reads the activity's bIsSee flag to mask amounts, and looks up daily totals in mDic by a
 * year-month-day key. A header is shown only for the first row bound for each date string since
 * the dates list was last cleared. That list is shared across getView calls and reset after the
 * last position is bound, so header placement depends on rows being bound in order.
 */
package com.lanriza.facestore.ui.zhangben.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.model.MyLiushuiBean;
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.ui.zhangben.activity.LiushuiActivity;
import com.lanriza.facestore.utils.HhmUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LiushuiItemAdapter extends BaseAdapter {
    private List<TallyBooksBean.TallyInfoBosBean> mList;
    private Context mContext;
    /**
     * Date strings that already got a header during the current pass; created lazily in getView
     * and set back to null after the last row, so the next pass starts empty.
     */
    private List<String> dates = null;
    /**
     * Daily totals keyed by year-month-day with no zero padding, matching the key built in
     * getView.
     */
    private HashMap<String, MyLiushuiBean> mDic;
    private LiushuiActivity activity;



    public LiushuiItemAdapter(Context mContext, List<TallyBooksBean.TallyInfoBosBean> mList, HashMap<String, MyLiushuiBean> dic) {
        // The cast throws ClassCastException unless the context is a LiushuiActivity; the activity
        // is kept so bIsSee can be read on every bind.
        activity = (LiushuiActivity) mContext;
        this.mContext = mContext;
        this.mList = mList;
        this.mDic = dic;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tvMoney, tvType, tvDate, tvWeek, tvShouru, tvZhichu;
        ImageView ivPicture;
        LinearLayout llMoney;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new LiushuiItemAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_liushui_child, null);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_item_liushui_child_money);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_item_liushui_child_type);
            holder.ivPicture = (ImageView) convertView.findViewById(R.id.iv_item_liushui_child_picture);
            holder.tvDate = (TextView) convertView.findViewById(R.id.iv_item_liushui_child_date);
            holder.tvWeek = (TextView) convertView.findViewById(R.id.iv_item_liushui_child_week);
            holder.llMoney = (LinearLayout) convertView.findViewById(R.id.iv_item_liushui_child_money);
            holder.tvShouru = (TextView) convertView.findViewById(R.id.iv_item_liushui_child_shouru);
            holder.tvZhichu = (TextView) convertView.findViewById(R.id.iv_item_liushui_child_zhichu);
            
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // "A" gives a dark minus sign and "B" a red plus; any other value shows a plus and leaves
        // the text color as it was.
        String ftallyType = mList.get(position).getFtallyType();
        if (ftallyType.equals("A")) {
            holder.tvMoney.setTextColor(Color.parseColor("#333333"));
            holder.tvMoney.setText("-");
        } else if (ftallyType.equals("B")) {
            holder.tvMoney.setTextColor(Color.parseColor("#F6224A"));
            holder.tvMoney.setText("+");
        } else {
            holder.tvMoney.setText("+");
        }
        // Codes not listed here leave the label and icon showing whatever the reused row last
        // held.
        String finOutPriceType = mList.get(position).getFinOutPriceType();
        if (finOutPriceType.equals("A")) { 
            holder.tvType.setText("进货支出");
            holder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.jinhuozhichu_select));
        }else if (finOutPriceType.equals("B")) {
            holder.tvType.setText("人工支出");
            holder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.yuangongzhichu_select));
        }else if (finOutPriceType.equals("C")) {
            holder.tvType.setText("其它支出");
            holder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.qitazhichu_select));
        }else if (finOutPriceType.equals("D")) {
            holder.tvType.setText("运营收入");
            holder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.yunyingshouru_select));
        }else if (finOutPriceType.equals("E")) {
            holder.tvType.setText("租赁收入");
            holder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.zupingshouru_select));
        }else if (finOutPriceType.equals("F")) {
            holder.tvType.setText("其它收入");
            holder.ivPicture.setImageBitmap(HhmUtils.getBitmapFromResources(mContext, R.mipmap.qitashouru_select));
        }

        //以天为单位  显示日期时间  收入  支出
        if (dates == null){
            dates = new ArrayList<>();
        }
        // When amounts are visible the price is appended to the sign set above, e.g. "-" and 12.5
        // give "-12.5"; when hidden, the sign is replaced too.
        if (activity.bIsSee) {
            holder.tvMoney.setText(holder.tvMoney.getText() + mList.get(position).getFtallyPrice());
        }else{
            holder.tvMoney.setText("****");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            Calendar cal = Calendar.getInstance();
            // If parsing fails, the header logic is skipped and date stays null, so the weekday
            // text is not set either.
            date = simpleDateFormat.parse(mList.get(position).getFtallyTime());
            cal.setTime(date);
            // Calendar months start at 0, so one is added; the date label is month-day without
            // padding, e.g. "3-5".
            int month = cal.get(Calendar.MONTH)+1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            holder.tvDate.setText(month + "-" +day);
            // The raw time string is the key here, so two strings for the same day written
            // differently would each get a header.
            if (!dates.contains(mList.get(position).getFtallyTime())){
                dates.add(mList.get(position).getFtallyTime());
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvWeek.setVisibility(View.VISIBLE);
                holder.llMoney.setVisibility(View.VISIBLE);
                // The key is built unpadded, e.g. year Y, month 3, day 5 gives "Y-3-5"; if mDic
                // lacks the key, the totals keep their previous text.
                String time = "" + cal.get(Calendar.YEAR) + "-" + month + "-" +day;
                if (mDic.containsKey(time)){
                    if (activity.bIsSee) {
                        holder.tvShouru.setText("" + mDic.get(cal.get(Calendar.YEAR) + "-" + month + "-" + day).getShouru());
                        holder.tvZhichu.setText("" + mDic.get(cal.get(Calendar.YEAR) + "-" + month + "-" + day).getZhichu());
                    }else{
                        holder.tvShouru.setText("****");
                        holder.tvZhichu.setText("****");
                    }
                }
            }else{
                // Later rows of the same day hide the date, weekday and totals.
                holder.tvDate.setVisibility(View.GONE);
                holder.tvWeek.setVisibility(View.GONE);
                holder.llMoney.setVisibility(View.GONE);
            }
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "EEEE" gives the full weekday name in the default locale.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EEEE");
        if (date != null){
            String s = simpleDateFormat1.format(date);
            holder.tvWeek.setText(s);
        }

        // Clearing after the last position lets the next full pass rebuild the headers from
        // scratch.
        if (position == mList.size()-1){
            dates = null;
        }
        return convertView;
    }

}
