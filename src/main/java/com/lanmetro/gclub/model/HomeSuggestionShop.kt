/*
 * Plain data record holding a suggested shop's id, image, name and description strings.
 */
package com.lanmetro.gclub.model

data class HomeSuggestionShop(
    val id: String,
    val image: String,
    val name: String,
    val desc: String
)
