/*
 * Response model giving the on-line number for each item code, sent as a string.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class HomePageOnlineNumData extends BaseData {
    List<OnlineItem> data;

    public List<OnlineItem> getData() { return data; }

    public static class OnlineItem {
        String code;
        String on_line_number;

        public String getCode() { return code; }
        public String getOn_line_number() { return on_line_number; }
    }
}
