package phone

import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The shared libphonenumber instance. */
object PhoneNumberHelper {
    val numberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
