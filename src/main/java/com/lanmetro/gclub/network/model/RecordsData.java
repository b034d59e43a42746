/*
 * One page of RecordModel entries in records, plus the inherited previous and next cursors.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class RecordsData extends PageModel<RecordModel> {


    public List<RecordModel> records;
}
