/*
 * Supplies a ListView with one row per equipment bean, showing the equipment name and the name of
 * its shop's area. Rows are reused: the first inflation stores a ViewHolder as the view's tag, and
 * later calls read it back instead of searching the layout again. The list is held by reference,
 * so changes made by the caller appear after notifyDataSetChanged.
 */
package com.lanriza.facestore.ui.wode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.model.EquipmentsInfoBean;

import java.util.List;

public class ShebeiAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference and read directly by getCount, getItem and getView, so it must not be
     * null.
     */
    List<EquipmentsInfoBean> equipments;

    private onItemDeleteListener mOnItemDeleteListener;


    public ShebeiAdapter(Context mContext, List<EquipmentsInfoBean>equipments) {
        this.mContext = mContext;
        this.equipments=equipments;
    }

    @Override
    public int getCount() {
        return equipments.size();
    }

    @Override
    public Object getItem(int i) {
        return equipments.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just its position, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // No parent is passed to inflate, so the row is built without the ListView's layout
            // params.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shebei, null);
            viewHolder.tvDeviceName = (TextView) view.findViewById(R.id.tv_item_shebei_name);
            viewHolder.llDeviceName = (LinearLayout) view.findViewById(R.id.ll_item_shebei_name);
            viewHolder.tvArea = (TextView) view.findViewById(R.id.tv_item_shebei_area);
            // Caching the holder on the view lets a recycled row skip the findViewById calls.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvDeviceName.setText(equipments.get(i).fequipmentName);
        // Dereferences fshop and then fshopArea, so a bean missing either one throws a
        // NullPointerException while the row is drawn.
        viewHolder.tvArea.setText(equipments.get(i).fshop.fshopArea.fshopAreaName);


        return view;
    }


    public void setOnItemDeleteClickListener(onItemDeleteListener mListener) {
        this.mOnItemDeleteListener = mListener;
    }

    /**
     * Callback that receives a row position; the listener set through setOnItemDeleteClickListener
     * is stored in mOnItemDeleteListener.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    class ViewHolder {
        TextView tvDeviceName;
        LinearLayout llDeviceName;
        TextView tvArea;

    }
}
