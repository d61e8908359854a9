/*
 * Declares a screen that has only the behavior inherited from BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class AppointmentChineseMedicineTherapy extends BaseActivity {}
