package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

class OrderPaymentActivity$11 implements Action1<Throwable> {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$11(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    /**
     * A failed charge order query shows the network error message.
     */
    @Override
    public void call(Throwable arg0) {
        new ErrorAction(this.activity).call(arg0);
    }
}
