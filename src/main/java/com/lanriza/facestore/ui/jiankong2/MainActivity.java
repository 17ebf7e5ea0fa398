/*
 * Hosts two fragments in one container and switches between them by hiding one and showing the
 * other, so both keep their views and state instead of being replaced. onCreate adds them once,
 * tagged "device" and "user", with the device fragment visible. The two show methods then swap
 * visibility using the fields set in initFragment, so they rely on onCreate having run.
 */
package com.lanriza.facestore.ui.jiankong2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanriza.facestore.R;

public class MainActivity extends FragmentActivity {

    private DeviceFragment deviceFragment;
    private UserFragment userFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        initFragment();
    }

    /**
     * After recreation the fragment manager brings back the fragments it already holds, so when
     * both are found by tag the method returns early and no second pair is added to the container.
     */
    private void initFragment() {
        FragmentManager fm=getSupportFragmentManager();
        deviceFragment=(DeviceFragment)fm.findFragmentByTag("device");
        userFragment=(UserFragment)fm.findFragmentByTag("user");
        if(deviceFragment!=null&&userFragment!=null){
            return;
        }
        FragmentTransaction ft=fm.beginTransaction();

        deviceFragment=new DeviceFragment();
        userFragment=new UserFragment();

        ft.add(R.id.content,deviceFragment,"device");
        ft.add(R.id.content,userFragment,"user");
        ft.hide(userFragment);
        ft.show(deviceFragment);
        ft.commit();
    }

    /**
     * The View parameter gives this the shape of an XML onClick handler; v itself is never read.
     */
    public void showDeviceFragment(View v){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();

        ft.hide(userFragment);
        ft.show(deviceFragment);
        ft.commit();
    }

    public void showUserFragment(View v){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();

        ft.hide(deviceFragment);
        ft.show(userFragment);
        ft.commit();
    }
}
