/*
 * Shares one local image file from a three-button dialog. WeChat goes through the WeChat open SDK
 * as an image message to a chat; QQ goes through the Tencent SDK, and its outcome goes to the
 * given BaseUiListener; cancel reports -1 to the callback. The WeChat path closes the dialog only
 * once the request is handed over, and otherwise stays open with a toast. The QQ path closes
 * before sharing.
 */
package com.sylevo.cp365.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;

/** Shares the image at imagePath to a WeChat friend or a QQ friend; cancel calls back onResult(-1). */
public class ShareToWhereDialog extends Dialog {
    public String shareImageUrl;

    public ShareToWhereDialog(final Context context, final Activity activity, final IRespCallBack callback,
                              final String imagePath, final BaseUiListener listener, final Tencent tencent) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.share_wechat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new API object is created and registered with the app id on every tap, and
                // registration has to come before sendReq.
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                api.registerApp("YOUR_WX_APP_ID");
                WXMediaMessage msg = new WXMediaMessage();
                // The bitmap is decoded from imagePath only at tap time, and decodeFile gives null
                // for a missing or undecodable file.
                msg.mediaObject = new WXImageObject(BitmapFactory.decodeFile(imagePath));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction string tags this request with the tap time in milliseconds, so a
                // reply can be matched to the request it answers.
                req.transaction = "img" + System.currentTimeMillis();
                req.message = msg;
                // WXSceneSession sends the message to a single chat rather than to the timeline or
                // favorites.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // sendReq is false when WeChat is not there to take the request
                if (api.sendReq(req)) {
                    dismiss();
                } else {
                    Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.share_qq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Bundle params = new Bundle();
                params.putInt("req_type", 5); // image share
                // QQ's image share takes the local file path, not decoded image data.
                params.putString("imageLocalUrl", imagePath);
                tencent.shareToQQ(activity, params, listener);
            }
        });
        findViewById(R.id.share_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the callback runs here; the dialog stays open unless the callback closes
                // it.
                callback.onResult(-1);
            }
        });
    }
}
