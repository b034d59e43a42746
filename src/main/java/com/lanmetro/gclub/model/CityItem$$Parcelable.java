/*
 * Serializes a CityItem into an Android Parcel and back by writing its name, then its id, keyed
 * through an identity map. A repeated instance is written once and read back as the same object.
 * CREATOR rebuilds the wrapper through read with a fresh identity map, writeToParcel goes through
 * write the same way, and getParcel hands back the wrapped item.
 */
package com.lanmetro.gclub.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class CityItem$$Parcelable implements Parcelable, ParcelWrapper<CityItem> {

    public static final Parcelable.Creator<CityItem$$Parcelable> CREATOR = new Parcelable.Creator<CityItem$$Parcelable>() {
        @Override
        public CityItem$$Parcelable createFromParcel(Parcel in) {
            return new CityItem$$Parcelable(CityItem$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public CityItem$$Parcelable[] newArray(int size) {
            return new CityItem$$Parcelable[size];
        }
    };
    private CityItem cityItem;

    public CityItem$$Parcelable(CityItem cityItem) {
        this.cityItem = cityItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cityItem, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the known key when this instance is already in identityMap; otherwise it
     * registers the instance and writes the new key, then name, then id. Writing one item twice
     * with the same map gives key, name, id, then just the key.
     */
    public static void write(CityItem cityItem, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(cityItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(cityItem));
            parcel.writeString(cityItem.name);
            parcel.writeString(cityItem.id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CityItem getParcel() {
        return cityItem;
    }

    /**
     * Reads the fields in the order write produced them; changing one order without the other
     * misreads every later string.
     */
    public static CityItem read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        CityItem cityItem1;
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            cityItem1 = (CityItem) identityMap.get(identity);
        } else {
            int key = identityMap.reserve();
            cityItem1 = new CityItem();
            identityMap.put(key, cityItem1);
            cityItem1.name = parcel.readString();
            cityItem1.id = parcel.readString();
            identityMap.put(identity, cityItem1);
        }
        return cityItem1;
    }

}
