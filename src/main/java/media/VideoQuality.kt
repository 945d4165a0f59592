/*
 * name still gives FULL_HD; only toString gives the spaced label.
 */
package media

/**
 * The quality of a fetched video; toString is the label shown to the user.
 */
enum class VideoQuality(private val text: String) {
    SD("SD"), HD("HD"), FULL_HD("Full HD");

    override fun toString() = text
}
