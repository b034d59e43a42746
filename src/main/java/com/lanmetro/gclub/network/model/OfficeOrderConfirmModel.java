/*
 * Serializable wrapper around a single list of order strings.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class OfficeOrderConfirmModel implements Serializable {
    public List<String> order;
}
