/*
 * Connects SettingActivity's views and click handlers once its layout is set. bind first lets the
 * BaseActivity binder do its part, then looks up each view by id. It stores the check box and the
 * quit button in the activity's fields, and gives each clickable row a debouncing listener that
 * calls the matching activity method. findRequiredView fails if an id is missing from the layout,
 * and the quoted text names the field or method in that error. unbind clears the two stored fields
 * after the superclass unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SettingActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SettingActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding runs first, so fields declared in BaseActivity are filled before this
    // class's fields.
    super.bind(finder, target, source);

    View view;
    // CheckBox voiceCheckBox;
    view = finder.findRequiredView(source, R.id.voicecheckbox, "field 'voiceCheckBox'");
    target.voiceCheckBox = finder.castView(view, R.id.voicecheckbox, "field 'voiceCheckBox'");
    // Button mquit_btn;
    view = finder.findRequiredView(source, R.id.quit_btn, "field 'mquit_btn' and method 'clickQuitBtn'");
    target.mquit_btn = finder.castView(view, R.id.quit_btn, "field 'mquit_btn'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open two dialogs or screens.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickQuitBtn();
        }
      });
    // void clickFixPWD();
    view = finder.findRequiredView(source, R.id.fixpassword_rl, "method 'clickFixPWD'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickFixPWD();
        }
      });
    // void clickCache();
    view = finder.findRequiredView(source, R.id.clearcache_rl, "method 'clickCache'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickCache();
        }
      });
    // void setvoice();
    view = finder.findRequiredView(source, R.id.message_rl, "method 'setvoice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setvoice();
        }
      });
    // void clickPersoninfo();
    view = finder.findRequiredView(source, R.id.personinfo_rl, "method 'clickPersoninfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickPersoninfo();
        }
      });
    // void clickFeedBack();
    view = finder.findRequiredView(source, R.id.personal_feedback_info, "method 'clickFeedBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickFeedBack();
        }
      });
    // void clickHotLine();
    view = finder.findRequiredView(source, R.id.customerservice_rl, "method 'clickHotLine'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickHotLine();
        }
      });
    // void clickUserService();
    view = finder.findRequiredView(source, R.id.userservice_rl, "method 'clickUserService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickUserService();
        }
      });
  }

  /**
   * Only the two stored fields are cleared; the click listeners are left on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.voiceCheckBox = null;
    target.mquit_btn = null;
  }
}
