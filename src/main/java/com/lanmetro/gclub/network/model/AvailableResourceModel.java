/*
 * Resource listing with name, description, image, quantity, price and shelf status.
 */
package com.lanmetro.gclub.network.model;

public class AvailableResourceModel {
    public String desc;
    public String image;
    public String name;
    public int number;
    public int price;
    public int status; // 0未上架 1上架 2下架
}
