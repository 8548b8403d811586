/*
 * Maps a user profile to and from JSON with Gson, covering personal, medical, program, payment and
 * unit fields. Every field is nullable or has a default. Accessor functions of the same names swap
 * null for a display default. The top-level extensions give the same kind of fallback for a
 * nullable User and for nullable enums. Nested enums bind server strings through @SerializedName.
 * Field collects JSON key names, and Restrictions collects numeric limits for weight and height.
 */
package com.talroren.networking.domain.model

import com.google.gson.annotations.SerializedName
import helpers.NumberHelpers
import java.io.Serializable
import java.util.Date

fun User?.idOrZero(): Long = NumberHelpers.orZero(this?.id)
/**
 * Only an explicit false counts, so a null user is not flagged for verification.
 */
val User?.isNeedToVerifyEmail: Boolean get() = this?.isEmailVerified == false

/**
 * A null CountryType defaults to NON_US here, while the member countryType() defaults a null field
 * to US.
 */
fun User.DisplayMeasureType?.orDefault() = this ?: User.DisplayMeasureType.PERCENT
fun User.Measure?.orDefault() = this ?: User.Measure.KG
fun User.CountryType?.orDefault() = this ?: User.CountryType.NON_US

/**
 * Serializable so it can be passed whole; typeTreatment, diagnosis, diagnosisDescription and
 * messenger are var and can change after parsing. The first and last names are annotated on the
 * backing field, where Gson reads them.
 */
