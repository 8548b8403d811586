package analytics

/**
 * A screen that reports how long it is shown, under [screenName].
 */
interface ScreenAnalytics {
    val screenName: String
}
