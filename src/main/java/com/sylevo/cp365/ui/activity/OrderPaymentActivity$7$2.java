package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * View-details button after a successful payment. It chooses the order screen by roleType and
 * always finishes this screen.
 */
class OrderPaymentActivity$7$2 implements View.OnClickListener {
    final OrderPaymentActivity$7 parent;

    OrderPaymentActivity$7$2(OrderPaymentActivity$7 _parent) {
        this.parent = _parent;
    }

    @Override
    public void onClick(View v) {
        // Only "003" also sets result 1111, carrying the same intent, before opening the
        // registration order screen.
        if (this.parent.activity.roleType.equals("003")) {
            Intent intent = new Intent(
                    this.parent.activity,
                    MGRegistrationOrderActivity.class);
            intent.putExtra("orderid",
                    this.parent.activity.orderId);
            this.parent.activity.setResult(1111,
                    intent);
            this.parent.activity.startActivity(intent);
        } else if (this.parent.activity.roleType
                .equals("001")) {
            // "001", "002" and "006" open OrderDetailActivity with fromorderpayment "1". "004" and
            // "005" open HyOrderNewActivity without that extra.
            Intent intent = new Intent(
                    this.parent.activity,
                    OrderDetailActivity.class);
            intent.putExtra("orderid",
                    this.parent.activity.orderId);
            intent.putExtra(
                    "fromorderpayment", "1");
            this.parent.activity.startActivity(intent);
        } else if (this.parent.activity.roleType
                .equals("002")) {
            Intent intent = new Intent(
                    this.parent.activity,
                    OrderDetailActivity.class);
            intent.putExtra("orderid",
                    this.parent.activity.orderId);
            intent.putExtra(
                    "fromorderpayment", "1");
            this.parent.activity.startActivity(intent);
        } else if (this.parent.activity.roleType
                .equals("004")
                || this.parent.activity.roleType
                .equals("005")) {
            Intent intent = new Intent(
                    this.parent.activity,
                    HyOrderNewActivity.class);
            intent.putExtra("orderid",
                    this.parent.activity.orderId);
            this.parent.activity.startActivity(intent);
        } else if (this.parent.activity.roleType
                .equals("006")) {
            Intent intent = new Intent(
                    this.parent.activity,
                    OrderDetailActivity.class);
            intent.putExtra("orderid",
                    this.parent.activity.orderId);
            intent.putExtra(
                    "fromorderpayment", "1");
            this.parent.activity.startActivity(intent);
        }
        // For any other roleType nothing is opened and the screen just finishes.
        this.parent.activity.finish();
    }
}
