package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.CouponsData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Shows the voucher count from the coupon query. A non-"0000" code or an empty count leaves
 * couponCount and the previous text unchanged.
 */
class OrderPaymentActivity$14 implements Action1<CouponsData> {
    final OrderPaymentActivity activity;

    OrderPaymentActivity$14(OrderPaymentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void call(CouponsData arg0) {
        if (arg0.getCode().equals("0000")) {
            if (!StringUtil.isNullOrEmpty((Object) arg0
                    .getData().getCount())) {
                this.activity.couponCount = arg0
                        .getData().getCount();
                this.activity.mCouponsNum
                        .setText("您当前有"
                                + this.activity.couponCount
                                + "张代金券");
            }
        }
    }
}
