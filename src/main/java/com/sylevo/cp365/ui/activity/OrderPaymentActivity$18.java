package com.sylevo.cp365.ui.activity;

import android.view.View;

/**
 * Toolbar back arrow; it shows the same leave dialog as the back key.
 */
class OrderPaymentActivity$18 implements View.OnClickListener {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$18(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.showLeaveDialog();
    }
}
