/*
 * A three-button dialog that reports the chosen way of paying a reward through one IRespCallBack.
 * The cancel button reports nothing and only closes the dialog.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/** Reward by balance (onResult(1010), the caller closes it) or by WeChat pay (closes, onResult(1020)). */
public class RewardConfirmDialog extends Dialog {

    public RewardConfirmDialog(Context context, final IRespCallBack callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward);
        findViewById(R.id.reward_balance_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays on screen here, so the caller that holds it must dismiss it
                // after handling 1010.
                callback.onResult(1010);
            }
        });
        findViewById(R.id.reward_wechat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the balance button, this one closes the dialog before the callback, so
                // code reacting to 1020 runs with the dialog gone.
                dismiss();
                callback.onResult(1020);
            }
        });
        findViewById(R.id.reward_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
