/*
 * Hosts the shop management screen: a ViewPager of two fragments, a shop list and a Baimingdan
 * list, linked to a TabLayout whose tab labels come from titles. The header add button is hidden
 * at start and on the first tab, and shown on the second. Tapping it opens a create screen for the
 * current tab with "msg" set to "new". When that screen returns, onActivityResult picks which
 * fragment to reload from the result code alone, not from the request code.
 */
package com.lanriza.facestore.ui.wode.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.wode.fragment.shangpuguanli.BaimingdanFragment;
import com.lanriza.facestore.ui.wode.fragment.shangpuguanli.WodeshangpuFragment;
import com.lanriza.facestore.utils.HhmUtils;

import java.util.ArrayList;
import java.util.List;

public class ShangpuguanliActivity extends BaseActivity {

  @BindView(R.id.iv_layout_head_back) ImageView mIvBack;
  @BindView(R.id.tv_layout_head_title) TextView mTvTile;
  @BindView(R.id.iv_layout_head_righticon) ImageView mIvRight;
  @BindView(R.id.rl_layout_head_righticon) RelativeLayout mRlRightBig;
  @BindView(R.id.tl_activity_shangpuguanli) TabLayout tabLayout;
  @BindView(R.id.vp_activity_shangpuguanli) ViewPager viewPager;
  public static final int RESULT_OK = -1;
  public static final int RESULT_CANCELED = 0;
  private MyAdapter adapter;
  /**
   * Index 0 must stay the WodeshangpuFragment and index 1 the BaimingdanFragment: the adapter, the
   * titles array and the casts in onActivityResult all rely on this order.
   */
  private List<Fragment> list;
  /**
   * Tab labels, matched to list entries by position.
   */
  private String[] titles = {"我的商铺", "白名单"};

  @Override protected int attachLayoutRes() {
    return R.layout.activity_shangpuguanli;
  }

  @Override protected void initViews() {
    //设置状态栏颜色
    if (Build.VERSION.SDK_INT >= 23) {//6.0以上改变字体颜色
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                  | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= 21) {//5.0以上状态栏透明
      getWindow().getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
    list = new ArrayList<>();
    list.add(new WodeshangpuFragment());
    list.add(new BaimingdanFragment());
    adapter = new MyAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    // Links tab taps and page swipes, so the selected tab always shows the page at the same
    // position and takes its label from getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        // Reads the selected position from the layout rather than from tab; position 0 hides the
        // add button and any other position shows it.
        if (tabLayout.getSelectedTabPosition() == 0){
          mRlRightBig.setVisibility(View.INVISIBLE);
        }else {
          mRlRightBig.setVisibility(View.VISIBLE);
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override protected void createPresenter() {
  }

  @Override protected void initData() {
    mTvTile.setText("商铺管理");
    mIvRight.setImageBitmap(HhmUtils.getBitmapFromResources(getApplicationContext(), R.mipmap.add));
    // Starts hidden because the first tab is the one selected when the screen opens.
    mRlRightBig.setVisibility(View.INVISIBLE);
  }

  @Override protected void initEvent() {
    mIvBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    mRlRightBig.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Both branches use request code 1, so a reply cannot be told apart by request code.
        if (tabLayout.getSelectedTabPosition() == 0){
          Intent intent = new Intent(getApplicationContext(),NewShangpuActivity.class);
            intent.putExtra("msg", "new");
          startActivityForResult(intent,1);
        }else if (tabLayout.getSelectedTabPosition() == 1){
          Intent intent = new Intent(getApplicationContext(),NewBaimingdanActivity.class);
          intent.putExtra("msg", "new");
          startActivityForResult(intent,1);
        }
      }
    });
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Switches on resultCode: -1 (RESULT_OK, which NewShangpuActivity returns after a successful
    // save) reloads the shop list, and 1000 reloads the Baimingdan list. Any other code, including
    // a cancel, changes nothing.
    switch (resultCode){
      case RESULT_OK:
        ((WodeshangpuFragment) list.get(0)).toInitData();
        break;
      case 1000:
        ((BaimingdanFragment) list.get(1)).setNewData();
        break;
    }
  }

  /**
   * Serves the fragments held in list, so the pager shows these same two instances in list order.
   */
  class MyAdapter extends FragmentPagerAdapter {
    MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      return list.get(position);
    }

    @Override public int getCount() {
      return list.size();
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}
