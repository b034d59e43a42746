/*
 * Wraps one list of JfModel rules; the getter hands back the stored list itself, which is null
 * until set.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class JfRuleModel {


    private List<JfModel> rules;

    public List<JfModel> getRules() {
        return rules;
    }

    public void setRules(List<JfModel> rules) {
        this.rules = rules;
    }
}
