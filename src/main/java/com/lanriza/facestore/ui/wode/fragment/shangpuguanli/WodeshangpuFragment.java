/*
 * Lists every shop returned by a single, unpaged request and opens a detail screen for a tapped
 * shop. initData calls toInitData, which hands the request to the presenter. The presenter answers
 * with showList, which replaces the whole list and adapter, or with error, which does nothing
 * here. toInitData is public, so an owner can force a full reload.
 */
package com.lanriza.facestore.ui.wode.fragment.shangpuguanli;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.ShopsInfoBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.wode.activity.ShangpuxiangqingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 我的商铺   这里展示所有的商铺
 */
public class WodeshangpuFragment extends BaseFragment<BaseListViewPresenterImpl> implements MainContractForListView.View<ShopsInfoBean> {
    @BindView(R.id.lv_view_first_one_bao)
    ListView mLvShowOne;

    /**
     * Replaced, not appended to, by each showList call; the adapter and the click handler both
     * read whichever list is current.
     */
    List<ShopsInfoBean> shops = new ArrayList<>();
    private MyListViewAdapter myListViewAdapter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.view_first_one;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl();
    }

    /**
     * A failure leaves the current rows and any earlier adapter in place.
     */
    @Override
    public void error() {

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        toInitData();
    }

    public void toInitData() {
        mPresenter.initListViewContent(
                MyApiManager.GetApiManager().shops()
        );
    }

    @Override
    protected void initEvent() {
        // A row opens the shop's detail; ShangpuguanliActivity reloads the list when it answers RESULT_OK.
        mLvShowOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShangpuxiangqingActivity.class);
                // The position indexes shops directly, which relies on the list view having no
                // header or footer rows.
                intent.putExtra("shop_data", shops.get(position));
                startActivityForResult(intent, 1);
            }
        });
    }


    @Override
    public void showList(List<ShopsInfoBean> _shops) {
        shops = _shops;
        myListViewAdapter = new MyListViewAdapter();
        mLvShowOne.setAdapter(myListViewAdapter);
    }


    public class MyListViewAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return shops.size();
        }

        /**
         * getItem and getItemId are stubs; the click handler reads shops itself.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // Rows are recycled through a ViewHolder kept in the view's tag; anything not set
            // below carries over from the row this view showed last.
            ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_shangpu, null);
                holder = new ViewHolder();
                holder.tvShangpuName = view.findViewById(R.id.tv_item_shangpu_shangpu_name);
                holder.tvArea = view.findViewById(R.id.tv_item_shangpu_area);
                holder.tvUserName = view.findViewById(R.id.tv_item_shangpu_user_name);
                holder.ivHeadImg = view.findViewById(R.id.iv_item_shangpu_headimg);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }


            holder.tvShangpuName.setText(shops.get(position).fshopName);
            // Area and user may be null. A missing area clears its field, a missing user leaves
            // its fields untouched.
            if (shops.get(position).fshopArea != null) {
                holder.tvArea.setText(shops.get(position).fshopArea.fshopAreaName);
            } else {
                holder.tvArea.setText("");
            }
            if (shops.get(position).fuser != null) {
                holder.tvUserName.setText(shops.get(position).fuser.fnickName);
                if (shops.get(position).fuser.fheadImg != null) {
                    // The head image path is relative and is prefixed with the base image URL.
                    Glide.with((Activity) mContext).load(StaticData.baseImageUrl + shops.get(position).fuser.fheadImg).into(holder.ivHeadImg);
                }
            }

            return view;
        }

        class ViewHolder {
            TextView tvShangpuName, tvArea, tvUserName;
            ImageView ivHeadImg;
        }
    }
}
