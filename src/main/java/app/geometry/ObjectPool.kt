/*
 * Keeps objects in a fixed-size array used as a last-in, first-out stack: release stores at index
 * size, acquire takes from size - 1, and size counts the filled slots.
 */
package app.geometry

/**
 * With [mode] 1 this is a pool holding at most [capacity] objects;
 * otherwise it holds [capacity] floats set to zero.
 */
@Suppress("UNCHECKED_CAST")
open class ObjectPool(capacity: Int, mode: Int) {

    var size: Int = 0
    val elements: Any

    init {
        if (mode != 1) {
            // In this mode every slot starts filled, so acquire can hand out capacity zeros before
            // the pool reports empty.
            this.size = capacity
            elements = Array(capacity) { 0.0f }
        } else {
            if (capacity <= 0) {
                throw IllegalArgumentException("The max pool size must be > 0")
            }
            elements = arrayOfNulls<Any>(capacity)
        }
    }

    open fun acquire(): Any? {
        val count = size
        if (count > 0) {
            val last = count - 1
            val pool = elements as Array<Any?>
            val instance = pool[last]
            pool[last] = null
            size = count - 1
            return instance
        }
        return null
    }

    open fun release(instance: Any?): Boolean {
        val count = size
        val pool = elements as Array<Any?>
        // A full pool stores nothing and returns false.
        if (count < pool.size) {
            pool[count] = instance
            size = count + 1
            return true
        }
        return false
    }
}
