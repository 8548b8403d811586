package app.view

import android.view.View

/**
 * Draws the view above its siblings, e.g. a progress indicator over the fields it covers.
 */
fun View.elevateSelf() = bringToFront()
