/*
 * Empty marker type that bounds the view parameter of both bases.
 */
package com.lanmetro.gclub.ui.base;

public interface IBaseView {
}
