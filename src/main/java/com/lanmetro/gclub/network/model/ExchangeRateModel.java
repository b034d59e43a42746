/*
 * Wraps a list of JfModel rules behind a getter and setter; the list is null until set.
 */
package com.lanmetro.gclub.network.model;

import java.util.List;

public class ExchangeRateModel {

    private List<JfModel> rules;

    public List<JfModel> getRules() {
        return rules;
    }

    public void setRules(List<JfModel> rules) {
        this.rules = rules;
    }
}
