/*
 * Response model for the home page: the item list, the codes of items with a voucher, and the
 * sign-up campaign. PageItem implements Serializable, so a whole item can go into an Intent or
 * Bundle.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

public class HomePageListData extends BaseData {
    List<PageItem> data;
    /** codes of the items that carry a voucher, each preceded by a comma */
    String voucher_item;
    ActivityInfo activity;

    public List<PageItem> getData() { return data; }
    /**
     * To test a code, search for a comma plus the code, e.g. ",A1" within ",A1,B2", so a short
     * code does not match inside a longer one.
     */
    public String getVoucher_item() { return voucher_item; }
    public ActivityInfo getActivity() { return activity; }

    public static class PageItem implements Serializable {
        String code;
        String name;
        String descrip;
        String open_city;
        String pic;

        public String getCode() { return code; }
        public String getName() { return name; }
        public String getDescrip() { return descrip; }
        public String getOpen_city() { return open_city; }
        public String getPic() { return pic; }
    }

    /** the sign-up red packet campaign */
    public static class ActivityInfo {
        String activityId;
        String activityName;
        String activityPrice;

        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityPrice() { return activityPrice; }
    }
}
