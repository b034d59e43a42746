package com.lanmetro.gclub.network.model;

/**
 * Payload of RspAppInitModel. Callers only check the envelope, so nothing is read from here.
 */
public class AppInitModel {
}
