/*
 * Response carrying only the inherited code and message, with no data.
 */
package com.sylevo.cp365.caibodata;

public class Door extends BaseData {
}
