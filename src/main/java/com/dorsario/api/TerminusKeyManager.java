package com.dorsario.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TerminusKeyManager {
	
	public static Context mContext;
	
	/**
	 * 取消正在进行的配对、修改、开锁和清空操作
	 */
	public static void cancel() {
		TerminusKeyOperator.getInstance(mContext).cancel();
	}
	
	/**
	 * 与蓝牙设备绑定
	 * 
	 * @param device 要绑定的蓝牙设备
	 */
	public static void connectBluetoothDevice(BluetoothDevice device) {
		if (device == null) {
			throw new NullPointerException();
		} else {
			BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
			try {
				Method createBond = null;

				try {
					createBond = BluetoothDevice.class.getMethod("createBond",
							(Class<?>[]) (new Class[0]));
				} catch (NoSuchMethodException notFound) {
					notFound.printStackTrace();
				}

				createBond.invoke(device, new Object[0]);
			} catch (IllegalAccessException accessError) {
				accessError.printStackTrace();
			} catch (IllegalArgumentException argumentError) {
				argumentError.printStackTrace();
			} catch (InvocationTargetException invocationError) {
				invocationError.printStackTrace();
			}

		}
	}
	
	/**
	 * 将平台的公钥密文转换为锁的公钥
	 * 
	 * @param publicKeyCipher 平台的公钥密文
	 * @return 锁的公钥，可用于配对
	 */
	public static String decodePublicKeyCipher(String publicKeyCipher) {
		return TerminusKeyStorage.decodePublicKeyCipher(publicKeyCipher);
	}
	
	/**
	 * 删除锁
	 * 
	 * @param mac 所要删除的锁的mac地址
	 */
	public static void deleteKey(String mac) {
		TerminusKeyStorage.deleteKey(mContext, mac);
	}
	
	/**
	 * 销毁该sdk
	 */
	public static void destroy() {
		TerminusKeyOperator.getInstance(mContext).destroy();
		mContext = null;
	}

	/**
	 * 获取本机内保存的所有的锁
	 * 
	 * @return 包含锁的列表
	 */
	public static ArrayList<TerminusKey> getAllKeys() {
		return TerminusKeyListConverter.toKeyList(TerminusKeyStorage.loadKeys(mContext));
	}

	/**
	 * 根据mac地址获取锁
	 * 
	 * @param mac 设备的mac地址
	 * @return 该锁
	 */
	public static TerminusKey getKeyByMac(String mac) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext).getKeyByMac(mac);
		}
	}

	/**
	 * 根据mac地址获取一个密码对象，可通过该密码对象开锁。
	 * 
	 * @param mac 密码对象的mac地址
	 * @return 一个密码对象
	 */
	public static String getKeyCipher(String mac) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyStorage.getKeyCipher(mContext, mac);
		}
	}

	/**
	 * 根据mac密文获取mac明文
	 * 
	 * @param keyCipher 密码对象
	 * @return 密码对象的mac地址
	 */
	public static String getMacFromCipher(String keyCipher) {
		if (TextUtils.isEmpty(keyCipher)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyStorage.getMacFromCipher(keyCipher);
		}
	}

	public static String getOnceAuthPassword(String mac) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyStorage
					.getOnceAuthPassword(
							mContext, mac);
		}
	}

	/**
	 * 获取锁的开锁记录
	 * 
	 * @param mac 设备的mac地址
	 * @param h 记录回调的handler
	 */
	public static boolean getOpenRecord(String mac, Handler h) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext)
					.getOpenRecord(mac, h);
		}
	}

	/**
	 * 获取锁的配对记录
	 * 
	 * @param mac 设备的mac地址
	 * @param h 记录回调的handler
	 */
	public static boolean getPairRecord(String mac, Handler h) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext)
					.getPairRecord(mac, h);
		}
	}

	public static String getPermanentAuthPassword(String mac) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyStorage
					.getPermanentAuthPassword(
							mContext, mac);
		}
	}

	/**
	 * 初始化SDK
	 */
	public static void init(Context ctx) {
		TerminusKeyManager.mContext = ctx;
		TerminusKeyOperator.getInstance(ctx).init();
	}

	/**
	 * 判断此蓝牙设备是否为BLE设备
	 * 
	 * @param device
	 * @return 是则true，否则false
	 */
	public static boolean isBLEDevice(BluetoothDevice device) {
		if (device == null) {
			throw new NullPointerException();
		} else {
			return TerminusDeviceUtils
					.isBLEDevice(mContext,
							device.getAddress());
		}
	}

	/**
	 * 判断此蓝牙设备是否为本SDK支持的锁
	 * 
	 * @param device
	 * @return 是则true，否则false
	 */
	public static boolean isTerminusKey(BluetoothDevice device) {
		if (device == null) {
			throw new NullPointerException();
		} else {
			return TerminusDeviceUtils
					.isTerminusKey(mContext, device);
		}
	}

	/**
	 * 根据本地保存的密码开锁
	 * 
	 * @param mac 密码对象的mac地址，或键码序列号
	 * @param h 开锁状态回调handler
	 */
	public static void openLocalKey(String mac, Handler h) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			openLocalKey(mac, h, null);
		}
	}

	/**
	 * 根据本地保存的或指定的密码开锁
	 * 
	 * @param mac 密码对象的mac地址，或键码序列号
	 * @param h 开锁状态回调handler
	 * @param password 手动输入的密码
	 */
	public static void openLocalKey(String mac, Handler h, String password) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			TerminusKeyOperator.getInstance(mContext).openLocalKey(mac, h, password);
			return;
		}
	}

	/**
	 * 远程密钥开锁
	 * 
	 * @param keyCipher 开锁密钥密文或键码序列号
	 * @param h 开锁状态回调handler
	 */
	public static void openRemoteKey(String keyCipher, Handler h) {
		if (TextUtils.isEmpty(keyCipher)) {
			throw new NullPointerException();
		} else {
			TerminusKeyOperator.getInstance(mContext).openRemoteKey(keyCipher, h);
			return;
		}
	}

	/**
	 * 配对锁
	 * 
	 * @param device 要配对的蓝牙设备
	 * @param masterPassword 主密码或开锁密码
	 * @param name 锁的名字
	 * @param h 配对状态回调handler
	 */
	public static boolean pair(BluetoothDevice device, String masterPassword,
			String name, Handler h) {
		return pair(device, masterPassword, name, false, h);
	}

	/**
	 * 配对锁
	 * 
	 * @param device 要配对的蓝牙设备
	 * @param masterPassword 主密码或开锁密码
	 * @param name 锁的名字
	 * @param isAdmin 是否设置为管理员密码
	 * @param h 配对状态回调handler
	 */
	public static boolean pair(BluetoothDevice device, String masterPassword,
			String name, boolean isAdmin, Handler h) {
		return pair(device, masterPassword, name, isAdmin, "", h);
	}

	/**
	 * 配对锁
	 * 
	 * @param device 要配对的蓝牙设备
	 * @param masterPassword 主密码或开锁密码
	 * @param name 锁的名字
	 * @param isAdmin 是否设置为管理员密码
	 * @param adminOnceAuthPassword 一次性授权密码
	 * @param h 配对状态回调handler
	 */
	public static boolean pair(BluetoothDevice device, String masterPassword,
			String name, boolean isAdmin, String adminOnceAuthPassword,
			Handler h) {
		return TerminusKeyOperator.getInstance(mContext)
				.pair(device, masterPassword, name, isAdmin,
						adminOnceAuthPassword, h);
	}

	/**
	 * 恢复出厂设置
	 * 
	 * @param mac 设备的mac地址
	 * @param passwordStr 密码
	 * @param h 恢复出厂设置回调handler
	 */
	public static boolean resetLock(String mac, String passwordStr,
			Handler h) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext).resetLock(mac,
					passwordStr, h);
		}
	}

	/**
	 * 给保存在本地的锁重命名
	 * 
	 * @param mac 要重命名的锁的mac地址
	 * @param newName 新名字
	 */
	public static void updateKeyName(String mac, String newName) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			TerminusKeyStorage.updateKeyName(mContext, mac, newName);
			return;
		}
	}

	/**
	 * 更新开锁密码
	 * 
	 * @param mac 要更新开锁密码的锁的mac地址
	 * @param masterPassword 管理员密码
	 * @param openPasswordStr 开锁密码
	 * @param h 更新状态回调handler
	 */
	public static boolean updateOpenPassword(String mac, String masterPassword,
			String openPasswordStr, Handler h) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext).updateOpenPassword(mac,
					masterPassword, openPasswordStr, h);
		}
	}

	/**
	 * 更新配对密码
	 * 
	 * @param mac 要更新配对密码的锁的mac地址
	 * @param oldMasterPassword 旧的配对密码
	 * @param newMasterPassword 新的配对密码
	 * @param h 配对密码更新状态回调handler
	 */
	public static boolean updatePairPassword(String mac,
			String oldMasterPassword, String newMasterPassword, Handler h) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext).updatePairPassword(mac,
					oldMasterPassword, newMasterPassword, h);
		}
	}

	/**
	 * 用户删除
	 * 
	 * @param mac 锁的mac地址
	 * @param record 要删除的用户记录
	 * @param h 操作结果回调handler
	 */
	public static boolean userDelete(String mac, TerminusKeyRecord record,
			Handler h) {
		if (TextUtils.isEmpty(mac) || record == null) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext)
					.userDelete(mac, record.getId(), h);
		}
	}

	/**
	 * 所有用户删除
	 * 
	 * @param mac 锁的mac地址
	 * @param h 操作结果回调handler
	 */
	public static boolean userDeleteAll(String mac, Handler h) {
		if (TextUtils.isEmpty(mac)) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext)
					.userDeleteAll(mac, h);
		}
	}

	/**
	 * 禁用用户
	 * 
	 * @param mac 锁的mac地址
	 * @param record 要禁用的用户记录
	 * @param h 操作结果回调handler
	 */
	public static boolean userDisable(String mac, TerminusKeyRecord record,
			Handler h) {
		if (TextUtils.isEmpty(mac) || record == null) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext)
					.userDisable(mac, record.getId(), h);
		}
	}

	/**
	 * 启用用户
	 * 
	 * @param mac 锁的mac地址
	 * @param record 要启用的用户记录
	 * @param h 操作结果回调handler
	 */
	public static boolean userEnable(String mac, TerminusKeyRecord record,
			Handler h) {
		if (TextUtils.isEmpty(mac) || record == null) {
			throw new NullPointerException();
		} else {
			return TerminusKeyOperator.getInstance(mContext)
					.userEnable(mac, record.getId(), h);
		}
	}
	
}
