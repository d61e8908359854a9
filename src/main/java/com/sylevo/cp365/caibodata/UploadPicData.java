/*
 * Upload response giving the uploaded picture's url beside code and message.
 */
package com.sylevo.cp365.caibodata;

public class UploadPicData extends BaseData {
    String url;

    public String getUrl() { return url; }
}
