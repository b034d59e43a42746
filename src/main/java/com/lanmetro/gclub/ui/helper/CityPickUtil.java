/*
 * Declares an empty helper class with no fields or methods.
 */
package com.lanmetro.gclub.ui.helper;

public class CityPickUtil {
}
