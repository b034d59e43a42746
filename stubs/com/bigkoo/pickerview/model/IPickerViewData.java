// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview, not served by Maven here): only the members this app calls.
package com.bigkoo.pickerview.model;

/** An option that gives its own wheel label. */
public interface IPickerViewData {
    String getPickerViewText();
}
