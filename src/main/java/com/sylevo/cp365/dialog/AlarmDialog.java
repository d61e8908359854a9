/*
 * Builds a title-less dialog from the dialog_alarm layout, filled with the given title and
 * message. The sub-message view gets text and is made visible only through setSubMessage, and the
 * button labels can be replaced after construction. Cancel only closes the dialog; confirm closes
 * it and then calls the callback with -1.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/** Title, message, optional sub-message, cancel (just closes) and confirm (closes, onResult(-1)). */
public class AlarmDialog extends Dialog {
    public TextView titleView;
    private TextView subMessageView;
    private Button cancelButton;
    private Button confirmButton;

    public AlarmDialog(Context context, int type, final IRespCallBack callback, String title, String message) {
        super(context);
        // Must run before setContentView; Android throws if a window feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alarm);
        titleView = (TextView) findViewById(R.id.alarm_title);
        titleView.setText(title);
        ((TextView) findViewById(R.id.alarm_message)).setText(message);
        subMessageView = (TextView) findViewById(R.id.alarm_sub_message);
        cancelButton = (Button) findViewById(R.id.alarm_cancel_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = (Button) findViewById(R.id.alarm_confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Runs after dismiss; the boolean that onResult returns is ignored.
                callback.onResult(-1);
            }
        });
    }

    /**
     * Nothing here hides the view again, so once shown it stays for the dialog's life.
     */
    public void setSubMessage(String subMessage) {
        subMessageView.setText(subMessage);
        subMessageView.setVisibility(View.VISIBLE);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }
}
