package com.lanriza.facestore.ui.kehu.activity.Tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanriza.facestore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Country rows grouped by sortLetters: the first row of each letter shows the letter as a header.
 * The list must already be sorted so that rows with the same letter sit together.
 */
public class CountrySortAdapter extends BaseAdapter implements SectionIndexer {
    private List<CountrySortModel> mList;
    private Context mContext;

    public CountrySortAdapter(Context mContext, List<CountrySortModel> list) {
        this.mContext = mContext;
        this.mList = list == null ? new ArrayList<CountrySortModel>() : list;
    }

    /**
     * Shows the given list itself (not a copy).
     */
    public void updateListView(List<CountrySortModel> list) {
        this.mList = list == null ? new ArrayList<CountrySortModel>() : list;
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_country_sort, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_country_catalog);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_country_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_country_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountrySortModel model = mList.get(position);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.sortLetters);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.countryName);
        holder.tvNumber.setText(TextUtils.isEmpty(model.countryNumber) ? "" : "+" + model.countryNumber);
        return convertView;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvNumber;
    }

    /**
     * The char code of the row's sort letter, for example 65 for "A".
     */
    @Override
    public int getSectionForPosition(int position) {
        return mList.get(position).sortLetters.charAt(0);
    }

    /**
     * The first row whose sort letter has the given char code, or -1 when no row has it.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (mList.get(i).sortLetters.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
