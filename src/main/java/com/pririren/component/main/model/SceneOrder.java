package com.pririren.component.main.model;

/**
 * Position of one scene in a scene reorder request.
 */
public class SceneOrder {
    private String id;
    private String seqNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
