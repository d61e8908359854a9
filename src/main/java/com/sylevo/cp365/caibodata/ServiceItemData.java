/*
 * Response model for bookable service items, each a code, name and price. ServiceItem is
 * Parcelable so a chosen item can pass between screens; it writes and reads code, name and price
 * in that order and leaves isCheck out, so an item rebuilt from a Parcel always has isCheck false.
 */
package com.sylevo.cp365.caibodata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceItemData extends BaseData {
    List<ServiceItem> data;

    public List<ServiceItem> getData() { return data; }

    public static class ServiceItem implements Parcelable {
        String code;
        String name;
        String price;
        /** chosen on the appointment screen; not sent by the server */
        public boolean isCheck;

        public String getCode() { return code; }
        public String getName() { return name; }
        public String getPrice() { return price; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in createFromParcel; changing one side
            // alone puts values into the wrong fields.
            dest.writeString(code);
            dest.writeString(name);
            dest.writeString(price);
        }

        public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
            @Override
            public ServiceItem createFromParcel(Parcel in) {
                ServiceItem item = new ServiceItem();
                item.code = in.readString();
                item.name = in.readString();
                item.price = in.readString();
                return item;
            }

            @Override
            public ServiceItem[] newArray(int size) {
                return new ServiceItem[size];
            }
        };
    }
}
