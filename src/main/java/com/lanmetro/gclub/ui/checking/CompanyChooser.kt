/*
 * Lets the user pick a company from a popup list anchored to a TextView. setupCompanySelector sets
 * the starting label and a click listener that calls showCompanySelector. A pick updates the label
 * first and then reaches the caller's callback.
 */
package com.lanmetro.gclub.ui.checking

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInCompany

fun setupCompanySelector(selectedCompany: CheckInCompany?, companies: List<CheckInCompany>?, textCompany: TextView, selectCallback: (CheckInCompany) -> Unit) {
    // With no companies the label becomes "----" and no click listener is set here.
    if (companies == null || companies.isEmpty()) {
        textCompany.text = "----"
        return
    }

    // Uses the selected company's name, then the first company's name, then an empty string,
    // whichever is non-null first.
    textCompany.text = selectedCompany?.name ?: companies[0].name ?: ""
    textCompany.setOnClickListener {
        showCompanySelector(companies, textCompany) {
            textCompany.text = it.name
            selectCallback(it)
        }
    }
}

fun showCompanySelector(companyNames: List<CheckInCompany>, anchor: View, selectListener: (CheckInCompany) -> Unit) {
    // Declared before the call so the item-click lambda can dismiss the popup once showShadowPopup
    // has returned it.
    var window: PopupWindow? = null
    window = showShadowPopup(anchor, false, false, {
        val context = anchor.context
        val pickerView = View.inflate(context, R.layout.dialog_company_picker, null)
        // ArrayAdapter shows each CheckInCompany by its toString.
        pickerView.findViewById<ListView>(R.id.listView).adapter = ArrayAdapter(context, R.layout.item_dialog_company_picker, R.id.textView, companyNames)

        pickerView.findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, index, _ ->
            selectListener(companyNames[index])
            window?.dismiss()
        }

        return@showShadowPopup pickerView
    })
}
