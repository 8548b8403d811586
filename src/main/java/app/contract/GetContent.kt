package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * An [ActivityResultContract] to prompt the user to pick content, returning a content URI
 * selected by the user, or `null` if the user did not pick content.
 *
 * This is functionally equivalent to an [Intent.ACTION_GET_CONTENT] intent.
 * The input is a MIME type.
 */
open class GetContent : ActivityResultContract<String, Uri?>( ) {
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // Any code other than RESULT_OK, or a missing intent, gives null.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.getData()
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Uri? > ? {
        // Picking always needs the activity to be launched.
        return null
    }
}
