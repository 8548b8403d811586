/*
 * Converts one type to another, singly or across a list.
 */
package com.talroren.networking.data.mapper

interface Mapper<SOURCE, OUTPUT> {
    fun map(source: SOURCE): OUTPUT

    /**
     * Keeps the input order, and an empty list gives an empty list.
     */
    fun list(data: List<SOURCE>): List<OUTPUT> {
        return data.map { source ->
            map(source)
        }
    }
}
