package coil.size

class c_2(private val u: Size) : f_2 {
    /**
     * Always returns the same fixed Size. Equality compares that Size.
     */
    override suspend fun size() = u

    override fun equals(other: Any?) = this === other ||
            other is c_2 && u == other.u

    override fun hashCode() = u.hashCode()
}
