package com.lanmetro.gclub.network.model;

import java.util.List;

/**
 * item动态类型
 * error code 对应关系
 * 0 地址列表
 * 1 添加地址
 * 2 编辑地址
 * 3 获取默认地址
 * 4 删除地址
 * 5 设置默认地址
 */
public class AddressWrapModels {

    /**
     * 地址 获取地址列表
     */
    public static class Collection {
        /**
         * The list holds AddressModel, not AddressBean.
         */
        public List<AddressModel> addressList;
    }

    /**
     * 编辑地址
     */
    public static class Update {
        public AddressModel address;
    }

    /**
     * 获取默认地址 设置默认地址
     */
    public static class Default {
        /**
         * Shared by the get-default and set-default responses, per the note.
         */
        public AddressModel defaultAddress;
    }
}
