// Stand-in for LiteOrm (com.litesuits.orm, not served by Maven here): only the members this app calls.
package com.litesuits.orm.db.enums;

/** How a primary key gets its value. */
public enum AssignType {
    /** The caller sets it before saving. */
    BY_MYSELF,
    /** SQLite assigns it on insert. */
    AUTO_INCREMENT
}
