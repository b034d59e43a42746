/*
 * Base for cursor-paged responses, holding previous and next cursor strings; subclasses such as
 * MyPreorderListModel and RecordsData add their own typed list.
 */
package com.lanmetro.gclub.network.model;

public class PageModel<T> {

    public String previous_cursor;
    public String next_cursor;
}
