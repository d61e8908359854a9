/*
 * Response model for a coupon list: data holds count, sent as a string, and the coupons, each with
 * id, money, name and endDate, all kept as strings.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class CouponsData extends BaseData {
    Data data;

    public Data getData() { return data; }

    public static class Data {
        String count;
        List<Coupon> list;

        public String getCount() { return count; }
        public List<Coupon> getList() { return list; }
    }

    public static class Coupon {
        String id;
        String money;
        String name;
        String endDate;

        public String getId() { return id; }
        public String getMoney() { return money; }
        public String getName() { return name; }
        public String getEndDate() { return endDate; }
    }
}
