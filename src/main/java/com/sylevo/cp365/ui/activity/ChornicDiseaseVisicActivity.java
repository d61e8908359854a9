/*
 * An empty BaseActivity subclass with no fields or methods of its own.
 */
package com.sylevo.cp365.ui.activity;

public class ChornicDiseaseVisicActivity extends BaseActivity {}
