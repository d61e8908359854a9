package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Leave dialog callback. Only flag -1 returns the current voucher ID and amount as RESULT_OK and
 * finishes; any other flag keeps the screen open.
 */
class OrderPaymentActivity$9 implements IRespCallBack {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$9(OrderPaymentActivity _app) {
        this.activity = _app;
    }

    @Override
    public final boolean onResult(int flag) {
        if (flag == -1) {
            Intent intent = new Intent();
            intent.putExtra("voucherid", this.activity.voucherId);
            intent.putExtra("vouchermoney", this.activity.voucherMoney);
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
        return true;
    }
}
