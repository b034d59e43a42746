/*
 * Summary of one subject. Here city is an int, while SubjectDetail holds it as a String.
 */
package com.lanmetro.gclub.network.model;

public class SubjectModel {
    public String logo;
    public String name;
    public String cover;
    public int city;
    public String address;
    public String _id;
}
