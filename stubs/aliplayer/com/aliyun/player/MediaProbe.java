// Part of the stand-in for the Aliyun player SDK (not served): finds out what a source holds, as the
// SDK does before it plays or downloads. A URL source is opened: a local file or HTTP(S) resource,
// read as an MP4 (duration and picture size from its moov box) or an HLS playlist (the sum of its
// segments; a playlist without an end is live, duration 0). A VOD video (VidSts) is looked up with
// the VOD service's GetPlayInfo call at the address in the system property aliyun.vod.endpoint;
// with none set there is no VOD service and the lookup fails.
package com.aliyun.player;

import android.media.MediaMetadataRetriever;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MediaProbe {
    public static final String VOD_ENDPOINT_PROPERTY = "aliyun.vod.endpoint";

    /** Why a source cannot be had. */
    public static class Failure extends Exception {
        public final ErrorCode code;

        public Failure(ErrorCode code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a source holds; width/height 0 when unknown. */
    public static class Probe {
        public MediaInfo mediaInfo;
        public long durationMs;
        public int width;
        public int height;
        public boolean local;
    }

    public static Probe probe(Object source, int timeoutMs) throws Failure {
        if (source instanceof UrlSource) {
            UrlSource s = (UrlSource) source;
            if (s.getUri() == null || s.getUri().isEmpty()) throw new Failure(ErrorCode.ERROR_DATASOURCE_EMPTY, "empty url");
            Probe p = probeUrl(s.getUri(), timeoutMs);
            List<TrackInfo> tracks = new ArrayList<>();
            tracks.add(new TrackInfo(0, p.width > 0 || p.durationMs == 0 ? TrackInfo.Type.TYPE_VIDEO : TrackInfo.Type.TYPE_AUDIO,
                    null, s.getUri(), p.local ? new File(localPath(s.getUri())).length() : 0));
            p.mediaInfo = new MediaInfo(tracks, p.durationMs, s.getCoverPath(), s.getTitle());
            return p;
        }
        if (source instanceof VidSts) return probeVod((VidSts) source, timeoutMs);
        throw new Failure(ErrorCode.ERROR_DATASOURCE_EMPTY, "no source");
    }

    private static Probe probeVod(VidSts s, int timeoutMs) throws Failure {
        String endpoint = System.getProperty(VOD_ENDPOINT_PROPERTY);
        if (endpoint == null || endpoint.isEmpty()) {
            throw new Failure(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "no VOD service (" + VOD_ENDPOINT_PROPERTY + " not set)");
        }
        JSONObject answer;
        try {
            String url = endpoint + (endpoint.contains("?") ? "&" : "?") + "Action=GetPlayInfo&VideoId=" + enc(s.getVid())
                    + "&AccessKeyId=" + enc(s.getAccessKeyId()) + "&SecurityToken=" + enc(s.getSecurityToken())
                    + "&RegionId=" + enc(s.getRegion());
            HttpURLConnection c = open(url, timeoutMs);
            int status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            answer = new JSONObject(new String(readAll(in, 1 << 20), StandardCharsets.UTF_8));
            if (status == 403 && answer.optString("Code").contains("Expired")) {
                throw new Failure(ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED, answer.optString("Message", "token expired"));
            }
            if (status >= 400) throw new Failure(ErrorCode.ERROR_SERVER_POP_UNKNOWN, answer.optString("Message", "HTTP " + status));
        } catch (IOException | org.json.JSONException e) {
            throw new Failure(ErrorCode.ERROR_NETWORK_UNREACHABLE, "VOD service: " + e);
        }
        JSONObject base = answer.optJSONObject("VideoBase");
        JSONObject list = answer.optJSONObject("PlayInfoList");
        JSONArray infos = list == null ? null : list.optJSONArray("PlayInfo");
        if (infos == null || infos.length() == 0) throw new Failure(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "no play info for " + s.getVid());
        List<TrackInfo> tracks = new ArrayList<>();
        double seconds = base == null ? 0 : base.optDouble("Duration", 0);
        for (int i = 0; i < infos.length(); i++) {
            JSONObject info = infos.optJSONObject(i);
            tracks.add(new TrackInfo(i, TrackInfo.Type.TYPE_VOD, info.optString("Definition"), info.optString("PlayURL"),
                    info.optLong("Size")));
            if (seconds <= 0) seconds = info.optDouble("Duration", 0);
        }
        Probe p = new Probe();
        p.durationMs = (long) (seconds * 1000);
        if (p.durationMs <= 0) {
            Probe first = probeUrl(tracks.get(0).getVodPlayUrl(), timeoutMs);
            p.durationMs = first.durationMs;
            p.width = first.width;
            p.height = first.height;
        } else {
            JSONObject info = infos.optJSONObject(0);
            p.width = info.optInt("Width");
            p.height = info.optInt("Height");
        }
        String cover = base == null ? s.getCoverPath() : base.optString("CoverURL", s.getCoverPath());
        String title = base == null ? s.getTitle() : base.optString("Title", s.getTitle());
        p.mediaInfo = new MediaInfo(tracks, p.durationMs, cover, title);
        return p;
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v == null ? "" : v, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isLocal(String uri) {
        return uri.startsWith("/") || uri.startsWith("file:");
    }

    static String localPath(String uri) {
        return uri.startsWith("file://") ? uri.substring(7) : uri.startsWith("file:") ? uri.substring(5) : uri;
    }

    /** Opens a URL source and reads its duration and picture size. */
    public static Probe probeUrl(String uri, int timeoutMs) throws Failure {
        Probe p = new Probe();
        if (isLocal(uri)) {
            File f = new File(localPath(uri));
            if (!f.isFile()) throw new Failure(ErrorCode.ERROR_DEMUXER_OPENSTREAM, "no such file: " + f);
            p.local = true;
            if (fromRetriever(f.getPath(), p)) return p;
            try (InputStream in = new FileInputStream(f)) {
                readContainer(in, uri, p, null);
            } catch (IOException e) {
                throw new Failure(ErrorCode.ERROR_DEMUXER_OPENSTREAM, uri + ": " + e);
            }
            return p;
        }
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            throw new Failure(ErrorCode.ERROR_DEMUXER_OPENSTREAM, "cannot open " + uri);
        }
        try {
            HttpURLConnection c = open(uri, timeoutMs);
            int status = c.getResponseCode();
            if (status >= 500) throw new Failure(ErrorCode.ERROR_NETWORK_HTTP_5XX, "HTTP " + status + " " + uri);
            if (status >= 400) throw new Failure(ErrorCode.ERROR_NETWORK_HTTP_4XX, "HTTP " + status + " " + uri);
            try (InputStream in = c.getInputStream()) {
                readContainer(in, uri, p, c.getContentType());
            }
            return p;
        } catch (IOException e) {
            throw new Failure(ErrorCode.ERROR_NETWORK_UNREACHABLE, uri + ": " + e);
        }
    }

    static HttpURLConnection open(String url, int timeoutMs) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(timeoutMs);
        c.setReadTimeout(timeoutMs);
        return c;
    }

    private static boolean fromRetriever(String path, Probe p) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (d == null) return false;
            p.durationMs = Long.parseLong(d);
            String w = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (w != null && h != null) {
                p.width = Integer.parseInt(w);
                p.height = Integer.parseInt(h);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static void readContainer(InputStream in, String uri, Probe p, String contentType) throws IOException, Failure {
        String lower = uri.toLowerCase();
        if (lower.contains(".m3u8") || (contentType != null && contentType.toLowerCase().contains("mpegurl"))) {
            readPlaylist(new String(readAll(in, 4 << 20), StandardCharsets.UTF_8), uri, p);
        } else {
            readMp4(new DataInputStream(in), p);
        }
    }

    private static void readPlaylist(String text, String uri, Probe p) throws IOException, Failure {
        double seconds = 0;
        boolean ended = false;
        String variant = null;
        boolean nextIsVariant = false;
        for (String line : text.split("\\r?\\n")) {
            line = line.trim();
            if (nextIsVariant && !line.isEmpty() && !line.startsWith("#")) {
                variant = line;
                break;
            }
            if (line.startsWith("#EXT-X-STREAM-INF")) nextIsVariant = true;
            else if (line.startsWith("#EXTINF:")) {
                String v = line.substring(8);
                int comma = v.indexOf(',');
                seconds += Double.parseDouble(comma < 0 ? v : v.substring(0, comma));
            } else if (line.startsWith("#EXT-X-ENDLIST")) ended = true;
        }
        if (!text.startsWith("#EXTM3U")) throw new Failure(ErrorCode.ERROR_DEMUXER_OPENSTREAM, "not a playlist: " + uri);
        if (variant != null) {
            Probe v = probeUrl(new URL(new URL(uri), variant).toString(), 15000);
            p.durationMs = v.durationMs;
            return;
        }
        p.durationMs = ended ? (long) (seconds * 1000) : 0;
    }

    /** Walks the top-level MP4 boxes to moov, and reads mvhd (duration) and tkhd (picture size). */
    private static void readMp4(DataInputStream in, Probe p) throws IOException, Failure {
        try {
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                String type = type(in.readInt());
                long header = 8;
                if (size == 1) {
                    size = in.readLong();
                    header = 16;
                }
                if (type.equals("moov")) {
                    byte[] moov = new byte[(int) (size - header)];
                    in.readFully(moov);
                    readBoxes(moov, 0, moov.length, p);
                    return;
                }
                if (size == 0) break;
                skipFully(in, size - header);
            }
        } catch (EOFException e) {
            // fall through: no moov box
        }
        throw new Failure(ErrorCode.ERROR_DEMUXER_OPENSTREAM, "not a playable MP4 (no moov box)");
    }

    private static void readBoxes(byte[] b, int from, int to, Probe p) {
        int pos = from;
        while (pos + 8 <= to) {
            int size = (int) u32(b, pos);
            String type = type((int) u32(b, pos + 4));
            if (size < 8 || pos + size > to) return;
            int body = pos + 8;
            if (type.equals("trak")) {
                readBoxes(b, body, pos + size, p);
            } else if (type.equals("mvhd")) {
                boolean v1 = b[body] == 1;
                long timescale = u32(b, body + (v1 ? 20 : 12));
                long duration = v1 ? (u32(b, body + 24) << 32 | u32(b, body + 28)) : u32(b, body + 16);
                if (timescale > 0) p.durationMs = duration * 1000 / timescale;
            } else if (type.equals("tkhd")) {
                boolean v1 = b[body] == 1;
                int wh = body + (v1 ? 88 : 76);
                if (wh + 8 <= pos + size) {
                    int w = (int) (u32(b, wh) >> 16), h = (int) (u32(b, wh + 4) >> 16);
                    if (w > 0 && h > 0 && p.width == 0) {
                        p.width = w;
                        p.height = h;
                    }
                }
            }
            pos += size;
        }
    }

    private static long u32(byte[] b, int i) {
        return ((b[i] & 0xffL) << 24) | ((b[i + 1] & 0xffL) << 16) | ((b[i + 2] & 0xffL) << 8) | (b[i + 3] & 0xffL);
    }

    private static String type(int v) {
        return new String(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v}, StandardCharsets.ISO_8859_1);
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long k = in.skip(n);
            if (k <= 0) {
                if (in.read() < 0) throw new EOFException();
                k = 1;
            }
            n -= k;
        }
    }

    static byte[] readAll(InputStream in, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0 && out.size() < limit; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
