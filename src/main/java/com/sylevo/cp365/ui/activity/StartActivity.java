/*
 * Splash screen that decides where the app starts. onCreate goes full screen, reads a stored city
 * code and posts a message whose handler runs launch. launch sends an insertMacCode request when
 * "isFirstUse" is unset or the stored "isVersionUpdate" differs from the current version name.
 * With no stored login it then opens MainActivity after a three-second delay. Otherwise it sends
 * an encrypted automatic login, and AutoLoginAction handles the reply.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.DefaultEncryption;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

/**
 * 启动页面
 */

public class StartActivity extends BaseActivity {

    private Context context = this;
    @Bind(R.id.gif_imgview)
    ImageView gifImg;
    /**
     * Created in launch, so it stays null until the first message is handled; onDestroy checks for
     * that.
     */
    Handler splashHandler;
    /**
     * Stays empty unless a CITYCODE setting exists; it is sent along with the automatic login.
     */
    String cityCode = "";
    String savedVersion = "";

    /**
     * Defers launch to a later pass of the main looper instead of running it inside onCreate.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            launch();
        }
    };

    // Registers the device, checks the stored version and tries the automatic login
    private void launch() {
        splashHandler = new Handler();
        if (!CaiboSetting.get(this, "isFirstUse", false)) {
            LogUtils.log("TAG", "--doInsertMacCode-oncreate---");
            LogUtils.log("TAG", "--doInsertMacCode----");
            bindObservable(mAppClient.insertMacCode(), new Action1() {
                @Override
                public void call(Object result) {
                }
            }, new ErrorAction(this) {
            });
        }
        // The current version name is also the default, so a missing entry counts as unchanged. If
        // this check and the first-use check both trigger, insertMacCode is sent twice. Both
        // replies are ignored.
        savedVersion = CaiboSetting.get(this, "isVersionUpdate", CaiboApp.getInstance().getVersionName());
        if (!savedVersion.equals(CaiboApp.getInstance().getVersionName())) {
            bindObservable(mAppClient.insertMacCode(), new Action1() {
                @Override
                public void call(Object result) {
                }
            }, new ErrorAction(this) {
            });
        }
        // With no stored login, MainActivity opens after 3000 ms unless onDestroy removes the
        // callback first.
        if (CaiboApp.getInstance().getStoredLogin() == null) {
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000L);
        } else {
            try {
                // The stored login string is encrypted with DefaultEncryption before it is sent.
                // An exception while building the request goes straight to MainActivity, without
                // the splash delay.
                bindObservable(mAppClient.autoLogin(
                        DefaultEncryption.encrypt(CaiboApp.getInstance().getStoredLogin().getBytes(), "PLACEHOLDER_KEY_"),
                        cityCode), new AutoLoginAction(this), new ErrorAction(this) {
                });
            } catch (Exception e) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        // Reads the setting once to test it and again to store it; when it is empty, cityCode
        // keeps its empty default.
        if (!TextUtils.isEmpty(CaiboSetting.get(StartActivity.this,
                "CITYCODE", ""))) {
            cityCode = CaiboSetting.get(StartActivity.this, "CITYCODE", "");
        }
        messageHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed start so a destroyed splash does not open MainActivity; before
        // launch() has run there is none.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
    }
}
