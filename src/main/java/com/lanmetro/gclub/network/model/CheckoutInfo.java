/*
 * Checkout summary with per-store cart items, usable points, relief text and amount, and total
 * price.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class CheckoutInfo {
    public double canUsePoint;
    public List<CheckoutStore> cartItem;
    public String relief;
    public double reliefedPay;
    public double totalPrice;
}
