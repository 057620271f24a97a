/*
 * Walks the machine's network interfaces with java.net to pick one address string, and formats the
 * wlan0 hardware address as colon-separated hex. Both methods catch any exception, print its stack
 * trace and fall back to "".
 */
package app.util.network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Addresses read from the machine's network interfaces; "" when there is none.
 */
public class NetworkAddressUtil {

    /**
     * The first non-loopback address, IPv4 or IPv6 as asked.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            // Interfaces and their addresses are visited in the order the platform lists them, and
            // the first match wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // With useIPv4 true only IPv4 matches. With false, any non-IPv4 address
                    // matches, which here means IPv6.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String host = address.getHostAddress();
                        // An IPv6 host string can end in a zone after '%'. For example,
                        // fe80::1%wlan0 is cut to fe80::1.
                        int scope = host.indexOf('%');
                        return scope < 0 ? host : host.substring(0, scope);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The hardware address of wlan0, as "aa:bb:cc:dd:ee:ff".
     */
    public static String getMacAddress() {
        try {
            NetworkInterface nif = NetworkInterface.getByName("wlan0");
            byte[] mac = nif == null ? null : nif.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // %02x pads each byte to two lowercase hex digits. A negative byte such as -1
                // prints as ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
