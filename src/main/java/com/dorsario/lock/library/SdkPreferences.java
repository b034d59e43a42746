/*
 * Static accessors for the SDK's settings, kept in the private SharedPreferences file "sdk";
 * getters return null for keys never written, and setters save through EditorCommitter.apply.
 */
package com.dorsario.lock.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorsario.lock.library.compat.EditorCommitter;

/**
 * 应用配置文件
 * 具体键值说明:
 * user_phone: 用户手机号码
 * user_latitude: 用户当前位置纬度
 * user_longitude：用户当前位置经度
 * application_type： 调用SDK的模块类型
 * channel_id：SDK调用渠道
 * equipment_id：调用SDK激活的设备标识
 * token_id：用户token
 * u_id：用户id
 * app_key：调用SDK的模块所在APP的key
 *
 */
public class SdkPreferences {

	/**
	 * Created on first use from that call's context and then reused by every later call.
	 */
	private static SharedPreferences preferences;
	public static SharedPreferences getPreferences(Context context){
		if(preferences == null){
			preferences = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
		}
		return preferences;
	}
	
	public static String getUserPhone(Context context){
		return getPreferences(context).getString("user_phone", null);
	}

	public static String getUserLatitude(Context context){
		return getPreferences(context).getString("user_latitude", null);
	}
	
	public static String getUserLongitude(Context context){
		return getPreferences(context).getString("user_longitude", null);
	}

	public static String getApplicationType(Context context){
		return getPreferences(context).getString("application_type", null);
	}

	public static String getChannelId(Context context){
		return getPreferences(context).getString("channel_id", null);
	}

	public static String getEquipmentId(Context context){
		return getPreferences(context).getString("equipment_id", null);
	}

	public static void setEquipmentId(Context context, String equipmentId){
		// A null id is ignored, so a stored id is never cleared here.
		if(equipmentId == null){
			return;
		}
		SharedPreferences.Editor editor = getPreferences(context).edit();
		editor.putString("equipment_id", equipmentId);
		EditorCommitter.apply(editor);
	}

	public static String getTokenId(Context context){
		return getPreferences(context).getString("token_id", null);
	}

	/** 形如 "uid-token" 的值会拆分保存 */
	public static void setToken(Context context, String token) {
		// A value like "42-abc" stores u_id "42" and token_id "abc"; any text after a second "-"
		// is dropped. Without "-", only token_id changes and u_id keeps its old value.
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if(token != null && token.contains("-")){
			String strs[] = token.split("-");
			editor.putString("u_id", strs[0]);
			editor.putString("token_id", strs[1]);
		}else{
			editor.putString("token_id", token);
		}
		EditorCommitter.apply(editor);
	}

	public static String getUserId(Context context){
		return getPreferences(context).getString("u_id", null);
	}

	public static void setAppKey(Context context,String appKey){
		SharedPreferences.Editor editor =getPreferences(context).edit().putString("app_key", appKey);
		EditorCommitter.apply(editor);
	}

	public static String getAppKey(Context context){
		return getPreferences(context).getString("app_key", null);
	}
}
