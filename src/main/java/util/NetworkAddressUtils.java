/*
 * Finds the first non-loopback IPv4 address across the network interfaces, as a dotted string, or
 * null if none exists or the interfaces cannot be listed.
 */
package util;

import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {
    private static final String TAG = "NetStats";

    @Nullable
    public static String getLocalIpv4Address() {
        Enumeration<NetworkInterface> networkInterfaceEnum;
        try {
            networkInterfaceEnum = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            Logger.error(TAG, "unable to get network interface", e);
            return null;
        }

        // A null enumeration is treated like an empty one and yields null.
        if (networkInterfaceEnum != null) {
            while (networkInterfaceEnum.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceEnum.nextElement();
                Enumeration<InetAddress> inetAddressesEnum = networkInterface.getInetAddresses();

                while (inetAddressesEnum.hasMoreElements()) {
                    InetAddress inetAddress = inetAddressesEnum.nextElement();
                    // Every address visited is logged, including IPv6 and loopback ones that are
                    // then skipped.
                    Logger.debug(TAG, "inetAddress=" + inetAddress.getHostAddress());

                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        return null;
    }
}
