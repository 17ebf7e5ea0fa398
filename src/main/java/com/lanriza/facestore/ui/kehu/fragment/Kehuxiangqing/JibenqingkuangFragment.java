/*
 * Fills a customer's basic-information screen from the bean held by the host detail activity and
 * shows the customer's attachments as a three-column image grid. RefreshData copies the bean's
 * fields into ten text views. GetAttachment sends a request for the person's attachments when
 * constructed, and its ToRefresh rebuilds the image URL list and the grid adapter. Tapping an
 * image opens a viewer over the whole list at that position. bean, mPicList and recyclerView are
 * shared between the fragment and the inner request class.
 */
package com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.model.UploadBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForListView;
import com.lanriza.facestore.ui.base.BaseFragment;
import com.lanriza.facestore.ui.kehu.activity.KehuxiangqingActivity;
import com.lanriza.facestore.ui.kehu.adapter.MyRecyclerViewAdapter;
import com.lanriza.facestore.ui.kehu.adapter.OnItemClickListener;
import com.lanriza.facestore.ui.weight.selectimage.PlusImageActivity;

import java.util.ArrayList;
import java.util.List;

public class JibenqingkuangFragment extends BaseFragment{

    @BindView(R.id.tv_jibenqingkuang_fcompany)
    TextView tvCompany;
    @BindView(R.id.tv_jibenqingkuang_fvisittime)
    TextView tvVisitTime;
    @BindView(R.id.tv_jibenqingkuang_femail)
    TextView tvEmail;
    @BindView(R.id.tv_jibenqingkuang_fwechat)
    TextView tvWechat;
    @BindView(R.id.tv_jibenqingkuang_fnationality)
    TextView tvFnationality;
    @BindView(R.id.tv_jibenqingkuang_faddress)
    TextView tvAddress;
    @BindView(R.id.tv_jibenqingkuang_fphone)
    TextView tvPhone;
    @BindView(R.id.tv_jibenqingkuang_fmainbusiness)
    TextView tvMainBusiness;
    @BindView(R.id.tv_jibenqingkuang_fcreatetime)
    TextView tvCreateTime;
    @BindView(R.id.tv_jibenqingkuang_fwhatsapp)
    TextView tvWhatsapp;
    private KehuInfoBean bean;



    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_jibenqingkuang;
    }

    @Override
    protected void createPresenter() {

    }


    private RecyclerView recyclerView;
    private static final String TAG = "MainActivity";
    @Override
    protected void initViews() {
        // RefreshData must run before initGridView, because the attachment request reads bean's
        // person id.
        RefreshData();
        mContext=getActivity();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initGridView();

    }

    /**
     * Re-fetches attachments; each call builds a new request object, and its constructor sends the
     * request.
     */
    public void reSetAttachment()
    {
        new GetAttachment();
    }
    public void RefreshData()
    {
        // The host must be a KehuxiangqingActivity, and bean.getFuser() must be non-null for the
        // create-time line.
        bean = ((KehuxiangqingActivity)getActivity()).GetKehuInfoBean();
        tvCompany.setText(bean.getFcompany());
        tvVisitTime.setText(bean.getFvisitTime());
        tvEmail.setText(bean.getFemail());
        tvWechat.setText(bean.getFwechat());
        tvFnationality.setText(bean.getFnationality());
        tvAddress.setText(bean.getFaddress());
        tvPhone.setText(bean.getFphone());
        tvMainBusiness.setText(bean.getFmainBusiness());
        tvCreateTime.setText(bean.getFuser().getFcreateTime());
        tvWhatsapp.setText(bean.getFwhatsapp());
    }
    public class GetAttachment extends BaseMultiInterfaceForListView<UploadBean>
    {

        GetAttachment()
        {
            super.initTextViewContent(MyApiManager.GetApiManager().getattachment(bean.getFpersonId()));
        }


        @Override
        protected void ToRefresh(List<UploadBean> beans) {
            // A null or empty response hides the grid and leaves mPicList and the adapter from any
            // earlier response untouched.
            if (beans == null || beans.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                return;
            }
            recyclerView.setVisibility(View.VISIBLE);
            // The list is cleared before refilling so repeated responses don't pile up URLs. Each
            // file URL is made absolute by prefixing StaticData.baseUrl.
            mPicList.clear();

            for (int i = 0; i < beans.size(); i++) {
                mPicList.add(StaticData.baseUrl + beans.get(i).getFileUrl());
            }

            // A new adapter is built for each response, so the click listener is attached again
            // each time.
            adapter = new MyRecyclerViewAdapter(mContext, mPicList,true);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    viewPluImg(postion);
                }
            });
        }
    }


    /**
     * Absolute image URLs in grid order; the position passed to viewPluImg indexes into this list.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    private MyRecyclerViewAdapter adapter;

    private void initGridView() {

    new GetAttachment();
   }

    /**
     * 查看大图
     */
    private void viewPluImg(int position) {
        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // The viewer gets the whole list plus the tapped position, with delete hidden, and is
        // started for a result under request code 10.
        intent.putExtra("HideDelete", true);
        intent.putStringArrayListExtra("img_list", mPicList);
        intent.putExtra("position", position);
        startActivityForResult(intent, 10);
    }



    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }
}
