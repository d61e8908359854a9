/*
 * Connects HomeFirstPageFragment's fields to views in the given source after the parent binder has
 * bound its own fields, and disconnects them again in unbind. Each lookup is required, so a
 * missing id fails with the quoted field description. The step row and the reward button also get
 * click listeners that call jumpToPedometer and getMoneyToPedometer on the target.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeFirstPageFragment$$ViewBinder<T extends HomeFirstPageFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.rvType = finder.castView(finder.findRequiredView(source, R.id.homepage_rv_type_top, "field 'rvType'"), R.id.homepage_rv_type_top, "field 'rvType'");
        View view;
		// The same looked-up view is both stored in a field and given a click listener, so the
		// description names both.
		view = finder.findRequiredView(source, R.id.home_step_ll, "field 'home_step_ll' and method 'jumpToPedometer'");
        target.home_step_ll = finder.castView(view, R.id.home_step_ll, "field 'home_step_ll'");
		// DebouncingOnClickListener drops clicks that come too quickly after one it has just
		// handled, so a fast double tap calls jumpToPedometer once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.jumpToPedometer();
			}
		});
		view = finder.findRequiredView(source, R.id.home_getmoney_btn, "field 'home_getmoney_btn' and method 'getMoneyToPedometer'");
        target.home_getmoney_btn = finder.castView(view, R.id.home_getmoney_btn, "field 'home_getmoney_btn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getMoneyToPedometer();
			}
		});
        target.home_step_tv = finder.castView(finder.findRequiredView(source, R.id.home_step_tv, "field 'home_step_tv'"), R.id.home_step_tv, "field 'home_step_tv'");
        target.home_calorie_tv = finder.castView(finder.findRequiredView(source, R.id.home_calorie_tv, "field 'home_calorie_tv'"), R.id.home_calorie_tv, "field 'home_calorie_tv'");
        target.home_burn_tv = finder.castView(finder.findRequiredView(source, R.id.home_burn_tv, "field 'home_burn_tv'"), R.id.home_burn_tv, "field 'home_burn_tv'");
        target.swiperefreshlayout = finder.castView(finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    }

    /**
     * Nulls every field bound above so the fragment holds no views after its view is gone; the
     * parent binder clears its own fields first.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvType = null;
        target.home_step_ll = null;
        target.home_getmoney_btn = null;
        target.home_step_tv = null;
        target.home_calorie_tv = null;
        target.home_burn_tv = null;
        target.swiperefreshlayout = null;
    }
}
