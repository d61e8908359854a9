/*
 * Gives every screen shared helpers and ties them to the screen's life. setContentView binds views
 * and wires an optional toolbar whose back arrow finishes the screen. bindObservable runs requests
 * off the main thread and collects their subscriptions. onDestroy cancels those subscriptions and
 * closes the progress dialog. Subclasses must call setContentView before touching bound views or
 * the toolbar.
 */
package com.sylevo.cp365.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.AccountManager;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of every screen: the API client, the account store, view binding, the layout's toolbar,
 * requests tied to the screen's life, toasts and a progress dialog.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the application object when the screen is constructed, so every screen shares one
     * client and its session id.
     */
    public AppClient mAppClient = CaiboApp.getInstance().getAppClient();
    public AccountManager mAccountManager = CaiboApp.getInstance().getAccountManager();
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Collects every request started by bindObservable, so that onDestroy can cancel them all at
     * once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progressDialog;
    private Toolbar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens after super.setContentView so that the views exist. A layout without the
        // toolbar id skips the toolbar setup.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // setSupportActionBar on the line above makes getSupportActionBar non-null here.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public Toolbar getactionBarToolbar() {
        return toolbar;
    }

    /** runs the request on an IO thread and hands its result to the main thread */
    public <T> void bindObservable(Observable<T> observable, Action1<? super T> onNext, Action1<Throwable> onError) {
        // Once onDestroy has unsubscribed the composite, RxJava unsubscribes anything added to it
        // afterwards at once, so a late call starts no lasting work.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isLogin() {
        return CaiboApp.getInstance().isLogin();
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showDialog(String message) {
        // One progress dialog per screen is created on first use and reused, so repeated calls
        // only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void closeDialog() {
        // Does nothing when no dialog was made or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cancelled first so that no result reaches a destroyed screen. The
        // dialog is closed so that its window does not outlive the activity.
        subscriptions.unsubscribe();
        closeDialog();
        super.onDestroy();
    }
}
