/*
 * A RecyclerView adapter that shows only each device's name in an item_jiankong_old row and
 * reports row clicks, with no players or image state. The data list is the caller's own object, so
 * deleateData removes the entry from it directly.
 */
package com.lanriza.facestore.ui.keliu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.model.EquipmentsInfoBean;

import java.util.List;

public class MyAdapterOld extends RecyclerView.Adapter<MyAdapterOld.MyViewHolder> {
    private LayoutInflater inflater; //LayoutInflater for creating new view
    private Context mContext;
    private List<EquipmentsInfoBean> mDatas;

    public MyAdapterOld(Context context, List<EquipmentsInfoBean> data) {
        this.mContext = context;
        this.mDatas = data;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Read only when a holder is created, so it must be set before the RecyclerView creates its
     * rows, and it must be non-null by the time a row is clicked.
     */
    private OnItemClickListener mClickListener;

    // 创建ViewHolder
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_jiankong_old, parent, false);
        MyViewHolder vh = new MyViewHolder(view, mClickListener);
        return vh;
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Only the name is bound here. The holder's other views keep whatever the layout gives
        // them.
        holder.tv.setText(mDatas.get(position).fequipmentName);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    // 往指定位置添加条目
    public void addData(int position) {
        // This only notifies the RecyclerView, so the caller must insert into the shared list at
        // position first.
        notifyItemInserted(position);
    }

    // 删除指定位置的条目
    public void deleateData(int position) {
        mDatas.remove(position);
        // Removing first and then notifying keeps getItemCount in step with the removal animation.
        notifyItemRemoved(position);
    }

    // 定义ViewHolder类
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tv;
        LinearLayout ll;
        ImageView img;
        private OnItemClickListener mListener;

        public MyViewHolder(View view, OnItemClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);
            tv = (TextView) view.findViewById(R.id.item_list_new_people_nick_name);
            ll = (LinearLayout) view.findViewById(R.id.item_list_new_people_main);
        }

        @Override
        public void onClick(View v) {
            // getPosition is read at click time, so it reflects any inserts or removals made after
            // the row was bound.
            mListener.onItemClick(v, getPosition());
        }
    }

    // 设置点击事件监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    // 自定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
