package com.lanmetro.btsdk.callback;

import com.lanmetro.btsdk.model.DeviceInfo;

import java.util.List;
import java.util.Map;

/**
 * Keys of the user, grouped by building id. hasOnlineData is false when the server could not be
 * reached and the cached keys are returned.
 */
public interface FetchKeysCallback {
    void onFetched(boolean success, boolean hasOnlineData, Map<Integer, List<DeviceInfo>> keysByBuilding);
}
