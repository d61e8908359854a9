/*
 * Response model carrying a charge order's transfer status inside data, as a string code.
 */
package com.sylevo.cp365.caibodata;

public class GetChargeOrderData extends BaseData {
    Data data;

    public Data getData() { return data; }

    public static class Data {
        /** "0" processing, "1" paid */
        String transferStatus;

        public String getTransferStatus() { return transferStatus; }
    }
}
