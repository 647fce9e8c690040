package com.hj.jinkao.afp_project.testing;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * android.net.InetAddresses.isNumericAddress parses address literals only (getaddrinfo with
 * AI_NUMERICHOST); Robolectric's own shadow resolves any host name, so "localhost" passed for an
 * IP address and the OSS client then built an IP-style request without its Host header.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowInetAddressUtils {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // Only text containing a colon or shaped like a dotted quad reaches getByName. A host name
        // such as "localhost" gets null without any lookup.
        if (address == null || !(address.contains(":") || address.matches("\\d{1,3}(\\.\\d{1,3}){3}"))) return null;
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            // Null stands for "not a numeric address", as the NoThrow name requires.
            return null;
        }
    }
}
