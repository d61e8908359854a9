/*
 * Supplies a factory for the intent that opens this otherwise empty BaseActivity subclass with
 * five extras.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

public class BaseHomePageActivity extends BaseActivity {

    /**
     * type is stored as an int extra, and the other four values as String extras under their
     * parameter names.
     */
    public static Intent newIntent(Context context, String userId, String roleCode, int type, String distance, String serviceCode) {
        Intent intent = new Intent(context, BaseHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("roleCode", roleCode);
        intent.putExtra("type", type);
        intent.putExtra("distance", distance);
        intent.putExtra("serviceCode", serviceCode);
        return intent;
    }
}
