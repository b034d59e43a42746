package com.lanmetro.btsdk.utils;

/**
 * Device type codes 1 to 4 must stay distinct for the types to be told apart.
 */
public class DeviceConstant 
{
	///设备类型 （门禁1，电梯2，扶梯3）
	public final static int DOOR = 1;
	///设备类型 （门禁1，电梯2，扶梯3）
	public final static int ELEVATOR = 2;
	///设备类型 （门禁1，电梯2，扶梯3）
	public final static int ESCALATOR = 3;
	///设备类型（地锁）
	public final static int GROUND_LOCK = 4;
}
