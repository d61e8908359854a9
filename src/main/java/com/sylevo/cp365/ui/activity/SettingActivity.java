/*
 * Settings screen. One row toggles the message-notification flag kept in CaiboSetting under
 * "messagenotify". Other rows open password change, personal info and feedback, or the login
 * screen when nobody is logged in. There are also a customer-service call dialog, the terms page,
 * and a confirmed cache purge that deletes camera and cache files from external storage and
 * empties the image loader's memory cache. Views are wired by the generated binder during
 * onCreate, and onResume shows the quit button only while logged in.
 */
package com.sylevo.cp365.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.Util;

import java.io.File;

import org.apache.commons.io.FileUtils;

import rx.functions.Action1;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {
    /**
     * Kept for the anonymous dialog listeners and intents, where this would refer to the listener
     * rather than the activity.
     */
    Context context = this;

    /**
     * Deletes the cache directory under the external storage root whatever the mount state, then
     * demo/Camera and camera.jpg only if storage is mounted. An exception stops the remaining
     * deletions and is only printed.
     */
    public static void clearStorageFiles() {
        try {
            File cacheDir = new File(Environment.getExternalStorageDirectory(), "/cache");
            if (cacheDir.exists()) {
                FileUtils.forceDelete(cacheDir);
            }

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File cameraDir = new File(Environment.getExternalStorageDirectory(), "demo/Camera/");
                if (cameraDir.exists())
                    FileUtils.forceDelete(cameraDir);
            }

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File cameraFile = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
                if (cameraFile.exists())
                    FileUtils.forceDelete(cameraFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Bind(R.id.voicecheckbox)
    CheckBox voiceCheckBox;
    @Bind(R.id.quit_btn)
    Button mquit_btn;
    /**
     * Read only in onCreate; later toggles update the check box and the stored setting, not this
     * field.
     */
    boolean voiceEnabled;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(getResources().getString(R.string.mysettings));

        // Defaults to true, so notifications count as on until the user turns them off.
        voiceEnabled = CaiboSetting.get(this, "messagenotify", true);
        voiceCheckBox.setChecked(voiceEnabled);
        // The box ignores touches itself; the whole message_rl row toggles it through setvoice,
        // which keeps the view and the stored value in step.
        voiceCheckBox.setFocusable(false);
        voiceCheckBox.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume rather than once in onCreate, so coming back from the login
        // screen updates the button.
        if (isLogin()) {
            mquit_btn.setVisibility(View.VISIBLE);
        } else {
            mquit_btn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.message_rl)
    void setvoice() {
        // Flips the box first and then stores its new state, so the saved value is always what the
        // box now shows.
        voiceCheckBox.setChecked(voiceCheckBox.isChecked() ? false : true);
        CaiboSetting.put(this, "messagenotify", voiceCheckBox.isChecked());
        Log.i("TAG", "messagenotify = " + voiceCheckBox.isChecked());
    }

    /**
     * Passes the current account's true name to the password screen as an extra.
     */
    @OnClick(R.id.fixpassword_rl) void clickFixPWD(){
        if (isLogin()) {
            String trueName = CaiboApp.getInstance().getCurrentAccount().trueName;
            Bundle bundle = new Bundle();
            bundle.putString(ChangePassWordActivity.EXTRA_TRUE_NAME, trueName);
            readyGo(ChangePassWordActivity.class, bundle);
        } else {
            goToLogin();
        }

    }

    /**
     * Replaced on each click; the field only holds the most recent builder.
     */
    AlertDialog.Builder cacheDialogBuilder;

    @OnClick(R.id.clearcache_rl) void clickCache(){
        cacheDialogBuilder = new AlertDialog.Builder(this);
        cacheDialogBuilder.setMessage("确认清空示例应用本地的缓存数据?(图片)");

        cacheDialogBuilder.setTitle("提示");
        cacheDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Disk files are deleted first and then the image loader's memory cache, so both
                // copies are gone before the toast appears.
                clearStorageFiles();
                imageLoader.clearMemoryCache();
                dialog.dismiss();
                showToast("清理完成");
            }
        });
        cacheDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        cacheDialogBuilder.show();
    }

    @OnClick(R.id.personinfo_rl) void clickPersoninfo(){
        if (isLogin()) {
            readyGo(PersonalInfoActivity.class);
        } else {
            goToLogin();
        }
    }

    @OnClick(R.id.personal_feedback_info) void clickFeedBack(){
        if (isLogin()) {
            readyGo(PersonalFeedBackActivity.class);
        } else {
            goToLogin();
        }
    }

    @OnClick(R.id.customerservice_rl) void clickHotLine(){
        Util.showCallDialog(context,"是否拨打客服电话？",new String[]{"4000-000-000","取消"});
    }

    @OnClick(R.id.quit_btn) void clickQuitBtn(){
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(getString(R.string.common_tips))
                .setMessage("确定退出登录？")
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Local login state is cleared before the logout request is sent. The
                        // reply is ignored and only errors reach ErrorAction. LoginActivity opens
                        // without waiting for the reply, and this screen is not finished.
                        CaiboApp.getInstance().logout();
                        bindObservable(
                                mAppClient.logout(),
                                new Action1() {
                                    @Override
                                    public void call(Object result) {

                                    }
                                },
                                new ErrorAction(context));
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.common_cancle, null)
                .show();
    }

    @OnClick(R.id.userservice_rl) void clickUserService(){
        Intent intent=new Intent(context,ServiceProductionActivity.class);
        // The terms page address is passed under the h5_url extra.
        intent.putExtra("h5_url", "http://m.sample-app.example/terms.shtml");
        startActivity(intent);
    }

    /**
     * Used by the rows that need an account; it only starts LoginActivity and leaves this screen
     * on the back stack.
     */
    private void goToLogin() {
        startActivity(new Intent(context, LoginActivity.class));
    }
}
