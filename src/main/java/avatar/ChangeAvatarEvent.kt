package avatar

/**
 * The loading state of a screen's operation, sent on CoreViewModel.tertiaryEvents.
 */
sealed class ChangeAvatarEvent {
    object Loading : ChangeAvatarEvent()
    object Finished : ChangeAvatarEvent()
}
