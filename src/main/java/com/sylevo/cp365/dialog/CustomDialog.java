package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.sylevo.cp365.R;

/**
 * Base of the app's two-button dialogs. A subclass sets a layout holding the buttons
 * @id/dialog_positive_btn and @id/dialog_negative_btn (both GONE); a button shows once its text is set.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CustomDialog setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(R.id.dialog_positive_btn, text, listener);
        return this;
    }

    public CustomDialog setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(R.id.dialog_negative_btn, text, listener);
        return this;
    }

    /** Shows the button with the text; a tap dismisses the dialog, then runs the listener if any. */
    protected void bindButton(int id, String text, final View.OnClickListener listener) {
        Button button = (Button) findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
