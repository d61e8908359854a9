package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.TextView;

import com.sylevo.cp365.R;

/** A title and a message; with oneButton a single "确定" that closes it unless given a listener. */
public class CommonDialog extends CustomDialog {

    public CommonDialog(Context context, boolean oneButton, String title, String message) {
        super(context);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        if (oneButton) {
            setPositiveButton("确定", null);
        }
    }
}
