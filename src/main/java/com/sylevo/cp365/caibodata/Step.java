package com.sylevo.cp365.caibodata;

/**
 * One user's step count on one day ("yyyyMMdd").
 */
public class Step {
    String userId;
    String date;
    int number;

    public Step(String userId, String date, int number) {
        this.userId = userId;
        this.date = date;
        this.number = number;
    }

    public String getUserId() { return userId; }
    public String getDate() { return date; }
    public int getNumber() { return number; }
}
