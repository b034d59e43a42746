/*
 * Region node with ids, a parent id, a path, a name, a zip code and a grade as strings; state and
 * children are typed Object.
 */
package com.lanmetro.gclub.network.model;

public class RegionModel {

    public String cod;
    public String zipcode;
    public String p_region_id;
    public String local_name;
    public String region_path;
    public String region_id;
    public Object state;
    public Object children;
    public String region_grade;
}
