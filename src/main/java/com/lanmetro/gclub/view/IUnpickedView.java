/*
 * Marker view type that adds nothing to the base view contract.
 */
package com.lanmetro.gclub.view;

public interface IUnpickedView extends IBaseView {
}
