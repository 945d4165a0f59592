/*
 * WEBM and WEBMA share the webm suffix, so only mimeType tells video from audio.
 */
package formats

/**
 * A stream's container: the file extension and the MIME type.
 */
enum class MediaFormat(val suffix: String, val mimeType: String) {
    MPEG_4("mp4", "video/mp4"),
    WEBM("webm", "video/webm"),
    M4A("m4a", "audio/mp4"),
    WEBMA("webm", "audio/webm"),
    MP3("mp3", "audio/mpeg"),
    VTT("vtt", "text/vtt"),
    SRT("srt", "application/x-subrip")
}
