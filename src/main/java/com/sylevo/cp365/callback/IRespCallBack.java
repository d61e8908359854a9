package com.sylevo.cp365.callback;

/**
 * A dialog's answer; each dialog documents the flags it sends.
 */
public interface IRespCallBack {
    boolean onResult(int flag);
}
