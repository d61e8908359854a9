/*
 * Declares a BaseActivity subclass with no members of its own.
 */
package com.sylevo.cp365.ui.activity;

public class InternationalHealthCareActivity extends BaseActivity {}
