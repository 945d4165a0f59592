/*
 * Exception that carries a message plus the Exception it wraps as cause.
 */
package app.exceptions

class WrappedException (msg: String, parent: Exception) : Exception(msg, parent)
