/*
 * Defines only the extra key "true_name" on a plain BaseActivity subclass.
 */
package com.sylevo.cp365.ui.activity;

public class ChangePassWordActivity extends BaseActivity {
    public static final String EXTRA_TRUE_NAME = "true_name";
}
