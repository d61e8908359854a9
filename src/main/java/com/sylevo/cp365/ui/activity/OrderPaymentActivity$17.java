package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Balance query error: default handling runs, then the progress dialog from onResume is closed.
 */
class OrderPaymentActivity$17 extends ErrorAction {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$17(OrderPaymentActivity _activity, BaseActivity context) {
        super(context);
        this.activity = _activity;
    }

    @Override
    public void call(Throwable arg0) {
        super.call(arg0);
        this.activity.closeDialog();
    }
}
