/*
 * Backs an alphabetically grouped customer ListView and shows a letter header above the first row
 * of each group. getView reuses item_contact rows through a ViewHolder and fills photo, name,
 * phone, visit count and time, a type label and a gender icon. Here the phone comes from the
 * entry's own number field, and type codes A to E have labels. Header placement compares
 * getSectionForPosition with getPositionForSection. Row taps are throttled and forwarded to
 * onItemDeleteListener, while toggleChecked maintains a selection list read by getSelectedList.
 */
package com.lanriza.facestore.ui.kehu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.data.StaticData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ContactsSortEasyAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Never null after construction or updateListView, because a null argument becomes an empty
     * list.
     */
    private List<SortModel> mList;
    private Context mContext;

    LayoutInflater mInflater;
    /**
     * Keeps the selected entries; setSelected and removeSelected check membership first so no
     * entry appears twice.
     */
    private List<SortModel> mSelectedList;
    /**
     * Decoded once in the constructor and shared across all rows for the two recognized gender
     * codes.
     */
    private Bitmap bitmapNan;
    private Bitmap bitmapNv;
    /**
     * item点击或者点击别的某个按钮监听(自定义实现方法)
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }
    public ContactsSortEasyAdapter(Context mContext, List<SortModel> mList) {
        this.mContext = mContext;
        mSelectedList = new ArrayList<SortModel>();
        if (mList == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = mList;
        }
        bitmapNan= BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.nan);
        bitmapNv= BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.nv);
    }

    /**
     * Stores the given list reference and redraws; the caller's list remains shared, and earlier
     * selections are not cleared.
     */
    public void updateListView(List<SortModel> list) {
        if (list == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = list;
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Uses the position as the id, so ids are not stable across list replacement.
     */
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("CheckResult")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SortModel mContent = mList.get(position);
        ViewHolder holder = null;
        View view = null;
        // Only a missing convertView causes inflation and view lookup; otherwise the ViewHolder
        // stored by setTag is reused, which is why every field is rewritten below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contact, null);
            holder.tvTitle = (TextView) view.findViewById(R.id.title);
            holder.tvNumber = (TextView) view.findViewById(R.id.number);
            holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            holder.ivHead=(ImageView) view.findViewById(R.id.iv_head);
            holder.tvCount=(TextView)view.findViewById(R.id.tv_count);
            holder.tvTime=(TextView) view.findViewById(R.id.time);
            holder.tvShenfen=(TextView)view.findViewById(R.id.tv_shenfen);
            holder.ivSex=(ImageView)view.findViewById(R.id.iv_sex);
            holder.rlMain=(LinearLayout)view.findViewById(R.id.rl_item_contact_main);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
            view=convertView;
        }

        // With sortLetters A, A, C the sections are 65, 65, 67. getPositionForSection(65) is 0, so
        // row 0 shows the A header and row 1 hides it.
        final int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        //加载头像
        String image= StaticData.baseImageUrl+mList.get(position).kehuInfoBean.getFimageUrl();
        Glide.with(mContext).load(image).into(holder.ivHead);
        holder.tvTitle.setText(mList.get(position).name);
        // The phone comes from the number field. An 11-character value such as 13912345678 becomes
        // 139-1234-5678, other lengths show unchanged, and a null or empty value clears the text.
        if(mList.get(position).number!=null && !TextUtils.isEmpty(mList.get(position).number)){
            String phone=mList.get(position).number;
            if(phone.length()==11) {
                String phone1 = phone.substring(0, 3);
                String phone2 = phone.substring(3, 7);
                String phone3 = phone.substring(7, 11);
                holder.tvNumber.setText(phone1 + "-" + phone2 + "-" + phone3);
            }else {
                holder.tvNumber.setText(phone);
            }

        }else{
            holder.tvNumber.setText("");
        }
        // A null visit count falls back to 0 instead of leaving the previous row's value.
        if(mList.get(position).kehuInfoBean.getFvisitCount()==null){
            holder.tvCount.setText("0");
        }else{
            holder.tvCount.setText(mList.get(position).kehuInfoBean.getFvisitCount());
        }
        holder.tvTime.setText(mList.get(position).kehuInfoBean.getFvisitTime());
        // A null type shows 未知, and codes A to E are each tested in turn to pick their label.
        if(mList.get(position).kehuInfoBean.getFtype()==null){
            holder.tvShenfen.setText("未知");
        }else{
            if(mList.get(position).kehuInfoBean.getFtype().equals("A")){
                holder.tvShenfen.setText("普通客户");
            }

            if(mList.get(position).kehuInfoBean.getFtype().equals("B")){
                holder.tvShenfen.setText("VIP");
            }
            if(mList.get(position).kehuInfoBean.getFtype().equals("C")){
                holder.tvShenfen.setText("白名单");
            }
            if(mList.get(position).kehuInfoBean.getFtype().equals("D")){
                holder.tvShenfen.setText("失信人员");
            }
            if(mList.get(position).kehuInfoBean.getFtype().equals("E")){
                holder.tvShenfen.setText("黑名单");
            }

        }
        // Gender A shows bitmapNan and B shows bitmapNv; null or any other value hides the icon.
        if(mList.get(position).kehuInfoBean.getFgender()==null){
            holder.ivSex.setVisibility(View.GONE);
        }else{
            if(mList.get(position).kehuInfoBean.getFgender().equals("A")){
                holder.ivSex.setVisibility(View.VISIBLE);
                holder.ivSex.setImageBitmap(bitmapNan);
            }else if(mList.get(position).kehuInfoBean.getFgender().equals("B")){
                holder.ivSex.setVisibility(View.VISIBLE);
                holder.ivSex.setImageBitmap(bitmapNv);
            }else{
                holder.ivSex.setVisibility(View.GONE);
            }
        }
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only the first click per second reaches onDeleteClick, which is given the position bound
        // for this row.
        RxView.clicks(holder.rlMain)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mOnItemDeleteListener.onDeleteClick(position);
                    }
                });

        return view;

    }

    /**
     * Holds one row's child views so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
        TextView tvNumber;
        TextView tvTime;
        TextView tvCount;
        ImageView ivHead;
        TextView tvShenfen;
        ImageView ivSex;
        LinearLayout rlMain;

    }

    /**
     * Gives the first character of sortLetters as its numeric code without changing its case, for
     * example B gives 66.
     */
    public int getSectionForPosition(int position) {
        return mList.get(position).sortLetters.charAt(0);
    }
    @Override
    public Object[] getSections() {
        return null;
    }
    /**
     * Returns the index of the first row whose uppercased sortLetters starts with the section
     * character, or -1 if there is none or the list is empty.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).sortLetters.toUpperCase(Locale.CHINESE);
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private boolean isSelected(SortModel model) {
        return mSelectedList.contains(model);
    }

    /**
     * Adds the entry if absent and removes it if present, so repeated calls alternate its state.
     */
    public void toggleChecked(int position) {
        if (isSelected(mList.get(position))) {
            removeSelected(position);
        } else {
            setSelected(position);
        }
    }

    private void setSelected(int position) {
        if (!mSelectedList.contains(mList.get(position))) {
            mSelectedList.add(mList.get(position));
        }
    }

    private void removeSelected(int position) {
        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
        }
    }

    /**
     * Gives out the live list rather than a copy, so callers share state with the adapter.
     */
    public List<SortModel> getSelectedList() {
        return mSelectedList;
    }
    private onItemDeleteListener mOnItemDeleteListener;
    /**
     * The tap consumer invokes this listener directly, so it needs to be set before rows are
     * clicked.
     */
    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener=onItemDeleteListener;
    }

}
