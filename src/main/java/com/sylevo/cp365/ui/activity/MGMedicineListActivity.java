/*
 * A BaseActivity subclass declaring no fields, methods or overrides.
 */
package com.sylevo.cp365.ui.activity;

public class MGMedicineListActivity extends BaseActivity {}
