/*
 * Shows one customer's details: a header with name, formatted phone, a type label, a gender icon
 * and a head image, plus a four-page ViewPager of fragments under a custom TabLayout. The record
 * either arrives serialized in the "person_data" extra or is loaded by id through the inner
 * getKehu request, and either path sets kehu and then calls addFragment, which fills the header
 * through SetData and builds the pages. The phone and message icons open a full-width dialog whose
 * button checks runtime permission before starting a call or SMS intent. When permission was just
 * granted, that launch happens in onRequestPermissionsResult instead. Editing opens
 * NewKehuActivity for a result, and a RESULT_OK return reloads the record through the presenter
 * and sets isChange, which both back paths report to the caller.
 */
package com.lanriza.facestore.ui.kehu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanriza.facestore.R;
import com.lanriza.facestore.base.MainContractForTextView;
import com.lanriza.facestore.base.MyApiManager;
import com.lanriza.facestore.data.StaticData;
import com.lanriza.facestore.model.KehuInfoBean;
import com.lanriza.facestore.presenter.BaseMultiInterfaceForTextView;
import com.lanriza.facestore.presenter.BaseTextViewPresenterImpl;
import com.lanriza.facestore.ui.base.BaseActivity;
import com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing.JiaoyixinxiFragment;
import com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing.JibenqingkuangFragment;
import com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing.LaifangxinxiFragment;
import com.lanriza.facestore.ui.kehu.fragment.Kehuxiangqing.PingjiaFragment;
import com.lanriza.facestore.ui.weight.MyTabLayout.TabLayout;
import com.lanriza.facestore.utils.DialogUtil;
import com.lanriza.facestore.utils.HhmUtils;
import com.lanriza.facestore.utils.MyToastUtils;
import com.lanriza.facestore.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KehuxiangqingActivity extends BaseActivity<BaseTextViewPresenterImpl> implements MainContractForTextView.View<KehuInfoBean> {

    /**
     * The record being shown, also returned by GetKehuInfoBean. It stays null until the intent
     * extra or the getKehu request supplies it, which is why each click handler in initEvent
     * returns early while it is null.
     */
    public KehuInfoBean kehu;
    /**
     * Person id from the "id" extra; the getKehu constructor appends it to "person/" to form the
     * request path.
     */
    private String id;

    @BindView(R.id.tv_layout_head_title)
    TextView mTvTitle;

    @BindView(R.id.iv_layout_head_back)
    ImageView mIvBack;
    @BindView(R.id.tv_layout_head_righttext)
    TextView mTvEdit;
    @BindView(R.id.tl_activity_kehuxiangxing)
    TabLayout tabLayout;
    @BindView(R.id.vp_activity_kehuxiangxing)
    ViewPager viewPager;
    @BindView(R.id.tv_activity_kehuxiangqing_peoplename)
    TextView tvPeopleName;

    @BindView(R.id.tv_activity_kehuxiangqing_phone)
    TextView tvPhone;

    @BindView(R.id.tv_activity_kehuxiangqing_shenfen)
    TextView tvShenfen;
    @BindView(R.id.iv_activity_kehuxiangqing_sex)
    ImageView ivSex;
    @BindView(R.id.iv_activity_kehuxiangqing_head)
    ImageView ivHead;
    @BindView(R.id.iv_activity_kehuxiangqing_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_activity_kehuxiangqing_message)
    ImageView ivMessage;
    private MyAdapter adapter;
    /**
     * Pages for MyAdapter in tab order. showText casts index 0 and onActivityResult forwards to
     * index 3, so the order must stay in step with titles.
     */
    private List<Fragment> list;
    private Bitmap bitmapNan;
    private Bitmap bitmapNv;
    /**
     * Set when an edit returns RESULT_OK or showText sees type "C". The back icon and
     * onBackPressed turn it into RESULT_OK (-1) for the caller, otherwise RESULT_CANCELED (0).
     */
    private boolean isChange = false;
    final public static int RESULT_OK = -1;
    final public static int RESULT_CANCELED = 0;

    /**
     * Tab labels indexed in step with list; both hold four entries, so a new page needs a new
     * title here too.
     */
    private String[] titles=new String[]{"基本信息","来访信息","交易信息","评价"};

    Dialog mDialog;
    /**
     * Shared by the call and SMS permission requests; onRequestPermissionsResult tells them apart
     * by permissions[0].
     */
    private final int REQUEST_CODE = 0x1001;
    /**
     * From API 23 CALL_PHONE is checked at run time: if it is missing it is requested and the call
     * is left to onRequestPermissionsResult. Otherwise, and on older releases where permissions
     * are granted at install, the call starts at once.
     */
    private void testCallPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            }else {
                callPhone(kehu.getFphone());
            }
        } else {
            callPhone(kehu.getFphone());
        }
    }

    /**
     * Same flow as testCallPhone, using SEND_SMS and sendMessage.
     */
    private void testSendMessage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, REQUEST_CODE);
            }else {
                sendMessage(kehu.getFphone());
            }
        } else {
            sendMessage(kehu.getFphone());
        }
    }
    /**
     * Grant state is re-read with checkSelfPermission rather than taken from grantResults, so a
     * denied request matches neither branch and produces no call, message or toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // only act on the permission that was just requested
        if (requestCode == REQUEST_CODE && permissions.length > 0 && Manifest.permission.CALL_PHONE.equals(permissions[0])
                && PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortToast(getApplicationContext(), "授权成功");
            callPhone(kehu.getFphone());
        }
        if (requestCode == REQUEST_CODE && permissions.length > 0 && Manifest.permission.SEND_SMS.equals(permissions[0])
                && PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showShortToast(getApplicationContext(), "授权成功");
            sendMessage(kehu.getFphone());
        }
    }

    /**
     * Builds a tel: URI for ACTION_CALL, which dials without a confirmation screen. The permission
     * re-check returns silently when CALL_PHONE is not granted, since starting ACTION_CALL without
     * it raises a SecurityException.
     */
    private void callPhone(String phone) {

        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        startActivity(intent);

    }

    /**
     * Opens an smsto: URI with ACTION_SENDTO for the number, and returns without launching when
     * SEND_SMS is not granted.
     */
    private void sendMessage(String phone) {

        Uri uri = Uri.parse("smsto:"+phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        startActivity(intent);

    }
    /*show dialog*/
    private void showDialog() {
        // A fresh dialog is built on every call and kept in mDialog so both button listeners can
        // dismiss it.
        mDialog = new Dialog(this, R.style.bottom_dialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_phoneormessage, null);
        //初始化视图

        Button btnshowmachineInfo = (Button) root.findViewById(R.id.btn_phone_number);
        // The shared layout's top button is relabelled for messaging. Tapping it runs
        // testSendMessage and dismisses the dialog at once, without waiting for any permission
        // prompt.
        btnshowmachineInfo.setText("发送信息 "+kehu.getFphone());
        btnshowmachineInfo.setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View arg0) {
                testSendMessage();
                mDialog.dismiss();
            }
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();

            }
        });

        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mDialog.setContentView(root);
        // DialogUtil supplies the window to size. Its width is set to the full screen width in
        // pixels and its y offset to -20.
        Window dialogWindow = DialogUtil.getDialogWindow(this, mDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) uses an unspecified size spec, so getMeasuredHeight returns the layout's
        // natural height, which becomes the window height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    /**
     * Same dialog as showDialog, but its button is labelled for calling and runs testCallPhone.
     */
    public void showDialog2() {
        mDialog = new Dialog(this, R.style.bottom_dialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_phoneormessage, null);
        //初始化视图

        Button btnshowmachineInfo = (Button) root.findViewById(R.id.btn_phone_number);
        btnshowmachineInfo.setText("拨打电话 " + kehu.getFphone());
        btnshowmachineInfo.setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View arg0) {
                testCallPhone();
                mDialog.dismiss();
            }
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener()

        {

            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();

            }
        });

        mDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        mDialog.setContentView(root);
        Window dialogWindow = DialogUtil.getDialogWindow(this, mDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = (int) getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();

        dialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    protected void initViews() {
        // API 23 and above get a transparent bar with dark icons. API 21 and 22 get a transparent bar
        // without the light-icon flag. setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        }
        // The gender icons are decoded once here, before SetData runs, because SetData reads
        // bitmapNan and bitmapNv.
        bitmapNan = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.nan);
        bitmapNv = BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.nv);
        // With "person_data" the header and pages are built right away; with "id" they wait for
        // getKehu. Without either extra, kehu stays null and no pages are built.
        if (getIntent().hasExtra("person_data")) {
            kehu = (KehuInfoBean) getIntent().getSerializableExtra("person_data");
            SetData();
            addFragment();
        }
        if (getIntent().hasExtra("id")) {
            id = getIntent().getStringExtra("id");
            // The constructor starts the request and the object is not kept; its ToRefresh builds
            // the pages.
            new getKehu();

        }
    }

    /**
     * Refreshes the header, then creates the four fragments and attaches them to the pager and
     * tabs. kehu must already be set, because SetData dereferences it.
     */
    private void addFragment() {
        SetData();
        list = new ArrayList<>();
        list.add(new JibenqingkuangFragment());
        list.add(new LaifangxinxiFragment());
        list.add(new JiaoyixinxiFragment());
        list.add(new PingjiaFragment());
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 with four pages keeps every page alive, so switching tabs never recreates a
        // fragment.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the item_skill_tab custom view. Tab 0 is coloured as selected by hand
        // because the listener below is added after setupWithViewPager has already selected it.
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.item_skill_tab);
            TextView tvName = (TextView) tabAt.getCustomView().findViewById(R.id.tv_name);
            tvName.setTextSize(14);
            tvName.setText(titles[i]);
            if (i == 0) {
                tvName.setTextColor(Color.parseColor("#F6224A"));
            } else {
                tvName.setTextColor(Color.parseColor("#999999"));
            }
            HhmUtils.textViewSetType(tvName);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_name);

                tvName.setTextColor(Color.parseColor("#F6224A"));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                tvName.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Copies kehu into the header views. It runs again after each reload that reaches showText.
     */
    private void SetData() {
        tvPeopleName.setText(kehu.getFpersonName());
        if (kehu.getFphone() != null && !TextUtils.isEmpty(kehu.getFphone())) {
            String phone = kehu.getFphone();
            // An 11-digit number is split 3-4-4, so 12345678901 becomes 123-4567-8901; any other
            // length is shown unchanged.
            if (phone.length() == 11) {
                tvPhone.setText(phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7));
            } else {

                tvPhone.setText(phone);
            }

        }
        if (kehu.getFtype() == null) {
            tvShenfen.setText("未知");
        } else {
            // Type codes A to G each map to one label, and any other code leaves tvShenfen with
            // its previous text. The edit click compares against the label for "D", so these
            // strings and that check must change together.
            if (kehu.getFtype().equals("A")) {
                tvShenfen.setText("普通客户");
            }
            if (kehu.getFtype().equals("B")) {
                tvShenfen.setText("VIP");
            }
            if (kehu.getFtype().equals("C")) {
                tvShenfen.setText("白名单");
            }
            if (kehu.getFtype().equals("D")) {
                tvShenfen.setText("失信人员");
            }
            if (kehu.getFtype().equals("E")) {
                tvShenfen.setText("黑名单");
            }
            if (kehu.getFtype().equals("F")) {
                tvShenfen.setText("业务员");
            }
            if (kehu.getFtype().equals("G")) {
                tvShenfen.setText("意向客户");
            }
        }

        // A null gender or "A" shows bitmapNan; every other value shows bitmapNv.
        if (kehu.getFgender() == null || kehu.getFgender().equals("A")) {
            ivSex.setImageBitmap(bitmapNan);
        } else {
            ivSex.setImageBitmap(bitmapNv);
        }
        // The record's image path is appended to StaticData.baseImageUrl before Glide loads it
        // into ivHead.
        String imgUrl = StaticData.baseImageUrl + kehu.getFimageUrl();
        Glide.with(getApplicationContext()).load(imgUrl).into(ivHead);
    }

    @Override
    protected void initData() {
        mTvEdit.setText("编辑");
    }

    public KehuInfoBean GetKehuInfoBean() {
        return kehu;

    }

    /**
     * Reports the same result as the back icon in initEvent, so the caller sees an edit whichever
     * way the user leaves.
     */
    @Override
    public void onBackPressed() {
        setResult(isChange ? RESULT_OK : RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                if(isChange){
                    setResult(RESULT_OK,data);
                }else{
                    setResult(RESULT_CANCELED,data);
                }
                finish();
            }
        });

        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap cannot open two edit screens.
        RxView.clicks(mTvEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (kehu == null) return;
                        // Editing is refused by the displayed label, not by kehu's type code.
                        if(tvShenfen.getText().toString().equals("失信人员")){
                            MyToastUtils.showToast(getApplicationContext(),"失信人员不可编辑");
                        }else {
                            Intent intent = new Intent(KehuxiangqingActivity.this, NewKehuActivity.class);
                            intent.putExtra("msg", "edit");
                            intent.putExtra("people_data", kehu);
                            // Sent with request code 1, but onActivityResult routes the answer by
                            // result code, not by this request code.
                            startActivityForResult(intent, 1);
                        }
                    }
                });
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kehu == null) return;
                if (kehu.getFphone() != null && !TextUtils.isEmpty(kehu.getFphone())) {
                    showDialog2();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "无号码");
                }
            }
        });
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (kehu == null) return;
                if (kehu.getFphone() != null && !TextUtils.isEmpty(kehu.getFphone())) {
                    showDialog();
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), "无号码");
                }

            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BaseTextViewPresenterImpl();
    }

    @Override
    public void ShowToast(String msg) {

    }

    /**
     * Receives the record re-fetched after an edit. A null record ends the screen with RESULT_OK.
     */
    @Override
    public void showText(KehuInfoBean o) {
        if (o == null) {
            setResult(RESULT_OK);
            finish();
        } else {
            // For type "C" the result is set and finish is called, but finish only schedules the
            // close, so the lines below still update kehu and the header.
            if("C".equals(o.getFtype())){
                isChange=true;
                setResult(RESULT_OK, new Intent());
                finish();
            }
            kehu=o;
            SetData();
            ((JibenqingkuangFragment) list.get(0)).RefreshData();
        }

    }

    /**
     * Serves the prebuilt fragments from list instead of creating them in getItem, so the activity
     * holds direct references it can cast in showText and onActivityResult.
     */
    class MyAdapter extends FragmentPagerAdapter {

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_kehuxiangqing;
    }


    /**
     * Loads one person by id. The constructor passes the activity and the "person/" + id call to
     * initTextViewContent, and ToRefresh builds the pages only when a non-null record comes back.
     */
    public class getKehu extends BaseMultiInterfaceForTextView<KehuInfoBean> {
        public getKehu() {
            initTextViewContent(KehuxiangqingActivity.this, MyApiManager.GetApiManager().getperson("person/"+id));
        }

        @Override
        protected void ToRefresh(KehuInfoBean o) {
            if(o!=null) {
                kehu=o;
                addFragment();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode: 1 is forwarded to list index 3, the PingjiaFragment, RESULT_OK
        // reloads the record, and other codes are ignored.
        switch (resultCode) {
            case 1:
                list.get(3).onActivityResult(requestCode, resultCode, data);
                break;
            case RESULT_OK:
               // Starts a reload through the presenter using the record's person id, then resets
               // page 0's attachments and sets isChange so leaving reports RESULT_OK.
               mPresenter.initTextViewContent(MyApiManager.GetApiManager().person("person/"+kehu.getFpersonId()));
                /*修改客户信息里面的附件数据更新*/
                ((JibenqingkuangFragment) list.get(0)).reSetAttachment();
                isChange=true;
                break;

        }

    }
}
