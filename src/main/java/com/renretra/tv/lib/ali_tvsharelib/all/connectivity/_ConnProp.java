/*
 * Static helpers that read address details for a connectivity type from the device's network
 * interfaces. getNetworkInterface picks the interface for a type and the IP and MAC lookups build
 * on it, while the gateway comes from LinkPropertiesCompat. Each public method asserts the type is
 * neither null nor NONE, and string results are empty rather than null when nothing is found.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.connectivity;

import com.renretra.tv.lib.ali_tvsharelib.all.linkprop.LinkPropertiesCompat;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;

public class _ConnProp {
    public static String getIPAddress(ConnectivityMgr.ConnectivityType type) {
        AssertEx.logic((type == null || ConnectivityMgr.ConnectivityType.NONE == type) ? false : true);
        LogEx.i("", "hit, type: " + type);
        NetworkInterface ni = getNetworkInterface(type);
        if (ni != null) {
            return getNetworkInterfaceIPAddress(ni);
        }
        // No matching interface yields an empty string.
        return "";
    }

    public static String getMacAddress(ConnectivityMgr.ConnectivityType type) {
        boolean valid = true;
        AssertEx.logic((type == null || ConnectivityMgr.ConnectivityType.NONE == type) ? false : true);
        LogEx.i("", "hit, type: " + type);
        NetworkInterface ni = getNetworkInterface(type);
        if (ni == null) {
            valid = false;
        }
        byte[] macBytes = null;
        String mac = null;
        if (ni != null) {
            try {
                macBytes = ni.getHardwareAddress();
            } catch (SocketException ex) {
                LogEx.e("", "SocketException: " + ex.toString());
            }
        }
        // A missing interface, a failed read or an empty hardware address all leave valid false.
        if (macBytes == null || macBytes.length <= 0) {
            valid = false;
        }
        if (valid) {
            mac = StrUtil.formatMacAddress(macBytes);
            // The formatted string must also pass isValidMacAddress, otherwise an empty string is
            // returned.
            if (!StrUtil.isValidMacAddress(mac)) {
                valid = false;
            }
        }
        if (valid) {
            return mac;
        }
        return "";
    }

    public static NetworkInterface getNetworkInterface(ConnectivityMgr.ConnectivityType type) {
        boolean found = false;
        AssertEx.logic((type == null || ConnectivityMgr.ConnectivityType.NONE == type) ? false : true);
        LogEx.i("", "hit, type: " + type);
        NetworkInterface result = null;
        try {
            // getNetworkInterfaces can return null, which makes Collections.list throw; the
            // NullPointerException catch below turns that into a null result.
            Iterator iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (!found) {
                if (!iterator.hasNext()) {
                    break;
                }
                NetworkInterface ni = (NetworkInterface) iterator.next();
                // Loopback and down interfaces are skipped; a name match alone is not enough, the
                // interface also needs a usable IPv4 address, and the first such interface in
                // enumeration order is returned.
                if (ni.isLoopback()) {
                    continue;
                } else if (!ni.isUp()) {
                    continue;
                } else if (type.param().isNetworkInterfaceNameMatch(ni.getName())) {
                    String ip = getNetworkInterfaceIPAddress(ni);
                    if (StrUtil.isValidStr(ip)) {
                        LogEx.i("", "network interface: " + ni + ", found ip: " + ip);
                        result = ni;
                        found = true;
                    }
                }
            }
        } catch (SocketException ex) {
            LogEx.e("", "SocketException: " + ex.toString());
        } catch (NullPointerException ex) {
            LogEx.e("", "NullPointerException: " + ex.toString());
        }
        if (found) {
            return result;
        }
        return null;
    }

    private static String getNetworkInterfaceIPAddress(NetworkInterface ni) {
        boolean found = false;
        String ipCandidate = null;
        Iterator iterator = Collections.list(ni.getInetAddresses()).iterator();
        while (true) {
            if (found) {
                break;
            } else if (!iterator.hasNext()) {
                break;
            } else {
                InetAddress inetAddress = (InetAddress) iterator.next();
                if (!(inetAddress.isAnyLocalAddress() || inetAddress.isLinkLocalAddress() || inetAddress.isLoopbackAddress() || inetAddress.isMulticastAddress())) {
                    ipCandidate = inetAddress.getHostAddress();
                    if (StrUtil.isIPv4Address(ipCandidate)) {
                        found = true;
                    }
                }
            }
        }
        if (!found) {
            ipCandidate = "";
        }
        return ipCandidate;
    }

    /**
     * Returns an empty string when LinkPropertiesCompat.create yields null or the properties
     * report no gateway.
     */
    public static String getGatewayIp(ConnectivityMgr.ConnectivityType connType) {
        InetAddress gatewayInetAddr = null;
        AssertEx.logic((connType == null || ConnectivityMgr.ConnectivityType.NONE == connType) ? false : true);
        LinkPropertiesCompat lpc = LinkPropertiesCompat.create(connType);
        if (lpc != null) {
            gatewayInetAddr = lpc.getGateway();
        }
        if (gatewayInetAddr != null) {
            return gatewayInetAddr.getHostAddress();
        }
        return "";
    }
}
