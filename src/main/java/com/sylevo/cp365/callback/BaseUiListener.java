/*
 * Shows a short toast for each way a QQ share ends: success, cancel, or failure with the error
 * message appended. It uses the application instance, so CaiboApp must already be created.
 */
package com.sylevo.cp365.callback;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.sylevo.cp365.CaiboApp;

/** Tells the user how a QQ share ended. */
public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        toast("分享成功");
    }

    @Override
    public void onError(UiError error) {
        toast("分享失败：" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        toast("分享已取消");
    }

    private void toast(String text) {
        Toast.makeText(CaiboApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
