/*
 * Exception subclass holding a message and nothing else.
 */
package app.exceptions

class LookupException(msg: String) : Exception(msg)
