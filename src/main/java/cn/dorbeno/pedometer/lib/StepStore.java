/*
 * Storage contract for daily step records: listing, insert, existence check, update, and one day's
 * step count.
 */
package cn.dorbeno.pedometer.lib;

import java.util.List;

interface StepStore {
    List<StepData> getAllRecords();
    void insertRecord(StepData stepData);
    boolean hasRecord(StepData stepData);
    void updateRecord(StepData stepData);
    long getStepCount(String dateTime);
}
