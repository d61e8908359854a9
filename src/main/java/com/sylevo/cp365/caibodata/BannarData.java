/*
 * Response model for the home page banners: the inherited code and message plus a list of
 * BannarContent, each field of which is kept as a string, numbers included, so callers parse them
 * themselves.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class BannarData extends BaseData {
    List<BannarContent> data;

    public List<BannarContent> getData() { return data; }

    /**
     * One home page banner; ROTATION is its display time in seconds.
     */
    public static class BannarContent {
        String PIC_URL;
        String JUMP_TYPE;
        String ANDROID_URL;
        String USER_ID;
        String ROLECODE;
        String ROLENAME;
        String DISTANCE;
        String SERVICE_CODE;
        String GOTO_SECOND_TYPE;
        /**
         * Kept as text; a timer needs it converted, e.g. "3" to 3000 milliseconds.
         */
        String ROTATION;

        public String getPIC_URL() { return PIC_URL; }
        public String getJUMP_TYPE() { return JUMP_TYPE; }
        public String getANDROID_URL() { return ANDROID_URL; }
        public String getUSER_ID() { return USER_ID; }
        public String getROLECODE() { return ROLECODE; }
        public String getROLENAME() { return ROLENAME; }
        public String getDISTANCE() { return DISTANCE; }
        public String getSERVICE_CODE() { return SERVICE_CODE; }
        public String getGOTO_SECOND_TYPE() { return GOTO_SECOND_TYPE; }
        public String getROTATION() { return ROTATION; }
    }
}
