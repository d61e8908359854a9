package com.sylevo.cp365.events;

/**
 * Posted when a recharge returns; resultCode is what the payment reported.
 */
public class GetRechargeRecordEvent {
    public String resultCode;

    public GetRechargeRecordEvent(String resultCode) {
        this.resultCode = resultCode;
    }
}
