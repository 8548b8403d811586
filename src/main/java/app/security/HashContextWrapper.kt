/*
 * Computes app hashes for this package's signing certificates. signatureDigests reads the
 * signatures through the wrapped context's package manager and passes each one, as a char string,
 * to hash, which returns a short Base64 string or null. A failed package lookup is logged and
 * gives an empty array, and a failed digest is logged and drops that entry.
 */
package app.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.nio.charset.StandardCharsets
import java.util.Arrays

class HashContextWrapper(context: Context): ContextWrapper(context) {

    /**
     * The SMS Retriever app hash of each signing certificate of this package.
     */
    @SuppressLint("PackageManagerGetSignatures", "LogNotTimber")
    fun signatureDigests(): Array<String> {
        return try {
            @Suppress("DEPRECATION")
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            // orEmpty covers a null signatures array, and mapNotNull drops any certificate whose
            // hash returned null.
            signatures.orEmpty().mapNotNull { hash(packageName, it.toCharsString()) }.toTypedArray()
        } catch (exception: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Unable to find package to obtain hash.", exception)
            emptyArray()
        }
    }

    companion object {

        private val TAG = HashContextWrapper::class.java.simpleName

        /**
         * SHA-256 of both values joined by a space, cut to the first 11 Base64 characters of the first 9 digest bytes
         */
        @JvmStatic
        @SuppressLint("LogNotTimber")
        fun hash(packageName: String, signature: String): String?{
            return (packageName + " "  + signature).run {
                try {
                    val md = MessageDigest.getInstance("SHA-256").apply{
                        update(this@run.toByteArray(StandardCharsets.UTF_8))
                    }
                    // Nine bytes are 72 bits, which Base64 writes as exactly 12 characters with no
                    // padding; NO_WRAP keeps out a trailing newline.
                    val digest = Base64.encodeToString(Arrays.copyOfRange(md.digest(), 0, 9), Base64.NO_PADDING or Base64.NO_WRAP)
                    // Keeps 11 of those 12 characters, so a non-null result is always 11
                    // characters long.
                    digest.substring(0, 11)
                } catch (exception: NoSuchAlgorithmException) {
                    Log.e(TAG, "No Such Algorithm Exception", exception)
                    null
                }
            }
        }
    }

}
