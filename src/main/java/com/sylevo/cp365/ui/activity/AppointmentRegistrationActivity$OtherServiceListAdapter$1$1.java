package com.sylevo.cp365.ui.activity;

/**
 * Posted once the address section is shown: scrolls the screen down to it.
 */
class AppointmentRegistrationActivity$OtherServiceListAdapter$1$1 implements Runnable {
    final AppointmentRegistrationActivity$OtherServiceListAdapter$1 listener;

    AppointmentRegistrationActivity$OtherServiceListAdapter$1$1(AppointmentRegistrationActivity$OtherServiceListAdapter$1 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AppointmentRegistrationActivity activity = listener.adapter.this$0;
        activity.contentView.smoothScrollTo(0, activity.ll_address_info.getTop());
    }
}
