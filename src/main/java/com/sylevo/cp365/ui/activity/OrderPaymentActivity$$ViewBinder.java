/*
 * Connects OrderPaymentActivity to its layout. After the BaseActivity binder runs, bind stores
 * each required view in its field and wires debounced clicks: paynow to doPay and
 * orderpayment_coupons_ll to jumptoMyCoupons. unbind nulls the same fields after the base unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/** Binds OrderPaymentActivity's views and click methods. */
public class OrderPaymentActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.OrderPaymentActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    target.tv_paymoney = finder.castView(view, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    view = finder.findRequiredView(source, R.id.orderpayment_tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.orderpayment_tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.paynow, "field 'btn_paynow' and method 'doPay'");
    target.btn_paynow = finder.castView(view, R.id.paynow, "field 'btn_paynow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Unlike the no-argument handlers, doPay receives the clicked view p0, so its signature
          // must keep a View parameter.
          target.doPay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    // orderpayment_couponsnum_tv fills mCouponsNum, and orderpayment_getcoupons_tv fills
    // mCouponsMoney. Only the field name mentions money.
    view = finder.findRequiredView(source, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
    target.mCouponsNum = finder.castView(view, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
    view = finder.findRequiredView(source, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    target.mCouponsMoney = finder.castView(view, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    // The container's ID ends in _ll while its field is mCoupons_rl. castView checks only the
    // field's declared type, so the suffix does not matter to binding.
    view = finder.findRequiredView(source, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl' and method 'jumptoMyCoupons'");
    target.mCoupons_rl = finder.castView(view, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumptoMyCoupons();
        }
      });
    // orderpayment_actual_money goes to mactual_money. If this view is missing, the throw comes
    // after the earlier fields are already set.
    view = finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'mactual_money'");
    target.mactual_money = finder.castView(view, R.id.orderpayment_actual_money, "field 'mactual_money'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_paymoney = null;
    target.tv_balance = null;
    target.btn_paynow = null;
    target.tv_tips = null;
    target.mCouponsNum = null;
    target.mCouponsMoney = null;
    target.mCoupons_rl = null;
    target.mactual_money = null;
  }
}
