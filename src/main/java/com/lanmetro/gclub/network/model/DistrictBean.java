/*
 * Serializable area record with public fields only: an id, a name, owning city and province names,
 * a numeric type and two further ids.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class DistrictBean implements Serializable
{
    public int _id;//市的id
    public String name;//市的名称
    public String city;//城市名称
    public int type;//本市或者省的类型，3:省，2:地级市，1:县级市
    public String province;//所属的省名称，如果当前是省则该字段为空
    public int pid;//本市或者省所在的id=市的type/10%10
    public int cid;//区域id市的type%10
}
