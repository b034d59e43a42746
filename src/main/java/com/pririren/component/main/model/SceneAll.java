/*
 * Holds one scene's id, name, image id, enable flag and description as strings, plus a boolean
 * edit flag, with plain accessors. Serializable, so a whole instance, edit flag included, can be
 * written with Java serialization.
 */
package com.pririren.component.main.model;

import java.io.Serializable;

/**
 * A scene of the gateway's sceneAll table; enable is "1" when the scene can run, edit is UI state only.
 */
public class SceneAll implements Serializable {
    private String sceneId;
    private String sceneName;
    private String imageId;
    private String enable;
    private String desc;
    /**
     * Not part of the table data; false until setEdit is called, and carried along when the object
     * is serialized because it is not transient.
     */
    private boolean edit;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
