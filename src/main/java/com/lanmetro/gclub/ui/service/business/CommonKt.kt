/*
 * Adds a validator-chain step that fails when the given EditText holds no text, building its
 * message from the label.
 */
package com.lanmetro.gclub.ui.service.business

import android.widget.EditText
import com.lanmetro.gclub.util.checkWithMessage
import com.norbevex.validator.ValidatorChain

fun ValidatorChain.checkEmptyItem(editor: EditText, label: String): ValidatorChain {
  return checkWithMessage(editor, { editor.length() != 0 }, "请填写$label")
}
