/*
 * Copies a SampleRoomModel into and out of an Android Parcel one field at a time. Parceler's
 * IdentityCollection gives each distinct instance an identity number, so an instance is written in
 * full once and any later reference to it is written as that number alone. writeToParcel and the
 * CREATOR each start a fresh IdentityCollection and hand off to the static write and read methods.
 * Those two methods must visit the fields in exactly the same order, because a Parcel stores no
 * field names. The four list fields are written as a length followed by Java-serialized elements,
 * and a length of -1 stands for a null list.
 */
package com.lanmetro.gclub.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SampleRoomModel$$Parcelable implements Parcelable, ParcelWrapper<com.lanmetro.gclub.network.model.SampleRoomModel> {

  /**
   * The wrapped model. The constructor sets it, getParcel returns it, and writeToParcel uses it as
   * the root to serialize.
   */
  private com.lanmetro.gclub.network.model.SampleRoomModel sampleRoomModel$$0;

  public SampleRoomModel$$Parcelable(com.lanmetro.gclub.network.model.SampleRoomModel sampleRoomModel$$2) {
    sampleRoomModel$$0 = sampleRoomModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new IdentityCollection per call means identity numbers only merge repeated objects within
    // this one write. read must also start from an empty collection, and createFromParcel does so.
    write(sampleRoomModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.lanmetro.gclub.network.model.SampleRoomModel sampleRoomModel$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityCollection$$0) {
    // getKey returns -1 when this instance has not yet been written in the current pass. Any other
    // value is the identity the instance was given earlier.
    int identity$$0 = identityCollection$$0.getKey(sampleRoomModel$$1);
    if (identity$$0 != -1) {
      // The instance was already written earlier in this parcel, so only its identity goes out.
      // read turns it back into the same object rather than a copy.
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns a new identity. Writing that identity first lets
      // read tell a first occurrence from a back reference.
      parcel$$1.writeInt(identityCollection$$0.put(sampleRoomModel$$1));
      parcel$$1.writeString(sampleRoomModel$$1.image);
      parcel$$1.writeString(sampleRoomModel$$1.building_id);
      // A null list is written as length -1. An empty list writes 0 and comes back as an empty
      // ArrayList, so null and empty stay distinct. For example, a two-item list writes 2 followed
      // by two serialized ImageBean objects.
      if (sampleRoomModel$$1.decorating == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sampleRoomModel$$1.decorating.size());
        for (SampleRoomModel.ImageBean sampleRoomModel$ImageBean$$0 : sampleRoomModel$$1.decorating) {
          // Each element goes through its own Java serialization rather than the
          // IdentityCollection. A bean that appears in two lists is therefore read back as two
          // separate copies.
          parcel$$1.writeSerializable(sampleRoomModel$ImageBean$$0);
        }
      }
      parcel$$1.writeString(sampleRoomModel$$1.icon);
      // show and status are primitive ints written directly between the string fields, so read
      // must take them from the same positions.
      parcel$$1.writeInt(sampleRoomModel$$1.show);
      if (sampleRoomModel$$1.rendering == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sampleRoomModel$$1.rendering.size());
        for (SampleRoomModel.ImageBean sampleRoomModel$ImageBean$$1 : sampleRoomModel$$1.rendering) {
          parcel$$1.writeSerializable(sampleRoomModel$ImageBean$$1);
        }
      }
      parcel$$1.writeString(sampleRoomModel$$1.title);
      parcel$$1.writeString(sampleRoomModel$$1.houseTypeId);
      parcel$$1.writeString(sampleRoomModel$$1.name);
      parcel$$1.writeString(sampleRoomModel$$1._id);
      parcel$$1.writeString(sampleRoomModel$$1.addr);
      if (sampleRoomModel$$1.displaying == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sampleRoomModel$$1.displaying.size());
        for (SampleRoomModel.ImageBean sampleRoomModel$ImageBean$$2 : sampleRoomModel$$1.displaying) {
          parcel$$1.writeSerializable(sampleRoomModel$ImageBean$$2);
        }
      }
      parcel$$1.writeInt(sampleRoomModel$$1.status);
      parcel$$1.writeString(sampleRoomModel$$1.desc);
      if (sampleRoomModel$$1.room_type == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(sampleRoomModel$$1.room_type.size());
        // room_type uses the same -1-or-size scheme, but its elements are TypeBean. Each
        // TypeBean's nested images list of TypeImage travels inside that same serialized object.
        for (SampleRoomModel.TypeBean sampleRoomModel$TypeBean$$0 : sampleRoomModel$$1.room_type) {
          parcel$$1.writeSerializable(sampleRoomModel$TypeBean$$0);
        }
      }
    }
  }

  @Override
  public SampleRoomModel getParcel() {
    // Returns the wrapped instance itself, not a copy. After unparceling, this is the object that
    // read built.
    return sampleRoomModel$$0;
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written into the parcel.
    return 0;
  }

  /**
   * Android uses this to rebuild the wrapper. Each createFromParcel call starts a new identity
   * map, matching the one writeToParcel began with.
   */
  public static final Parcelable.Creator<SampleRoomModel$$Parcelable> CREATOR = new Creator<SampleRoomModel$$Parcelable>() {
    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public SampleRoomModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SampleRoomModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SampleRoomModel$$Parcelable[] newArray(int size) {
      return new SampleRoomModel$$Parcelable[size];
    }
  };

  @SuppressWarnings({
      "unchecked"
  })
  public static com.lanmetro.gclub.network.model.SampleRoomModel read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
    // The first int of every record is the identity that write emitted, whether for a full record
    // or a back reference.
    int identity$$1 = parcel$$3.readInt();
    // A known identity is a back reference. The already built instance is returned, so shared
    // references survive the round trip.
    if (identityCollection$$1.containsKey(identity$$1)) {
      // A reserved but unfinished identity means the object would refer to itself while still
      // being built. This reader cannot resolve that, so it stops.
      if (identityCollection$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (SampleRoomModel) identityCollection$$1.get(identity$$1);
    }
    // A slot is reserved, and the empty instance is stored in it before any field is read.
    int realIdentity$$0 = identityCollection$$1.reserve();
    com.lanmetro.gclub.network.model.SampleRoomModel sampleRoomModel$$3 = new com.lanmetro.gclub.network.model.SampleRoomModel();
    identityCollection$$1.put(realIdentity$$0, sampleRoomModel$$3);
    sampleRoomModel$$3.image = parcel$$3.readString();
    sampleRoomModel$$3.building_id = parcel$$3.readString();
    // This is the length prefix. A negative value restores null; otherwise it sizes the ArrayList
    // and sets the loop count.
    int int$$1 = parcel$$3.readInt();
    java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean> list$$0;
    if (int$$1 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean>(int$$1);
      for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
        // This cast only holds while read and write keep the same field order.
        com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean sampleRoomModel$ImageBean$$3 = (SampleRoomModel.ImageBean) parcel$$3.readSerializable();
        list$$0.add(sampleRoomModel$ImageBean$$3);
      }
    }
    sampleRoomModel$$3.decorating = list$$0;
    sampleRoomModel$$3.icon = parcel$$3.readString();
    sampleRoomModel$$3.show = parcel$$3.readInt();
    int int$$2 = parcel$$3.readInt();
    java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean> list$$1;
    if (int$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean>(int$$2);
      for (int int$$2$$0 = 0; int$$2$$0 < int$$2; int$$2$$0++) {
        com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean sampleRoomModel$ImageBean$$5 = (SampleRoomModel.ImageBean) parcel$$3.readSerializable();
        list$$1.add(sampleRoomModel$ImageBean$$5);
      }
    }
    sampleRoomModel$$3.rendering = list$$1;
    sampleRoomModel$$3.title = parcel$$3.readString();
    sampleRoomModel$$3.houseTypeId = parcel$$3.readString();
    sampleRoomModel$$3.name = parcel$$3.readString();
    sampleRoomModel$$3._id = parcel$$3.readString();
    sampleRoomModel$$3.addr = parcel$$3.readString();
    int int$$3 = parcel$$3.readInt();
    java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean> list$$2;
    if (int$$3 < 0) {
      list$$2 = null;
    } else {
      list$$2 = new java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean>(int$$3);
      for (int int$$3$$0 = 0; int$$3$$0 < int$$3; int$$3$$0++) {
        com.lanmetro.gclub.network.model.SampleRoomModel.ImageBean sampleRoomModel$ImageBean$$7 = (SampleRoomModel.ImageBean) parcel$$3.readSerializable();
        list$$2.add(sampleRoomModel$ImageBean$$7);
      }
    }
    sampleRoomModel$$3.displaying = list$$2;
    sampleRoomModel$$3.status = parcel$$3.readInt();
    sampleRoomModel$$3.desc = parcel$$3.readString();
    int int$$4 = parcel$$3.readInt();
    java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.TypeBean> list$$3;
    if (int$$4 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<com.lanmetro.gclub.network.model.SampleRoomModel.TypeBean>(int$$4);
      for (int int$$4$$0 = 0; int$$4$$0 < int$$4; int$$4$$0++) {
        // room_type elements are cast back to TypeBean rather than ImageBean.
        com.lanmetro.gclub.network.model.SampleRoomModel.TypeBean sampleRoomModel$TypeBean$$3 = (SampleRoomModel.TypeBean) parcel$$3.readSerializable();
        list$$3.add(sampleRoomModel$TypeBean$$3);
      }
    }
    sampleRoomModel$$3.room_type = list$$3;
    // Maps the identity read at the start to the finished instance, so later back references in
    // the same parcel return this object.
    identityCollection$$1.put(identity$$1, sampleRoomModel$$3);
    return sampleRoomModel$$3;
  }
}
