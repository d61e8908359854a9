package com.sylevo.cp365.ui.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.AppClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's fragments: the API client, requests tied to the fragment's view (dropped with it) and a progress
 * dialog.
 */
public class BaseFragment extends Fragment {
    public AppClient appClient = CaiboApp.getInstance().getAppClient();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progressDialog;

    /** runs the request on an IO thread and hands its result to the main thread */
    public <T> void bindObservable(Observable<T> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    public void showDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        closeDialog();
        super.onDestroyView();
    }
}
