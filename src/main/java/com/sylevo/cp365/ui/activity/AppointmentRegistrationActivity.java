package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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
    List<ServiceItemData.ServiceItem> otherServiceList = new ArrayList<ServiceItemData.ServiceItem>();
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

        bindObservable(mAppClient.getServiceItems("003", "", ""), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData data) {
                if ("0000".equals(data.getCode())) {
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
        ll_other_service.removeAllViews();
        for (int i = 0; i < otherServiceAdapter.getCount(); i++) {
            ll_other_service.addView(otherServiceAdapter.getView(i, null, ll_other_service));
        }
    }

    static void access$6300(AppointmentRegistrationActivity activity) {
        activity.et_address.requestFocus();
    }

    // No anonymous classes in here: AppointmentRegistrationActivity$OtherServiceListAdapter$1 is
    // a top-level class of its own.
    static class OtherServiceListAdapter extends BaseAdapter {
        final AppointmentRegistrationActivity this$0;

        OtherServiceListAdapter(AppointmentRegistrationActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public int getCount() {
            return this$0.otherServiceList.size();
        }

        @Override
        public Object getItem(int position) {
            return this$0.otherServiceList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OtherServiceListViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this$0).inflate(R.layout.item_other_service, parent, false);
                holder = new OtherServiceListViewHolder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (OtherServiceListViewHolder) convertView.getTag();
            }
            ServiceItemData.ServiceItem item = this$0.otherServiceList.get(position);
            holder.tv_content.setText(item.getName());
            holder.tv_price.setText(item.getPrice() + "元");
            // cleared first so restoring the box does not fire the previous row's listener
            holder.cb_check.setOnCheckedChangeListener(null);
            holder.cb_check.setChecked(item.isCheck);
            holder.cb_check.setOnCheckedChangeListener(new AppointmentRegistrationActivity$OtherServiceListAdapter$1(this, position));
            return convertView;
        }
    }

    static class OtherServiceListViewHolder {
        TextView tv_content;
        TextView tv_price;
        CheckBox cb_check;
    }
}
