/*
 * A ListView adapter over a list of strings that inflates a new item_jiankong row in every getView
 * call and tags the row with a Holder. Clicks on the holder's two photo views pass the row
 * position to the listener registered through setOnItemDeleteClickListener. Clicks on the two
 * attention views run empty handlers.
 */
package com.lanriza.facestore.ui.keliu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;

import java.util.ArrayList;
import java.util.List;

public class JiankongAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads the
     * caller's list object directly and sees any change made to it.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * This stays null until setOnItemDeleteClickListener is called, and the photo click handlers
     * call it without a check, so it must be set before a photo is tapped.
     */
    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener onItemDeleteListener) {
        mOnItemDeleteListener = onItemDeleteListener;
    }

    public JiankongAdapter(Context context, List<String> list) {
        super();
        mContext = context;
        this.mList = list;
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
        // Ids are plain positions, so a row's id changes whenever an entry before it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        // The recycled convertView is ignored, so each call inflates a fresh row and no view is
        // reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_jiankong,null);

        ViewGroup.LayoutParams params = holder.photo.getLayoutParams();
        params = holder.lay.getLayoutParams();

        holder.is_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when the row was built, so the listener
                // gets the index of the row whose photo was tapped.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });

        holder.name1 = (TextView) convertView.findViewById(R.id.item_list_new_people_nick_name);

        holder.is_attention1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.photo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        convertView.setTag(holder);
        return convertView;
    }

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

    /**
     * The holder has no setup of its own, and getView looks up only name1 from the inflated row.
     */
    class Holder {
        LinearLayout lay;
        ImageView is_attention;
        TextView name;
        ImageView photo;
        ImageView photo1;
        ImageView is_attention1;
        LinearLayout lay1;
        TextView name1;
    }
}
