/*
 * Plain Exception subclass whose only content is the message.
 */
package app.exceptions

class ValidationException(msg: String): Exception(msg)
