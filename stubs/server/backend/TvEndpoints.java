// Stand-in backend, the TV casting calls: a TV on the LAN, a UPnP media renderer that the app's
// DLNA engine finds and drives. It answers SSDP searches on a UDP port of 127.0.0.1 (unicast: the
// engine sends its search to the address in the system property SSDP_PROPERTY, which this sets;
// nothing is multicast) with the address of its device description, served with the AVTransport
// and RenderingControl controls by an HTTP server on 127.0.0.1. Its state (identity, volume, media,
// transport state, position) is "tv" of the backend's state (data-tv.json), so each reset gives a
// fresh TV; the position runs with the clock while it plays. A TV that goes off ("online" false,
// see setOnline) answers nothing.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TvEndpoints {
    /** Where the DLNA engine sends its SSDP search (host:port): this TV's SSDP port. */
    public static final String SSDP_PROPERTY = "multiscreen.ssdp.address";
    private static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";

    private static Backend backend;
    private static HttpServer http;

    private TvEndpoints() {
    }

    static void register(Backend b) {
        backend = b;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", TvEndpoints::serve);
            http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "tv-http")));
            http.start();
            DatagramSocket ssdp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
            daemon(() -> answerSearches(ssdp), "tv-ssdp").start();
            System.setProperty(SSDP_PROPERTY, "127.0.0.1:" + ssdp.getLocalPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The TV's state now (transport "state", "positionMs", "durationMs", "uri", "volume"). */
    public static JsonObject tv(Backend b) {
        synchronized (b) {
            JsonObject tv = b.data().getAsJsonObject("tv");
            JsonObject now = tv.deepCopy();
            now.addProperty("positionMs", position(tv));
            return now;
        }
    }

    /** Switches the TV on or off (off: it answers no search and no control, as if unplugged). */
    public static void setOnline(Backend b, boolean online) {
        synchronized (b) {
            b.data().getAsJsonObject("tv").addProperty("online", online);
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static JsonObject state() {
        return backend.data().getAsJsonObject("tv");
    }

    private static boolean online() {
        synchronized (backend) {
            return state().get("online").getAsBoolean();
        }
    }

    private static void answerSearches(DatagramSocket socket) {
        byte[] buf = new byte[2048];
        while (true) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                String msg = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
                if (!msg.startsWith("M-SEARCH") || !online()) continue;
                String st = header(msg, "ST");
                if (st == null || !(st.equals("ssdp:all") || st.contains("MediaRenderer") || st.equals(AVT))) continue;
                String uuid;
                synchronized (backend) {
                    uuid = state().get("uuid").getAsString();
                }
                byte[] out = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                        + "LOCATION: http://127.0.0.1:" + http.getAddress().getPort() + "/desc.xml\r\n"
                        + "SERVER: Linux/5 UPnP/1.0 stand-in-tv/1\r\nST: " + st + "\r\n"
                        + "USN: uuid:" + uuid + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String header(String msg, String name) {
        for (String line : msg.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    private static void serve(HttpExchange ex) throws IOException {
        if (!online()) {
            ex.close();
            return;
        }
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String soapAction = String.valueOf(ex.getRequestHeaders().getFirst("SOAPACTION")).replace("\"", "");
        String action = soapAction.substring(soapAction.indexOf('#') + 1);
        // the TV opens the media it is given (outside the lock: the media may be on the backend)
        Object media = null;
        if (action.equals("SetAVTransportURI")) {
            try {
                media = mediaDuration(unescape(arg(body, "CurrentURI")));
            } catch (UpnpError e) {
                media = e;
            }
        }
        int status = 200;
        String out;
        synchronized (backend) {
            JsonObject tv = state();
            String path = ex.getRequestURI().getPath();
            if (path.equals("/desc.xml")) {
                // Each service here has only serviceType and controlURL. The UPnP device
                // description also calls for a serviceId, SCPDURL and eventSubURL per service, and
                // this server offers no service description or eventing.
                out = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                        + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                        + "<friendlyName>" + tv.get("friendlyName").getAsString() + "</friendlyName>"
                        + "<manufacturer>" + tv.get("manufacturer").getAsString() + "</manufacturer>"
                        + "<modelName>" + tv.get("modelName").getAsString() + "</modelName>"
                        + "<modelDescription>" + tv.get("modelDescription").getAsString() + "</modelDescription>"
                        + "<UDN>uuid:" + tv.get("uuid").getAsString() + "</UDN><serviceList>"
                        + "<service><serviceType>" + AVT + "</serviceType><controlURL>/AVTransport/control</controlURL></service>"
                        + "<service><serviceType>" + RC + "</serviceType><controlURL>/RenderingControl/control</controlURL></service>"
                        + "</serviceList></device></root>";
            } else {
                try {
                    out = envelope("<u:" + action + "Response xmlns:u=\"" + soapAction.substring(0, soapAction.indexOf('#')) + "\">"
                            + act(tv, action, body, media) + "</u:" + action + "Response>");
                } catch (UpnpError e) {
                    status = 500;
                    out = envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>"
                            + "<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + e.code
                            + "</errorCode><errorDescription>" + e.getMessage() + "</errorDescription></UPnPError></detail></s:Fault>");
                }
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static final class UpnpError extends Exception {
        final int code;

        UpnpError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Runs one control action on the TV's state; returns the reply's arguments. */
    private static String act(JsonObject tv, String action, String body, Object media) throws UpnpError {
        String state = tv.get("state").getAsString();
        // Every action ignores its InstanceID argument and acts on the one TV state. A UPnP
        // renderer takes the InstanceID on each AVTransport and RenderingControl action.
        switch (action) {
            case "SetAVTransportURI": {
                if (media instanceof UpnpError) throw (UpnpError) media;
                tv.addProperty("uri", unescape(arg(body, "CurrentURI")));
                tv.addProperty("metadata", unescape(arg(body, "CurrentURIMetaData")));
                tv.addProperty("durationMs", (Long) media);
                tv.addProperty("positionMs", 0);
                tv.addProperty("state", "STOPPED");
                return "";
            }
            case "Play":
                if (state.equals("NO_MEDIA_PRESENT")) throw new UpnpError(701, "Transition not available");
                // The Speed argument of Play is ignored, so playback always runs at speed 1, which
                // is also what GetTransportInfo reports.
                if (!state.equals("PLAYING")) {
                    tv.addProperty("since", System.currentTimeMillis());
                    tv.addProperty("state", "PLAYING");
                }
                return "";
            case "Pause":
                if (!state.equals("PLAYING")) throw new UpnpError(701, "Transition not available");
                tv.addProperty("positionMs", position(tv));
                tv.addProperty("state", "PAUSED_PLAYBACK");
                return "";
            case "Stop":
                if (state.equals("NO_MEDIA_PRESENT")) throw new UpnpError(701, "Transition not available");
                tv.addProperty("positionMs", 0);
                tv.addProperty("state", "STOPPED");
                return "";
            case "Seek": {
                if (state.equals("NO_MEDIA_PRESENT")) throw new UpnpError(701, "Transition not available");
                // The Unit argument is ignored and Target is always read as an H:MM:SS time. UPnP
                // Seek also names other units, such as TRACK_NR. A target not in three
                // colon-separated parts gives -1 and so error 711.
                long to = parseTime(arg(body, "Target"));
                long duration = tv.get("durationMs").getAsLong();
                if (to < 0 || (duration > 0 && to > duration)) throw new UpnpError(711, "Illegal seek target");
                tv.addProperty("positionMs", to);
                tv.addProperty("since", System.currentTimeMillis());
                return "";
            }
            case "GetTransportInfo":
                return "<CurrentTransportState>" + state + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
            case "GetPositionInfo":
                return "<Track>1</Track><TrackDuration>" + time(tv.get("durationMs").getAsLong()) + "</TrackDuration>"
                        + "<TrackURI>" + escape(tv.get("uri").getAsString()) + "</TrackURI>"
                        + "<RelTime>" + time(position(tv)) + "</RelTime><AbsTime>" + time(position(tv)) + "</AbsTime>";
            case "GetMediaInfo":
                return "<NrTracks>" + (tv.get("uri").getAsString().isEmpty() ? 0 : 1) + "</NrTracks>"
                        + "<MediaDuration>" + time(tv.get("durationMs").getAsLong()) + "</MediaDuration>"
                        + "<CurrentURI>" + escape(tv.get("uri").getAsString()) + "</CurrentURI>"
                        + "<CurrentURIMetaData>" + escape(tv.get("metadata").getAsString()) + "</CurrentURIMetaData>";
            case "GetVolume":
                return "<CurrentVolume>" + tv.get("volume").getAsInt() + "</CurrentVolume>";
            case "SetVolume": {
                // The Channel argument is ignored, so the one volume applies to every channel.
                int volume = Integer.parseInt(arg(body, "DesiredVolume"));
                if (volume < 0 || volume > 100) throw new UpnpError(402, "Invalid Args");
                tv.addProperty("volume", volume);
                return "";
            }
            default:
                throw new UpnpError(401, "Invalid Action");
        }
    }

    /** Where the play head is: it runs with the clock while playing, up to the media's end. */
    private static long position(JsonObject tv) {
        long pos = tv.get("positionMs").getAsLong();
        if (!tv.get("state").getAsString().equals("PLAYING")) return pos;
        pos += System.currentTimeMillis() - tv.get("since").getAsLong();
        long duration = tv.get("durationMs").getAsLong();
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    /** The TV opens the media: the length of an HLS playlist (its segments), or 0 if unknown. */
    private static long mediaDuration(String uri) throws UpnpError {
        if (uri.isEmpty()) throw new UpnpError(716, "Resource not found");
        String text;
        try (InputStream in = new URL(uri).openStream()) {
            text = new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UpnpError(716, "Resource not found");
        }
        double seconds = 0;
        Matcher m = Pattern.compile("#EXTINF:([0-9.]+)").matcher(text);
        while (m.find()) seconds += Double.parseDouble(m.group(1));
        return (long) (seconds * 1000);
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : "";
    }

    private static String envelope(String inner) {
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + inner + "</s:Body></s:Envelope>";
    }

    /** H:MM:SS.mmm */
    private static String time(long ms) {
        return String.format(Locale.US, "%d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private static long parseTime(String t) {
        String[] p = t.trim().split(":");
        if (p.length != 3) return -1;
        return (long) ((Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Double.parseDouble(p[2])) * 1000);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
