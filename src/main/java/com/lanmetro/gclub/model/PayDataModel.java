/*
 * Serializable carrier of payment parameters; the map's values must be serializable too.
 */
package com.lanmetro.gclub.model;

import java.io.Serializable;
import java.util.Map;

public class PayDataModel implements Serializable {
    public Map<String, Object> params;

}
