package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Return-home button after a successful payment. It opens MainActivity with type "order_payment",
 * clears activities above it and finishes this screen.
 */
class OrderPaymentActivity$7$1 implements View.OnClickListener {
    final OrderPaymentActivity$7 parent;

    OrderPaymentActivity$7$1(OrderPaymentActivity$7 _parent) {
        this.parent = _parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                this.parent.activity,
                MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type",
                "order_payment");
        this.parent.activity.startActivity(intent);
        this.parent.activity.finish();
    }
}
