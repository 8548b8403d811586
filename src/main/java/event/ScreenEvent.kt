package event

/**
 * What a wizard page asks its holder to do. Next, NavigateBack and Finish all move the wizard on.
 */
sealed class ScreenEvent {
    object Next : ScreenEvent()
    object Back : ScreenEvent()
    object NavigateBack : ScreenEvent()
    object Finish : ScreenEvent()
}
