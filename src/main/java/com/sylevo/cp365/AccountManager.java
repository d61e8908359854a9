/*
 * Stores the signed-in user's Account as one JSON string in the app settings under the key
 * "account", converting with Gson on each save and read, so a save replaces whatever account was
 * stored before.
 */
package com.sylevo.cp365;

import android.content.Context;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.CaiboSetting;

/**
 * Keeps the signed-in user's account in the settings, as JSON.
 */
public class AccountManager {
    private static final String KEY_ACCOUNT = "account";
    private final Context context;

    AccountManager(Context context) {
        this.context = context;
    }

    public void saveAccount(Account account) {
        CaiboSetting.putString(context, KEY_ACCOUNT, new Gson().toJson(account));
    }

    public Account getAccount() {
        String json = CaiboSetting.getString(context, KEY_ACCOUNT, "");
        // Empty means nothing was saved or it was cleared since, so callers get null.
        return json.length() == 0 ? null : new Gson().fromJson(json, Account.class);
    }

    public void clear() {
        CaiboSetting.putString(context, KEY_ACCOUNT, "");
    }
}