data class User(

    @SerializedName(
        value = "id",
        alternate = ["user_id"]
    )
    val id: Long = 0L,

    @field:SerializedName(Field.FIRST_NAME)
    val firstName: String? = null,

    @field:SerializedName(Field.LAST_NAME)
    val lastName: String? = null,

    @SerializedName(Field.EMAIL)
    val email: String? = null,

    @SerializedName(Field.PHONE)
    val phone: String? = null,

    @SerializedName("secret_token")
    val secretToken: String? = null,

    @SerializedName("hashed_password")
    val hashedPassword: String? = null,

    @SerializedName("sex")
    val gender: Gender? = null,

    @SerializedName("photo")
    val photo: String? = null,

    @SerializedName("uuid")
    val uuid: String? = null,

    @SerializedName("is_active")
    val isEmailVerified: Boolean = false,

    @SerializedName("is_admin")
    val isAdmin: Boolean = false,

    @SerializedName(Field.HEIGHT)
    val height: Float? = null,

    @SerializedName(Field.WEIGHT)
    val weight: Float? = null,

    @SerializedName("body_mass_index")
    val bodyMassIndex: Float? = null,

    @SerializedName("status")
    val status: Status? = null,

    @SerializedName(Field.TYPE_TREATMENT)
    var typeTreatment: TypeTreatment? = null,

    @SerializedName(Field.DIAGNOSIS)
    var diagnosis: String? = null,

    @SerializedName(Field.DIAGNOSIS_DESCRIPTION)
    var diagnosisDescription: String? = null,

    @SerializedName(Field.OPERATION_DATE)
    val operationDate: Date? = null,

    @SerializedName(Field.TRAUMA_DATE)
    val traumaDate: Date? = null,

    @SerializedName(Field.BIRTH_DATE)
    val birthDate: Date? = null,

    @SerializedName("current_program")
    val currentProgram: Program? = null,

    @SerializedName("on_hold_program")
    val holdProgram: Program? = null,

    @SerializedName("jobs")
    val jobs: List<JobLocation>? = null,

    @SerializedName("specialization")
    val specialization: String? = null,

    @SerializedName("position")
    val position: String? = null,

    @SerializedName("experience")
    val experience: Float? = null,

    @SerializedName("cards")
    val cards: List<BankCard>? = null,

    @SerializedName("accounts")
    val accounts: List<BankAccount>? = null,

    @SerializedName(Field.DEFAULT_PAYMENT_TYPE)
    val defaultPaymentType: PaymentType? = null,

    @SerializedName(Field.DEFAULT_PAYMENT_ID)
    val defaultPaymentId: Long? = null,

    @SerializedName("messenger")
    var messenger: Messenger? = null,

    @SerializedName(Field.COUNTRY_CODE)
    val countryCode: String? = null,

    @SerializedName("country")
    val countryType: CountryType? = null,

    @SerializedName("age")
    val age: Int? = null,

    @SerializedName("weight_measure")
    val weightMeasure: WeightMeasure? = null,

    @SerializedName("height_measure")
    val heightMeasure: HeightMeasure? = null,

    @SerializedName("anamnesis")
    val anamnesis: Anamnesis? = null,

    @SerializedName("diagnosis_classification")
    val diagnosisClassification: String? = null

) : Serializable {

    // These accessors give zero or an empty string in place of null; anamnesis answers come out
    // through toString.
    fun weight() = weight ?: 0f
    fun bodyMassIndex() = bodyMassIndex ?: 0f
    fun phone() = phone ?: ""
    fun alcohol() = anamnesis?.alcohol?.toString() ?: ""
    fun smoking() = anamnesis?.smoking?.toString() ?: ""
    fun diabetes() = anamnesis?.diabetes?.toString() ?: ""
    fun diagnosisClassification() = diagnosisClassification ?: ""
    fun diagnosisPrimary() = diagnosis ?: ""
    fun diagnosisSecondary() = diagnosisDescription ?: ""
    fun age() = age ?: 0

    // Dates come out as month/day/two-digit year, or an empty string when unset.
    fun dateOfSurgery() =
        operationDate?.let { formatDate(it, "MM/dd/yy") } ?: ""

    fun dateOfInjury() =
        traumaDate?.let { formatDate(it, "MM/dd/yy") } ?: ""

    fun countryType() = countryType ?: CountryType.US

    // Never returns null, although the type allows it: both names missing gives "-", both present
    // gives "First Last", and otherwise the one that is set.
    fun fullName(): String? =
        if (this.firstName == null && this.lastName == null) "-"
        else if (this.firstName != null && this.lastName != null) "${this.firstName} ${this.lastName}"
        else this.firstName ?: this.lastName

    // Unset status reads as AWAITING_START, which isWaiting() reports as true.
    fun status(): Status = status ?: Status.AWAITING_START

    fun typeTreatment(): TypeTreatment = typeTreatment ?: TypeTreatment.OPERATIONAL

    fun gender(): Gender = gender ?: Gender.UNKNOWN

    // Needs at least one name part and a weight.
    val isRegistered get() = (firstName != null || lastName != null) && weight != null

    // True when either cards or accounts holds at least one entry.
    fun hasPaymentMethods() = !(cards.isNullOrEmpty() && accounts.isNullOrEmpty())

    // Centimetre values are converted to inches; inch or unset values are returned as they are.
    fun height(): Float {
        // Centimetres are divided by 2.54, e.g. 180 cm gives about 70.87; an unset height stays 0.
        val value = height ?: 0f
        return when (heightMeasure) {
            null -> value
            HeightMeasure.CM -> value / 2.54f
            HeightMeasure.IN -> value
        }
    }

    companion object {

        const val DEFAULT_WEIGHT = 70f
    }

    enum class CountryType {

        /**
         * Both casings of each country value are accepted when parsing.
         */
        @SerializedName(value = "US", alternate = ["us"])
        US,

        @SerializedName(value = "nonUS", alternate = ["nonus"])
        NON_US;

        fun isUS() = this == US
    }

    enum class Status {

        @SerializedName("awaiting_start")
        AWAITING_START,

        @SerializedName("payment")
        PAYMENT,

        @SerializedName("start_at")
        START_AT,

        @SerializedName("in_progress")
        IN_PROGRESS,

        @SerializedName("completed")
        COMPLETED,

        @SerializedName("canceled")
        CANCELED;

        fun isCanceled() = this == CANCELED

        /**
         * PAYMENT also counts as waiting, alongside AWAITING_START.
         */
        fun isWaiting(): Boolean = this == Status.AWAITING_START || this == Status.PAYMENT
    }

    enum class TypeTreatment {

        @SerializedName("operational")
        OPERATIONAL,

        @SerializedName("conservation")
        CONSERVATION;

        fun isOperational(): Boolean = this == OPERATIONAL

        companion object {

            /**
             * Maps a yes/no flag onto the two treatment kinds: true gives OPERATIONAL, false
             * CONSERVATION.
             */
            fun valueFrom(operational: Boolean) =
                if (operational) OPERATIONAL else CONSERVATION
        }
    }

    // JSON key names; the ones used in @SerializedName above must match the server's keys, or
    // those fields will parse as null.
    object Field {

        const val PASSWORD = "password"
        const val EMAIL = "email"
        const val LAST_NAME = "last_name"
        const val FIRST_NAME = "first_name"
        const val TOKEN = "token"
        const val PHONE = "phone_number"
        const val PUSH_TOKEN = "push_msg_token"
        const val INCOME = "income"
        const val OPERATION_DATE = "operation_date"
        const val TRAUMA_DATE = "trauma_date"
        const val BIRTH_DATE = "birth_date"
        const val HEIGHT = "height"
        const val GENDER = "gender"
        const val TYPE_TREATMENT = "type_treatment"
        const val MESSENGER = "messenger"
        const val DIAGNOSIS = "diagnosis"
        const val DIAGNOSIS_DESCRIPTION = "diagnosis_description"
        const val PATIENT_ID = "patient_id"
        const val VERIFY_TOKEN = "verify_token"
        const val NEW_PASSWORD = "new_password"
        const val STAGES = "stages"
        const val OBJECT = "object_data"
        const val GOOGLE_TOKEN = "google_token"
        const val WEIGHT = "weight"
        const val WEIGHT_DISPLAY_TYPE = "weight_display_type"
        const val DEFAULT_PAYMENT_ID = "default_payment_id"
        const val DEFAULT_PAYMENT_TYPE = "default_type"
        const val COUNTRY_CODE = "country_code"

    }

    // Each key equals its serialized name, so a value can be written back in the same form it was
    // read.
    enum class WeightMeasure(val key: String) {

        @SerializedName("kg")
        KG("kg"),

        @SerializedName("lb")
        LB("lb")
    }

    enum class HeightMeasure(val key: String) {

        @SerializedName("cm")
        CM("cm"),

        @SerializedName("in")
        IN("in")
    }

    // Covers both weight and length units in one type; orDefault() falls back to KG.
    enum class Measure(val key: String) {

        @SerializedName("kg")
        KG("kg"),

        @SerializedName("lb")
        LB("lb"),

        @SerializedName("cm")
        CM("cm"),

        @SerializedName("in")
        IN("in"),

        @SerializedName("ft")
        FT("ft")
    }

    enum class DisplayMeasureType(val key: String) {

        @SerializedName("percent")
        PERCENT("percent"),

        @SerializedName("value")
        ABS_VALUE("value");

        val isPercent get() = this == PERCENT
    }

    enum class Gender {

        @SerializedName("male")
        MALE,

        @SerializedName("female")
        FEMALE,

        @SerializedName("other")
        OTHER,

        /**
         * Has no serialized name, so parsing never yields it; gender() returns it for an unset
         * gender.
         */
        UNKNOWN
    }

    // Numeric limits for weight and height, with separate _US values for weight; nothing in this
    // class checks fields against them.
    object Restrictions {

        const val MIN_WEIGHT: Float = 25f
        const val MAX_WEIGHT: Float = 200f
        const val MAX_WEIGHT_US: Float = 441f

        const val MIN_HEIGHT: Float = 100f
        const val MAX_HEIGHT: Float = 250f

        const val MAX_WEIGHT_CREATION: Float = 250f
        const val MAX_WEIGHT_CREATION_US: Float = 551f

        const val CHANGE_MIN_WEIGHT = 4
        const val CHANGE_MAX_WEIGHT = 180
        const val CHANGE_MIN_WEIGHT_US = 9
        const val CHANGE_MAX_WEIGHT_US = 400
    }
}
