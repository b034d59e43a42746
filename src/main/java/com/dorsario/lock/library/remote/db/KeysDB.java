/*
 * Stores door-lock keys and property records in a local SQLite database through one lazily created
 * shared instance that holds a single writable connection. Keys live in key_list, and a numeric
 * source column tells them apart: 1 for rows written from a pairing response, 2 or 4 for remote
 * keys depending on authType, and 3 for keys attached to a house. Villages and their houses share
 * office_info: village rows are read back as those with a null parent_id, and each house row
 * points at its village through parent_id and lists its key ids in temp1. A village refresh clears
 * source-3 keys and all of office_info, then writes houses, their keys and finally the village
 * row. A remote refresh disables source-2 rows, upserts the new list, then deletes whatever is
 * still disabled. Most SQL failures are caught and printed, so callers get 0, -1, null or an empty
 * list instead of an exception.
 */
package com.dorsario.lock.library.remote.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dorsario.lock.library.remote.bean.HouseBean;
import com.dorsario.lock.library.remote.bean.KeyBean;
import com.dorsario.lock.library.remote.bean.LockAuth;
import com.dorsario.lock.library.remote.bean.VillageBean;
import com.dorsario.lock.library.response.PairLockResponse;
import com.dorsario.lock.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙数据库，保存本地钥匙、远程钥匙与楼盘信息
 */
public class KeysDB {
    public static final String TABLE_KEY_LIST = "key_list";
    /**
     * Holds both village rows and house rows; the two kinds are told apart by parent_id, which
     * only insertHouseBean sets, and by b_name/f_name meaning province/city on a village row but
     * building/floor name on a house row.
     */
    public static final String TABLE_VILLAGE = "office_info";
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to a half-built instance.
     */
    private static volatile KeysDB instance;

    /**
     * Application context, so the singleton does not keep a shorter-lived context alive;
     * readKeyBean passes it to Utils.isBLEDevice for every key it reads.
     */
    private final Context mContext;
    /**
     * The one connection every method uses; close() closes it but leaves the singleton in place,
     * so getInstance keeps returning this same object.
     */
    private SQLiteDatabase database;

    private KeysDB(Context context) {
        mContext = context.getApplicationContext();
        // getWritableDatabase is called once, here, so the first getInstance call pays for opening
        // the file and every later call reuses the handle.
        DatabaseHelper databaseHelper = new DatabaseHelper(mContext, "terminus.db", 1);
        database = databaseHelper.getWritableDatabase();
    }

