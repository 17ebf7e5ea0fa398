package com.lanriza.facestore.ui.zhangben.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForListView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.model.MyLiushuiBean;
import com.lanriza.facestore.model.TallyBooksBean;
import com.lanriza.facestore.presenter.BaseListViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.adapter.OnItemClickListener;
import com.lanriza.facestore.ui.zhangben.adapter.LiushuiRecyclerViewAdapter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 流水: the account-book entries between the "start" and "end" extras (yyyy-MM-dd), newest day
 * first, each day headed by its income and expense. A row opens its detail; an edit or a
 * delete there reloads the list.
 */
public class LiushuiActivity extends BaseActivity<BaseListViewPresenterImpl> implements MainContractForListView.View<TallyBooksBean> {
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    RecyclerView mRecyclerView;
    TextView tvEmpty;

    /**
     * Read by the adapters: false masks every amount as "****".
     */
    public boolean bIsSee = true;
    private static final int REQUEST_MINGXI = 1000;
    private static final List<String> INCOME_TYPES = Arrays.asList("D", "E", "F", "H");
    private List<TallyBooksBean.TallyInfoBosBean> mList = new ArrayList<>();
    /**
     * Day totals keyed like LiushuiRecyclerViewAdapter looks them up: month padded, day not,
     * e.g. "2019-03-5".
     */
    private HashMap<String, MyLiushuiBean> mDic = new HashMap<>();
    private LiushuiRecyclerViewAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_liushui;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseListViewPresenterImpl<TallyBooksBean>();
    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // This screen has no generated binding, so its views are looked up here.
        mIvBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        mTvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        mTvRight = (TextView) findViewById(R.id.tv_layout_head_righttext);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_activity_liushui);
        tvEmpty = (TextView) findViewById(R.id.tv_activity_liushui_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LiushuiRecyclerViewAdapter(this, mList, mDic);
        // Set before the adapter makes its first holder, which keeps the listener it was given.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LiushuiActivity.this, MingxixiangqingActivity.class);
                intent.putExtra("BEAN", mList.get(position));
                startActivityForResult(intent, REQUEST_MINGXI);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("流水");
        mTvRight.setText("隐藏金额");
        loadData();
    }

    private void loadData() {
        mPresenter.initListViewContent(MyApiManager.GetApiManager().gettallyBooks(getIntent().getStringExtra("start"), getIntent().getStringExtra("end")));
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bIsSee = !bIsSee;
                mTvRight.setText(bIsSee ? "隐藏金额" : "显示金额");
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showList(List<TallyBooksBean> list) {
        mList.clear();
        for (TallyBooksBean bean : list) {
            if (bean.getTallyInfoBos() != null) {
                mList.addAll(bean.getTallyInfoBos());
            }
        }
        // The adapter heads only the first row of each day, so one day's entries must be
        // together: newest day first, the server's order kept within a day.
        Collections.sort(mList, new Comparator<TallyBooksBean.TallyInfoBosBean>() {
            @Override
            public int compare(TallyBooksBean.TallyInfoBosBean o1, TallyBooksBean.TallyInfoBosBean o2) {
                return o2.getFtallyTime().compareTo(o1.getFtallyTime());
            }
        });
        countDays();
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds up each day as money that moved: expense is every type A entry; income is operating,
     * rental and other income (D, E, F) and collected receivables (H). A receivable booked (G)
     * is not income until it is collected.
     */
    private void countDays() {
        HashMap<String, BigDecimal[]> sums = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        for (TallyBooksBean.TallyInfoBosBean bean : mList) {
            try {
                cal.setTime(format.parse(bean.getFtallyTime()));
            } catch (ParseException e) {
                continue;
            }
            String key = cal.get(Calendar.YEAR) + "-" + String.format("%02d", cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);
            BigDecimal[] sum = sums.get(key);
            if (sum == null) {
                sum = new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO};
                sums.put(key, sum);
            }
            if (INCOME_TYPES.contains(bean.getFinOutPriceType())) {
                sum[0] = sum[0].add(new BigDecimal(bean.getFtallyPrice()));
            } else if ("A".equals(bean.getFtallyType())) {
                sum[1] = sum[1].add(new BigDecimal(bean.getFtallyPrice()));
            }
        }
        mDic.clear();
        for (String key : sums.keySet()) {
            MyLiushuiBean day = new MyLiushuiBean();
            day.setShouru(sums.get(key)[0].stripTrailingZeros().toPlainString());
            day.setZhichu(sums.get(key)[1].stripTrailingZeros().toPlainString());
            mDic.put(key, day);
        }
    }

    @Override
    public void error() {
        tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail answers 1 after an edit and 2 after a delete.
        if (requestCode == REQUEST_MINGXI && (resultCode == 1 || resultCode == 2)) {
            loadData();
        }
    }
}
