/*
 * Serializable tab entry: a classify id and its display name.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class SurroundTabModel implements Serializable{
    public String sclassify_id;
    public String classify_name;
}
