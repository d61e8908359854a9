/*
 * Lists the current account's vouchers and, in pick mode, hands the tapped one back to the caller.
 * newIntent packs nine string extras. onCreate forwards eight of them to getCoupons, together with
 * the user id and the literals "1" and "1000", while choose alone decides pick mode. The adapter,
 * the response callback and the click listener all share the coupons list.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的代金券: the user's vouchers. Opened with choose "1", a tapped voucher is returned as
 * RESULT_OK with extras "voucherid" and "vouchermoney".
 */
public class MyCouponsActivity extends BaseActivity {
    /**
     * The adapter keeps this same list instance, so it is changed in place, and final stops it
     * from being swapped for a list the adapter never sees.
     */
    final List<CouponsData.Coupon> coupons = new ArrayList<CouponsData.Coupon>();

    public static Intent newIntent(Context context, String choose, String discountCode, String roleType, String serviceCode,
                                   String subServiceCode, String orderId, String status, String type, String money) {
        Intent intent = new Intent(context, MyCouponsActivity.class);
        intent.putExtra("choose", choose);
        intent.putExtra("discountCode", discountCode);
        intent.putExtra("roleType", roleType);
        intent.putExtra("serviceCode", serviceCode);
        intent.putExtra("subServiceCode", subServiceCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        setTitle("我的代金券");
        Intent intent = getIntent();
        ListView listView = (ListView) findViewById(R.id.lv_coupons);
        final ArrayAdapter<CouponsData.Coupon> adapter = new ArrayAdapter<CouponsData.Coupon>(this, android.R.layout.simple_list_item_1, coupons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Starts from the stock one-line row and overwrites its text: money 20, name A and
                // end date D show as "20元 A  有效期至D".
                TextView view = (TextView) super.getView(position, convertView, parent);
                CouponsData.Coupon coupon = getItem(position);
                view.setText(coupon.getMoney() + "元 " + coupon.getName() + "  有效期至" + coupon.getEndDate());
                return view;
            }
        };
        listView.setAdapter(adapter);
        // If choose is absent or anything other than "1", no listener is set and taps do nothing.
        // Calling equals on the literal stops a null extra from throwing.
        if ("1".equals(intent.getStringExtra("choose"))) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the same list the adapter renders, so it matches the tapped
                    // row.
                    CouponsData.Coupon coupon = coupons.get(position);
                    Intent data = new Intent();
                    data.putExtra("voucherid", coupon.getId());
                    data.putExtra("vouchermoney", coupon.getMoney());
                    // Leaving with back instead gives the caller RESULT_CANCELED and no voucher.
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }

        // Missing extras are passed on as null. Request errors go to ErrorAction, not the
        // callback.
        bindObservable(mAppClient.getCoupons(CaiboApp.getInstance().getCurrentAccount().userId, "1", "1000",
                intent.getStringExtra("status"), intent.getStringExtra("type"), intent.getStringExtra("discountCode"),
                intent.getStringExtra("roleType"), intent.getStringExtra("serviceCode"), intent.getStringExtra("subServiceCode"),
                intent.getStringExtra("orderId"), intent.getStringExtra("money")), new Action1<CouponsData>() {
            @Override
            public void call(CouponsData data) {
                // Only code "0000" counts as success. Any other code shows the server's message
                // and keeps the current list.
                if ("0000".equals(data.getCode())) {
                    // Clearing before addAll replaces the contents, so a repeated response cannot
                    // duplicate rows.
                    coupons.clear();
                    coupons.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
