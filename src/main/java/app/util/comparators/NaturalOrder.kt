/*
 * Orders comparables by their own compareTo, and reversing returns ReverseNaturalOrder.
 */
package app.util.comparators

object NaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
