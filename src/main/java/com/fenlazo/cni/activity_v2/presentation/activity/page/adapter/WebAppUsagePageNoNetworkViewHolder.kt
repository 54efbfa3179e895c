/*
 * Shows the no-network row of the usage list and forwards retry taps to the adapter's callbacks.
 * The Builder and the init block both read the experimental UI flag: the Builder picks the layout,
 * and init wires the matching button type. bind then fills the error text with the item's
 * displayName.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.cni.activity_v2.R
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolder
import com.fenlazo.ring.commons.ui.recyclerview.adapter.BaseViewHolderBuilder

class WebAppUsagePageNoNetworkViewHolder(
    val view: View,
    val callbacks: WebAppUsagePageListAdapter.AdapterCallbacks
) : BaseViewHolder<WebAppUsageAdapterData.NoNetwork>(view) {

    init {
        // The button class must match the layout that the Builder inflated under the same flag.
        // Otherwise the findViewById cast would fail, so both checks have to stay in step.
        if (ClientFlags.current.get().useExperimentalUi) {
            view.findViewById<AnchoredButton>(R.id.retry_button).apply {
                this.setPrimaryButtonOnClickListener(View.OnClickListener { callbacks.onRetry() })
            }
        } else {
            view.findViewById<Button>(R.id.retry_button).apply {
                setOnClickListener { callbacks.onRetry() }
            }
        }
    }

    override fun bindData(item: WebAppUsageAdapterData.NoNetwork, payloads: List<Any>) {
        bind(item)
    }

    fun bind(network: WebAppUsageAdapterData.NoNetwork) {
        view.findViewById<TextView>(R.id.network_error).apply {
            text = view.context.getString(R.string.webapp_no_network_text, network.displayName)
        }
    }

    /**
     * There is no shared instance here, because each builder carries the adapter's callbacks into
     * every holder it creates.
     */
    class Builder(private val callbacks: WebAppUsagePageListAdapter.AdapterCallbacks) : BaseViewHolderBuilder<WebAppUsageAdapterData.NoNetwork>(
        if (ClientFlags.current.get().useExperimentalUi) R.layout.model_webapp_v2_no_network_experimental else R.layout.model_webapp_v2_no_network
    ) {

        override fun createViewHolder(view: View): BaseViewHolder<WebAppUsageAdapterData.NoNetwork> {
            return WebAppUsagePageNoNetworkViewHolder(view, callbacks)
        }
    }
}
