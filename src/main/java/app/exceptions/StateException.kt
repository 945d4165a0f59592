/*
 * Exception that carries just a message, adding no behavior.
 */
package app.exceptions

class StateException(msg: String) : Exception(msg)
