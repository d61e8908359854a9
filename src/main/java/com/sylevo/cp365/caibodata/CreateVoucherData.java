package com.sylevo.cp365.caibodata;

import java.util.List;

public class CreateVoucherData extends BaseData {
    /** "1" when a voucher was granted by this call */
    String voucher_flag;
    String voucher_end_date;
    List<Object> data;

    public String getVoucher_flag() { return voucher_flag; }
    public String getVoucher_end_date() { return voucher_end_date; }
    public List<Object> getData() { return data; }
}
