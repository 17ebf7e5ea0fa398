package com.lanriza.facestore.ui.jiankong2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanriza.facestore.R;

/**
 * Shown while no camera account is signed in: lets the user choose between signing in and
 * creating an account. Once either of them signs in, the device list opens and this screen
 * goes away.
 */
public class LoginOrRegisterActivity extends BaseActivity {

    /**
     * LoginActivity and RegisterActivity both announce a sign-in with this broadcast.
     * RegisterActivity also opens MainActivity itself; CLEAR_TOP | SINGLE_TOP then reuses that
     * one instead of stacking a second.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent main = new Intent(LoginOrRegisterActivity.this, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(main);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_or_register_layout);
        TextView tvLogin = (TextView) findViewById(R.id.tv_login_or_register_login);
        TextView tvRegister = (TextView) findViewById(R.id.tv_login_or_register_register);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginOrRegisterActivity.this, LoginActivity.class));
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginOrRegisterActivity.this, RegisterActivity.class));
            }
        });
        registerReceiver(loginReceiver, new IntentFilter(Constants.LOGIN_SUCCESS));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
