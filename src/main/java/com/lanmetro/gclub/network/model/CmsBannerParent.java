/*
 * Wraps the CMS banner list delivered under the images key.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class CmsBannerParent {
    public List<CmsBanner> images;
}
