package app.notifications

/**
 * Sent on EventPipe to show or hide the unread notifications badge.
 */
data class NotificationsBadge(val isVisible: Boolean)
