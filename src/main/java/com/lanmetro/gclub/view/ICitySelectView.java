/*
 * Extends the base view with one callback taking an AssetCitysModel.
 */
package com.lanmetro.gclub.view;

import com.lanmetro.gclub.network.model.AssetCitysModel;

public interface ICitySelectView extends IBaseView{

    void showCitysFromAssets(AssetCitysModel cityData);
}
