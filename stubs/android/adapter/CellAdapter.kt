// Stand-in for a list-cell adapter library (cells bound to items over RecyclerView), which no registry here
// serves: a RecyclerView adapter over a list of items, each shown by the cell class registered for its class.
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class CellAdapter<T : Any>(private val context: Context) : RecyclerView.Adapter<BaseCell<*, *>>() {

    private class Registration(val itemClass: Class<*>, val cellClass: Class<out BaseCell<*, *>>, val listener: Any?)

    private val registrations = mutableListOf<Registration>()

    /** The items shown; callers that change it in place notify the adapter themselves. */
    val items: MutableList<T> = mutableListOf()

    /** Items of [itemClass] (or a subclass) are shown by [cellClass], whose listener becomes [listener]. */
    fun register(itemClass: Class<out T>, cellClass: Class<out BaseCell<*, *>>, listener: Any?) {
        registrations += Registration(itemClass, cellClass, listener)
    }

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun add(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        registrations.indexOfFirst { it.itemClass.isInstance(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCell<*, *> {
        val registration = registrations[viewType]
        val layout = registration.cellClass.getAnnotation(CellLayout::class.java)!!.value
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        @Suppress("UNCHECKED_CAST")
        val cell = registration.cellClass.getConstructor(View::class.java).newInstance(view) as BaseCell<Any, Any?>
        cell.listener = registration.listener
        return cell
    }

    override fun onBindViewHolder(holder: BaseCell<*, *>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val cell = holder as BaseCell<Any, Any?>
        cell.item = items[position]
        cell.onBind()
    }
}
