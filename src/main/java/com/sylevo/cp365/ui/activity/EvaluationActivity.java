/*
 * Declares an activity whose whole behaviour comes from BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class EvaluationActivity extends BaseActivity {}
