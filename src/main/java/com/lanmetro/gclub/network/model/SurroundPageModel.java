/*
 * Generic page: Item entries in result, plus page size, current page number, total item count and
 * total page count.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class SurroundPageModel<Item> {
    public int pageSize;
    public List<Item> result;
    public int currentPageNo;
    public int totalCount;
    public int totalPageCount;
}
