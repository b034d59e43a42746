package com.lanmetro.gclub.network.model;

import com.google.gson.JsonElement;
import com.lanmetro.gclub.network.retrofit.results.CheckInResult;

/**
 * Raw attendance reply for the current user ({error, data}); data is the user's schedule.
 */
public class WorkState {

    public CheckInResult.Result error;
    public JsonElement data;

    /**
     * True when the server knows the user's schedule, i.e. the user may record attendance.
     */
    public boolean recordState() {
        return error != null && error.errorCode == 0 && data != null && !data.isJsonNull();
    }
}
