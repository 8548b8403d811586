/*
 * Three load levels, listed from highest to lowest.
 */
package com.talroren.networking.domain.model

enum class LoadType {
    HIGH, NORMAL, LOW
}
