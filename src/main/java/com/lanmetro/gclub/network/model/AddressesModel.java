/*
 * Serializable wrapper whose address list holds Serializable AddressBean entries, so the whole
 * list serializes together.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;
import java.util.List;

public class AddressesModel implements Serializable {
    public List<AddressBean> address;
    // 文档上还写了这些字段 但我没有去bind它们
    /*
     Address[List<Object>]
     status[String]:
     */
}
