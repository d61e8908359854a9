/*
 * A BaseActivity subclass that declares no members of its own.
 */
package com.sylevo.cp365.ui.activity;

public class HyOrderNewActivity extends BaseActivity {}
