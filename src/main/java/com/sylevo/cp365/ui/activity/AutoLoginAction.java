/*
 * Handles the server's reply to the automatic login started from the splash screen. When the code
 * is "0000" and the user type is "2", it copies the returned user into an Account, saves it
 * through the activity's account manager, gives the session id to the activity's client, notifies
 * the app and starts BackGroundService. Any other user type shows a toast and clears the stored
 * login, as does any other code. On every branch it then opens MainActivity and finishes the
 * splash activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

class AutoLoginAction implements Action1<LoginData> {
        final StartActivity activity;

        AutoLoginAction(StartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void call(LoginData loginData) {
            // Only the exact string "0000" counts as success; any other code, including null, goes
            // to the else branch and clears the stored login.
            if ("0000".equals(loginData.getCode())) {
                UserInfo user = loginData.getUser();
                CaiboSetting.put(activity,"key_isnewanswer",loginData.getIsNewAnswer());
                if(loginData.getUser().getUserType().equals("2")){
                    Account account = new Account();
                    // The user id is turned into a String by appending an empty string.
                    account.userId = user.getUserId() + "";
                    account.userMobile = user.getUserMobile();
                    account.nickName = user.getNickName();
                    account.trueName = user.getUserRealName();
                    account.userType = user.getUserType();
                    account.userName = user.getUserName();
                    account.userAccountStatus = user.getUserAccountStatus();
                    account.userHeadPicUrl = user.getUserHeadPicUrl();
                    account.userSex = user.getUserSex();
                    account.userIdCardNo = user.getUserIdCardNo();
                    account.userStatus = user.getUserStatus();
                    account.height = user.getHeight();
                    account.weight = user.getWeight();

                    activity.mAccountManager.saveAccount(account);
                    // The session id is set after the account is saved and before onLoginSuccess
                    // runs, so later requests carry the new session.
                    activity.mAppClient.setSessionId(loginData.getSessionId());
                    CaiboApp.getInstance().onLoginSuccess();
                    Intent intent = new Intent(activity, BackGroundService.class);
                    activity.startService(intent);
                }else{
                    activity.showToast("请用患者账号登录");
                    CaiboApp.getInstance().clearLoginInfo();
              }
            } else
                CaiboApp.getInstance().clearLoginInfo();

            // Reached after every branch above, so even a rejected or failed login leaves the
            // splash for MainActivity.
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
