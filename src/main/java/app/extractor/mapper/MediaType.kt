/*
 * Four fixed kinds. Changing only one of a constant's two strings would make stored tasks stop
 * matching their rows.
 */
package app.extractor.mapper

/**
 * label starts file names and DownloadManager descriptions and is stored in DownloadTask.mediaType,
 * which the rows compare with value, so both are the same word.
 */
enum class MediaType(val value: String, val label: String) {
    TYPE_VIDEO("Video", "Video"),
    TYPE_AUDIO("Audio", "Audio"),
    TYPE_SUBTITLE("Subtitle", "Subtitle"),
    TYPE_TEXT("Text", "Text")
}
