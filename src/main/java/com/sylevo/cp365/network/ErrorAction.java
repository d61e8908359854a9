package com.sylevo.cp365.network;

import android.content.Context;
import android.widget.Toast;

import rx.functions.Action1;

/**
 * Default handling of a failed request: tells the user it failed.
 */
public class ErrorAction implements Action1<Throwable> {
    protected final Context context;

    public ErrorAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
