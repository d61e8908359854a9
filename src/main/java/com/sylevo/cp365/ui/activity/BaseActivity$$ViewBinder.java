package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

/**
 * BaseActivity binds no views of its own; screen binders extend this one.
 */
public class BaseActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
