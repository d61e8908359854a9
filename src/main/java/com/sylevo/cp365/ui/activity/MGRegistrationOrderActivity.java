/*
 * Declares an activity with an empty body on top of BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class MGRegistrationOrderActivity extends BaseActivity {}
