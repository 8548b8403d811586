// Stand-in for a list-cell adapter library (cells bound to items over RecyclerView), which no registry here
// serves: a cell is a ViewHolder that shows one item; a tap on its root reports the item to its listener.
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseCell<T : Any, L>(view: View) : RecyclerView.ViewHolder(view) {

    fun interface Listener<T> {
        fun onCellClicked(item: T)
    }

    /** The item bound last; set by [CellAdapter] before [onBind]. */
    lateinit var item: T
        internal set

    /** The listener given at registration; null when none was given. */
    var listener: L? = null
        internal set

    init {
        itemView.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (listener as? Listener<T>)?.onCellClicked(item)
        }
    }

    /** Shows [item] in the views. */
    abstract fun onBind()
}
