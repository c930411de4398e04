/*
 * Reads device facts: the first IPv4 address that is not loopback, found by walking every network
 * interface and its addresses, and the display width in pixels from the context's resources.
 */
package zj.health.patient.uitls;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public final class Utils {

    private Utils() {
        // 工具类
    }

    /**
     * The first IPv4 address of this device that is not loopback, or "" when there is none.
     */
    public static String getPhoneIp() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            // The null check lets an interface list of null end the loop, which leads to the empty
            // result.
            while (nis != null && nis.hasMoreElements()) {
                Enumeration<InetAddress> addresses = nis.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 addresses are skipped even when routable, and whether the interface is
                    // up is not checked; the first match in enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no address
        }
        // Also reached after any exception during enumeration, such as SocketException, so callers
        // only ever see an address or "".
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
