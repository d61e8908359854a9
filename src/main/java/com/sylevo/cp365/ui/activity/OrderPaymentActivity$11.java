package com.sylevo.cp365.ui.activity;

import rx.functions.Action1;

class OrderPaymentActivity$11 implements Action1<Throwable> {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$11(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    /**
     * Errors from the charge order query are swallowed, with no message and no dialog.
     */
    @Override
    public void call(Throwable arg0) {
    }
}
