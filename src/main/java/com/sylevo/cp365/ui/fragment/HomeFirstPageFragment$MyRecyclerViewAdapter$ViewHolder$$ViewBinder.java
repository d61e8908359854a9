package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/** Binds the views of one service row. */
public class HomeFirstPageFragment$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends HomeFirstPageFragment.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.homepage_service_tv_type, "field 'tvType'");
        target.tvType = ((TextView)finder.castView(view, R.id.homepage_service_tv_type, "field 'tvType'"));
        view = (View)finder.findRequiredView(source, R.id.homepage_service_tv_explain, "field 'tvExplain'");
        target.tvExplain = ((TextView)finder.castView(view, R.id.homepage_service_tv_explain, "field 'tvExplain'"));
        view = (View)finder.findRequiredView(source, R.id.homepage_service_tv_open_city, "field 'tvOpenCity'");
        target.tvOpenCity = ((TextView)finder.castView(view, R.id.homepage_service_tv_open_city, "field 'tvOpenCity'"));
        view = (View)finder.findRequiredView(source, R.id.quan, "field 'tvQuan'");
        target.tvQuan = ((TextView)finder.castView(view, R.id.quan, "field 'tvQuan'"));
        view = (View)finder.findRequiredView(source, R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'");
        target.tvOnlineNumber = ((TextView)finder.castView(view, R.id.homepage_service_tv_online_number, "field 'tvOnlineNumber'"));
        view = (View)finder.findRequiredView(source, R.id.homepage_service_iv_type, "field 'ivType'");
        target.ivType = ((ImageView)finder.castView(view, R.id.homepage_service_iv_type, "field 'ivType'"));
        view = (View)finder.findRequiredView(source, R.id.homepage_ll_id1, "field 'll_homepage_item'");
        target.ll_homepage_item = ((LinearLayout)finder.castView(view, R.id.homepage_ll_id1, "field 'll_homepage_item'"));
    }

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
