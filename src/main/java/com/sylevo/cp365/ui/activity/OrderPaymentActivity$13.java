package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylevo.cp365.events.CloseActivityEvent;

import de.greenrobot.event.EventBus;

/**
 * View-details button of the charge success dialog; it opens the order screen matching roleType
 * and passes orderId.
 */
class OrderPaymentActivity$13 implements DialogInterface.OnClickListener {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$13(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        EventBus.getDefault()
                .post(new CloseActivityEvent());
        // "003" goes to the registration order screen and "004"/"005" go to HyOrderNewActivity.
        // "001", "002" and "006" go to OrderDetailActivity.
        if (this.activity.roleType.equals("003")) {
            Intent intent = new Intent(
                    this.activity,
                    MGRegistrationOrderActivity.class);
            intent.putExtra("orderid", this.activity.orderId);
            this.activity.startActivity(intent);
        } else if (this.activity.roleType.equals("001")) {
            Intent intent = new Intent(
                    this.activity,
                    OrderDetailActivity.class);
            intent.putExtra("orderid", this.activity.orderId);
            this.activity.startActivity(intent);
        } else if (this.activity.roleType.equals("002")) {
            Intent intent = new Intent(
                    this.activity,
                    OrderDetailActivity.class);
            intent.putExtra("orderid", this.activity.orderId);
            this.activity.startActivity(intent);
        } else if (this.activity.roleType.equals("004")
                || this.activity.roleType.equals("005")) {
            Intent intent = new Intent(
                    this.activity,
                    HyOrderNewActivity.class);
            intent.putExtra("orderid", this.activity.orderId);
            this.activity.startActivity(intent);
        } else if (this.activity.roleType.equals("006")) {
            Intent intent = new Intent(
                    this.activity,
                    OrderDetailActivity.class);
            intent.putExtra("orderid", this.activity.orderId);
            this.activity.startActivity(intent);
        }
        // Finishes in every case, so any other roleType just closes this screen without opening a
        // detail page.
        this.activity.finish();
    }
}
