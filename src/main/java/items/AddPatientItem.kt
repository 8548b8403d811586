package items

/**
 * The "Add patient" row of the patient list.
 */
class AddPatientItem
