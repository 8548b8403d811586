// Stand-in for the Merlin connectivity library (com.novoda:merlin), which no registry here serves:
// the callback Merlin calls when a network becomes available.
package com.novoda.merlin

interface Connectable {
    fun onConnect()
}
