package com.lanriza.facestore.ui.kehu.adapter;

import android.view.View;

/**
 * Tap on an item of a RecyclerView list; position is the item's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
