package com.sylevo.cp365.ui.fragment;

import butterknife.ButterKnife;

/**
 * BaseFragment binds no views of its own; fragment binders extend this one.
 */
public class BaseFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.BaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
