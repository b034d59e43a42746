/*
 * Parcelable value object for one lock, holding its chip id, name, MAC, battery level, category,
 * admin flag and type value, as returned by TerminusKeyManager.getAllKeys and getKeyByMac. Parcel
 * reads are positional, so writeToParcel and the Parcel constructor must keep the same field
 * order. CREATOR rebuilds instances when a key crosses Android IPC.
 */
package com.dorsario.api;

import android.os.Parcel;
import android.os.Parcelable;

public class TerminusKey implements Parcelable {
	
	public static final Parcelable.Creator<TerminusKey> CREATOR = new TerminusKeyCreator();

	private String chipId;
	private String name;
	private String mac;
	/**
	 * Stays -1 until set, which matches none of the BATTYPE_LEVEL values.
	 */
	private int battery = -1;
	/**
	 * Stays -1 until set, which matches none of the CATE_ values.
	 */
	private int keyCate = -1;
	private boolean isAdmin = false;
	private String typeValue;
	
	public TerminusKey() {}
	
	public TerminusKey(final Parcel src) {
		chipId = src.readString();
		name = src.readString();
		mac = src.readString();
		battery = src.readInt();
		keyCate = src.readInt();
		// The boolean travels as a byte, and any non-zero byte reads as true, which matches the 1
		// or 0 that writeToParcel writes.
		isAdmin = src.readByte() != 0;
		typeValue = src.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}
	
	/**
	 * 
	 * @return 电池电压，1.电量不足，3.电池电压一般，5.电池电压正常，9.电池电压满
	 */
	public int getBattery() {
		return battery;
	}
	
	/**
	 * 
	 * @return 芯片ID
	 */
	public String getChipId() {
		return chipId;
	}
	
	/**
	 * 
	 * @return 锁的类型，取值见TerminusConstants中的CATE_常量
	 */
	public int getKeyCate() {
		return keyCate;
	}
	
	/**
	 * 
	 * @return 锁的mac地址
	 */
	public String getMac() {
		return mac;
	}
	
	/**
	 * 
	 * @return 锁的名字
	 */
	public String getName() {
		return name;
	}
	
	public String getTypeValue() {
		return typeValue;
	}
	
	public boolean isAdmin() {
		return isAdmin;
	}
	
	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}
	
	public void setChipId(String chipId) {
		this.chipId = chipId;
	}

	public void setKeyCate(int keyCate) {
		this.keyCate = keyCate;
	}
	
	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}

	@Override
	public void writeToParcel(final Parcel dst, final int flags) {
		// This order must mirror the Parcel constructor exactly. A new field has to be appended in
		// both places, or every field after it is read misaligned.
		dst.writeString(chipId);
		dst.writeString(name);
		dst.writeString(mac);
		dst.writeInt(battery);
		dst.writeInt(keyCate);
		dst.writeByte((byte)(isAdmin ? 1 : 0));
		dst.writeString(typeValue);
	}
}
