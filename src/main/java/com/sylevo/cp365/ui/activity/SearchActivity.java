/*
 * An activity that adds nothing to BaseActivity; all behaviour inherited.
 */
package com.sylevo.cp365.ui.activity;

public class SearchActivity extends BaseActivity {}
