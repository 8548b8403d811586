// Stand-in for a list-cell adapter library (cells bound to items over RecyclerView), which no registry here
// serves: names the layout a cell class inflates.
package adapter

import androidx.annotation.LayoutRes

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class CellLayout(@LayoutRes val value: Int)
