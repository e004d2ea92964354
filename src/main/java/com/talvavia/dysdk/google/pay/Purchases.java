/*
 * Holds an ordered list of purchases; getItems returns the list itself, so a caller's changes show
 * here.
 */
package com.talvavia.dysdk.google.pay;

import java.util.ArrayList;

/**
 * The owned purchases found for a query.
 */
public class Purchases {
    private final ArrayList<Purchase> items = new ArrayList<>();

    public void add(Purchase purchase) {
        items.add(purchase);
    }

    public ArrayList<Purchase> getItems() {
        return items;
    }
}
