package com.sylevo.cp365.viewModel;

/**
 * Result of a view model's load; throwable is the failure's cause, if any.
 */
public interface IGetDataCallback {
    void onGetDataResult(EGetdataResult result, Throwable throwable);
}
