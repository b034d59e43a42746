/*
 * Parcelable record of one user entry on a lock, holding an id, device name, remark and enabled
 * flag. TerminusKeyManager.userDelete, userDisable and userEnable use only its id. Both
 * writeToParcel and the Parcel constructor keep the order id, deviceName, remark, enable.
 */
package com.dorsario.api;

import android.os.Parcel;
import android.os.Parcelable;

public class TerminusKeyRecord implements Parcelable {
	
	public static final Parcelable.Creator<TerminusKeyRecord> CREATOR = new TerminusKeyRecordCreator();
	
	private String id;
	private String deviceName;
	private String remark;
	private boolean enable;
	
	public TerminusKeyRecord(final Parcel src) {
		id = src.readString();
		deviceName = src.readString();
		remark = src.readString();
		enable = src.readByte() != 0;
	}
	
	/**
	 * Leaves id null and enable false, so such a record carries no id for the user calls in
	 * TerminusKeyManager.
	 */
	public TerminusKeyRecord(String name, String remark) {
		this.deviceName = name;
		this.remark = remark;
	}
	
	public TerminusKeyRecord(String id, String deviceName, String remark, boolean enable) {
		this.id = id;
		this.deviceName = deviceName;
		this.remark = remark;
		this.enable = enable;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String getDeviceName() {
		return deviceName;
	}

	public String getId() {
		return id;
	}

	public String getRemark() {
		return remark;
	}
	
	public boolean isEnable() {
		return enable;
	}
	
	public void setDeviceName(String v) {
		this.deviceName = v;
	}

	public void setEnable(boolean v) {
		this.enable = v;
	}
	
	public void setId(String v) {
		this.id = v;
	}
	
	public void setRemark(String v) {
		this.remark = v;
	}

	@Override
	public void writeToParcel(final Parcel dst, final int flags) {
		dst.writeString(id);
		dst.writeString(deviceName);
		dst.writeString(remark);
		// Written as 1 or 0, and the Parcel constructor reads any non-zero byte as true.
		dst.writeByte((byte)(enable ? 1 : 0));
	}
}
