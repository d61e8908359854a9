/*
 * An activity class with an empty body, relying entirely on BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class InjectionInfusionActivity extends BaseActivity {}
