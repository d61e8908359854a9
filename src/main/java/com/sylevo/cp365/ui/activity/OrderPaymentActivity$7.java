package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.dialog.CommonDialog;
import com.sylevo.cp365.dialog.CustomDialog;
import com.sylevo.cp365.dialog.PaymentDialog;

import rx.functions.Action1;

/**
 * Handles the payOrder response. The progress dialog is closed first whatever the outcome, and a
 * null response shows nothing else.
 */
class OrderPaymentActivity$7 implements Action1<BaseData> {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$7(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void call(BaseData data) {
        this.activity.closeDialog();
        if (data != null) {
            if (data.getCode()
                    .equals("0000")) {
                // "0000" shows the success dialog built from tipText and isHomeService set in
                // onCreate. Touching outside cannot dismiss it.
                CustomDialog dialog = new PaymentDialog(
                        this.activity,
                        (byte) 0,
                        this.activity.tipText,
                        this.activity.isHomeService,
                        false)
                        .setPositiveButton("查看详情",
                                new OrderPaymentActivity$7$2(
                                        this))
                        .setNegativeButton("返回首页",
                                new OrderPaymentActivity$7$1(
                                        this));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else if (data.getCode()
                    .equals("0502")) {
                // "0502" opens ChargeActivity with only the order ID. Unlike the recharge path in
                // doPay, no needpaymoney is passed.
                Intent intent = new Intent(
                        this.activity,
                        ChargeActivity.class);
                intent.putExtra("orderId",
                        this.activity.orderId);
                this.activity.startActivity(intent);
            } else {
                // Any other code shows the server message in a dialog that touching outside cannot
                // dismiss.
                CustomDialog dialog = new CommonDialog(
                        this.activity,
                        true,
                        "提示", data.getMessage());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

    }
}
