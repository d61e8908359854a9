/*
 * Response model for successful orders: data holds the total count and a list of SuccessData
 * entries, which NurseHomeOrderSuccessAdapter shows one per row.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class DoctorHomeOrderSuccessData extends BaseData {
    DoctorOrderSuccess data;

    public DoctorOrderSuccess getData() { return data; }

    public static class DoctorOrderSuccess {
        /** the total number of successful orders */
        String number;
        List<SuccessData> succ_list;

        /**
         * A string, so parse it before comparing it with the list size.
         */
        public String getNumber() { return number; }
        public List<SuccessData> getSucc_list() { return succ_list; }
    }

    public static class SuccessData {
        String user_id;
        String role_code;
        /**
         * Sent as a string with no unit; that adapter appends "km" when showing it.
         */
        String distance;
        String user_name;
        String service_name;
        String create_time;

        public String getUser_id() { return user_id; }
        public String getRole_code() { return role_code; }
        public String getDistance() { return distance; }
        public String getUser_name() { return user_name; }
        public String getService_name() { return service_name; }
        public String getCreate_time() { return create_time; }
    }
}
