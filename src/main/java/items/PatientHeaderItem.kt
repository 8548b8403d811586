package items

/**
 * The header row of the patient list.
 */
class PatientHeaderItem
