package app.itemselect

/**
 * The item of the chooser's "powered by Google" footer row; it carries no data.
 */
class PoweredGoogleItem
