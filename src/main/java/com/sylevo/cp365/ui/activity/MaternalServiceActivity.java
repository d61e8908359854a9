/*
 * Declares an activity adding no members to BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class MaternalServiceActivity extends BaseActivity {}
