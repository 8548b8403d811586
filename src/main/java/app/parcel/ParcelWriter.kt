package app.parcel

import android.os.Parcel

import com.google.android.gms.measurement.internal.o7_2
import com.google.android.gms.measurement.internal.s2_2

import java.util.Collections

import q0.j_2
import q0.k_2

/**
 * stack holds a Parcel or a Set; each method casts it and throws ClassCastException when it holds
 * the other kind.
 */
open class ParcelWriter(@JvmField var stack : Any? ) : s2_2 {
    // Mode 1 backs the writer with a fresh Parcel, any other mode with a set.
    constructor(mode : Int ) : this(if (mode != 1) HashSet<Any?>() else Parcel.obtain())

    override fun a(tag : String? , code : Int , throwable : Throwable? , data : ByteArray? , headers : Map<String, List<String>>? ) {
        (stack as o7_2).i(tag , code , throwable , data , headers)
    }

    open fun writeByte2(arg0 : Byte ) {
        (stack as Parcel).writeByte(arg0)
    }

    open fun writeLong2(arg0 : Long ) {
        (stack as Parcel).writeLong(arg0)
    }

    open fun writeFloat2(arg0 : Float ) {
        (stack as Parcel).writeFloat(arg0)
    }

    /**
     * Writes a type tag byte (0, 1 or 2) and, unless the type is 0, the float value.
     */
    open fun writeTypedLong(arg0 : Long ) {
        val n = j_2.b(arg0)
        var typeCode = 0
        // A zero result from j_2.b writes tag 0; the two constants map to tags 1 and 2.
        if (!k_2.a(n, 0L)) {
            if (k_2.a(n, 4294967296L)) {
                typeCode = 1
            } else if (k_2.a(n, 8589934592L)) {
                typeCode = 2
            }
        }
        writeByte2(typeCode.toByte())
        // Readers must read the float only when the same check yields non-zero.
        if (!k_2.a(j_2.b(arg0), 0L)) {
            writeFloat2(j_2.c(arg0))
        }
    }

    open fun asUnmodifiableSet() : Set<*> {
        // The wrapper is built while holding the set's own lock.
        synchronized(stack as Set<*>) {
            return Collections.unmodifiableSet(stack as Set<*>)
        }
    }

    companion object {
        /**
         * Volatile makes a newly assigned instance visible to other threads.
         */
        @Volatile
        @JvmField
        var instance : ParcelWriter? = null
    }
}
