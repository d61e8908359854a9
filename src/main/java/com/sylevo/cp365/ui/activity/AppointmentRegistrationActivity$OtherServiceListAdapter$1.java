package com.sylevo.cp365.ui.activity;

import android.widget.CompoundButton;

      /**
       * Listener for one row's checkbox; the row position is fixed when the listener is created.
       */
      class AppointmentRegistrationActivity$OtherServiceListAdapter$1
        implements CompoundButton.OnCheckedChangeListener
     {
       final AppointmentRegistrationActivity.OtherServiceListAdapter adapter;
       final int position;

       AppointmentRegistrationActivity$OtherServiceListAdapter$1(AppointmentRegistrationActivity.OtherServiceListAdapter adapter, int position)
       {
         this.adapter = adapter;
         this.position = position;
       }

       @Override
       public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         this.adapter.this$0.otherServiceList.get(this.position).isCheck = isChecked;
         // the address section is shown while at least one other service is checked
         for (int i = 0; i < this.adapter.this$0.otherServiceList.size(); i++) {
           if (this.adapter.this$0.otherServiceList.get(i).isCheck) {
             this.adapter.this$0.hasCheckedService = true;
             break;
           }
           // Cleared at each unchecked entry, but the loop stops at the first checked one, so the
           // flag ends true only if any entry is checked.
           this.adapter.this$0.hasCheckedService = false;
         }

         if (this.adapter.this$0.hasCheckedService) {
           AppointmentRegistrationActivity.access$6300(this.adapter.this$0);
           // 0 is View.VISIBLE; the 8 below is View.GONE.
           this.adapter.this$0.ll_address_info.setVisibility(0);
           this.adapter.this$0.contentView.post(new AppointmentRegistrationActivity$OtherServiceListAdapter$1$1(this));
         }
         else
           this.adapter.this$0.ll_address_info.setVisibility(8);
       }
     }
