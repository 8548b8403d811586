package avatar

/**
 * The loading state of a screen's operation, sent on CoreViewModel.tertiaryEvents.
 */
sealed class LoadingEvent {
    object Loading : LoadingEvent()
    object Finished : LoadingEvent()
}