    /**
     * Double-checked locking: the unsynchronized first test keeps the common path lock-free, and
     * the second test inside the lock stops two racing threads from each building an instance.
     */
    public static KeysDB getInstance(Context context) {
        if (instance == null) {
            synchronized (KeysDB.class) {
                if (instance == null) {
                    instance = new KeysDB(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void close() {
        database.close();
    }

    //将楼盘钥匙插入到钥匙表
    public int insertKey(LockAuth pLockAuth, String pHouseId) {
        // Returns the new row id cast to int, or 0 when pLockAuth is null or the insert throws.
        int key_id = 0;
        if (pLockAuth != null) {
            ContentValues values = new ContentValues();
            values.put("id", pLockAuth.id);
            values.put("name", pLockAuth.alias);
            values.put("type", pLockAuth.type);
            // Source 3 marks a key as belonging to a house; deleteVillageKey, clearSdkVillageData
            // and logOut all select rows by this value.
            values.put("source", 3);

            // Types above 90 store the cipher after passing it through Utils.decodeCipher, all
            // others store it as given; for example type 95 goes through decodeCipher, type 6 does
            // not.
            if (pLockAuth.type > 90) {
                values.put("cipher", Utils.decodeCipher(pLockAuth.cipher));
            } else {
                values.put("cipher", pLockAuth.cipher);
            }

            values.put("is_shareable", pLockAuth.isShareable);
            // key_group holds the owning house id; deleteHouseWidth deletes by it and readKeyBean
            // copies it back into houseId.
            values.put("key_group", pHouseId);
            values.put("key_enalbe", 1);
            values.put("auth_type", pLockAuth.authType);
            values.put("start_time", pLockAuth.startTime);
            values.put("end_time", pLockAuth.endTime);
            values.put("user_from", pLockAuth.userFromMobile);
            values.put("user_from_name", pLockAuth.userFromName);
            values.put("sort", pLockAuth.sort);
            values.put("state", pLockAuth.state);
            values.put("lock_code", pLockAuth.lockCode);
            values.put("create_time", pLockAuth.createTime);
            values.put("is_show", pLockAuth.isShow);
            values.put("group_id", pLockAuth.groupId);
            values.put("group_name", pLockAuth.groupName);
            // Bit 1 of flag records the check-in requirement; getAttendanceKeys and readKeyBean
            // both test flag & 1.
            values.put("flag", pLockAuth.isNeedCheckIn ? 1 : 0);
            try {
                String table = TABLE_KEY_LIST;
                ContentValues contentValues = values;
                // With CONFLICT_NONE a constraint violation throws instead of returning -1; the
                // Throwable catch then leaves key_id at 0.
                key_id = (int) database.insertWithOnConflict(table, null,
                        contentValues, SQLiteDatabase.CONFLICT_NONE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return key_id;
    }

    /**
     * 插入key
     *
     * @param pKeyBean @KeyBean
     * @return 返回插入行的ID
     */
    public int insertKey(KeyBean pKeyBean) {
        // Same column layout as the house-key overload but without key_group, so remote keys read
        // back with a null houseId.
        int key_id = 0;
        if (pKeyBean != null) {
            ContentValues values = new ContentValues();
            values.put("id", pKeyBean.id);
            values.put("name", pKeyBean.name);
            values.put("type", pKeyBean.type);

            // authType 3 becomes source 4, everything else source 2; only source-2 rows take part
            // in the disable-then-delete refresh of insertRemoteKey, so source-4 rows outlive a
            // refresh.
            if (pKeyBean.authType == 3) {
                values.put("source", 4);
            } else {
                values.put("source", 2);
            }


            if (pKeyBean.type > 90) {
                values.put("cipher", Utils.decodeCipher(pKeyBean.cipher));
            } else {
                values.put("cipher", pKeyBean.cipher);
            }

            values.put("is_shareable", pKeyBean.isShareable);
            values.put("key_mac", pKeyBean.mac);
            values.put("key_enalbe", 1);
            // A fresh last_time puts newly inserted keys first in the queries that order by
            // last_time desc.
            values.put("last_time", System.currentTimeMillis());
            values.put("auth_type", pKeyBean.authType);
            values.put("start_time", pKeyBean.startTime);
            values.put("end_time", pKeyBean.endTime);
            values.put("user_from", pKeyBean.userFrom);
            values.put("user_from_name", pKeyBean.userFromName);
            values.put("sort", pKeyBean.remoteSort);
            values.put("state", pKeyBean.remoteState);
            values.put("lock_code", pKeyBean.remoteChipId);
            values.put("is_show", 1);
            values.put("create_time", pKeyBean.createTime);
            values.put("group_id", pKeyBean.groupId);
            values.put("group_name", pKeyBean.groupName);

            try {
                String table = TABLE_KEY_LIST;
                ContentValues contentValues = values;

                // insert reports failure by returning -1 rather than throwing, so a failed insert
                // makes this method return -1, not 0.
                key_id = (int) database.insert(table, null,
                        contentValues);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return key_id;
    }

    //插入配对SDK返回的钥匙，已存在则替换
    public void insertKeyFromSDK(PairLockResponse pairLockResponse){
        // There is no null check or catch here, so a null response or a failed write raises an
        // exception to the caller.
        ContentValues contentValues = new ContentValues();
        contentValues.put("key_mac", pairLockResponse.getLockMacAddress());
        contentValues.put("id", pairLockResponse.getChipId());
        contentValues.put("name", pairLockResponse.getName());
        contentValues.put("type",pairLockResponse.getLockCategory());

        // Source 1 makes readKeyBean set isTerminusKey and skip all remote-only columns, and
        // auth_type -1 would skip them too.
        contentValues.put("source",  1);
        contentValues.put("cipher", "");
        contentValues.put("is_shareable", 0);
        contentValues.put("last_time", System.currentTimeMillis());
        contentValues.put("key_enalbe", 1);
        contentValues.put("is_show",1);
        contentValues.put("auth_type", -1);
        // CONFLICT_REPLACE deletes any row that clashes on a table constraint before inserting, so
        // columns not put here take their defaults in the new row.
        database.insertWithOnConflict(TABLE_KEY_LIST, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
    }


    /**
     * 插入/更新远程key，先禁用所有网络key的状态，插入网络key后，删除禁用状态的key
     * 确保每次获取网络key都是刷新本地存储
     * 检查防止之前已经存在此key，是的话更新；否则插入
     */
    public int insertRemoteKey(List<LockAuth> lockAuths) {
        // Adds up two kinds of numbers, row counts from updateRemoteKey and row ids from
        // insertKey; for example one update (1) plus one insert returning row id 7 gives 8.
        int key_id = 0;
        // Must run before the loop: updateRemoteKey sets key_enalbe back to 1 on every key still
        // sent by the server, and the rows left at 0 are the ones deleteStaleRemoteKeys removes
        // afterwards.
        disableRemoteKeys();
        // A null list still runs the disable and delete steps, so every source-2 row is removed.
        if (lockAuths != null) {
            for (int i = 0; i < lockAuths.size(); i++) {
                LockAuth lockAuth = lockAuths.get(i);
                KeyBean keyBean = getKeyById(lockAuth.id);
                // An update only happens when the stored authType matches; a missing key or a
                // changed authType goes to insertKey, which adds a second row with the same id
                // that the group-by queries collapse.
                if (keyBean != null && keyBean.authType == lockAuth.authType) {
                    key_id += updateRemoteKey(new KeyBean(lockAuth));
                } else {
                    key_id += insertKey(new KeyBean(lockAuth));
                }

            }
        }
        //删除禁用的网络key
        deleteStaleRemoteKeys();
        return key_id;
    }

    /**
     * @param keyBean
     * @return 更新远程key
     */
    private int updateRemoteKey(KeyBean keyBean) {
        // Matches on id alone, so every row with that id is overwritten whatever its source,
        // including the source value itself; returns the number of rows changed.
        int no = 0;
        ContentValues values = new ContentValues();
        values.put("type", keyBean.type);
        if (keyBean.authType == 3) {
            values.put("source", 4);
        } else {
            values.put("source", 2);
        }
        if (keyBean.type > 90) {
            values.put("cipher", Utils.decodeCipher(keyBean.cipher));
        } else {
            values.put("cipher", keyBean.cipher);
        }
        values.put("is_shareable", keyBean.isShareable);
        // Re-enabling here is what saves the row from the delete that ends insertRemoteKey.
        values.put("key_enalbe", 1);
        values.put("auth_type", keyBean.authType);
        values.put("start_time", keyBean.startTime);
        values.put("end_time", keyBean.endTime);
        values.put("user_from", keyBean.userFrom);
        values.put("user_from_name", keyBean.userFromName);
        values.put("sort", keyBean.remoteSort);
        values.put("state", keyBean.remoteState);
        values.put("lock_code", keyBean.remoteChipId);
        values.put("is_show", 1);
        values.put("create_time", keyBean.createTime);
        values.put("group_id", keyBean.groupId);
        values.put("group_name", keyBean.groupName);

        try {
            no = database.update(TABLE_KEY_LIST, values,
                    "id=?", new String[]{String.valueOf(keyBean.id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return no;
    }

    //删除禁用的网络key
    private int deleteStaleRemoteKeys() {
        try {
            // Only source 2 is removed; disabled rows of any other source stay in the table.
            database.execSQL("delete from " + TABLE_KEY_LIST + " where key_enalbe=0 and source = 2");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns 0 whether or not rows were deleted or the statement failed.
        return 0;
    }

    //禁用原有的网络钥匙
    private int disableRemoteKeys() {
        int no = 0;
        ContentValues values = new ContentValues();
        values.put("key_enalbe", 0);
        try {
            // The whole update is done by execSQL; the ContentValues built above is not passed to
            // it, and the method returns 0 in every case.
            database.execSQL("update " + TABLE_KEY_LIST + " set key_enalbe=0 where source=2");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return no;
    }

    /**
     * 更新key名称
     *
     * @param pKeyId key id
     * @return 更新的行数
     */
    public int updateKeyName(String pKeyId, String pKeyName) {
        // Renames every row with this id; returns the number of rows changed, which is 0 when no
        // id matches or the update throws.
        int no = 0;
        ContentValues values = new ContentValues();
        values.put("name", pKeyName);
        try {
            no = database.update(TABLE_KEY_LIST, values,
                    "id=?", new String[]{String.valueOf(pKeyId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return no;
    }


    /**
     * 更新key最后使用时间戳
     *
     * @param keyId key id
     * @return 更新的行数
     */
    public int updateKeyLastTime(String keyId) {
        // Moving last_time to now puts this key first in getLocalKeys, getLocalPromptKeys, getKeys
        // and getKeysByType, which all order by last_time desc.
        int no = 0;
        ContentValues values = new ContentValues();
        values.put("last_time", System.currentTimeMillis());
        try {
            no = database.update(TABLE_KEY_LIST, values,
                    "id=?", new String[]{String.valueOf(keyId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return no;
    }

    public void mergeTerminusKey() {
    }

    /**
     * 删除key
     *
     * @param key_id key id
     * @return 删除的行数
     */
    public int deleteKey(String key_id) {
        // Deletes every row with this id, whatever its source or house; returns the count removed,
        // 0 on error.
        int no = 0;
        try {
            no = database.delete(TABLE_KEY_LIST,
                    "id=?", new String[]{String.valueOf(key_id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return no;
    }

    /**
     * 根据MAC地址删除钥匙
     *
     * @param pKeyMac
     * @return 删除的行数
     */
    public int deleteKeyByMac(String pKeyMac) {
        // Matches only the stored key_mac column; house keys from insertKey(LockAuth, String)
        // never set it, so they are not removed this way.
        int no = 0;
        try {
            no = database.delete(TABLE_KEY_LIST,
                    "key_mac=?", new String[]{String.valueOf(pKeyMac)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return no;
    }


    /**
     * @param pLockMac 门锁mac地址
     * @return 根据mac地址查询key
     */
    public KeyBean getKeyByMac(String pLockMac) {
        KeyBean keyBean = null;
        Cursor cursor = null;
        // With select * and group by id, SQLite returns one row per id taken from an arbitrary
        // member of the group, and only the first group is read.
        String queryKeyByMac = "select * from " + TABLE_KEY_LIST
                + " where key_mac=? group by id";
        try {
            cursor = database.rawQuery(queryKeyByMac, new String[]{String.valueOf(pLockMac)});
            if (cursor.moveToNext()) {
                keyBean = readKeyBean(cursor);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return keyBean;
    }

    /**
     * @param pKeyId key id
     * @return 根据key id查询key，增加分组group by 去除重复的钥匙
     */
    public KeyBean getKeyById(String pKeyId) {
        // Returns null when no row has this id or the query throws; insertRemoteKey relies on that
        // null to choose an insert.
        KeyBean keyBean = null;
        Cursor cursor = null;
        String queryKeyById = "select * from " + TABLE_KEY_LIST
                + " where id=? group by id";
        try {
            cursor = database.rawQuery(queryKeyById, new String[]{String.valueOf(pKeyId)});
            if (cursor.moveToNext()) {
                keyBean = readKeyBean(cursor);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return keyBean;
    }

    /**
     * @return 查询本地key
     */
    public ArrayList<KeyBean> getLocalKeys() {
        // Takes every type below 95, whatever its source or is_show value, newest use first.
        String q = "select * from " + TABLE_KEY_LIST + " where type < 95 " +
                " group by id order by last_time desc";
        return queryKeys(q);
    }


    /**
     * @return 查询指定类型的本地key
     */
    public ArrayList<KeyBean> getLocalPromptKeys() {
        // Picks types 0, 6, 96 and 97 from all sources, without an is_show filter.
        String q = "select * from " + TABLE_KEY_LIST  + " where type in(0,6,96,97) group by id order by last_time desc";
        return queryKeys(q);
    }

    /**
     * @return 查询远程key
     */
    public ArrayList<KeyBean> getRemoteKeys() {
        // Type 95 only, with no order by, so the order of the result is whatever SQLite yields.
        String q = "select * from " + TABLE_KEY_LIST + " where type = 95 group by id";
        return queryKeys(q);


    }

    /**
     * @return 查询显示的key
     */
    public ArrayList<KeyBean> getKeys() {
        // Shown keys of every type and source, most recently used first.
        String q = "select * from " + TABLE_KEY_LIST  + " where is_show = 1 group by id order by last_time desc";
        return queryKeys(q);
    }

    /**
     * @return 查询考勤key
     */
    public ArrayList<KeyBean> getAttendanceKeys() {
        // In SQLite & binds tighter than >, so this is (flag & 1) > 0; flag 3 is included, flag 2
        // is not.
        String q = "select * from " + TABLE_KEY_LIST  + " where flag & 1 > 0 group by id";
        return queryKeys(q);
    }

    /**
     * 查询考勤楼盘
     * @return VillageBean 楼盘bean
     */
    public VillageBean getAttendanceVillage(){
        // Uses the first attendance key; with no order by in getAttendanceKeys, which key that is
        // depends on SQLite's row order when several exist.
        List<KeyBean> keyBeans = getAttendanceKeys();
        VillageBean villageBean = null;
        if (keyBeans != null && keyBeans.size() > 0){
            villageBean = getVillageByKey(keyBeans.get(0));
        }
        return villageBean;
    }

    /**
     * 按钥匙类型分类进行钥匙查询
     *
     * @param typeCodes
     * @return
     */
    public ArrayList<KeyBean> getKeysByType(int... typeCodes) {

        // Returns null, not an empty list, when no type codes are given; codes (0, 6) build "type
        // in(0,6)", and only shown keys are returned.
        ArrayList<KeyBean> keyBeans = null;
        if (typeCodes != null && typeCodes.length != 0) {
            String q = "select * from " + TABLE_KEY_LIST + " where type in(";
            String ids = typeCodes[0] + "";
            if (typeCodes.length > 1) {
                for (int i = 1; i < typeCodes.length; i++) {
                    ids += ("," + typeCodes[i]);
                }
            }
            q = q + ids + ")" + "  and is_show = 1  group by id order by last_time desc ";
            keyBeans = queryKeys(q);
        }
        return keyBeans;
    }


    /**
     * 查询key，内部方法
     *
     * @param q 查询语句
     * @return 根据数据类型，查询相应的key，增加分组group by 去除重复的钥匙
     */
    private ArrayList<KeyBean> queryKeys(String q) {
        // The list is created only after rawQuery succeeds, so a failing query yields null while a
        // query with no rows yields an empty list.
        ArrayList<KeyBean> bleKeyBeans = null;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(q, null);
            bleKeyBeans = new ArrayList<>();
            while (cursor.moveToNext()) {
                KeyBean keyBean = readKeyBean(cursor);
                bleKeyBeans.add(keyBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bleKeyBeans;
    }

    //从游标读取Key
    private KeyBean readKeyBean(Cursor c) {
        // Fills common columns for every row, adds the remote columns only for non-source-1 rows
        // with authType >= 0, then derives isShow and isBLEDevice.
        KeyBean keyBean;
        keyBean = new KeyBean();
        keyBean.id = c.getString(c.getColumnIndex("id"));
        keyBean.name = c.getString(c.getColumnIndex("name"));
        keyBean.type = c.getInt(c.getColumnIndex("type"));
        keyBean.cipher = c.getString(c.getColumnIndex("cipher"));
        if (c.getInt(c.getColumnIndex("is_shareable")) > 0) {
            keyBean.isShareable = true;
        }
        keyBean.mac = c.getString(c.getColumnIndex("key_mac"));
        // Only source 1 rows set isTerminusKey; every other source falls through to the
        // remote-column block.
        if (c.getInt(c.getColumnIndex("source")) == 1) {
            keyBean.isTerminusKey = true;
        }
        keyBean.authType = c.getInt(c.getColumnIndex("auth_type"));
        if (!keyBean.isTerminusKey) {
            // Rows with auth_type below 0, such as the -1 written by insertKeyFromSDK, keep
            // default times, group and houseId.
            if (keyBean.authType >= 0) {
                keyBean.startTime = c.getLong(c.getColumnIndex("start_time"));
                keyBean.endTime = c.getLong(c.getColumnIndex("end_time"));
                keyBean.createTime = c.getLong(c.getColumnIndex("create_time"));
                keyBean.userFrom = c.getString(c.getColumnIndex("user_from"));
                keyBean.userFromName = c.getString(c.getColumnIndex("user_from_name"));
                keyBean.remoteSort = c.getInt(c.getColumnIndex("sort"));
                keyBean.remoteState = c.getInt(c.getColumnIndex("state"));
                keyBean.remoteChipId = c.getString(c.getColumnIndex("lock_code"));
                keyBean.groupId = c.getInt(c.getColumnIndex("group_id"));
                keyBean.groupName = c.getString(c.getColumnIndex("group_name"));
                //判断是否需要考勤打卡
                if ((c.getInt((c.getColumnIndex("flag"))) & 1) != 0) {
                    keyBean.isNeedCheckIn = true;
                }
                // Null for remote keys, since only house keys write key_group.
                keyBean.houseId = c.getString(c.getColumnIndex("key_group"));
                // For these rows the stored key_mac is replaced by the address resolved from the
                // cipher, so deleteKeyByMac and getKeyByMac match a column that this returned mac
                // may not equal.
                keyBean.mac = Utils.resolveRemoteCipher(keyBean.cipher).getmLockAddress(); //远程钥匙这里直接从cipher中获取mac地址
            }
        }

        if (c.getInt(c.getColumnIndex("is_show")) > 0) {
            keyBean.isShow = true;
        }
        // Runs after the possible mac replacement above, so the BLE check uses the cipher-derived
        // address for remote and house keys.
        keyBean.isBLEDevice = Utils.isBLEDevice(mContext, keyBean.mac);

        return keyBean;
    }

    /**
     * @return 钥匙总数，分组查询
     */
    public int getKeysCount() {
        // Counts distinct ids, so duplicate rows per id count once; two rows with id a and one
        // with id b give 2.
        int count = 0;
        String query = "select count(distinct(id)) from " + TABLE_KEY_LIST;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }


    /**
     * @param list 批量插入楼盘
     */
    public synchronized int insertVillages(List<VillageBean> list) {
        // Clears source-3 keys and all office_info rows before the empty check, so a null or empty
        // list wipes the stored villages and returns -1.
        clearSdkVillageData();
        int id = -1;
        if (list == null || list.size() == 0) {
            return id;
        }
        // Returns the result of the last insertVillageBean only; a failure on an earlier village
        // is not visible to the caller.
        for (int i = 0; i < list.size(); i++) {
            id = insertVillageBean(list.get(i));
        }
        return id;
    }


    /**
     * 把楼盘对象插入数据库，先插入房屋，最后插入楼盘
     * @param villageBean 楼盘
     * @return 插入行的ID
     */
    public synchronized int insertVillageBean(VillageBean villageBean) {
        // Order inside the transaction: houses and their keys first, then any old row with the
        // village id is deleted, then the village row is inserted.
        int no = 0;
        ContentValues values = new ContentValues();
        values.put("id", villageBean.id);
        values.put("name", villageBean.name);
        values.put("type", villageBean.type);
        values.put("v_lat", villageBean.latitude);
        values.put("v_log", villageBean.longitude);
        values.put("b_name", villageBean.provinceName);
        values.put("f_name", villageBean.cityName);
        values.put("v_address", villageBean.address);
        values.put("v_phone", villageBean.contactNumber);
        try {
            database.beginTransaction();
            // A null houses list throws here; the catch sets -1 and, with no
            // setTransactionSuccessful, endTransaction rolls back everything written for this
            // village.
            no = insertHouses(villageBean.houses, villageBean.id);

            // Deleting by id before inserting lets a repeated village id replace its earlier row
            // instead of adding a second one.
            deleteVillage(villageBean.id);

            no = (int) database.insert(TABLE_VILLAGE, null, values);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            no = -1;
        } finally {
            database.endTransaction();
        }

        return no;
    }

    /**
     * 插入楼盘下的全部房屋
     *
     * @return 最后插入行的ID
     */

    public synchronized int insertHouses(List<HouseBean> houseList, String parent_id) {
        // Returns the row id of the last house inserted, or 0 for an empty list; a null list
        // throws.
        int no = 0;
        for (int i = 0; i < houseList.size(); i++) {
            no = insertHouseBean(houseList.get(i), parent_id);
        }
        return no;
    }

    /**
     * 先删除再插入楼栋
     * @param houseBean 楼栋
     * @param villageId 楼盘
     * @return 插入行的ID
     */
    public synchronized int insertHouseBean(HouseBean houseBean, String villageId) {
        // A null keys list throws at the size check below, and inside insertVillageBean that rolls
        // the village back.
        ContentValues values = new ContentValues();
        values.put("id", houseBean.id);
        values.put("name", houseBean.name);
        values.put("key_count", houseBean.keyCount);
        values.put("b_id", houseBean.buildingId);
        values.put("b_name", houseBean.buildingName);
        values.put("f_id", houseBean.floorId);
        values.put("f_name", houseBean.floorName);
        if (houseBean.isAdmin) {
            values.put("is_admin", 1);
        } else {
            values.put("is_admin", 0);
        }
        if (houseBean.isInviting) {
            values.put("is_inviting", 1);
        } else {
            values.put("is_inviting", 0);
        }
        values.put("v_address", houseBean.address);
        values.put("parent_id", villageId);
        // Writes temp1 as quoted ids joined by commas; keys k1 and k2 give "k1","k2", which
        // splitKeyIds turns back into k1 and k2.
        if (houseBean.keys.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (LockAuth lockAuth : houseBean.keys
                    ) {
                builder.append('"');
                builder.append(lockAuth.id);
                builder.append('"');
                builder.append(",");
            }
            // Drops the trailing comma; with no keys temp1 is not set and getKeysByHouseId returns
            // an empty list for this house.
            values.put("temp1", builder.substring(0, builder.length() - 1));
        }
        // Removes any earlier office_info row with this house id so the insert below replaces it.
        deleteVillage(houseBean.id);
        insertVillageRemoteKeys(houseBean.keys, houseBean.id);
        // insert returns -1 instead of throwing on failure, so this failure does not roll back the
        // enclosing transaction.
        return (int) database.insert(TABLE_VILLAGE, null, values);
    }

    /**
     * 将楼宇或楼盘钥匙插入key_list
     * 先删除外键为房屋号的钥匙，再插入钥匙，保证加载网络钥匙时，每次都是最新的数据
     * @param lockAuths 钥匙list
     * @param houseId 楼宇或房屋id
     * @return keyId
     */
    public int insertVillageRemoteKeys(List<LockAuth> lockAuths, String houseId) {
        // Deletes then inserts each key so a refreshed house never holds two source-3 rows for one
        // key; returns the last insertKey result, 0 for an empty list.
        int no = 0;
        for (int i = 0; i < lockAuths.size(); i++) {
            LockAuth lockAuth = lockAuths.get(i);
            deleteVillageKey(houseId, lockAuth.id);
            no = insertKey(lockAuth, houseId);
        }

        return no;
    }

    /**
     * 获取所有楼盘，房屋中不带钥匙
     *
     * @return 楼盘list<VillageBean>
     */
    public ArrayList<VillageBean> getVillagesWithoutKeys() {
        ArrayList<VillageBean> villageBeans = new ArrayList<>();
        // Village rows only; their houses are filled by queryHousesByVillageId, which leaves each
        // keyBeanList unset.
        String query = "select * from " + TABLE_VILLAGE + " where parent_id is null";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                VillageBean villageBean = readVillageBean(cursor);
                villageBean.houses = queryHousesByVillageId(villageBean.id);
                villageBeans.add(villageBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return villageBeans;
    }

    /**
     * 获取管理员或邀请中的楼盘，房屋中带钥匙
     *
     * @return 楼盘list<VillageBean>
     */
    public ArrayList<VillageBean> getMyVillages() {
        ArrayList<VillageBean> villageBeans = new ArrayList<>();
        // A village qualifies when at least one of its houses is admin or inviting, but all its
        // houses are then loaded, with shown keys only.
        String villagesQuery = "select * from " + TABLE_VILLAGE + " where parent_id is null and id in ( select parent_id from "
                + TABLE_VILLAGE + " where is_admin = 1 or is_inviting = 1)";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(villagesQuery, null);
            while (cursor.moveToNext()) {
                VillageBean villageBean = readVillageBean(cursor);
                villageBean.houses = getHouseByVillageId(villageBean.id, true);
                villageBeans.add(villageBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return villageBeans;
    }

    /**
     * 获取所有楼盘，房屋中带显示的钥匙
     *
     * @return 楼盘list<VillageBean>
     */
    public ArrayList<VillageBean> getVillagesWithHouses() {
        ArrayList<VillageBean> villageBeans = new ArrayList<>();
        // Identical to getVillagesWithHouses(true).
        String villagesQuery = "select * from " + TABLE_VILLAGE + " where parent_id is null";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(villagesQuery, null);
            while (cursor.moveToNext()) {
                VillageBean villageBean = readVillageBean(cursor);
                villageBean.houses = getHouseByVillageId(villageBean.id, true);
                villageBeans.add(villageBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return villageBeans;
    }

    /**
     * 获取所有楼盘，房屋中带钥匙
     *
     * @param showOnly 是否只取显示的钥匙
     * @return 楼盘list<VillageBean>
     */
    public ArrayList<VillageBean> getVillagesWithHouses(boolean showOnly) {
        ArrayList<VillageBean> villageBeans = new ArrayList<>();
        String villagesQuery = "select * from " + TABLE_VILLAGE + " where parent_id is null";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(villagesQuery, null);
            while (cursor.moveToNext()) {
                VillageBean villageBean = readVillageBean(cursor);
                villageBean.houses = getHouseByVillageId(villageBean.id, showOnly);
                villageBeans.add(villageBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return villageBeans;
    }

    private ArrayList<HouseBean> queryHousesByVillageId(String pVillageId) {
        ArrayList<HouseBean> houseBeans = new ArrayList<>();
        String housesQuery = "select * from " + TABLE_VILLAGE + " where parent_id = ?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(housesQuery, new String[]{String.valueOf(pVillageId)});
            while (cursor.moveToNext()) {
                HouseBean houseBean = readHouseBean(cursor);
                houseBeans.add(houseBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return houseBeans;
    }


    /**
     * @param houseId 从数据库key_list中获取楼号分组内的key
     * @return 将key一起打包到楼号下面
     */

    public ArrayList<HouseBean> getHouseByVillageId(String houseId, boolean showOnly) {
        // houseId is compared with parent_id, so callers pass a village id here.
        ArrayList<HouseBean> children = new ArrayList<>();
        String houseQuery = "select * from " + TABLE_VILLAGE + " where parent_id = ?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(houseQuery, new String[]{String.valueOf(houseId)});
            while (cursor.moveToNext()) {
                HouseBean houseBean = readHouseBean(cursor);
                // keyIds is the raw temp1 text, parsed and bound by getKeysByHouseId.
                houseBean.keyBeanList = getKeysByHouseId(houseBean.keyIds, showOnly);
                // The stored key_count is replaced by the number actually loaded; temp1 listing
                // three ids with one hidden gives 2 when showOnly is true.
                houseBean.keyCount = houseBean.keyBeanList.size(); // 要根据data list实时更新数量;
                children.add(houseBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return children;
    }

    public VillageBean getVillageByKey(KeyBean keyBean) {
        VillageBean villageBean = null;
        Cursor cursor = null;

        // Two hops: the key's houseId finds the house row, and that row's parent_id finds the
        // village; null when either hop finds nothing.
        String villageQuery = "select * from " + TABLE_VILLAGE + " where id =(select parent_id from "
                + TABLE_VILLAGE + " where id = ?)";
        try {
            // String.valueOf on a null houseId yields the text "null", which matches only a row
            // whose id is literally that text.
            cursor = database.rawQuery(villageQuery, new String[]{String.valueOf(keyBean.houseId)});
            if (cursor.moveToNext()) {
                villageBean = readVillageBean(cursor);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return villageBean;
    }


    private VillageBean readVillageBean(Cursor c) {
        VillageBean villageBean = new VillageBean();
        villageBean.id = c.getString(c.getColumnIndex("id"));
        villageBean.name = c.getString(c.getColumnIndex("name"));
        villageBean.type = c.getInt(c.getColumnIndex("type"));
        villageBean.address = c.getString(c.getColumnIndex("v_address"));
        villageBean.latitude = c.getFloat(c.getColumnIndex("v_lat"));
        villageBean.longitude = c.getFloat(c.getColumnIndex("v_log"));
        // On village rows b_name and f_name hold province and city, matching what
        // insertVillageBean writes.
        villageBean.provinceName = c.getString(c.getColumnIndex("b_name"));
        villageBean.cityName = c.getString(c.getColumnIndex("f_name"));
        villageBean.contactNumber = c.getString(c.getColumnIndex("v_phone"));

        return villageBean;
    }

    private HouseBean readHouseBean(Cursor c) {
        HouseBean houseBean = new HouseBean();
        houseBean.id = c.getString(c.getColumnIndex("id"));
        houseBean.name = c.getString(c.getColumnIndex("name"));
        houseBean.keyCount = c.getInt(c.getColumnIndex("key_count"));
        houseBean.buildingId = c.getString(c.getColumnIndex("b_id"));
        houseBean.buildingName = c.getString(c.getColumnIndex("b_name"));
        houseBean.floorId = c.getString(c.getColumnIndex("f_id"));
        houseBean.floorName = c.getString(c.getColumnIndex("f_name"));
        if (c.getInt(c.getColumnIndex("is_admin")) > 0) {
            houseBean.isAdmin = true;
        }
        if (c.getInt(c.getColumnIndex("is_inviting")) > 0) {
            houseBean.isInviting = true;
        }
        houseBean.address = c.getString(c.getColumnIndex("v_address"));
        // keyIds keeps temp1 unparsed; it is null when the house had no keys.
        houseBean.keyIds = c.getString(c.getColumnIndex("temp1"));
        return houseBean;
    }

    /**
     * Deletes any office_info row with this id, village or house alike.
     */
    private int deleteVillage(String pVillageId) {
        int no = 0;
        try {
            no = database.delete(TABLE_VILLAGE, "id=?", new String[]{String.valueOf(pVillageId)});
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return no;
    }

    /**
     * 根据房屋或楼号号删除key
     *
     * @param houseId 房屋号
     */
    public void deleteVillageKey(String houseId, String keyId) {
        // Limited to source-3 rows of this house, so a remote or paired key with the same id is
        // kept.
        String deleteKey = "delete from " + TABLE_KEY_LIST + " where id = ? and key_group = ? and source = '3'";
        try {
            database.execSQL(deleteKey, new Object[]{String.valueOf(keyId), String.valueOf(houseId)});

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //根据楼盘id和房屋id删除楼盘中的房
    //根据房屋或楼号号删除key List列表
    public void deleteHouseWidth(VillageBean selectVillage, String houseId) {
        // Deletes the house row and every key grouped under it, whatever their source, inside one
        // transaction.
        String deleteHouseId = "delete from " + TABLE_VILLAGE + " where id = ?";
        String deleteKeys = "delete from " + TABLE_KEY_LIST + " where key_group = ?";
        try {
            database.beginTransaction();
            // 如果全部删除房号之后，就连着整个楼盘一起删除
            if (selectVillage.houses.size() == 1) {
                String deleteVillageId = "delete from " + TABLE_VILLAGE + " where id = ?";
                database.execSQL(deleteVillageId, new Object[]{String.valueOf(selectVillage.id)});
            }

            database.execSQL(deleteHouseId, new Object[]{String.valueOf(houseId)});
            database.execSQL(deleteKeys, new Object[]{String.valueOf(houseId)});
            database.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }


    //根据key的分组内的id获取key
    public ArrayList<KeyBean> getKeysByHouseId(String ids, boolean showOnly) { // 输入的id是字符传//"123","456"
        ArrayList<KeyBean> dataList = new ArrayList<>();
        // Null or blank ids return an empty list without querying.
        if (ids == null || ids.trim().length() == 0) {
            return dataList;
        }
        String[] keyIds = splitKeyIds(ids);
        StringBuilder placeholders = new StringBuilder();
        // Builds one placeholder per id, for example three ids give ?,?,? so the ids are bound
        // rather than pasted into the SQL.
        for (int i = 0; i < keyIds.length; i++) {
            if (i > 0) {
                placeholders.append(',');
            }
            placeholders.append('?');
        }
        String queryKeysByKeyGroup = "select * from " + TABLE_KEY_LIST + " where id IN (" + placeholders + " ) group by id";

        if (showOnly) {
            queryKeysByKeyGroup = "select * from " + TABLE_KEY_LIST + " where id IN (" + placeholders + " ) and is_show = 1 group by id";
        }

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(queryKeysByKeyGroup, keyIds);
            while (cursor.moveToNext()) {
                KeyBean keyBean = readKeyBean(cursor);
                dataList.add(keyBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dataList;
    }

    //将"123","456"格式的id串拆分为单个id
    private static String[] splitKeyIds(String ids) {
        // For the text "123","456" the outer quotes are stripped to 123","456, which splits into
        // 123 and 456; a single "7" yields just 7.
        String s = ids.trim();
        if (s.startsWith("\"")) {
            s = s.substring(1);
        }
        if (s.endsWith("\"")) {
            s = s.substring(0, s.length() - 1);
        }
        // A limit of -1 keeps trailing empty strings, so a malformed string can produce an empty
        // id that simply matches no row.
        return s.split("\",\"", -1);
    }

    //控制是否是否展示key
    public void setVillageKeyShow(String keyId, boolean showKey) {
        // Only 1 or 0 is concatenated into the SQL and the id is bound; every row with that id
        // changes.
        String showKeyState = "update " + TABLE_KEY_LIST + " set is_show = " + (showKey ? 1 : 0) + " where id = ?";

        try {
            database.execSQL(showKeyState, new Object[]{String.valueOf(keyId)});
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public void logOut() {

        // Source 2 and 3 rows go, so keys from insertKeyFromSDK (source 1) and authType 3 remote
        // keys (source 4) survive a logout.
        String deleteVillageKeys = "delete from " + TABLE_KEY_LIST + " where source in(3,2)";    //删除楼盘钥匙  删除远程钥匙
        String deleteAllVillage = "delete from " + TABLE_VILLAGE;     //删除楼盘信息

        try {
            database.beginTransaction();    //执行事务操作，让出现异常时数据库能动态暂时回滚其未提交的sql语句，并还原到事务操作开始前的状态

            database.execSQL(deleteVillageKeys);

            database.execSQL(deleteAllVillage);

            database.setTransactionSuccessful();    //该语句在最后出现，说明之前的所有修改sql语句，都是无错误执行的
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();    //结束事务操作
        }


    }

    private void clearSdkVillageData() {
        // Only house keys are removed; remote and paired keys are left for insertRemoteKey and the
        // other writers to manage.
        String deleteVillageKeys = "delete from " + TABLE_KEY_LIST + " where source = 3";    //删除楼盘钥匙
        String deleteAllVillage = "delete from " + TABLE_VILLAGE;     //删除楼盘信息

        try {
            database.beginTransaction();    //执行事务操作，让出现异常时数据库能动态暂时回滚其未提交的sql语句，并还原到事务操作开始前的状态
            database.execSQL(deleteVillageKeys);
            database.execSQL(deleteAllVillage);
            database.setTransactionSuccessful();    //该语句在最后出现，说明之前的所有修改sql语句，都是无错误执行的
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();    //结束事务操作
        }
    }

    //根据钥匙的分组获取某一类钥匙

    public ArrayList<KeyBean> getGroupKeysByGroupType(int group) {
        ArrayList<KeyBean> dataList = new ArrayList<>();
        // group is an int, so concatenating it yields a plain number in the SQL; only shown keys
        // are returned.
        String getKeysByGroup = "select * from " + TABLE_KEY_LIST + " where " +
                "group_id=" + group + " and is_show = 1  group by id";

        Cursor cursor = null;
        try {
            cursor = database.rawQuery(getKeysByGroup, null);
            while (cursor.moveToNext()) {
                KeyBean keyBean = readKeyBean(cursor);
                dataList.add(keyBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dataList;
    }

    /**
     * 根据楼盘id和房屋id来找楼盘和房屋
     *
     * @param villageId
     * @param groupId
     * @return
     */
    public VillageBean getOneHouseVillageByIds(String villageId, String groupId) {
        VillageBean villageBean;
        ArrayList<VillageBean> villageBeans = new ArrayList<>();
        // Same filter as getMyVillages, narrowed to one village id.
        String villagesQuery = "select * from " + TABLE_VILLAGE + " where parent_id is null and id=? and id in ( select parent_id from "
                + TABLE_VILLAGE + " where is_admin = 1 or is_inviting = 1)";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(villagesQuery, new String[]{String.valueOf(villageId)});
            while (cursor.moveToNext()) {
                villageBean = readVillageBean(cursor);
                villageBean.houses = getHouseByVillageId(villageBean.id, true);
                villageBeans.add(villageBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        //查到楼盘后，我们要处理楼盘内有多个房屋的情况，找到我们要找的那个房屋返回，
        //只保留楼盘中匹配的那个房屋。
        VillageBean villageBeanTemp = null;
        // Keeps only the village whose houses contain groupId and trims its houses list to that
        // single house; returns null when no such house is found.
        for (int i = 0, size = villageBeans.size(); i < size; i++) { //楼盘列表
            VillageBean tempVillageBean = villageBeans.get(i);
            ArrayList<HouseBean> houseBeans = tempVillageBean.houses;//一个楼盘内的房屋列表
            for (int j = 0, houseSize = houseBeans.size(); j < houseSize; j++) {
                HouseBean houseBean = houseBeans.get(j);
                if (houseBean.id.equals(groupId)) {
                    // The inner loop breaks right after clearing and re-adding, so the modified
                    // list is not iterated further.
                    tempVillageBean.houses.clear();
                    tempVillageBean.houses.add(houseBean);
                    villageBeanTemp = tempVillageBean;
                    break;
                }
            }
        }
        return villageBeanTemp;
    }

    public HouseBean getHouseById(String houseId) {

        HouseBean houseBean = null;
        Cursor cursor = null;
        // Matches any office_info row, so a village id here is read as a HouseBean whose
        // house-only fields come back empty.
        String houseByKeyId = "select * from " + TABLE_VILLAGE + " where id = ?";
        try {
            cursor = database.rawQuery(houseByKeyId, new String[]{String.valueOf(houseId)});
            // An empty HouseBean is returned when no row matches; null is returned only when
            // rawQuery itself throws, and with several rows the last one wins.
            houseBean = new HouseBean();
            while (cursor.moveToNext()) {
                houseBean = readHouseBean(cursor);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return houseBean;
    }

}
