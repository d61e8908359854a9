package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The services already done for an order, one entry each.
 */
public class NurseServiceRecordData extends BaseData {
    List<Object> list;

    public List<Object> getList() { return list; }
}
