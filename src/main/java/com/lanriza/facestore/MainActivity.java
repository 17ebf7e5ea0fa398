/*
 * Hosts five tab fragments in one container and switches between them from a bottom radio group,
 * restyling the status bar and the first tab's icon on each switch. At start it sizes the tab
 * icons, stores the application context and a disk cache path in static holders, and reuses any
 * fragments restored by tag before adding the first. The opening tab depends on the VIP flag in
 * StaticData. It may then show a dialog about disabled notifications and open a pending post. A
 * static foreground flag follows the resume and pause lifecycle, and the back key needs two
 * presses within two seconds to finish.
 */
package com.lanriza.facestore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.fragment.KehuFragment;
import com.lanriza.facestore.ui.keliu.fragment.KeliuFragment;
import com.lanriza.facestore.ui.shengyiquan.activity.TiezixiangqingActivity;
import com.lanriza.facestore.ui.shengyiquan.fragment.ShengyiquanFragment;
import com.lanriza.facestore.ui.wode.activity.VipCenterActivity;
import com.lanriza.facestore.ui.wode.fragment.WodeFragment;
import com.lanriza.facestore.ui.zhangben.fragment.ZhangbenFragment;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.PermissionPageUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class MainActivity extends BaseActivity {

    /**
     * Set true in onResume and false in onPause, and static, so code outside this activity can
     * read whether it is in front.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";


    /**
     * Looked up with findViewById in initViews rather than bound like the radio buttons below, so
     * it is null until initViews runs.
     */
    public RadioGroup mRgBottomMenu;

    @BindView(R.id.rb_keliu)
    RadioButton mRbKeliu;
    @BindView(R.id.rb_kehu)
    RadioButton mRbKehu;
    @BindView(R.id.rb_shengyiquan)
    RadioButton mRbShengyiquan;
    @BindView(R.id.rb_zhangben)
    RadioButton mRbZhangben;
    @BindView(R.id.rb_wode)
    RadioButton mRbWode;

    //两次返回退出程序所需要用到的变量
    private long exitTime = 0;

    // 对应Fragment的下标
    public int currentIndex;
    // FragMent集合
    Fragment[] mFragments;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initViews() {
        // On API 21 and up, content is laid out under a transparent status bar; the first and last
        // tabs keep this style, and the three middle tabs add light status icons on API 23 and up.
        mRgBottomMenu = (RadioGroup) findViewById(R.id.rg_bottom_menu);
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //点亮导航栏初始图标
        mRbKeliu.setTextSize(0);
        // The first tab starts selected with a 35dp icon and no label text; the other four icons
        // are 24dp, and every other tab's click method shrinks this one back.
        Drawable drawable = getResources().getDrawable(R.drawable.keliu_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(),35), HhmUtils.dpToPx(getApplicationContext(),35));
        mRbKeliu.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.kehu_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbKehu.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.shengyiquan_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbShengyiquan.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.zhangben_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbZhangben.setCompoundDrawables(null, drawable, null, null);

        drawable = getResources().getDrawable(R.drawable.wode_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbWode.setCompoundDrawables(null, drawable, null, null);

        //获取全局context
        HhmUtils.mContext = getApplicationContext();
        // Stored statically before any fragment is created, so fragments can read the cache path
        // from StaticData.
        StaticData.PATH_CACHE = HhmUtils.getDiskCachePath(getApplicationContext());
        // Array positions 0 to 4 match the radio-button switch below and the string tags "0" to
        // "4" used when adding fragments.
        mFragments = new Fragment[]{
                new KeliuFragment(),
                new KehuFragment(),
                new ShengyiquanFragment(),
                new ZhangbenFragment(),
                new WodeFragment()};

        // Fragments restored after a recreation are reused, so none is added twice.
        for (int i = 0; i < mFragments.length; i++) {
            // A fragment the manager restored under the same tag replaces the new instance, so the
            // array and the container hold the same object.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) mFragments[i] = restored;
        }
        // Only the first fragment is added here; the others are added the first time
        // setIndexSelected reaches them.
        if (!mFragments[0].isAdded())
            getSupportFragmentManager().beginTransaction().add(R.id.main_content,mFragments[0],"0").commit();




        // Each radio id maps to one array index; any other id falls through the switch and changes
        // nothing.
        mRgBottomMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_keliu:
                        setIndexSelected(0);
                        break;
                    case R.id.rb_kehu:
                        setIndexSelected(1);
                        break;
                    case R.id.rb_shengyiquan:
                        setIndexSelected(2);
                        break;
                    case R.id.rb_zhangben:
                        setIndexSelected(3);
                        break;
                    case R.id.rb_wode:
                        setIndexSelected(4);
                        break;
                }
            }
        });
        // VIP users open on index 0, all others on index 2. Because currentIndex starts at 0, the
        // VIP call returns at once and the first tab keeps the styling set above.
        if (StaticData.myVipInfo.getIsVip().equals("Y")) {
            setIndexSelected(0);
        } else {
            setIndexSelected(2);
        }



        //系统层判断是否开启通知
        if (!NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled()) {
            new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_updateapk)
                    .setScreenWidthAspect(getApplicationContext(), 1.0f)
                    .setGravity(Gravity.CENTER)
                    .setCancelableOutside(false)
                    .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {

                        }
                    })
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
                            switch (view.getId()) {
                                case R.id.btn_evluate:
                                    tDialog.dismiss();
                                    PermissionPageUtils permissionPageUtils = new PermissionPageUtils(MainActivity.this.getApplicationContext());
                                    permissionPageUtils.jumpPermissionPage();
                                    break;
                                case R.id.btn_evluate_cancel:
                                    tDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .create()
                    .show();
        }

        // Runs last, so a pending post opens on top of the tabs that are already set up.
        goToFmomentId();
    }

    /**
     * Opens the post whose id waits in StaticData, with comments closed. The id is then set to "",
     * so the post opens once; an empty or null id does nothing.
     */
    private void goToFmomentId() {
        if (!TextUtils.isEmpty(StaticData.needGoToFmomentId)) {
            Intent intent = new Intent(this, TiezixiangqingActivity.class);
            intent.putExtra("fmomentId", StaticData.needGoToFmomentId);
            intent.putExtra("openComment", false);
            startActivity(intent);
            StaticData.needGoToFmomentId = "";
        }
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initData() {


    }

    /**
     * Restores the enlarged 35dp icon and hidden label that mark the first tab as selected.
     */
    public void clickKeliu() {
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mRbKeliu.setChecked(true);
        mRbKeliu.setTextSize(0);
        Drawable drawable = getResources().getDrawable(R.drawable.keliu_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 35), HhmUtils.dpToPx(getApplicationContext(), 35));
        mRbKeliu.setCompoundDrawables(null, drawable, null, null);
    }

    public void clickKehu() {
        // From API 23 the light-status-bar flag is added, so status icons draw dark on this tab.
        // API 21 and 22 get only the transparent bar.
        if (Build.VERSION.SDK_INT >= 23) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mRbKehu.setChecked(true);
        // Resets the first tab to a 24dp icon with size-10 text, so only a selected first tab
        // shows the enlarged, label-free icon.
        Drawable drawable = getResources().getDrawable(R.drawable.keliu_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbKeliu.setCompoundDrawables(null, drawable, null, null);
        mRbKeliu.setTextSize(10);
    }

    public void clickShengyiquan() {
        // Uses the same status-bar handling as the second tab, with dark status icons from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mRbShengyiquan.setChecked(true);

        // Shrinks the first tab's icon back to 24dp and restores its label, as the other tabs do.
        Drawable drawable = getResources().getDrawable(R.drawable.keliu_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbKeliu.setCompoundDrawables(null, drawable, null, null);
        mRbKeliu.setTextSize(10);
    }

    public void clickZhangben() {
        if (Build.VERSION.SDK_INT >= 23) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mRbZhangben.setChecked(true);
        // Same reset of the first tab's icon and label as the other tabs.
        Drawable drawable = getResources().getDrawable(R.drawable.keliu_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbKeliu.setCompoundDrawables(null, drawable, null, null);
        mRbKeliu.setTextSize(10);
    }

    /**
     * Leaves out the light-status flag, so status icons stay light, as on the first tab.
     */
    public void clickWode() {
        if (Build.VERSION.SDK_INT >= 21) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mRbWode.setChecked(true);
        // Same reset of the first tab's icon and label as the other tabs.
        Drawable drawable = getResources().getDrawable(R.drawable.keliu_selector);
        drawable.setBounds(0, 0, HhmUtils.dpToPx(getApplicationContext(), 24), HhmUtils.dpToPx(getApplicationContext(), 24));
        mRbKeliu.setCompoundDrawables(null, drawable, null, null);
        mRbKeliu.setTextSize(10);
    }

    /**
     * Hides the current fragment and shows the one at index, adding it under its index tag the
     * first time. Both happen in one transaction, then the matching styling method runs. Index
     * must be 0 to 4.
     */
    public void setIndexSelected(int index) {
        // Guards against re-entry. Each click method checks its radio button, which fires the
        // listener and calls back here with the same index.
        if (currentIndex == index) {
            return;
        }

        if (index == 0) {
            // Only selecting the first tab can trigger the VIP prompt.
            showVipDialog();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // 隐藏
        ft.hide(mFragments[currentIndex]);
        // 判断是否添加
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.main_content, mFragments[index], String.valueOf(index)).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }

        ft.commit();
        // 再次赋值
        currentIndex = index;

        switch (currentIndex) {
            case 0:
                clickKeliu();
                break;
            case 1:
                clickKehu();
                break;
            case 2:
                clickShengyiquan();
                break;
            case 3:
                clickZhangben();
                break;
            case 4:
                clickWode();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the VIP prompt only while StaticData.isFirstToMain is true and the user is not VIP.
     * The flag is cleared before the dialog is built, so later selections of the first tab skip
     * it. Confirming opens VipCenterActivity; cancel only dismisses.
     */
    private void showVipDialog() {
        if (StaticData.isFirstToMain) {
            if (!StaticData.myVipInfo.getIsVip().equals("Y")) {
                StaticData.isFirstToMain = false;
                new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_vip)
                        .setScreenWidthAspect(this, 1.0f)
                        .setGravity(Gravity.CENTER)
                        .setCancelableOutside(false)
                        .addOnClickListener(R.id.btn_evluate_cancel, R.id.btn_evluate)
                        .setOnViewClickListener(new OnViewClickListener() {
                            @Override
                            public void onViewClick(BindViewHolder bindViewHolder, View view, TDialog tDialog) {
                                switch (view.getId()) {
                                    case R.id.btn_evluate:
                                        Intent intent = new Intent(MainActivity.this, VipCenterActivity.class);
                                        startActivity(intent);
                                        tDialog.dismiss();
                                        break;
                                    case R.id.btn_evluate_cancel:
                                        tDialog.dismiss();
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
            }
        }

    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        try {
            // Forwards the resume to the fragment at index 2 directly. Any exception from it,
            // including an array not yet built, is caught and ignored.
            mFragments[2].onResume();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // exitTime starts at 0, so the first press always shows the toast. For example, a
            // press at 10000 ms records 10000, a second at 11500 ms differs by 1500, which is not
            // over 2000, so the activity finishes; a second at 12500 ms shows the toast again.
            if ((System.currentTimeMillis() - exitTime > 2000)) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back press, so the default handling never closes the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
