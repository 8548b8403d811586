/*
 * Orders comparables opposite to compareTo by swapping the arguments; reversing returns
 * NaturalOrder.
 */
package app.util.comparators

object ReverseNaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
