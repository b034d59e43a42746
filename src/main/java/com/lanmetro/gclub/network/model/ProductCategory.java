/*
 * Serializable category node whose children list holds further ProductCategory nodes, so nested
 * categories form a tree.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class ProductCategory implements Serializable {
    public String cat_id;
    public String name;
    public String level;
    public String image;
    public String parent_id;
    public List<ProductCategory> children;

    /**
     * Returns a fresh instance with every field null.
     */
    public static ProductCategory other() {
        return new ProductCategory();
    }

    /**
     * Returns name, so an instance made by other() gives null.
     */
    @Override
    public String toString() {
        return name;
    }
}
