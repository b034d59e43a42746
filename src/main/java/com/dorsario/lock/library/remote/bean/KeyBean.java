/*
 * Holds one key for the phone's key lists. The LockAuth constructor copies a platform key field by
 * field and renames some of them: alias becomes name, userFromMobile becomes userFrom, sort
 * becomes remoteSort, state becomes remoteState and lockCode becomes remoteChipId. The constructor
 * leaves mac, isTerminusKey, isBLEDevice and houseId at their defaults (null or false).
 */
package com.dorsario.lock.library.remote.bean;

import java.io.Serializable;

/**
 * A key as stored on the phone: platform keys (from a LockAuth), keys paired here, and the
 * derived flags used by the key lists.
 */
public class KeyBean implements Serializable {
    public String id;
    public String name;
    public int type;
    public String cipher;
    public String mac;
    public boolean isShareable;
    public boolean isTerminusKey;
    public boolean isBLEDevice;
    public boolean isShow;
    public boolean isNeedCheckIn;
    public int authType;
    public long startTime;
    public long endTime;
    public long createTime;
    public String userFrom;
    public String userFromName;
    public int remoteSort;
    public int remoteState;
    public String remoteChipId;
    public int groupId;
    public String groupName;
    public String houseId;

    /**
     * Used for keys that are filled in field by field.
     */
    public KeyBean() {
    }

    public KeyBean(LockAuth auth) {
        id = auth.id;
        name = auth.alias;
        type = auth.type;
        cipher = auth.cipher;
        isShareable = auth.isShareable;
        isShow = auth.isShow;
        isNeedCheckIn = auth.isNeedCheckIn;
        authType = auth.authType;
        startTime = auth.startTime;
        endTime = auth.endTime;
        createTime = auth.createTime;
        userFrom = auth.userFromMobile;
        userFromName = auth.userFromName;
        remoteSort = auth.sort;
        remoteState = auth.state;
        remoteChipId = auth.lockCode;
        groupId = auth.groupId;
        groupName = auth.groupName;
    }
}
