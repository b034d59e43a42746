// Stand-in for LiteOrm (com.litesuits.orm, not served by Maven here): only the members this app calls.
package com.litesuits.orm.db.model;

/** Column names and the values to write into them, pairwise. */
public class ColumnsValue {
    public final String[] columns;
    private final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        if (columns == null || values == null || columns.length != values.length) {
            throw new IllegalArgumentException("columns and values must have the same length");
        }
        this.columns = columns;
        this.values = values;
    }

    public Object getValue(int index) {
        return values[index];
    }
}
