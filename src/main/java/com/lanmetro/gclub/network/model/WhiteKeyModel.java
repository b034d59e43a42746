package com.lanmetro.gclub.network.model;

/**
 * A lock key the user may pick: its display alias and the key cipher.
 */
public class WhiteKeyModel {

    private String alias;
    private String cipher;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }
}
