package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;

import com.sylevo.cp365.caibodata.GetChargeOrderData;

import rx.functions.Action1;

/**
 * Handles the charge order status after a recharge. Only code "0000" is acted on; any other code
 * is silently ignored.
 */
class OrderPaymentActivity$10 implements Action1<GetChargeOrderData> {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$10(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void call(GetChargeOrderData arg0) {
        if (arg0.getCode().equals("0000")) {
            // "0" shows a processing dialog and "1" shows a success dialog with details. Any other
            // status shows the server message as a toast.
            if (arg0.getData().getTransferStatus()
                    .equals("0")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this.activity);
                builder.setTitle("支付结果");
                builder.setMessage("处理中");
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("返回首页",
                         new OrderPaymentActivity$10$1(this));
                builder.create().show();
            } else if (arg0.getData().getTransferStatus()
                    .equals("1")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        this.activity);
                builder.setTitle("支付结果");
                builder.setMessage("支付成功");
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("返回首页",
                        new OrderPaymentActivity$12(this.activity));
                builder.setPositiveButton("查看详情",
                        new OrderPaymentActivity$13(
                                this.activity));
                builder.create().show();
            } else {
                this.activity.showToast(arg0.getMessage());
            }
        }
    }
}
