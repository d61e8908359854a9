/*
 * Fills StartActivity.gifImg from the view with id gif_imgview after the base binder's own
 * bindings, and clears it again on unbind. findRequiredView throws when the layout lacks that id.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/** Binds StartActivity's splash image. */
public class StartActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.StartActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so whatever BaseActivity binds is in place before this field.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gif_imgview, "field 'gifImg'");
    target.gifImg = finder.castView(view, R.id.gif_imgview, "field 'gifImg'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gifImg = null;
  }
}
