/*
 * Declares a LoginStrategy subclass that adds no members of its own.
 */
package com.talroren.networking.domain.login

class EmailLoginStrategy() : LoginStrategy() {

}
