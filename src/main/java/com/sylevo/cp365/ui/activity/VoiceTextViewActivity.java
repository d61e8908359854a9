/*
 * Declares an empty screen that inherits all its behaviour from BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

public class VoiceTextViewActivity extends BaseActivity {}
