/*
 * Holds a section's type string, with shared Read and Unread instances.
 */
package app.notifications.model

data class NotificationSection(
    val type: String,
) {
    companion object {
        val Read = NotificationSection("read")
        val Unread = NotificationSection("unread")
    }
}
