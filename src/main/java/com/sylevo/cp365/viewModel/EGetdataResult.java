/*
 * Outcome of a view model load: success or failure, nothing finer.
 */
package com.sylevo.cp365.viewModel;

public enum EGetdataResult {
    RS_NOERROR,
    RS_ERROR
}
