/*
 * Declares an activity with no members beyond BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class NurseServiceRecordActivity extends BaseActivity {}
