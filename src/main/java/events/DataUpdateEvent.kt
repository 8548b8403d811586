package events

/**
 * Sent on EventPipe when a push says the patients' data changed.
 */
class DataUpdateEvent
