/*
 * Holds one scene tile's id, name, image id and enable flag as strings; nothing here checks that
 * an id is numeric or that the flag holds a known value.
 */
package com.pririren.component.main.model;

/**
 * Scene tile of the gateway's homePage table.
 */
public class HomeScene {
    private String sceneId;
    private String sceneName;
    private String imageId;
    private String enable;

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
}
