/*
 * Declares an activity that adds no members to BaseActivity's behaviour.
 */
package com.sylevo.cp365.ui.activity;

public class ChargeActivity extends BaseActivity {}
