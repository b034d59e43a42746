package com.lanmetro.gclub.network.model;

/**
 * Payload of RspCoffeeListModel. No caller reads its content.
 */
public class CoffeeListModel {
}
