package com.lanmetro.gclub.network.model;

/**
 * A recharge amount (in yuan) offered on the recharge screen, and whether it is the chosen one.
 */
public class RechargeDenoBean {

    private double deno;
    private boolean selected;

    public double getDeno() {
        return deno;
    }

    public void setDeno(double deno) {
        this.deno = deno;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
