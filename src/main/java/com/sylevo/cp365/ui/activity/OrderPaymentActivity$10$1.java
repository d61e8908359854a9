package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Button of the "processing" result dialog. It returns to MainActivity with type "order_payment",
 * clearing activities above it, and finishes this screen.
 */
class OrderPaymentActivity$10$1 implements DialogInterface.OnClickListener {
    final OrderPaymentActivity$10 parent;

    OrderPaymentActivity$10$1(OrderPaymentActivity$10 _parent) {
        this.parent = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        Intent intent = new Intent(this.parent.activity,
                MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type",
                "order_payment");
        this.parent.activity.startActivity(intent);
        this.parent.activity.finish();
    }
}
