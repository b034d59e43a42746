/*
 * Adds EditText-bound checks to a ValidatorChain. Each check gives the chain a block that focuses
 * the editor and sets message as its error.
 */
package com.lanmetro.gclub.util

import android.widget.EditText
import com.norbevex.validator.ValidatorChain

fun ValidatorChain.withEditor(editor: EditText, checkExpression: () -> Boolean, message: String): ValidatorChain =
        this.check(checkExpression) {
            editor.requestFocus()
            editor.error = message
        }

fun ValidatorChain.checkEmpty(editor: EditText, label: String): ValidatorChain =
      withEditor(editor, { editor.length() != 0 }, "${label}不能为空")

fun ValidatorChain.checkPhoneFormat(editor: EditText): ValidatorChain =
        withEditor(editor, { ValidateUtils.isPhoneNumber(editor.text.toString()) }, "请输入正确的手机号")
