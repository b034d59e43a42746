/*
 * City record stored in the surround_city table with a caller-set string id as primary key, and
 * parcelable through CityItem$$Parcelable.
 */
package com.lanmetro.gclub.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import org.parceler.Parcel;

@Parcel
@Table("surround_city")
public class CityItem {

    public static final String NANJING_ID = "3201";
    public static final String XUZHOU_ID = "3203";
    public static final String ID = "id";
    public static final String NAME = "name";

    @PrimaryKey(AssignType.BY_MYSELF) public String id;
    public String name;

    public CityItem() {}
    
    public CityItem(final String id, final String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Returns name with every occurrence of the one escaped character removed; name must be
     * non-null or replace throws.
     */
    public String getWrapName() {
        return name.replace("\u5e02", "");
    }
}
