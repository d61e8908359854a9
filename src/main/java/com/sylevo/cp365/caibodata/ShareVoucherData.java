/*
 * Response model whose data carries only a shared voucher's id.
 */
package com.sylevo.cp365.caibodata;

public class ShareVoucherData extends BaseData {
    Data data;

    public Data getData() { return data; }

    public static class Data {
        String id;

        public String getId() { return id; }
    }
}
