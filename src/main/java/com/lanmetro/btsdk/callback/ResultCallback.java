package com.lanmetro.btsdk.callback;

import com.lanmetro.btsdk.bean.ResourceKey;

/**
 * Result of a reader operation: 0 on success, otherwise an error code (see OperateDevice); key
 * names the reader that was used, when known.
 */
public interface ResultCallback {
    void onResult(int resultCode, ResourceKey key);
}
