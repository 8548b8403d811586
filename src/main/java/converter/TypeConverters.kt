/*
 * Room calls these pairs to store and read fields it cannot hold natively. Each to/from pair must
 * stay inverse, so a stored value reads back as the same one. Null maps to null in every
 * direction.
 */
package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.talroren.networking.domain.model.Messenger
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.User
import java.util.Date

/**
 * Room column converters of table_patients: enums by name, dates as epoch millis, programs as JSON.
 */
class TypeConverters {
    /**
     * Millis since the epoch; the time zone plays no part in the stored value.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    /**
     * valueOf throws IllegalArgumentException on a stored name that is no longer a constant, so
     * renaming an enum constant breaks rows already written. The same holds for the other enum
     * readers.
     */
    @TypeConverter
    fun toGender(value: String?): User.Gender? = value?.let { User.Gender.valueOf(it) }

    @TypeConverter
    fun fromGender(value: User.Gender?): String? = value?.name

    @TypeConverter
    fun toMessenger(value: String?): Messenger? = value?.let { Messenger.valueOf(it) }

    @TypeConverter
    fun fromMessenger(value: Messenger?): String? = value?.name

    @TypeConverter
    fun toStatus(value: String?): User.Status? = value?.let { User.Status.valueOf(it) }

    @TypeConverter
    fun fromStatus(value: User.Status?): String? = value?.name

    @TypeConverter
    fun toTypeTreatment(value: String?): User.TypeTreatment? = value?.let { User.TypeTreatment.valueOf(it) }

    @TypeConverter
    fun fromTypeTreatment(value: User.TypeTreatment?): String? = value?.name

    /**
     * A new Gson is built on each call, and the JSON keys follow Program's serialized fields, so
     * changing them changes how old rows parse.
     */
    @TypeConverter
    fun toProgram(value: String?): Program? = value?.let { Gson().fromJson(it, Program::class.java) }

    @TypeConverter
    fun fromProgram(value: Program?): String? = value?.let { Gson().toJson(it) }
}
