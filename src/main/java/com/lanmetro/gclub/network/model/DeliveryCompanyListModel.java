/*
 * Holds one list of DeliveryCompanyModel entries behind a getter and setter; the list stays null
 * until set.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class DeliveryCompanyListModel {

    private List<DeliveryCompanyModel> companys;

    public List<DeliveryCompanyModel> getCompanys() {
        return companys;
    }

    public void setCompanys(List<DeliveryCompanyModel> companys) {
        this.companys = companys;
    }
}
