/*
 * Holds the lock's answer to pairing. onParsed fills the slot index, secret and chip id from
 * fields 2 to 4 of the split reply, and the category from field 5. The UUID and name are not in
 * the reply, so they stay null until their setters are called. All six values can be overwritten
 * through the setters after parsing.
 */
package com.dorsario.lock.library.response;

import com.dorsario.lock.library.Response;

/**
 * Answer to pairing: "01|0|macAddressIndex|secret|chipId|lockCategory".
 */
public class PairLockResponse extends Response {

    /**
     * Never set by onParsed; it only gets a value through setUUID.
     */
    private String uUID;
    private String macAddressIndex;
    private String secret;
    private String chipId;
    private int lockCategory;
    private String name;

    @Override
    protected void onParsed(String[] fields) {
        macAddressIndex = field(fields, 2);
        secret = field(fields, 3);
        chipId = field(fields, 4);
        try {
            // trim lets a padded value such as " 3" parse as 3. A non-numeric category such as "x"
            // falls back to 0.
            lockCategory = Integer.parseInt(field(fields, 5).trim());
        } catch (NumberFormatException e) {
            lockCategory = 0;
        }
    }

    public String getUUID() {
        return uUID;
    }

    public void setUUID(String uuid) {
        this.uUID = uuid;
    }

    public String getMacAddressIndex() {
        return macAddressIndex;
    }

    public void setMacAddressIndex(String macAddressIndex) {
        this.macAddressIndex = macAddressIndex;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getChipId() {
        return chipId;
    }

    public void setChipId(String chipId) {
        this.chipId = chipId;
    }

    public int getLockCategory() {
        return lockCategory;
    }

    public void setLockCategory(int lockCategory) {
        this.lockCategory = lockCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
