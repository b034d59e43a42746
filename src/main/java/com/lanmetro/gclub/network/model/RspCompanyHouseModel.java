/*
 * Extends GBaseRsp and adds a private list of CompanyHouseModel with a getter and a setter; the
 * setter stores the given list reference itself.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class RspCompanyHouseModel extends GBaseRsp {

    private List<CompanyHouseModel> data;

    public List<CompanyHouseModel> getData() {
        return data;
    }

    public void setData(List<CompanyHouseModel> data) {
        this.data = data;
    }
}
