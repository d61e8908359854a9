/*
 * Sign-in response: the user, the session id and isNewAnswer, beside the inherited code and
 * message.
 */
package com.sylevo.cp365.caibodata;

public class LoginData extends BaseData {
    UserInfo user;
    String sessionId;
    String isNewAnswer;

    public UserInfo getUser() { return user; }
    public String getSessionId() { return sessionId; }
    public String getIsNewAnswer() { return isNewAnswer; }
}
