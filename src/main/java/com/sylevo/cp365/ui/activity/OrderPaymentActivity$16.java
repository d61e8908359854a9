package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.UserData;

import rx.functions.Action1;

/**
 * Stores the usable balance and switches the pay button between paying and recharging.
 */
class OrderPaymentActivity$16 implements Action1<UserData> {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$16(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void call(UserData arg0) {
        this.activity.closeDialog();
        if (arg0 != null && arg0.getCode().equals("0000")) {
            // A non-numeric balance makes parseDouble throw. The comparison below matches doPay:
            // balance 80 against "120.00" shows recharge and the tip.
            this.activity.balance = Double.parseDouble(arg0
                    .getUser().getAbleUseFee());
            if (this.activity.balance >= Double
                    .valueOf(this.activity.actualMoney)) {
                this.activity.btn_paynow.setText("立即支付");
                this.activity.tv_tips
                        .setVisibility(View.GONE);
            } else {
                this.activity.btn_paynow.setText("立即充值");
                this.activity.tv_tips
                        .setVisibility(View.VISIBLE);
            }
            this.activity.tv_balance.setText(String.format(
                    "￥%.2f", this.activity.balance));
        } else {
            // A null response gets a fixed message; a failed code shows the server message.
            if (arg0 != null) {
                this.activity.showToast(arg0.getMessage());
            } else {
                this.activity.showToast("获取余额失败");
            }
        }
    }
}
