package unnamed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.pelvatix.familybase.parent.databinding.DashboardPagerItemBinding

/** A page of the dashboard's profile pager: its binding and the context it was inflated in. */
class PagerViewHolder(val binding: DashboardPagerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context?
        get() = binding.root.context
}
