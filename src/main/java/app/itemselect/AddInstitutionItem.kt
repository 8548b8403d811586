package app.itemselect

/**
 * The item of the chooser's "add organization" row; it carries no data.
 */
class AddInstitutionItem
