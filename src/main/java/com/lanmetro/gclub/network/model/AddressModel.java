package com.lanmetro.gclub.network.model;

import java.io.Serializable;

/**
 * 地址model
 */
public class AddressModel implements Serializable {
    /**
     * is_checked : 0
     * addr_id : 1456
     * member_id : 1301          ---------------------地址id
     * name : 张三
     * province_id : 205         -----------------省id
     * city_id : 208             -----------------市id
     * region_id : 212           -----------------区id
     * zip :                  ---------------------邮编 不填为空
     * tel :                  ---------------------电话 不填为空
     * mobile :                  ---------------------手机号
     * addr :                    ---------------详细地址
     * province : 安徽            -----------------省名
     * region : 安庆              -----------------市名
     * city : 潜山县            ---------------------区(县)名
     * def_addr : 1             ---------------------是否默认 1为默认
     * address_id : 1456
     * address :
     * change_name :
     * remark :
     * isDel :
     */
    public Object is_checked;
    /**
     * Ids are strings here, unlike the int ids in AddressBean.
     */
    public String addr_id;
    public String member_id;
    public String name;
    public String province_id;
    public String city_id;
    public String region_id;
    public String zip;
    public String tel; //--------------------------------不用
    public String mobile;
    public String addr;
    public String province;
    public String region;
    public String city;
    /**
     * 1 marks the default address; any other value means not default.
     */
    public int def_addr;
    public Object remark;
    public int isDel;

    /**
     * Joins province, city, region and addr with no separator; a null field shows as "null".
     */
    public String displayAddress() {
        return province + city + region + addr;
    }

}
