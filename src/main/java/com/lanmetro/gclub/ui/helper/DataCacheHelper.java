/*
 * Keeps one ShopGoodsModel as a JSON file in the app's cache directory, with methods to write it,
 * read it back and delete it. The file name ends in "_release" or "_debug", chosen from
 * Constants.config, so the two build configurations never share a file.
 */
package com.lanmetro.gclub.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.android.mglibrary.network.MGJsonHelper;
import com.lanmetro.gclub.config.Constants;
import com.lanmetro.gclub.network.model.ShopGoodsModel;
import com.lanmetro.gclub.util.EnviromentUtil;
import com.lanmetro.gclub.util.FileUtil;

import java.io.File;

public class DataCacheHelper {

    /**
     * Set by the static block below before any static method of the class can run, so path
     * building never sees null.
     */
    private static String mFileNameSuffix = null;

    static {
        // Creating the instance only runs the private constructor, which fills the static suffix.
        new DataCacheHelper();
    }

    private DataCacheHelper() {
        if (Constants.config == Constants.Config.RELEASE) {
            mFileNameSuffix = "_release";
        } else {
            mFileNameSuffix = "_debug";
        }
    }

    
    private static String getShopGoodsPath(Context context) {
        return EnviromentUtil.getCacheDirectory(context) + File.separator + "shopgoods" + mFileNameSuffix;
    }

    /**
     * 保存商品数据
     */
    public static boolean saveShopGoodsData(Context context, ShopGoodsModel model) {
        // A null model writes nothing and reports failure.
        if (model == null) {
            return false;
        }

        // Serializes the model to JSON, which is written as the String's default-charset bytes to
        // the path below.
        String modelStr = MGJsonHelper.instance().objToJson(model);
        return FileUtil.writeFile(modelStr.getBytes(), getShopGoodsPath(context));
    }

    /**
     * 获取商品数据缓存
     */
    public static ShopGoodsModel loadShopGoodsModel(Context context) {
        String modelStr = FileUtil.readFile(context, getShopGoodsPath(context));
        // A missing or empty file yields null instead of a parse attempt.
        return TextUtils.isEmpty(modelStr) ? null : MGJsonHelper.instance().jsonToModel(modelStr, ShopGoodsModel.class);
    }

    /**
     * 清除商品数据缓存
     */
    public static void clearShopGoods(Context context) {
        FileUtil.clearFileWithPath(getShopGoodsPath(context));
    }
}
