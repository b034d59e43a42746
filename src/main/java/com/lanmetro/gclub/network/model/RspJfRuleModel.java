/*
 * Wraps a JfRuleModel as the data of a response extending BaseRsp; data is null until set.
 */
package com.lanmetro.gclub.network.model;

public class RspJfRuleModel extends BaseRsp {
    private JfRuleModel data;

    public JfRuleModel getData() {
        return data;
    }

    public void setData(JfRuleModel data) {
        this.data = data;
    }
}
