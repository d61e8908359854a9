/*
 * Response whose user carries only ableUseFee, kept as a string.
 */
package com.sylevo.cp365.caibodata;

public class UserData extends BaseData {
    User user;

    public User getUser() { return user; }

    public static class User {
        String ableUseFee;

        public String getAbleUseFee() { return ableUseFee; }
    }
}
