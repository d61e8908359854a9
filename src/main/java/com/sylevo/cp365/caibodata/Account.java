package com.sylevo.cp365.caibodata;

/**
 * The signed-in user as the app keeps it (filled from UserInfo at sign-in).
 */
public class Account {
    public String userId;
    public String userMobile;
    public String nickName;
    public String trueName;
    public String userType;
    public String userName;
    public String userAccountStatus;
    public String userHeadPicUrl;
    public String userSex;
    public String userIdCardNo;
    public String userStatus;
    public String height;
    public String weight;
}
