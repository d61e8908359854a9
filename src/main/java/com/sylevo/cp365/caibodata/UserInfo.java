/*
 * Sign-in user model with getters only. Its fields match Account's except that the id is a long
 * here and a string there, and the real name is userRealName here but trueName in Account, so
 * filling an Account from it needs the id converted and that name mapped by hand.
 */
package com.sylevo.cp365.caibodata;

/**
 * The user as the server describes it at sign-in; the id comes as a number.
 */
public class UserInfo {
    long userId;
    String userMobile;
    String nickName;
    String userRealName;
    String userType;
    String userName;
    String userAccountStatus;
    String userHeadPicUrl;
    String userSex;
    String userIdCardNo;
    String userStatus;
    String height;
    String weight;

    public long getUserId() { return userId; }
    public String getUserMobile() { return userMobile; }
    public String getNickName() { return nickName; }
    public String getUserRealName() { return userRealName; }
    public String getUserType() { return userType; }
    public String getUserName() { return userName; }
    public String getUserAccountStatus() { return userAccountStatus; }
    public String getUserHeadPicUrl() { return userHeadPicUrl; }
    public String getUserSex() { return userSex; }
    public String getUserIdCardNo() { return userIdCardNo; }
    public String getUserStatus() { return userStatus; }
    public String getHeight() { return height; }
    public String getWeight() { return weight; }
}
