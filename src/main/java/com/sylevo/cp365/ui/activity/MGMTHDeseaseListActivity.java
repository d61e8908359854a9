/*
 * Declares an activity that inherits everything from BaseActivity unchanged.
 */
package com.sylevo.cp365.ui.activity;

public class MGMTHDeseaseListActivity extends BaseActivity {}
