/*
 * Response model for cart items; each has id, name and price as strings and count as an int, which
 * stays 0 unless set.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class ShoppingCartData extends BaseData {
    List<CartItem> data;

    public List<CartItem> getData() { return data; }

    public static class CartItem {
        String id;
        String name;
        String price;
        int count;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getPrice() { return price; }
        public int getCount() { return count; }
    }
}
