package com.dorsario.lock.library.remote.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A house (unit) of a village with the keys of its doors; keyIds is the stored list of key ids.
 */
public class HouseBean implements Serializable {
    public String id;
    public String name;
    public int keyCount;
    public String buildingId;
    public String buildingName;
    public String floorId;
    public String floorName;
    public boolean isAdmin;
    public boolean isInviting;
    public String address;
    public ArrayList<LockAuth> keys = new ArrayList<>();
    public ArrayList<KeyBean> keyBeanList = new ArrayList<>();
    public String keyIds;
}
