/*
 * Holds the cart rows and reloads them on request. refresh asks the server for the current
 * account's cart through the activity's bindObservable and, on code "0000", replaces the list's
 * contents before reporting RS_NOERROR. Any other code, or an error from the request, reports
 * RS_ERROR and leaves the old rows untouched.
 */
package com.sylevo.cp365.viewModel;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.ShoppingCartData;
import com.sylevo.cp365.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The signed-in user's shopping cart, loaded from the server through the activity.
 */
public class ShoppingCartViewModel {
    private final BaseActivity activity;
    // one list for the screen's whole life: a refresh replaces its contents
    private final List<ShoppingCartData.CartItem> dataList = new ArrayList<ShoppingCartData.CartItem>();

    public ShoppingCartViewModel(BaseActivity activity) {
        this.activity = activity;
    }

    public List<ShoppingCartData.CartItem> getDataList() {
        return dataList;
    }

    public void refresh(final IGetDataCallback callback) {
        activity.bindObservable(activity.mAppClient.getShoppingCart(CaiboApp.getInstance().getCurrentAccount().userId),
                new Action1<ShoppingCartData>() {
                    @Override
                    public void call(ShoppingCartData data) {
                        // A null code fails this equals check and counts as a refusal.
                        if ("0000".equals(data.getCode())) {
                            dataList.clear();
                            // Clearing and refilling the same list object keeps the adapter that
                            // holds it in step without handing it a new list.
                            dataList.addAll(data.getData());
                            callback.onGetDataResult(EGetdataResult.RS_NOERROR, null);
                        } else {
                            // A refusal by the server passes no Throwable, so a caller tells it
                            // from a request failure by the null.
                            callback.onGetDataResult(EGetdataResult.RS_ERROR, null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onGetDataResult(EGetdataResult.RS_ERROR, throwable);
                    }
                });
    }
}
