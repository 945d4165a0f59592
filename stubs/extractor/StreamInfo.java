// Stand-in for NewPipe Extractor's StreamInfo (the library is not served): a fetched YouTube
// video with its video, audio and subtitle streams.
package extractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import formats.MediaFormat;

/**
 * Holds a name, thumbnail link and original link given to its constructor, plus three stream lists
 * that start empty and are handed out as the same mutable lists, so callers fill them by adding to
 * them; the library's StreamInfo is instead filled by its static getInfo, which fetches and parses
 * the video page.
 */
public class StreamInfo {
    private final String name;
    private final String thumbnailUrl;
    private final String originalUrl;
    private final List<VideoItem> videoStreams = new ArrayList<>();
    private final List<AudioItem> audioStreams = new ArrayList<>();
    private final List<SubtitleItem> subtitles = new ArrayList<>();

    public StreamInfo(String name, String thumbnailUrl, String originalUrl) {
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.originalUrl = originalUrl;
    }

    public String getName() { return name; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public String getOriginalUrl() { return originalUrl; }
    public List<VideoItem> getVideoStreams() { return videoStreams; }
    public List<AudioItem> getAudioStreams() { return audioStreams; }
    public List<SubtitleItem> getSubtitles() { return subtitles; }

    public static class VideoItem {
        private final String url; private final MediaFormat format; private final String resolution; private final int bitrate;
        public VideoItem(String url, MediaFormat format, String resolution, int bitrate) {
            this.url = url; this.format = format; this.resolution = resolution; this.bitrate = bitrate;
        }
        public String getUrl() { return url; }
        public MediaFormat getFormat() { return format; }
        public String getResolution() { return resolution; }
        public int getBitrate() { return bitrate; }
    }

    public static class AudioItem {
        private final String url; private final MediaFormat format; private final int bitrate;
        public AudioItem(String url, MediaFormat format, int bitrate) {
            this.url = url; this.format = format; this.bitrate = bitrate;
        }
        public String getUrl() { return url; }
        public MediaFormat getFormat() { return format; }
        public int getBitrate() { return bitrate; }
    }

    public static class SubtitleItem {
        private final String url; private final MediaFormat format; private final Locale locale;
        public SubtitleItem(String url, MediaFormat format, Locale locale) {
            this.url = url; this.format = format; this.locale = locale;
        }
        public String getUrl() { return url; }
        public MediaFormat getFormat() { return format; }
        public Locale getLocale() { return locale; }
    }
}
