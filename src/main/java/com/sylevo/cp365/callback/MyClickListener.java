/*
 * Row tap callback taking the tapped view and that row's index in the adapter's list.
 */
package com.sylevo.cp365.callback;

import android.view.View;

public interface MyClickListener {
    void onItemClick(View v, int position);
}
