package app.contract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

/**
 * A [ActivityResultContract] which uses the [Intent] given as its `input` as the launch intent.
 */
class IntentPassthroughContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(
        context: Context,
        input: Intent
    ): Intent {
        // The caller's intent is launched unchanged, with its extras and flags.
        return input
    }

    override fun parseResult(
            resultCode: Int, intent: Intent?
    ): ActivityResult{
        // The result code and intent are passed through without interpretation.
        return ActivityResult(resultCode, intent)
    }
}
