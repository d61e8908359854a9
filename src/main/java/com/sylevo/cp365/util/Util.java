package com.sylevo.cp365.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class Util {
    /**
     * items[0] is the phone number: tapping it opens the dialer with it. Any other item (the last
     * one is "取消") only closes the dialog, which a tapped list item does by itself.
     */
    public static void showCallDialog(final Context context, String title, final String[] items) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + items[0])));
                        }
                    }
                })
                .show();
    }
}
