package com.lanmetro.gclub.network.model;

/**
 * Wraps only the address object of the add-address response; the outer status is not mapped.
 */
public class AddAddressModel {

    //    "address": {
//        "_id": "51",
//                "is_default": "1",
//                "province_id": 110000,
//                "city_id": 110100,
//                "district_id": 110101,
//                "address": "这里不知道什么测试地址",
//                "address_hash": "6482bf35f0e7d5a6355e4a02ccf52c80",
//                "status": 1,
//                "crts": 1516438381,
//                "upts": 1516438381
//    },
//            "status": 0
    private AddressBean address;
}
