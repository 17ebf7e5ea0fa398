package com.lanriza.facestore.ui.weight.selectimage;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Shows the pictures of the "img_list" extra (paths or URLs) full size, starting at "position".
 * Unless "HideDelete" is set the shown picture can be deleted; leaving answers result 11 with
 * the remaining list under "img_list".
 */
public class PlusImageActivity extends BaseActivity {
    ImageView mIvBack;
    TextView mTvTitle;
    TextView mTvRight;
    ViewPager mViewPager;

    private ArrayList<String> imgList;
    private int mPosition;
    private ImagePagerAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initViews() {
        // This screen has no generated binding, so its views are looked up here.
        mIvBack = (ImageView) findViewById(R.id.iv_layout_head_back);
        mTvTitle = (TextView) findViewById(R.id.tv_layout_head_title);
        mTvRight = (TextView) findViewById(R.id.tv_layout_head_righttext);
        mViewPager = (ViewPager) findViewById(R.id.vp_activity_plus_image);
        mTvTitle.setTextColor(Color.WHITE);
        mTvRight.setTextColor(Color.WHITE);
    }

    @Override
    protected void initData() {
        imgList = getIntent().getStringArrayListExtra("img_list");
        mPosition = getIntent().getIntExtra("position", 0);
        mTvRight.setText("删除");
        mTvRight.setVisibility(getIntent().getBooleanExtra("HideDelete", false) ? View.GONE : View.VISIBLE);
        mAdapter = new ImagePagerAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mPosition);
        setTitle();
    }

    private void setTitle() {
        mTvTitle.setText((mPosition + 1) + "/" + imgList.size());
    }

    @Override
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgList.remove(mPosition);
                // Nothing left to show: hand back the empty list (the pager told first, or its next
                // layout fails on the changed count).
                if (imgList.isEmpty()) {
                    mAdapter.notifyDataSetChanged();
                    back();
                    return;
                }
                if (mPosition >= imgList.size()) {
                    mPosition = imgList.size() - 1;
                }
                // A new adapter, because ViewPager keeps the pages it already made.
                mAdapter = new ImagePagerAdapter();
                mViewPager.setAdapter(mAdapter);
                mViewPager.setCurrentItem(mPosition);
                setTitle();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                setTitle();
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("img_list", imgList);
        setResult(11, intent);
        finish();
    }

    @Override
    protected void createPresenter() {

    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PlusImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(PlusImageActivity.this).load(imgList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
