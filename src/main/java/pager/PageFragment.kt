package pager

/**
 * A page of a wizard pager; onSetupPage runs each time the page becomes the current one.
 */
interface PageFragment {
    fun onSetupPage() {
    }
}
