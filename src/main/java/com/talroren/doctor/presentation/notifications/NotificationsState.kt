/*
 * Three screen cases for notifications: still loading, nothing to show, or a list with its unread
 * tally.
 */
package com.talroren.doctor.presentation.notifications

import app.notifications.model.NotificationItem

sealed interface NotificationsState {
	data object Loading : NotificationsState

	data object Empty : NotificationsState

	data class Content(
		val unreadCount: Int,
		val notifications: List<NotificationItem>,
	) : NotificationsState
}
