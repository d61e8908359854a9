/*
 * Response to a cancel call, carrying only the inherited code and message.
 */
package com.sylevo.cp365.caibodata;

public class Cancel extends BaseData {
}
