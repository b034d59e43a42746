/*
 * Keeps a shopping cart's check boxes and each product's checked state in step. Callers register
 * the all box, the price view, the per-shop and per-product boxes, and a getter and setter that
 * read and write each product's checked flag. Every toggle method first writes new product states
 * through the setter, then calls updateCheckStates. That method reads the states back through the
 * getter, pushes them into the product boxes, derives each shop's flag from its products and
 * finally sets the all box.
 */
package com.lanmetro.gclub.ui.store.helper

import android.widget.CheckBox
import android.widget.TextView
import com.annimon.stream.function.Function
import com.lanmetro.gclub.network.model.CartShop
import com.lanmetro.gclub.network.retrofit.RxRequestManager
import com.lanmetro.gclub.network.retrofit.popApi
import com.lanmetro.gclub.util.FunctionUtils
import rx.functions.Action2

class CartStateHelper(
  mCartShops: List<CartShop>
) {
  
  private val cartShops: List<CartShop> = mCartShops
  private var checkAllBox: CheckBox? = null
  private var totalPriceView: TextView? = null
  /**
   * Keyed by store_id; toggleShop reads a box here to decide the shop's new state.
   */
  private val shopCheckBoxes: MutableMap<String, CheckBox> = mutableMapOf()
  /**
   * Keyed by product id; toggleProduct and updateCheckStates look boxes up by that id.
   */
  private val productCheckBoxes: MutableMap<String, CheckBox> = mutableMapOf()
  // Defaults until callers supply their own: nothing is checked and changes are ignored
  private var checkedGetter: Function<CartShop.Product, Boolean> = Function { false }
  private var checkedSetter: Action2<CartShop.Product, Boolean> = Action2 { _, _ -> }
  
  fun getShopCheckBoxes(): Map<String, CheckBox> {
    return shopCheckBoxes
  }
  
  fun getProductCheckBoxes(): Map<String, CheckBox> {
    return productCheckBoxes
  }
  
  /**
   * Reads the getter, not the boxes, so the ids follow the caller's stored state, in shop order
   * and then goodslist order.
   */
  fun getCheckedProductIds(): List<String> {
    return cartShops.asSequence().flatMap { it.goodslist.asSequence() }
      .filter { checkedGetter.apply(it) }
      .map { it.id }.toList()
  }
  
  fun setCheckAllBox(cbAllChecked: CheckBox) {
    this.checkAllBox = cbAllChecked
  }
  
  fun setTotalPriceView(tvAllPrice: TextView) {
    this.totalPriceView = tvAllPrice
  }
  
  fun setCheckedGetter(isChecked: Function<CartShop.Product, Boolean>) {
    this.checkedGetter = isChecked
  }
  
  fun setCheckedSetter(checkedSetter: Action2<CartShop.Product, Boolean>) {
    this.checkedSetter = checkedSetter
  }
  
  fun updateCheckStates() {
    cartShops.forEach { shop ->
      val productStates = shop.goodslist.map {
        val checkBox = productCheckBoxes[it.id]
        checkBox?.let { cb ->
          cb.isChecked = checkedGetter.apply(it)
        }
        checkedGetter.apply(it)
      }
      
      // A shop counts as checked only when every product is, e.g. states true, true, false reduce
      // to false.
      shop.isChecked = productStates.reduce { state1: Boolean, state2: Boolean -> state1 && state2 }
      shopCheckBoxes[shop.store_id]?.run { this.isChecked = shop.isChecked }
    }
    
    // The all box follows the shops and stays unchecked when cartShops is empty.
    val isAllChecked = cartShops.isNotEmpty() && cartShops.all { it.isChecked }
    checkAllBox?.run { this.isChecked = isAllChecked }
  }
  
  /**
   * Writes the fetched total into the price view with a ￥ prefix; nothing is shown when no view is
   * registered.
   */
  fun loadCartCount(manager: RxRequestManager) {
    manager.exec(popApi.getCartCount()) {
      totalPriceView?.run {
        text = String.format("￥%s", FunctionUtils.formatPrice(it.total))
      }
    }
  }
  
  /**
   * Works as a toggle on the all box's current state: an unchecked box checks every product, a
   * checked box unchecks them, and with no box registered every product is set to false.
   */
  fun checkAll() {
    cartShops.asSequence().flatMap { it.goodslist.asSequence() }.forEach { product ->
      checkedSetter.call(product, checkAllBox?.isChecked == false)
    }
    
    updateCheckStates()
  }

  fun uncheckAll() {
    cartShops.asSequence().flatMap { it.goodslist.asSequence() }.forEach { product ->
      checkedSetter.call(product, false)
    }
    
    updateCheckStates()
  }
  
  fun toggleShop(shop: CartShop) {
    // The new state is the inverse of the shop's box; with no registered box all of the shop's
    // products are unchecked.
    val isShopChecked = shopCheckBoxes[shop.store_id]?.let { !it.isChecked } ?: false
    shop.goodslist.forEach { checkedSetter.call(it, isShopChecked) }
    updateCheckStates()
  }
  
  fun toggleProduct(product: CartShop.Product) {
    // The new state is the inverse of the product's box, or false when the product has no
    // registered box.
    checkedSetter.call(product,  productCheckBoxes[product.id]?.let { !it.isChecked} ?: false)
    updateCheckStates()
  }
}
