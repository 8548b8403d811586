package app.contract

import android.content.Context
import android.content.Intent

/**
 * A contract describing how to build the launch [Intent] for an input and how to convert
 * the activity result into an output.
 *
 * @param I The type of input the contract needs to launch an activity.
 * @param O The result type produced by the contract.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Wrapping the value lets a null O differ from a null return meaning "launch the intent".
     */
    class SynchronousResult<T> (@JvmField val value : T )

    /**
     * Create an intent that can be used for [android.app.Activity.startActivityForResult].
     *
     * @param context Context to be used to create the intent.
     * @param input Input returned by your contract implementation.
     */
    
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Dispatch a synchronous result for this particular input if no call to
     * [android.app.Activity.startActivityForResult] with intent created via [createIntent] is
     * needed at all.
     *
     * @param context Context to be used to create the intent.
     * @param input Input returned by your contract implementation.
     *
     * @return null if a call to [android.app.Activity.startActivityForResult]
     * is needed with intent created via [createIntent], or [SynchronousResult] containing
     * a value of type [O] if a call to [android.app.Activity.startActivityForResult] is not needed.
     */
    open fun getSynchronousResult(
        context : Context , input : I ) : SynchronousResult<O >? {
        // By default no result is synchronous, so the intent from createIntent is always launched.
        return null
    }

    /**
     * Convert result obtained from [activity result][android.app.Activity.onActivityResult] to
     * a structured type [O].
     *
     * @param resultCode The integer result code returned by the child activity
     * through its `setResult()`.
     * @param intent An Intent, which can return result data to the caller (various
     * data can be attached to Intent "extras").
     */
    
    abstract fun parseResult(resultCode : Int , intent : Intent? ) : O
}
