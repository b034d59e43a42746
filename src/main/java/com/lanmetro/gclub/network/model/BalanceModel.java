/*
 * Holds a single double balance, read and written through its getter and setter.
 */
package com.lanmetro.gclub.network.model;

public class BalanceModel {

    /**
     * cmlczhye : 100
     */

    private double cmlczhye;

    public double getCmlczhye() {
        return cmlczhye;
    }

    public void setCmlczhye(double cmlczhye) {
        this.cmlczhye = cmlczhye;
    }
}
