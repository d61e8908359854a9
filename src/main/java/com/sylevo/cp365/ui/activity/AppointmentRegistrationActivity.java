/*
 * Loads the list of extra services once on create and shows each as a row with a name, a price and
 * a checkbox. Each item's isCheck is kept in step with its box. Rows are built by the adapter but
 * stacked into a LinearLayout by showOtherServices. Every checkbox change recomputes
 * hasCheckedService from the whole list, then shows the address section and scrolls to it, or
 * hides it.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 预约挂号: the other services can be added; while any is checked the address section shows.
 */
public class AppointmentRegistrationActivity extends BaseActivity {
    /**
     * Owned by the activity and read by the adapter by position. The adapter keeps no copy, so
     * rows match this list only after showOtherServices rebuilds them.
     */
    List<ServiceItemData.ServiceItem> otherServiceList = new ArrayList<ServiceItemData.ServiceItem>();
    /**
     * True while at least one item's isCheck is set; it is recomputed on every checkbox change.
     */
    boolean hasCheckedService;
    ScrollView contentView;
    LinearLayout ll_address_info;
    EditText et_address;
    LinearLayout ll_other_service;
    OtherServiceListAdapter otherServiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_registration);
        setTitle("预约挂号");
        contentView = (ScrollView) findViewById(R.id.content_view);
        ll_address_info = (LinearLayout) findViewById(R.id.ll_address_info);
        et_address = (EditText) findViewById(R.id.et_address);
        ll_other_service = (LinearLayout) findViewById(R.id.ll_other_service);
        otherServiceAdapter = new OtherServiceListAdapter(this);

        // bindObservable ties the request to this screen's life and runs the callback on the main
        // thread, so the callback can touch views.
        bindObservable(mAppClient.getServiceItems("003", "", ""), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData data) {
                // Any other code leaves the current list and rows as they are; a failure of the
                // request itself goes to ErrorAction's toast.
                if ("0000".equals(data.getCode())) {
                    // The list is cleared before adding, so a repeated load replaces the rows
                    // rather than appending to them.
                    otherServiceList.clear();
                    otherServiceList.addAll(data.getData());
                    showOtherServices();
                }
            }
        }, new ErrorAction(this));
    }

    // A ListView inside the ScrollView would show one row only, so the adapter's rows go into a
    // plain LinearLayout.
    void showOtherServices() {
        // Old rows are removed first. Passing null as convertView makes the adapter inflate a
        // fresh row for every position.
        ll_other_service.removeAllViews();
        for (int i = 0; i < otherServiceAdapter.getCount(); i++) {
            ll_other_service.addView(otherServiceAdapter.getView(i, null, ll_other_service));
        }
    }

    static class OtherServiceListAdapter extends BaseAdapter {
        final AppointmentRegistrationActivity activity;

        OtherServiceListAdapter(AppointmentRegistrationActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Reads the live list size, so the count always matches what the last load left.
            return activity.otherServiceList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.otherServiceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the items carry no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OtherServiceListViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_other_service, parent, false);
                holder = new OtherServiceListViewHolder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (OtherServiceListViewHolder) convertView.getTag();
            }
            ServiceItemData.ServiceItem item = activity.otherServiceList.get(position);
            holder.tv_content.setText(item.getName());
            // The price is shown with 元 appended, so a price of 50 reads as 50元.
            holder.tv_price.setText(item.getPrice() + "元");
            // cleared first so restoring the box does not fire the previous row's listener
            holder.cb_check.setOnCheckedChangeListener(null);
            // The box starts from the item's stored state, so a rebuilt row keeps the user's
            // earlier choice.
            holder.cb_check.setChecked(item.isCheck);
            // The new listener captures this row's position; each rebuild gives every row a
            // listener with its current position.
            holder.cb_check.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
            return convertView;
        }

        /**
         * Listener for one row's checkbox; the row position is fixed when the listener is created.
         */
        static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
            final OtherServiceListAdapter adapter;
            final int position;

            CheckedChangeListener(OtherServiceListAdapter adapter, int position) {
                this.adapter = adapter;
                this.position = position;
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is written back into the shared list first, so the scan below sees
                // it.
                this.adapter.activity.otherServiceList.get(this.position).isCheck = isChecked;
                // the address section is shown while at least one other service is checked
                for (int i = 0; i < this.adapter.activity.otherServiceList.size(); i++) {
                    if (this.adapter.activity.otherServiceList.get(i).isCheck) {
                        this.adapter.activity.hasCheckedService = true;
                        break;
                    }
                    // Cleared at each unchecked entry, but the loop stops at the first checked one, so the
                    // flag ends true only if any entry is checked.
                    this.adapter.activity.hasCheckedService = false;
                }

                // Because the flag is recomputed from scratch each time, unchecking the last
                // checked box hides the section.
                if (this.adapter.activity.hasCheckedService) {
                    this.adapter.activity.et_address.requestFocus();
                    this.adapter.activity.ll_address_info.setVisibility(View.VISIBLE);
                    // The scroll is posted so that it runs after layout has placed the newly
                    // visible section and its top is known.
                    this.adapter.activity.contentView.post(new ScrollToAddress(this));
                }
                else
                    this.adapter.activity.ll_address_info.setVisibility(View.GONE);
            }

            /**
             * Posted once the address section is shown: scrolls the screen down to it.
             */
            static class ScrollToAddress implements Runnable {
                final CheckedChangeListener listener;

                ScrollToAddress(CheckedChangeListener listener) {
                    this.listener = listener;
                }

                @Override
                public void run() {
                    AppointmentRegistrationActivity activity = listener.adapter.activity;
                    // ll_address_info's top within its parent serves as the scroll target,
                    // bringing the section to the top of the scroll view.
                    activity.contentView.smoothScrollTo(0, activity.ll_address_info.getTop());
                }
            }
        }
    }

    /**
     * Holds a row's three views so that a reused row does not have to look them up again.
     */
    static class OtherServiceListViewHolder {
        TextView tv_content;
        TextView tv_price;
        CheckBox cb_check;
    }
}
