package com.sylevo.cp365.caibodata;

/**
 * Common part of every server response: code "0000" means success, message explains any other code.
 */
public class BaseData {
    String code;
    String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }
}
