/*
 * Sets up the process-wide objects when the application starts and hands them out through the
 * static instance: the API client, the account store and the image loader. Signed-in state has two
 * parts: a login flag held only in memory and set by onLoginSuccess, and the stored login plus
 * saved account kept in settings. logout clears both, while clearLoginInfo clears only the stored
 * part.
 */
package com.sylevo.cp365;

import android.app.Application;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.CaiboSetting;

/**
 * The application: holds the API client, the account store and the signed-in state.
 */
public class CaiboApp extends Application {
    /** CaiboSetting key of the login saved at the last sign-in */
    public static final String KEY_STORED_LOGIN = "stored_login";

    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static CaiboApp instance;
    private AppClient appClient;
    private AccountManager accountManager;
    /**
     * Starts false in each new process, even when an account is still saved in settings.
     */
    private boolean login;

    public static CaiboApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appClient = new AppClient(this);
        accountManager = new AccountManager(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public AppClient getAppClient() {
        return appClient;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** the login saved at the last sign-in, null when none */
    public String getStoredLogin() {
        String login = CaiboSetting.getString(this, KEY_STORED_LOGIN, "");
        // The empty string written by clearLoginInfo reads back as null.
        return login.length() == 0 ? null : login;
    }

    public void clearLoginInfo() {
        CaiboSetting.putString(this, KEY_STORED_LOGIN, "");
        accountManager.clear();
    }

    public void onLoginSuccess() {
        login = true;
    }

    public Account getCurrentAccount() {
        return accountManager.getAccount();
    }

    public boolean isLogin() {
        return login;
    }

    public void logout() {
        clearLoginInfo();
        login = false;
    }
}
