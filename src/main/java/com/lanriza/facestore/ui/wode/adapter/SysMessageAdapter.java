/*
 * Renders system messages in a ListView, one row per bean, with the creation time, the title and a
 * push text. For messages of type other than "G", the push text is cut into four pieces at fixed
 * separator characters and shown in four text views. For type "G", the whole text goes into the
 * first view. Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.lanriza.facestore.ui.wode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.model.SysMessageBean;

import java.util.List;

public class SysMessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Message list held by reference; the adapter reads it by position and never copies it.
     */
    List<SysMessageBean> equipments;

    private onItemDeleteListener mOnItemDeleteListener;


    public SysMessageAdapter(Context mContext, List<SysMessageBean>equipments) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // No parent is given, so the item root's layout params are not resolved against the
            // ListView.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_xiaoxi, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_item_msg_title);
            viewHolder.tvHead = (TextView) view.findViewById(R.id.tv_item_shebei_head);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_item_shebei_name);
            viewHolder.tvFoot = (TextView) view.findViewById(R.id.tv_item_shebei_foot);
            viewHolder.tvFoot2 = (TextView) view.findViewById(R.id.tv_item_shebei_foot2);
            viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_item_shebei_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvTime.setText(equipments.get(i).getFcreateTime());
        viewHolder.tvTitle.setText(equipments.get(i).getFtitle());
        String con = equipments.get(i).getFpushContent();
        // getFtype must not be null, or equals throws; any type other than exactly "G" takes the
        // split path.
        if (!equipments.get(i).getFtype().equals("G")) {
            // Split on the first space, the first ASCII comma and the last full-width comma
            viewHolder.tvHead.setText(con.substring(0, con.indexOf(' ') + 1));
            // The name starts at the space itself. For "A Bob,x，y" the space is at 1 and the comma
            // at 5, so head is "A " and name is " Bob". The text must contain a space and a later
            // ASCII comma, or substring throws.
            viewHolder.tvName.setText(con.substring(con.indexOf(' '), con.indexOf(',')));
            // For "A Bob,x，y" this takes indexes 6 up to 8, giving "x，". The trailing full-width
            // comma is kept, and the text must contain one after the ASCII comma.
            viewHolder.tvFoot.setText(con.substring(con.indexOf(',') + 1, con.lastIndexOf('\uff0c') + 1));
            // Everything after the last full-width comma, "y" in the example above.
            viewHolder.tvFoot2.setText(con.substring(con.lastIndexOf('\uff0c') + 1));

        } else {
            viewHolder.tvHead.setText(con);
            // The three other views are cleared explicitly, because a recycled row would otherwise
            // keep the pieces from the message it showed before.
            viewHolder.tvName.setText("");
            viewHolder.tvFoot.setText("");
            viewHolder.tvFoot2.setText("");
        }

        return view;
    }


    public void setOnItemDeleteClickListener(onItemDeleteListener mListener) {
        this.mOnItemDeleteListener = mListener;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvHead,tvName,tvFoot,tvFoot2,tvTime;

    }
}
