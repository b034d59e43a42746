/*
 * Carries two string fields, TGT and ST, with no logic.
 */
package com.lanmetro.gclub.network.model;

public class OAAuthModel {

    public String TGT;
    public String ST;
}
