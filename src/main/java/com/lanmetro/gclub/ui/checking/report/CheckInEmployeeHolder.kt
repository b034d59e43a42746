package com.lanmetro.gclub.ui.checking.report

import androidx.appcompat.widget.AppCompatTextView
import com.lanmetro.gclub.R
import com.lanmetro.gclub.model.CheckInEmployee
import com.norbevex.commonadapter.library.LayoutId
import com.norbevex.commonadapter.library.holder.CommonHolder

@LayoutId(R.layout.item_check_in_employee)
class CheckInEmployeeHolder : CommonHolder<CheckInEmployee>() {

    override fun a(t: CheckInEmployee?) {
        // Binding stops without setting any text when the item or its user name is null.
        t ?: return
        val userName = t.userName ?: return
        itemView.findViewById<AppCompatTextView>(R.id.tv_employee_name).text = userName
    }
}
