// Stand-in for LiteOrm (com.litesuits.orm, not served by Maven here): only the members this app calls.
package com.litesuits.orm.db.assit;

/** A where clause with ? marks and its arguments, for one model class. */
public class WhereBuilder {
    final Class<?> tableClass;
    String where;
    Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getWhereArgs() {
        return whereArgs;
    }
}
