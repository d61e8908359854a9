package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Return-home button of the success dialog. It opens MainActivity with type "order_payment",
 * clearing activities above it, then finishes this screen.
 */
class OrderPaymentActivity$12 implements DialogInterface.OnClickListener {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$12(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity,
                MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type",
                "order_payment");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
