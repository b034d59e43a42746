/*
 * Order creation result with need_pay_money as a double and order_id as a string. The sample's
 * pay_money has no field here, so it is dropped.
 */
package com.lanmetro.gclub.network.model;

import java.io.Serializable;

public class CreateResult implements Serializable {

    /**
     * need_pay_money : 1
     * order_id : 2
     * pay_money : 0
     */

    public double need_pay_money;
    public String order_id;

}
