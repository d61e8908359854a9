// Stand-in for the QQ share service's client, written for this project; not the real SDK.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
