/*
 * Shows the sign-up red packet with a name and a price prefixed by ¥. Its single button closes the
 * dialog and then calls the given OnRegister.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylevo.cp365.R;

/** The sign-up red packet: its name and price, and a button that closes it and calls onRegister. */
public class RegisterRedPacketDialog extends Dialog {

    public interface OnRegister {
        void onRegister();
    }

    public RegisterRedPacketDialog(Context context, final OnRegister onRegister, String price, String name) {
        super(context);
        // This must run before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_red_packet);
        ((TextView) findViewById(R.id.red_packet_name)).setText(name);
        ((TextView) findViewById(R.id.red_packet_price)).setText("¥" + price);
        findViewById(R.id.red_packet_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so onRegister runs with it already closed.
                // onRegister must not be null, or the tap throws.
                dismiss();
                onRegister.onRegister();
            }
        });
    }
}
