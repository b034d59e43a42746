/*
 * Building and floor ids and names. toString joins the two names with no separator, so A and 3F
 * give A3F.
 */
package com.lanmetro.gclub.model;

public class VisitFieldModel {
    public String buildingId;
    public String buildingName;
    public String floorId;
    public String floorName;

    @Override
    public String toString() {
        return buildingName + floorName;
    }
}
