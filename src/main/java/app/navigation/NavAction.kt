package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Directions to an action or destination id with its arguments.
 */
data class NavAction(
    override val actionId: Int,
    override val arguments: Bundle,
) : NavDirections
