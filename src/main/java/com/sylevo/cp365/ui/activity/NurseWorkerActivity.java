/*
 * An empty subclass whose behaviour comes wholly from BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class NurseWorkerActivity extends BaseActivity {}
