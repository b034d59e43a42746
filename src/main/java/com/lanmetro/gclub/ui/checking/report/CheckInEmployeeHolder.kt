package com.lanmetro.gclub.ui.checking.report

import androidx.appcompat.widget.AppCompatTextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInEmployee
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.item_check_in_employee)
class CheckInEmployeeHolder : CommonHolder<CheckInEmployee>() {

    override fun bind(t: CheckInEmployee?) {
        // Binding stops without setting any text when the item is null; a null user name clears the text.
        t ?: return
        val userName = t.userName ?: ""
        itemView.findViewById<AppCompatTextView>(R.id.tv_employee_name).text = userName
    }
}
