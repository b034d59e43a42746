/*
 * Copies saved lock records (TerminusKeyStorage.StoredKey) into TerminusKey objects; toKeyList
 * maps a list in order through toKey.
 */
package com.dorsario.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns saved locks into the TerminusKey objects of the public API.
 */
public final class TerminusKeyListConverter {

    private TerminusKeyListConverter() {
    }

    /**
     * Keeps the input order, and an empty list yields an empty list.
     */
    public static ArrayList<TerminusKey> toKeyList(List<TerminusKeyStorage.StoredKey> storedKeys) {
        ArrayList<TerminusKey> keys = new ArrayList<>();
        for (TerminusKeyStorage.StoredKey stored : storedKeys) {
            keys.add(toKey(stored));
        }
        return keys;
    }

    /**
     * Copies seven fields; cipher, onceAuthPassword and permanentAuthPassword are not copied, and
     * an unset keyCate or battery arrives as -1.
     */
    static TerminusKey toKey(TerminusKeyStorage.StoredKey stored) {
        TerminusKey key = new TerminusKey();
        key.setMac(stored.mac);
        key.setName(stored.name);
        key.setChipId(stored.chipId);
        key.setKeyCate(stored.keyCate);
        key.setBattery(stored.battery);
        key.setAdmin(stored.admin);
        key.setTypeValue(stored.typeValue);
        return key;
    }
}
