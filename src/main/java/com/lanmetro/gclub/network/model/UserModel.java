/*
 * Plain holder of the signed-in user's id, login name, nickname and avatar, read and written only
 * through its getters and setters; nothing checks or derives a value, so each field is null until
 * set.
 */
package com.lanmetro.gclub.network.model;

/**
 * The signed-in user returned by the main server's auth call (/v1/auth).
 */
public class UserModel {

    /**
     * The underscore stays in the accessor names too, so get_id and set_id match this field.
     */
    private String _id;
    private String username;
    private String nickname;
    private String avatar;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
