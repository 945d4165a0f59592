/*
 * Exception carrying only its message string; no extra state.
 */
package app.exceptions

class ParseException (s: String) : Exception(s)
