/*
 * Declares a screen class inheriting everything from BaseActivity, adding nothing.
 */
package com.sylevo.cp365.ui.activity;

public class ChineseMedicineTherapyActivity extends BaseActivity {}
