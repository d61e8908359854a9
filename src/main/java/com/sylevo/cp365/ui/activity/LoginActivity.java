/*
 * An empty activity whose behaviour is all inherited from BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class LoginActivity extends BaseActivity {}
