package com.hj.jinkao.afp_project.testing;

import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;
import com.youku.multiscreen.callback.GetMediaDurationCallback;
import com.youku.multiscreen.callback.GetMediaInfoCallback;
import com.youku.multiscreen.callback.GetTransportStateCallback;
import com.youku.multiscreen.callback.GetVolumeCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the native DLNA engine behind com.youku.multiscreen.MultiScreen (libmultiscreen-jni,
 * which cannot load on a host JVM): a UPnP control point on its own worker thread. search() sends
 * an SSDP M-SEARCH, unicast to the address in the system property "multiscreen.ssdp.address"
 * (the LAN here: the backend stand-in's TV on 127.0.0.1), reads each answer's device description
 * and reports the device through MultiScreen.postDeviceEventFromNative, as the engine does; the
 * control calls are SOAP actions on the device's AVTransport and RenderingControl services, answered
 * through the given callbacks. Times are in milliseconds, as the tree passes them.
 */
@Implements(MultiScreen.class)
public class ShadowMultiScreen {
    private static final String AVT = "urn:schemas-upnp-org:service:AVTransport:1";
    private static final String RC = "urn:schemas-upnp-org:service:RenderingControl:1";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "multiscreen");
        t.setDaemon(true);
        return t;
    });

    /** uuid -> the device found, with its control URLs. */
    private static final Map<String, Dev> devs = new LinkedHashMap<>();
    private static volatile String current;

    private static final class Dev {
        Client client;
        String avt, rc;
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int init() {
        return 0;
    }

    @Implementation
    protected static int release() {
        synchronized (devs) {
            devs.clear();
        }
        return 0;
    }

    @Implementation
    protected static int setGatewayIp(String gatewayIp) {
        return 0;
    }

    @Implementation
    protected static int setCurrentClient(String uuid) {
        current = uuid;
        return 0;
    }

    @Implementation
    protected static ArrayList<Client> getClients() {
        ArrayList<Client> list = new ArrayList<>();
        synchronized (devs) {
            for (Dev d : devs.values()) list.add(d.client);
        }
        return list;
    }

    @Implementation
    protected static int search() {
        String to = System.getProperty("multiscreen.ssdp.address");
        if (to == null) return -201;
        WORKER.execute(() -> discover(to));
        return 0;
    }

    @Implementation
    protected static int downloadDeviceDesUrls(int num, String desUrl) {
        Matcher m = Pattern.compile("desUrl\\\\?\"\\s*:\\s*\\\\?\"([^\"\\\\]+)").matcher(desUrl);
        while (m.find()) {
            String url = m.group(1);
            WORKER.execute(() -> describe(url));
        }
        return 0;
    }

    @Implementation
    protected static int checkDeviceOnline() {
        WORKER.execute(() -> {
            for (Client c : getClients()) describe(c.getDevDesUrl());
        });
        return 0;
    }

    @Implementation
    protected static void startAsync(Client dev, String uri, String name, long seekPosition, long timeout, ActionCallback cb) {
        current = dev.getDeviceUuid();
        action(cb, AVT, "SetAVTransportURI", "<CurrentURI>" + esc(uri) + "</CurrentURI><CurrentURIMetaData>"
                + esc(name == null ? "" : name) + "</CurrentURIMetaData>", () -> {
            if (seekPosition > 0) soap(AVT, "Seek", "<Unit>REL_TIME</Unit><Target>" + time(seekPosition) + "</Target>");
            return soap(AVT, "Play", "<Speed>1</Speed>");
        });
    }

    @Implementation
    protected static void stopAsync(ActionCallback cb) {
        action(cb, AVT, "Stop", "", null);
    }

    @Implementation
    protected static void pauseAsync(ActionCallback cb) {
        action(cb, AVT, "Pause", "", null);
    }

    @Implementation
    protected static void playAsync(ActionCallback cb) {
        action(cb, AVT, "Play", "<Speed>1</Speed>", null);
    }

    @Implementation
    protected static void seekAsync(long position, ActionCallback cb) {
        action(cb, AVT, "Seek", "<Unit>REL_TIME</Unit><Target>" + time(position) + "</Target>", null);
    }

    @Implementation
    protected static void setVolumeAsync(int volume, ActionCallback cb) {
        action(cb, RC, "SetVolume", "<Channel>Master</Channel><DesiredVolume>" + volume + "</DesiredVolume>", null);
    }

    @Implementation
    protected static void getCurrentPositionAsync(GetCurrentPositionCallback cb) {
        WORKER.execute(() -> {
            try {
                cb.success(parseTime(arg(soap(AVT, "GetPositionInfo", ""), "RelTime")));
            } catch (Failure f) {
                cb.failure(f.code);
            }
        });
    }

    @Implementation
    protected static void getTransportStateAsync(GetTransportStateCallback cb) {
        WORKER.execute(() -> {
            try {
                cb.success(arg(soap(AVT, "GetTransportInfo", ""), "CurrentTransportState"));
            } catch (Failure f) {
                cb.failure(f.code);
            }
        });
    }

    @Implementation
    protected static void getMediaInfoAsync(GetMediaInfoCallback cb) {
        WORKER.execute(() -> {
            try {
                String r = soap(AVT, "GetMediaInfo", "");
                cb.success(unesc(arg(r, "CurrentURI")), unesc(arg(r, "CurrentURIMetaData")), parseTime(arg(r, "MediaDuration")));
            } catch (Failure f) {
                cb.failure(f.code);
            }
        });
    }

    @Implementation
    protected static void getMediaDurationAsync(GetMediaDurationCallback cb) {
        WORKER.execute(() -> {
            try {
                cb.success(parseTime(arg(soap(AVT, "GetMediaInfo", ""), "MediaDuration")));
            } catch (Failure f) {
                cb.failure(f.code);
            }
        });
    }

    @Implementation
    protected static void getVolumeAsync(GetVolumeCallback cb) {
        WORKER.execute(() -> {
            try {
                cb.success(Integer.parseInt(arg(soap(RC, "GetVolume", "<Channel>Master</Channel>"), "CurrentVolume")));
            } catch (Failure f) {
                cb.failure(f.code);
            }
        });
    }

    /** The Youku open-platform commands: a plain UPnP TV has none of them. */
    @Implementation
    protected static void sendCommonCmd(String cmd, CommonCmdCallback callback) {
        if (callback != null) WORKER.execute(() -> callback.failure(401));
    }

    // ---- the control point ----

    private static final class Failure extends Exception {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Then {
        String run() throws Failure;
    }

    private static void action(ActionCallback cb, String service, String action, String args, Then then) {
        WORKER.execute(() -> {
            try {
                soap(service, action, args);
                if (then != null) then.run();
                if (cb != null) cb.success();
            } catch (Failure f) {
                if (cb != null) cb.failure(f.code);
            }
        });
    }

    private static void discover(String to) {
        String[] hostPort = to.split(":");
        byte[] req = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\n"
                + "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        ArrayList<String> found = new ArrayList<>();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(1000);
            socket.send(new DatagramPacket(req, req.length, new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1]))));
            byte[] buf = new byte[2048];
            while (true) {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                Matcher m = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)").matcher(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8));
                if (m.find()) found.add(m.group(1));
            }
        } catch (SocketTimeoutException end) {
            // the search window is over
        } catch (IOException e) {
            return;
        }
        for (Client c : getClients()) {
            if (!found.contains(c.getDevDesUrl())) describe(c.getDevDesUrl());
        }
        for (String url : found) describe(url);
    }

    /** Reads a device description; the device is added, or removed when it does not answer. */
    private static void describe(String url) {
        String xml;
        try {
            xml = http(url, null, null);
        } catch (Failure f) {
            String gone = null;
            synchronized (devs) {
                for (Map.Entry<String, Dev> e : devs.entrySet()) {
                    if (url.equals(e.getValue().client.getDevDesUrl())) gone = e.getKey();
                }
                if (gone != null) devs.remove(gone);
            }
            if (gone != null) MultiScreen.postDeviceEventFromNative(2, gone, 1);
            return;
        }
        if (!xml.contains("MediaRenderer")) return;
        Dev d = new Dev();
        Client c = new Client();
        c.setDeviceUuid(arg(xml, "UDN").replaceFirst("^uuid:", ""));
        c.setName(arg(xml, "friendlyName"));
        c.setManufacturer(arg(xml, "manufacturer"));
        c.setModel(arg(xml, "modelName"));
        c.setModelDescription(arg(xml, "modelDescription"));
        c.setDevDesUrl(url);
        try {
            URL u = new URL(url);
            c.setIp(u.getHost());
            Matcher s = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
            while (s.find()) {
                String type = arg(s.group(1), "serviceType");
                String control = new URL(u, arg(s.group(1), "controlURL")).toString();
                if (type.equals(AVT)) d.avt = control;
                else if (type.equals(RC)) d.rc = control;
            }
        } catch (IOException e) {
            return;
        }
        if (d.avt == null) return;
        d.client = c;
        boolean added;
        synchronized (devs) {
            added = devs.put(c.getDeviceUuid(), d) == null;
        }
        if (added) MultiScreen.postDeviceEventFromNative(1, c.getDeviceUuid(), 1);
    }

    private static String soap(String service, String action, String args) throws Failure {
        Dev d;
        synchronized (devs) {
            d = current == null ? null : devs.get(current);
        }
        String control = d == null ? null : service.equals(AVT) ? d.avt : d.rc;
        if (control == null) throw new Failure(-1, "no device");
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"" + service
                + "\"><InstanceID>0</InstanceID>" + args + "</u:" + action + "></s:Body></s:Envelope>";
        return http(control, "\"" + service + "#" + action + "\"", body);
    }

    private static String http(String url, String soapAction, String body) throws Failure {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                c.setRequestProperty("SOAPACTION", soapAction);
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = in == null ? "" : read(in);
            if (status >= 400) {
                String code = arg(text, "errorCode");
                throw new Failure(code.isEmpty() ? -status : Integer.parseInt(code), arg(text, "errorDescription"));
            }
            return text;
        } catch (IOException e) {
            throw new Failure(-2, String.valueOf(e));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    private static String arg(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private static String time(long ms) {
        return String.format(Locale.US, "%d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    private static long parseTime(String t) {
        String[] p = t.split(":");
        if (p.length != 3) return 0;
        return (long) ((Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Double.parseDouble(p[2])) * 1000);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unesc(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }
}
