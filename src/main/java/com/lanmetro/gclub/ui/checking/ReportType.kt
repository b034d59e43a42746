/*
 * Lists the report kinds a user can choose: daily, monthly or per-employee.
 */
package com.lanmetro.gclub.ui.checking

enum class ReportType {
    DAY, MONTH, EMPLOYEE
}
