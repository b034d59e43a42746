/*
 * One page of MyPreorderModel items in items, plus the previous and next cursors inherited from
 * PageModel.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class MyPreorderListModel extends PageModel<MyPreorderModel> {

    public List<MyPreorderModel> items;
}
