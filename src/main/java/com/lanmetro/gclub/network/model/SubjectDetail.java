/*
 * Data holder for a subject's details: logo, cover, name, phone, address, description, city and
 * id.
 */
package com.lanmetro.gclub.network.model;

public class SubjectDetail {
    public String logo;
    public String cover;
    public String name;
    public String tel;
    public String address;
    public String desc;
    public String city;
    public String _id;
}
