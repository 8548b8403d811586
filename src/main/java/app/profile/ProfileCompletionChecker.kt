package app.profile

import preferences.UserPreferences
import com.talroren.networking.domain.model.User

/**
 * UserProfile Completion Checker to verify the current state of the user's profile
 *
 * @property prefs the [UserPreferences] instance of the current session
 */
class ProfileCompletionChecker(private val prefs: UserPreferences){

    /**
     * profile completion validator
     * @return Int, the completion step reached, 0 if the basic user data is missing, 5 if the profile is complete
     */
    fun completionStatus(): Int {
        val user: User? = prefs.currentUser()
        // Checks run in order and the first unmet one decides, so later steps assume earlier ones
        // passed.
        return when {
            user == null ||
                    user.firstName.isNullOrEmpty() ||
                    user.lastName.isNullOrEmpty() ||
                    user.countryCode.isNullOrEmpty() ||
                    prefs.profileValue() == null -> 0
            // A non-empty specialization lets a user pass the photo and phone steps.
            user.photo == null && user.specialization.isNullOrEmpty() -> 1
            user.phone == null && user.specialization.isNullOrEmpty() -> 2
            user.jobs.isNullOrEmpty() || user.specialization.isNullOrEmpty() || user.position.isNullOrEmpty() -> 3
            user.cards.isNullOrEmpty() && user.accounts.isNullOrEmpty() -> 4
            else -> 5
        }
    }
}
