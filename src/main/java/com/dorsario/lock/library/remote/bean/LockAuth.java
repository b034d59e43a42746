/*
 * Platform key record whose public fields carry the JSON names; KeyBean(LockAuth) copies every one
 * of these fields.
 */
package com.dorsario.lock.library.remote.bean;

import java.io.Serializable;

/**
 * A key as the key platform sends it (read with Gson).
 */
public class LockAuth implements Serializable {
    public String id;
    public String alias;
    public int type;
    public String cipher;
    public boolean isShareable;
    public int authType;
    public long startTime;
    public long endTime;
    public String userFromMobile;
    public String userFromName;
    public int sort;
    public int state;
    /**
     * Stored in KeyBean as remoteChipId.
     */
    public String lockCode;
    public long createTime;
    public boolean isShow;
    public int groupId;
    public String groupName;
    public boolean isNeedCheckIn;
}
