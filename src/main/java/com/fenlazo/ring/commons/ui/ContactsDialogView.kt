package com.fenlazo.ring.commons.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlazo.ring.commons.ui.recyclerview.adapter.ContactMethod
import com.fenlazo.ring.commons.ui.recyclerview.adapter.ContactMethodAdapter
import com.fenlazo.ring.commons.ui.recyclerview.adapter.OnContactMethodClickedListener

/**
 * The body of the "how to reach this contact" dialog: one row per contact method.
 */
class ContactsDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** Lists [methods]; a tap on one tells [listener]. */
    fun bind(listener: OnContactMethodClickedListener, methods: List<ContactMethod>) {
        adapter = ContactMethodAdapter(listener, methods)
    }
}
