/*
 * Runs as a popup-style filter screen that receives four on/off flags from its caller, lets the
 * user toggle them, and hands them back. The flags arrive in the "bools" boolean-array extra, are
 * kept in fields while the buttons flip them, and are sent back under the same key when the user
 * confirms. A date row opens a two-date range dialog and shows the chosen range as text. Touching
 * outside the popup body closes the screen without setting a result.
 */
package com.lanriza.facestore.ui.keliu.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanriza.facestore.R;
import com.lanriza.facestore.ui.weight.DoubleTimeSelectDialog;

public class SelectPicPopupWindow extends Activity implements View.OnClickListener {

    private Button btnOk;
    /**
     * The four flags keep the array's order: index 0 vip, 1 old, 2 new, 3 black; the confirm
     * button writes them back in that order.
     */
    boolean bVip = false;
    boolean bOld = false;
    boolean bNew = false;
    boolean bBlack = false;

    private RelativeLayout layout;
    private RelativeLayout llDate;
    private TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog);

        Intent i = getIntent();
        // The caller must supply this extra with at least four entries; if it is null or shorter,
        // the next lines throw and the screen fails to open.
        boolean[] bools = i.getBooleanArrayExtra("bools");
        bVip = bools[0];
        bOld = bools[1];
        bNew = bools[2];
        bBlack = bools[3];
        llDate = (RelativeLayout) findViewById(R.id.ll_popup_date);
        tvDate = (TextView) findViewById(R.id.tv_popup_date);
        llDate.setOnClickListener(this);

        Button btnConfirm = (Button) findViewById(R.id.btn_popup_shaixuan_type_ok);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming returns result code 1 with the current flags. Closing by an outside
                // touch never calls setResult, so the caller then gets the default cancelled
                // result.
                Intent intent = new Intent();
                intent.putExtra("bools", new boolean[]{bVip, bOld, bNew, bBlack});
                setResult(1, intent);
                finish();//关闭并销毁当前界面
            }
        });
        Button btnV = (Button) findViewById(R.id.btn_popup_shaixuan_type_vip);
        Button btnO = (Button) findViewById(R.id.btn_popup_shaixuan_type_old);
        Button btnN = (Button) findViewById(R.id.btn_popup_shaixuan_type_new);
        Button btnB = (Button) findViewById(R.id.btn_popup_shaixuan_type_black);
        // Only flags that start true get the selected drawable; flags that start false keep the
        // layout's own background.
        if (bVip) {
            btnV.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
        }
        if (bOld) {
            btnO.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
        }
        if (bNew) {
            btnN.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
        }
        if (bBlack) {
            btnB.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
        }


        // Each toggle flips its flag and repaints its button: the selected drawable when on, a
        // flat light grey when off. Repeated taps simply alternate between the two.
        btnV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bVip = !bVip;
                if (bVip) {
                    btnV.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
                }else{
                    btnV.setBackgroundColor(Color.rgb(242,242,242));
                }
            }
        });
        btnO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bOld = !bOld;
                if (bOld) {
                    btnO.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
                }else{
                    btnO.setBackgroundColor(Color.rgb(242,242,242));
                }
            }
        });
        btnN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bNew = !bNew;
                if (bNew) {
                    btnN.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
                }else{
                    btnN.setBackgroundColor(Color.rgb(242,242,242));
                }
            }
        });
        btnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bBlack = !bBlack;
                if (bBlack) {
                    btnB.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.shape_pop_shaixuan_type));
                }else{
                    btnB.setBackgroundColor(Color.rgb(242,242,242));
                }
            }
        });
        layout = (RelativeLayout) findViewById(R.id.pop_layout);
        // Swallow clicks on the popup body so they don't reach onTouchEvent and close it
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
    }


    //触屏监听
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs only for touches no view consumed; the popup body consumes its own clicks, so
        // in practice only touches outside it close the screen.
        finish();
        return true;
    }

    /**
     * The activity listens only on the date row, so this id check is the single route into the
     * date picker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_popup_date) {
            showCustomTimePicker();
        }
    }

    /**
     * Created on first use and then reused, so the picker keeps its state between openings.
     */
    private DoubleTimeSelectDialog mDoubleTimeSelectDialog;

    /**
     * Builds the dialog and its callbacks only once, then shows it, skipping the show call if it
     * is already visible.
     */
    public void showCustomTimePicker() {
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleTimeSelectDialog(
                    SelectPicPopupWindow.this,
                    "1990-08-16",
                    "2017-01-01",
                    "2018-01-30");
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleTimeSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    // Hyphens become dots and the two dates are joined by "至" and a line break, so
                    // a start of Y-M-D shows as Y.M.D on the first line.
                    tvDate.setText(startTime.replace("-",".") + "至\n" + endTime.replace("-","."));

                }
            });
            mDoubleTimeSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }

        // The button state is restored before each showing, and never while the dialog is already
        // open, which also prevents showing it twice.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.recoverButtonState();
            mDoubleTimeSelectDialog.show();
        }
    }
}
