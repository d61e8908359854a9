/*
 * Declares an activity adding nothing beyond what BaseActivity provides.
 */
package com.sylevo.cp365.ui.activity;

public class InfusionActivity extends BaseActivity {}
