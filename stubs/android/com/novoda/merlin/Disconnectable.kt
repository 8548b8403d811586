// Stand-in for the Merlin connectivity library (com.novoda:merlin), which no registry here serves:
// the callback Merlin calls when the network is lost.
package com.novoda.merlin

interface Disconnectable {
    fun onDisconnect()
}
