/*
 * Receives WeChat's answers: onCreate and onNewIntent hand the intent to the SDK, which calls
 * onReq or onResp on this activity. Requests are ignored; onResp turns a successful response into
 * a broadcast limited to this app, carrying key_weixinshare=true, and then closes the screen
 * whatever the result.
 */
package com.sylevo.cp365.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat calls back here after a share; a successful one is broadcast to the order detail screen. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Not a WeChat callback: nothing to answer
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when a running instance is reused for a new answer.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Intent intent = new Intent("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
            intent.putExtra("key_weixinshare", true);
            // setPackage keeps the broadcast to receivers inside this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        // Finishing on every response, failed or not, means this screen never stays open after
        // WeChat returns.
        finish();
    }
}
