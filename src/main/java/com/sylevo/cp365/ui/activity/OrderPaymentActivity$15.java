package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * On a coupon query error, shows zero vouchers instead of running the default error handling.
 */
class OrderPaymentActivity$15 extends ErrorAction {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$15(OrderPaymentActivity _activity, BaseActivity context) {
        super(context);
        this.activity = _activity;
    }

    @Override
    public void call(Throwable arg0) {
        this.activity.mCouponsNum.setText("您当前有0张代金券");
    }
}
