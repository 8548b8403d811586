/*
 * Fetches notifications and patients, matches each notification to its patient by id, and turns
 * each pair into a display item published through a state flow. Loading starts when the view model
 * is built, and both mark-as-read calls reload afterwards. Each step runs in its own IO coroutine.
 * The steps are nested, so patients are fetched only once notifications are known to be non-empty,
 * and mapping starts only after patients arrive.
 */
package com.talroren.doctor.presentation.notifications

import com.talroren.doctor.presentation.core.BaseHomeTabViewModel
import com.talroren.doctor.presentation.home.patient.PatientListViewModel
import com.talroren.networking.domain.model.notifications.Notification
import com.talroren.networking.domain.usecase.notifications.NotificationsInteractor
import app.notifications.model.NotificationHeader
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.PatientRepository

class NotificationsViewModel(
	val patientRepository: PatientRepository,
	val notificationsInteractor: NotificationsInteractor,
) : BaseHomeTabViewModel<PatientListViewModel.PatientListState>() {
	/**
	 * Starts as Loading and is written only by loadNotifications. Nothing sets it back to Loading,
	 * so during a reload the previous Empty or Content stays visible until the new result lands.
	 */
	val state = MutableStateFlow<NotificationsState>(NotificationsState.Loading)

	init {
		loadNotifications()
	}

	/**
	 * An empty notification list ends in Empty. A non-empty notification list with no patients
	 * also ends in Empty, rather than producing items with unknown names.
	 */
	fun loadNotifications() {
		launch(Dispatchers.IO) {
			val notifications = notificationsInteractor.getNotifications()
			if (notifications.isEmpty()) {
				state.update { NotificationsState.Empty }
				return@launch
			}
			// Started through the view model rather than the enclosing coroutine's scope.
			this@NotificationsViewModel.launch(Dispatchers.IO) {
				val patients = patientRepository.getPatients()
				if (patients.isEmpty()) {
					state.update { NotificationsState.Empty }
					return@launch
				}
				this@NotificationsViewModel.launch(Dispatchers.IO) {
					val itemNotifications =
						notifications.map { notification ->
							val patient = patients.find { it.id == notification.patientId }
							// The section type comes from isRead (Read or Unread), while the
							// header is derived from the notification itself.
							when (notification) {
								is Notification.ComplaintNotification ->
									NotificationItem.PainItem(
										type = if (notification.isRead) NotificationSection.Read.type else NotificationSection.Unread.type,
										header = NotificationHeader.fromNotification(notification).type,
										id = notification.id,
										patientId = notification.patientId,
										isRead = notification.isRead,
										patientName = patient?.fullName() ?: "Unknown",
										description = notification.description,
										created = notification.created,
										painType = notification.data.painType,
										painLevel = notification.data.painLevel,
										isFever = notification.data.hasTemperature(),
										temperature = notification.data.fahrenheitTemp(),
									)

								is Notification.WBUpdateNotification ->
									NotificationItem.WbUpdateItem(
										type = if (notification.isRead) NotificationSection.Read.type else NotificationSection.Unread.type,
										header = NotificationHeader.fromNotification(notification).type,
										id = notification.id,
										patientId = notification.patientId,
										isRead = notification.isRead,
										patientName = patient?.fullName() ?: "Unknown",
										description = notification.description,
										created = notification.created,
										wbAfter = notification.data.wbAfter,
										wbBefore = notification.data.wbBefore,
									)
							}
						}
					if (itemNotifications.isEmpty()) {
						state.update { NotificationsState.Empty }
						return@launch
					}
					// unreadCount counts items whose isRead is false; e.g. 5 items with 2 read
					// gives 3.
					state.update {
						NotificationsState.Content(
							unreadCount = itemNotifications.count { !it.isRead },
							notifications = itemNotifications,
						)
					}
				}
			}
		}
	}

	/**
	 * Marks all notifications read through the interactor, then reloads in the same coroutine
	 * after that call returns.
	 */
	fun markAsRead() {
		launch(Dispatchers.IO) {
			notificationsInteractor.markAllAsRead()
			loadNotifications()
		}
	}

	/**
	 * Works like the overload above, but marks only the notification with the given id.
	 */
	fun markAsRead(notificationId: Long) {
		launch(Dispatchers.IO) {
			notificationsInteractor.markAsRead(notificationId)
			loadNotifications()
		}
	}
}
