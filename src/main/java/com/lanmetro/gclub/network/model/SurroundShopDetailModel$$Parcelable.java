/*
 * Carries a SurroundShopDetailModel across an Android Parcel as a flat record of eleven strings
 * and one boolean, written and read in the same fixed order. Parceler's IdentityCollection gives
 * each instance an identity number. An object met twice in one write is stored once and read back
 * as the same instance. writeToParcel and createFromParcel each start with an empty
 * IdentityCollection and hand off to the static write and read.
 */
package com.lanmetro.gclub.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SurroundShopDetailModel$$Parcelable implements Parcelable, ParcelWrapper<com.lanmetro.gclub.network.model.SurroundShopDetailModel> {

  /**
   * Android calls this to rebuild the wrapper. Its fresh identity map mirrors the one
   * writeToParcel starts with.
   */
  public static final Creator<SurroundShopDetailModel$$Parcelable> CREATOR = new Creator<SurroundShopDetailModel$$Parcelable>() {

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public SurroundShopDetailModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SurroundShopDetailModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SurroundShopDetailModel$$Parcelable[] newArray(int size) {
      return new SurroundShopDetailModel$$Parcelable[size];
    }
  };

  /**
   * The wrapped model: passed to the constructor, returned by getParcel, and written by
   * writeToParcel.
   */
  private com.lanmetro.gclub.network.model.SurroundShopDetailModel surroundShopDetailModel$$0;

  public SurroundShopDetailModel$$Parcelable(com.lanmetro.gclub.network.model.SurroundShopDetailModel surroundShopDetailModel$$2) {
    surroundShopDetailModel$$0 = surroundShopDetailModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(surroundShopDetailModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.lanmetro.gclub.network.model.SurroundShopDetailModel surroundShopDetailModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // A value of -1 means this instance has not yet been written in the current pass.
    int identity$$0 = identityCollection$$0.getKey(surroundShopDetailModel$$1);
    if (identity$$0 != -1) {
      // Back reference: only the identity is written, and no fields follow.
      parcel$$1.writeInt(identity$$0);
    } else {
      // A new instance gets its identity from put. That identity is written first, then every
      // field in the order read expects.
      parcel$$1.writeInt(identityCollection$$0.put(surroundShopDetailModel$$1));
      parcel$$1.writeString(surroundShopDetailModel$$1.store_id);
      parcel$$1.writeString(surroundShopDetailModel$$1.store_city);
      parcel$$1.writeString(surroundShopDetailModel$$1.store_logo);
      parcel$$1.writeString(surroundShopDetailModel$$1.business_start_hours);
      // The boolean is written as an int, 1 or 0. read treats only 1 as true.
      parcel$$1.writeInt(surroundShopDetailModel$$1.isCollect ? 1 : 0);
      parcel$$1.writeString(surroundShopDetailModel$$1.store_name);
      parcel$$1.writeString(surroundShopDetailModel$$1.description);
      parcel$$1.writeString(surroundShopDetailModel$$1.tel);
      parcel$$1.writeString(surroundShopDetailModel$$1.attr);
      parcel$$1.writeString(surroundShopDetailModel$$1.store_region);
      parcel$$1.writeString(surroundShopDetailModel$$1.store_province);
      parcel$$1.writeString(surroundShopDetailModel$$1.business_end_hours);
    }
  }

  @Override
  public SurroundShopDetailModel getParcel() {
    return surroundShopDetailModel$$0;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  @SuppressWarnings({
      "unchecked"
  })
  public static com.lanmetro.gclub.network.model.SurroundShopDetailModel read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    // The identity comes first, as write emitted it.
    int identity$$1 = parcel$$3.readInt();
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved identity without a finished object means a cycle during construction. That
      // cannot be resolved, so reading stops with an exception.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // Returns the instance already built for a back reference, which keeps shared references
      // shared.
      return (SurroundShopDetailModel) identityCollection$$1.get(identity$$1);
    }
    // Reserves a slot and registers the new empty instance before its fields are read.
    int realIdentity$$0 = identityCollection$$1.reserve();
    com.lanmetro.gclub.network.model.SurroundShopDetailModel surroundShopDetailModel$$3 = new com.lanmetro.gclub.network.model.SurroundShopDetailModel();
    identityCollection$$1.put(realIdentity$$0, surroundShopDetailModel$$3);
    surroundShopDetailModel$$3.store_id = parcel$$3.readString();
    surroundShopDetailModel$$3.store_city = parcel$$3.readString();
    surroundShopDetailModel$$3.store_logo = parcel$$3.readString();
    surroundShopDetailModel$$3.business_start_hours = parcel$$3.readString();
    // Any stored value other than 1 becomes false.
    surroundShopDetailModel$$3.isCollect = parcel$$3.readInt() == 1;
    surroundShopDetailModel$$3.store_name = parcel$$3.readString();
    surroundShopDetailModel$$3.description = parcel$$3.readString();
    surroundShopDetailModel$$3.tel = parcel$$3.readString();
    surroundShopDetailModel$$3.attr = parcel$$3.readString();
    surroundShopDetailModel$$3.store_region = parcel$$3.readString();
    surroundShopDetailModel$$3.store_province = parcel$$3.readString();
    surroundShopDetailModel$$3.business_end_hours = parcel$$3.readString();
    // Stores the finished instance under the parcel's identity, so later references to it resolve
    // to this object.
    identityCollection$$1.put(identity$$1, surroundShopDetailModel$$3);
    return surroundShopDetailModel$$3;
  }
}
