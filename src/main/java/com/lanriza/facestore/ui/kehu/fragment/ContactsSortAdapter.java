/*
 * Binds a list of SortModel customer entries to rows of an alphabetically grouped ListView and
 * shows an index letter above the first row of each letter group. getView inflates or reuses an
 * item_contact row through a ViewHolder. It then fills the row from the entry's kehuInfoBean:
 * photo, name, formatted phone, visit count and time, a type label and a gender icon. Throttled
 * row taps go to the registered onItemDeleteListener. Grouping depends on getSectionForPosition
 * and getPositionForSection both reading the first character of sortLetters, and a separate
 * selection list is kept by toggleChecked and read through getSelectedList.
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

/**
 * The backing list mList is never null, because the constructor and updateListView both turn a
 * null argument into an empty list, so getCount then returns 0.
 */
public class ContactsSortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> mList;
    private Context mContext;
    /**
     * Holds the selected entries without duplicates, which setSelected and removeSelected ensure
     * by checking List.contains, and so SortModel.equals, first.
     */
    private List<SortModel> mSelectedList;
    LayoutInflater mInflater;
    /**
     * Both gender icons are decoded once here and shared by every row instead of being decoded on
     * each getView call.
     */
    private Bitmap bitmapNan;
    private Bitmap bitmapNv;
    public interface onItemDeleteListener {
        void onDeleteClick(int position);
    }
    public ContactsSortAdapter(Context mContext, List<SortModel> mList) {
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
     * Takes the caller's list by reference rather than copying it, then redraws all rows; entries
     * already in mSelectedList stay there after the swap.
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
     * The id is just the position, so the same entry gets a different id once the list is replaced
     * or reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("CheckResult")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SortModel mContent = mList.get(position);
        ViewHolder holder = null;
        View view = null;
        // A new row is inflated only when there is no convertView; a recycled row brings back its
        // ViewHolder through the tag, so each field must be set on every path or the previous
        // entry's data stays visible.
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

        // The header letter shows only on the first row of its group. Example: sortLetters A, B, B
        // give sections 65, 66, 66; getPositionForSection(66) returns 1, so row 1 shows B and row
        // 2 hides it.
        final int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        //加载头像
        String image=StaticData.baseImageUrl+ mList.get(position).kehuInfoBean.getFimageUrl();
        Glide.with(mContext).load(image).into(holder.ivHead);
        holder.tvTitle.setText(mList.get(position).name);
        // The test is on number, but the text shown comes from kehuInfoBean.getFphone(). An
        // 11-character phone is split 3-4-4, so 13812345678 shows as 138-1234-5678, and any other
        // length is shown as is.
        if(mList.get(position).number!=null && !TextUtils.isEmpty(mList.get(position).kehuInfoBean.getFphone())){
            String phone=mList.get(position).kehuInfoBean.getFphone();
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
        // A null visit count is shown as 0 so that a recycled row does not keep its old count.
        if(mList.get(position).kehuInfoBean.getFvisitCount()==null){
            holder.tvCount.setText("0");
        }else{
            holder.tvCount.setText(mList.get(position).kehuInfoBean.getFvisitCount());
        }
        holder.tvTime.setText(mList.get(position).kehuInfoBean.getFvisitTime());
        // A null type shows the fixed text 未知, and each of the letters A to G is matched by its
        // own separate equals check to set a label.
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
            if(mList.get(position).kehuInfoBean.getFtype().equals("F")){
                holder.tvShenfen.setText("业务员");
            }
            if(mList.get(position).kehuInfoBean.getFtype().equals("G")){
                holder.tvShenfen.setText("意向客户");
            }

        }
        // Gender A uses bitmapNan and B uses bitmapNv. Any other gender hides the icon.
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

        // throttleFirst passes only the first click in any one-second window, so a quick double
        // tap calls onDeleteClick once with the position captured when the row was bound.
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
     * Caches the child views of one row so that a recycled row does not repeat the findViewById
     * lookups.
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
     * Returns the char code of the first character of sortLetters as it is, with no case change;
     * for example, C gives 67.
     */
    public int getSectionForPosition(int position) {
        return mList.get(position).sortLetters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }
    /**
     * Scans the rows in order and returns the first whose sortLetters, uppercased, starts with the
     * section character. It returns -1 when none matches, including for an empty list.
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
     * Flips the selection state of the entry at position, so two calls in a row leave the
     * selection as it was.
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
     * Returns the live selection list, not a copy, so changes the caller makes to it change the
     * adapter's selection.
     */
    public List<SortModel> getSelectedList() {
        return mSelectedList;
    }
    private onItemDeleteListener mOnItemDeleteListener;
    /**
     * Set this before rows can be tapped, because the click consumer calls mOnItemDeleteListener
     * directly.
     */
    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener=onItemDeleteListener;
    }

}
