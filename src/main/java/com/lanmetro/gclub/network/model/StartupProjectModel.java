/*
 * Data holder for a startup project: image, description, name, int status, address and id.
 */
package com.lanmetro.gclub.network.model;

public class StartupProjectModel {
    public String image;
    public String desc;
    public String name;
    public int status;
    public String addr;
    public String _id;
}
