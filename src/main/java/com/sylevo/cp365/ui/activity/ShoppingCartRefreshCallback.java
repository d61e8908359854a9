/*
 * Receives the result of a shopping cart reload. It stops the swipe-refresh spinner whatever the
 * result. On success it closes the screen when no items remain, and refreshes the list and the
 * other views. Errors only stop the spinner.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;

class ShoppingCartRefreshCallback
            implements IGetDataCallback
    {

        final ShoppingCartActivity activity;

        ShoppingCartRefreshCallback(ShoppingCartActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public final void onGetDataResult(EGetdataResult result, Throwable throwable)
        {
            // Stopped before the result check, so the spinner also ends when loading fails.
            activity.mSwipeRefreshLayout.setRefreshing(false);
            if (result == EGetdataResult.RS_NOERROR) {
                // an emptied cart closes the screen
                if (activity.viewModel.getDataList().size() == 0) {
                    // finish does not return early, so the adapter and views below are still
                    // refreshed.
                    activity.finish();
                }
                activity.adapter.notifyDataSetChanged();
                activity.updateViews();
            }
        }
    }
