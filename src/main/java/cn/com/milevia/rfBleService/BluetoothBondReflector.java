/*
 * Calls BluetoothDevice bond methods by reflection, looking up a public no-argument method by name
 * on the given class and invoking it on the device. BleGattManager.connect uses removeBond before
 * opening a GATT connection.
 */
package cn.com.milevia.rfBleService;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

final class BluetoothBondReflector{
	public static boolean removeBond(@SuppressWarnings("rawtypes") Class btClass, BluetoothDevice btDevice) throws Exception {  
		Method removeBondMethod = btClass.getMethod("removeBond");  
		// The result is cast to Boolean. A lookup or invocation failure is thrown to the caller,
		// and connect catches it and prints it.
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);  
		return returnValue.booleanValue();  
	}

	@SuppressWarnings("unused")
	private static boolean createBond(@SuppressWarnings("rawtypes") Class btClass, BluetoothDevice btDevice) throws Exception {  
		Method createBondMethod = btClass.getMethod("createBond");  
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);  
		return returnValue.booleanValue();  
	}
}
