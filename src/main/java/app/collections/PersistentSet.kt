package app.collections

import androidx.compose.ui.graphics.colorspace.f_2
import app.immutable.ImmutableSet
import app.mapiter.PersistentHashMap

/**
 * a persistent set type that tracks the sequence of the elements inside it
 * element additions & deletions use change propagation to cause only relevant elements to be altered
 */
class PersistentSet<E>(private val first: Any?, private val last: Any?, private val hashMap: PersistentHashMap<E, ValuePair>): AbstractSet<E>(), ImmutableSet<E> {

    override val size: Int
        get() = this.hashMap.size

    /**
     * Adding an existing element returns this same set, keeping its position; new elements always
     * go to the tail.
     */
    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): ImmutableSet<E> = if(this.hashMap.containsKey(element)) this else when {
        this.isEmpty() -> {
            val newMap = this.hashMap.put(element, ValuePair())
            PersistentSet(element, element, newMap)
        }
        else -> {
            val oldLast = this.last
            // Non-empty sets always hold last as a key, so this lookup finds it.
            val lastLinks = this.hashMap[oldLast]!!
            // Old tail now points forward to the new element, which points back to it.
            val newMap = this.hashMap.put(oldLast as E, ValuePair(lastLinks.first, element)).put(element, ValuePair(oldLast))
            PersistentSet(this.first, element, newMap)
        }
    }

    override fun contains(element: @UnsafeVariance E): Boolean = this.hashMap.containsKey(element)

    override fun iterator(): Iterator<E> = PersistentSetIterator(this.first, this.hashMap)

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): ImmutableSet<E> {
        val links = this.hashMap[element] ?: return this
        var map = this.hashMap
        // drop the entry straight from the trie, then rewire the neighbours' links
        val newNode = map.node.remove(element.hashCode(), element, 0)
        // Only wrap a new map when the trie changed; a trie emptied to null becomes EMPTY.
        if (map.node !== newNode) {
            map = if(newNode == null) PersistentHashMap.EMPTY else PersistentHashMap(newNode, map.size - 1)
        }
        // Predecessor skips over the removed element to its successor.
        if(links.first !== f_2.m){
            val previous = map[links.first]!!
            map = map.put(links.first as E, ValuePair(previous.first, links.second))
        }
        if(links.second !== f_2.m){
            val next = map[links.second]!!
            map = map.put(links.second as E, ValuePair(links.first, next.second))
        }
        // Removing the head promotes its successor; removing the only element leaves f_2.m at both
        // ends.
        val newFirst = (if(links.first === f_2.m) links.second else this.first)
        val newLast = (if(links.second === f_2.m) links.first else this.last)
        return PersistentSet(newFirst, newLast, map)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        val EMPTY = PersistentSet(f_2.m, f_2.m, PersistentHashMap.EMPTY) as PersistentSet<Nothing>
    }
}
