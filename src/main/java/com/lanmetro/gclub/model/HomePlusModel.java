/*
 * Plain record of an id, an image and a name.
 */
package com.lanmetro.gclub.model;

public class HomePlusModel {

    public String id;
    public String image;
    public String name;
}
