package com.sylevo.cp365.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.R;

/** Type 0: payment done, with the tip below when there is one. Type 1: a notice showing the tip. */
public class PaymentDialog extends CustomDialog {

    public PaymentDialog(Context context, int type, String tip, boolean isHomeService, boolean unused) {
        super(context);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText(type == 0 ? "支付成功" : "提示");
        TextView message = (TextView) findViewById(R.id.dialog_message);
        message.setText(tip);
        // Home-service and expert orders come with a tip; other orders' success shows none.
        message.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public PaymentDialog setConfirmButton(String text, View.OnClickListener listener) {
        bindButton(R.id.dialog_positive_btn, text, listener);
        return this;
    }
}
