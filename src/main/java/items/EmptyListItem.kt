package items

/**
 * The empty-state row of a list.
 */
class EmptyListItem
