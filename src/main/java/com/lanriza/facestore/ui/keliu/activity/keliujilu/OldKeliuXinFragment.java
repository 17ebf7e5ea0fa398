/*
 * Lists FangkeInfoBean items in a SideslipListView and opens a label popup on long press.
 * showList, the list callback of MainContractForListView.View, stores the list in fangkes and
 * installs a new CustomAdapter. The adapter reads rows from fangkes, and the delete handler it
 * attaches removes from that same list and refreshes. Long-pressing a row while the list allows
 * item clicks inflates pop_keliujilu, fills its FlowLayout with one TextView per mVals entry and
 * shows it centered over the activity.
 */
package com.lanriza.facestore.ui.keliu.activity.keliujilu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.model.FangkeInfoBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.keliu.adapter.SideslipListView;
import com.lanriza.facestore.ui.viewutils.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OldKeliuXinFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<FangkeInfoBean> {

    @BindView(R.id.lv_fragment_keliu_xin)
    SideslipListView mSideslipListView;
    private LayoutInflater mInflater;
    private FlowLayout mFlowLayout;
    /**
     * Six label strings, one chip each in the popup's FlowLayout, in this order.
     */
    private String[] mVals = new String[]{"付款及时", "沟通流畅", "砍价厉害 " , "付款及时", "沟通流畅", "砍价厉害 ", };
    private int mWidth;
    private PopupWindow mPopupWindow;

    /**
     * View-type ids 0 and 1 for rows, with VIEW_TYPE as the number of types reported to the list.
     */
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private final int VIEW_TYPE = 2;
    int position = 0;

    @Override
    protected void initViews() {
        mSideslipListView.setOnItemLongClickListener( new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // When the list reports that item clicks are not allowed, returning false leaves
                // the long press unhandled.
                if (mSideslipListView.isAllowItemClick()) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_keliujilu,
                            null, false);
                    // mInflater and mFlowLayout are replaced on every long press, so they always
                    // refer to the most recent popup.
                    mInflater = LayoutInflater.from(getContext());
                    mFlowLayout = (FlowLayout) contentView.findViewById(R.id.flowlayout) ;
                    for(int i =0; i< mVals.length; i++)
                    {
                        // Inflating with mFlowLayout as parent but attachToRoot false gives the
                        // chip the flow layout's layout params, while addView below does the
                        // actual attaching.
                        TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv,
                                mFlowLayout, false);
                        tv.setText(mVals[i]);

                        tv.getText().toString();
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        mFlowLayout.addView(tv);
                    }
                    int width = RadioGroup.LayoutParams.WRAP_CONTENT;
                    int height = RadioGroup.LayoutParams.WRAP_CONTENT;

                    // The final true makes the popup focusable. The transparent background set
                    // next is what lets touches outside the popup dismiss it.
                    PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    // Anchored to the decor view with CENTER gravity and zero offsets, so it
                    // appears in the middle of the window.
                    popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_keliu_xin;
    }

    List<FangkeInfoBean> fangkes = new ArrayList<>();
    @Override
    public void showList(List<FangkeInfoBean> list) {
        // The list is kept by reference, and a fresh adapter is built on each call; deletions
        // therefore change the caller's list too.
        fangkes = list;
        CustomAdapter customAdapter = new CustomAdapter();
        mSideslipListView.setAdapter(customAdapter);
    }

    @Override
    public void error() {

    }


    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return fangkes.size();
        }

        @Override
        public Object getItem(int i) {
            return fangkes.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is used as the id, so ids of later rows drop by one after a
            // removal.
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports type 0, so all rows share one recycling pool. Any value
            // returned here must stay below the count of 2 given above.
            return TYPE_1;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // A null view means there is nothing to recycle: item_listview is inflated and its
            // child views are cached in a ViewHolder on the tag. Otherwise the cached holder is
            // reused and findViewById is skipped.
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_listview, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) view.findViewById(R.id.textView);
                viewHolder.tvPhone = (TextView) view.findViewById(R.id.tv_item_fangke_phone);
                viewHolder.tvVisittime = (TextView) view.findViewById(R.id.tv_item_fangke_visittime);
                viewHolder.ivHead = (ImageView) view.findViewById(R.id.iv_item_fangke_head);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.txtv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The toast text is the bean's toString followed by a fixed suffix.
                    Toast.makeText(getActivity(), fangkes.get(pos) + "被删除了", Toast.LENGTH_SHORT).show();
                    // Removal shifts later items down one index; notifyDataSetChanged rebinds the
                    // visible rows so that each row's captured pos matches the shortened list.
                    // turnNormal is then called on the list view.
                    fangkes.remove(pos);
                    notifyDataSetChanged();
                    mSideslipListView.turnNormal();
                }
            });
            return view;
        }
    }

    class ViewHolder {
        TextView textView;
        TextView tvPhone;
        TextView tvVisittime;
        ImageView ivHead;
        TextView txtv_delete;
    }

    class ViewHolder2 {
    }
}
