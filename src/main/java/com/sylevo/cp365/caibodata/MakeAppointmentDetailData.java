/*
 * Response model for one order's detail: data holds a single DataEntity in which every value is a
 * string, numbers, flags and status codes alike, so screens compare text such as "0" or "-1"
 * rather than numbers. Fields prefixed serverUser describe a second user beside the plain user
 * fields, each side with its own name, sex, age and head picture.
 */
package com.sylevo.cp365.caibodata;

public class MakeAppointmentDetailData extends BaseData {
    /**
     * One order, not a list, unlike the list responses.
     */
    DataEntity data;

    public DataEntity getData() { return data; }

    /**
     * One order as the detail screen shows it. orderStatus: 0 new, 1 to serve, 2 served, 3 cancelled,
     * -1 expired, 7 cancelled by staff; payStatus -1 unpaid; roleType 001 doctor, 002 nurse, 003 escort,
     * 006 lactation.
     */
    public static class DataEntity {
        String address;
        String communicateFlag;
        String createTime;
        String departName;
        String desc;
        String experienced;
        String ghDate;
        String insuranceStatus;
        String isHasMedicina;
        String isHasTool;
        String mobile;
        String nativePlace;
        String onlyPrice;
        /**
         * Compare as text against the codes listed above; Integer.parseInt handles all of them,
         * "-1" included, but throws NumberFormatException when the value is missing or not a
         * number.
         */
        String orderStatus;
        String orderType;
        String patientAge;
        String patientSex;
        /**
         * Only -1 is given a meaning above; other values have none documented in this class.
         */
        String payStatus;
        /**
         * Four numbered fields instead of a list, so a screen reads each getter in turn and checks
         * it for an empty value.
         */
        String picture1;
        String picture2;
        String picture3;
        String picture4;
        /**
         * Kept as text, e.g. "12.50"; convert it, for instance with new BigDecimal, before any
         * arithmetic.
         */
        String price;
        String prizeStatus;
        String pzDoctorName;
        String pzGhHospital;
        String pzGhType;
        String pzUserIdcard;
        String rate;
        String relationship;
        /**
         * Keep it as text: the codes have leading zeros, and parsing "002" to 2 would no longer
         * match the documented code.
         */
        String roleType;
        String serverUserAge;
        String serverUserDepartment;
        String serverUserHeadPicUrl;
        String serverUserHospital;
        /**
         * A string here, while UserInfo keeps a user id as a long, so comparing them needs a
         * conversion such as String.valueOf.
         */
        String serverUserId;
        String serverUserIntroduction;
        String serverUserMobile;
        String serverUserName;
        String serverUserProfessionName;
        String serverUserSex;
        String service;
        String serviceCode;
        String serviceTimeEnd;
        /**
         * Start and end times are separate strings; nothing here parses them or checks that start
         * precedes end.
         */
        String serviceTimeStart;
        String subService;
        String subServiceCode;
        String times;
        String userAge;
        String userHeadPicUrl;
        String userName;
        String userSex;
        /**
         * Numbered like the pictures, one field per slot, read one getter at a time.
         */
        String voice1;
        String voice2;
        String voice3;
        String voice4;

        /**
         * Getters hand back the fields exactly as stored, with no conversion, trimming or default
         * value.
         */
        public String getAddress() { return address; }
        public String getCommunicateFlag() { return communicateFlag; }
        public String getCreateTime() { return createTime; }
        public String getDepartName() { return departName; }
        public String getDesc() { return desc; }
        public String getExperienced() { return experienced; }
        public String getGhDate() { return ghDate; }
        public String getInsuranceStatus() { return insuranceStatus; }
        public String getIsHasMedicina() { return isHasMedicina; }
        public String getIsHasTool() { return isHasTool; }
        public String getMobile() { return mobile; }
        public String getNativePlace() { return nativePlace; }
        public String getOnlyPrice() { return onlyPrice; }
        public String getOrderStatus() { return orderStatus; }
        public String getOrderType() { return orderType; }
        public String getPatientAge() { return patientAge; }
        public String getPatientSex() { return patientSex; }
        public String getPayStatus() { return payStatus; }
        public String getPicture1() { return picture1; }
        public String getPicture2() { return picture2; }
        public String getPicture3() { return picture3; }
        public String getPicture4() { return picture4; }
        public String getPrice() { return price; }
        public String getPrizeStatus() { return prizeStatus; }
        public String getPzDoctorName() { return pzDoctorName; }
        public String getPzGhHospital() { return pzGhHospital; }
        public String getPzGhType() { return pzGhType; }
        public String getPzUserIdcard() { return pzUserIdcard; }
        public String getRate() { return rate; }
        public String getRelationship() { return relationship; }
        public String getRoleType() { return roleType; }
        public String getServerUserAge() { return serverUserAge; }
        public String getServerUserDepartment() { return serverUserDepartment; }
        public String getServerUserHeadPicUrl() { return serverUserHeadPicUrl; }
        public String getServerUserHospital() { return serverUserHospital; }
        public String getServerUserId() { return serverUserId; }
        public String getServerUserIntroduction() { return serverUserIntroduction; }
        public String getServerUserMobile() { return serverUserMobile; }
        public String getServerUserName() { return serverUserName; }
        public String getServerUserProfessionName() { return serverUserProfessionName; }
        public String getServerUserSex() { return serverUserSex; }
        public String getService() { return service; }
        public String getServiceCode() { return serviceCode; }
        public String getServiceTimeEnd() { return serviceTimeEnd; }
        public String getServiceTimeStart() { return serviceTimeStart; }
        public String getSubService() { return subService; }
        public String getSubServiceCode() { return subServiceCode; }
        public String getTimes() { return times; }
        public String getUserAge() { return userAge; }
        public String getUserHeadPicUrl() { return userHeadPicUrl; }
        public String getUserName() { return userName; }
        public String getUserSex() { return userSex; }
        public String getVoice1() { return voice1; }
        public String getVoice2() { return voice2; }
        public String getVoice3() { return voice3; }
        public String getVoice4() { return voice4; }
    }
}
