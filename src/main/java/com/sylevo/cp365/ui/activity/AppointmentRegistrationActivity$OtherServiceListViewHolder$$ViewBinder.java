/*
 * Copies the content text, price and checkbox views of one other-service row from its source into
 * the holder's fields in bind, and clears those fields in unbind, so the fields are only usable
 * between the two calls.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

    public class AppointmentRegistrationActivity$OtherServiceListViewHolder$$ViewBinder<T extends AppointmentRegistrationActivity.OtherServiceListViewHolder> implements ButterKnife.ViewBinder<T>
   {
     @Override
     public void bind(ButterKnife.Finder finder, T target, Object source)
     {
       // A required lookup throws if the id is missing instead of leaving the field null, and the
       // quoted text names the field in that error.
       View view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
       target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
       view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
       target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
       view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'");
       target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
     }

     @Override
     public void unbind(T target)
     {
       // Clearing the fields drops the holder's references to the row views.
       target.tv_content = null;
       target.tv_price = null;
       target.cb_check = null;
     }
   }
