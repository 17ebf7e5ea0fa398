package com.lanriza.facestore.ui.kehu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;

import java.util.List;

/**
 * Picture strip or grid. Items are image URLs or local file paths, shown in the list the caller
 * passed (not a copy), so the caller changes that list and calls notifyDataSetChanged.
 * Read-only: one item per picture. Editable: item 0 is an "add" tile and picture i is item i + 1,
 * until MAX_PICTURES pictures are held; then the tile goes and picture i is item i again.
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    /**
     * Pictures an editable strip holds at most; the add tile is hidden at this count.
     */
    public static final int MAX_PICTURES = 10;

    private Context mContext;
    private List<String> mUrls;
    private boolean bReadOnly;
    private int mLayoutRes;
    private OnItemClickListener mOnItemClickListener;

    public MyRecyclerViewAdapter(Context context, List<String> urls, boolean readOnly) {
        this(context, urls, readOnly, R.layout.item_recycler_picture);
    }

    /**
     * itemLayoutRes must hold an ImageView with the id iv_item_picture.
     */
    public MyRecyclerViewAdapter(Context context, List<String> urls, boolean readOnly, int itemLayoutRes) {
        this.mContext = context;
        this.mUrls = urls;
        this.bReadOnly = readOnly;
        this.mLayoutRes = itemLayoutRes;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private boolean hasAddTile() {
        return !bReadOnly && mUrls.size() < MAX_PICTURES;
    }

    @Override
    public int getItemCount() {
        return hasAddTile() ? mUrls.size() + 1 : mUrls.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after the items are bound, so it is read at tap time.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (hasAddTile()) {
            if (position == 0) {
                Glide.clear(holder.ivPicture);
                holder.ivPicture.setImageResource(R.mipmap.add);
                return;
            }
            position--;
        }
        Glide.with(mContext).load(mUrls.get(position)).centerCrop().into(holder.ivPicture);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_item_picture);
        }
    }
}
