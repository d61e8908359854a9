/*
 * Binds one home-page service row: bind looks up seven views by id inside source and stores each
 * in a ViewHolder field, and unbind sets the same seven fields back to null. Unlike the activity
 * binders, it extends no base binder. Every lookup is required, so a row layout missing any of
 * these ids fails at bind time.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/** Binds the views of one service row. */
public class HomeFirstPageFragment$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragment.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The quoted string is only the description ButterKnife puts in its error when the id is
        // missing.
        View view = finder.findRequiredView(source, R.id.homepage_service_tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.homepage_service_tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.homepage_service_tv_explain, "field 'tvExplain'");
        target.tvExplain = finder.castView(view, R.id.homepage_service_tv_explain, "field 'tvExplain'");
        view = finder.findRequiredView(source, R.id.homepage_service_tv_open_city, "field 'tvOpenCity'");
        target.tvOpenCity = finder.castView(view, R.id.homepage_service_tv_open_city, "field 'tvOpenCity'");
        view = finder.findRequiredView(source, R.id.quan, "field 'tvQuan'");
        target.tvQuan = finder.castView(view, R.id.quan, "field 'tvQuan'");
        view = finder.findRequiredView(source, R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'");
        target.tvOnlineNumber = finder.castView(view, R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'");
        view = finder.findRequiredView(source, R.id.homepage_service_iv_type, "field 'ivType'");
        target.ivType = finder.castView(view, R.id.homepage_service_iv_type, "field 'ivType'");
        view = finder.findRequiredView(source, R.id.homepage_ll_id1, "field 'll_homepage_item'");
        target.ll_homepage_item = finder.castView(view, R.id.homepage_ll_id1, "field 'll_homepage_item'");
    }

    /**
     * unbind must clear every field bind set, so a view added to bind needs its null here too.
     */
    @Override
    public void unbind(T target)
    {
        target.tvType = null;
        target.tvExplain = null;
        target.tvOpenCity = null;
        target.tvQuan = null;
        target.tvOnlineNumber = null;
        target.ivType = null;
        target.ll_homepage_item = null;
    }
}
