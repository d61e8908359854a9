// Stand-in for the QQ share service's client, written for this project; not the real SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** Request code a share result comes back with. */
    public static final int REQUEST_QQ_SHARE = 10103;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Hands a share result carried by the intent to the listener: RESULT_OK with "error_code" 0 (or
     * none) completes with "response", another code is an error with "error_msg", other result
     * codes cancel. False when the result is not a share result.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || data == null || listener == null) {
            return false;
        }
        int code = data.getIntExtra("error_code", 0);
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
        } else if (code != 0) {
            listener.onError(new UiError(code, data.getStringExtra("error_msg"), null));
        } else {
            listener.onComplete(data.getStringExtra("response"));
        }
        return true;
    }

    /** There is no QQ app behind this stand-in to take the share, so it fails at once. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ未安装", "the stand-in has no QQ app to share with"));
    }
}
