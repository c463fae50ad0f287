/*
 * Answers whether a mobile or Wi-Fi connection is currently up. Before Lollipop it uses the
 * per-type query, and from Lollipop on it scans all networks.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    private static boolean isNetworkTypeConnected(Context context, int networkType) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Below Lollipop a single lookup by type suffices; a null result, as on a device without
        // that network type, counts as not connected.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            @SuppressWarnings("deprecation")
            NetworkInfo networkInfo = connManager.getNetworkInfo(networkType);
            return networkInfo != null && networkInfo.isConnected();
        }

        return hasConnectedNetworkOfType(connManager, networkType);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasConnectedNetworkOfType(ConnectivityManager connManager, int type) {
        // Returns true on the first network of the requested type that reports connected; an empty
        // array or no match gives false.
        Network[] networks = connManager.getAllNetworks();

        for (Network net : networks) {
            NetworkInfo netInfo = connManager.getNetworkInfo(net);

            if (netInfo != null && netInfo.getType() == type && netInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMobileConnected(Context context) {
        return isNetworkTypeConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isWifiConnected(Context context) {
        return isNetworkTypeConnected(context, ConnectivityManager.TYPE_WIFI);
    }
}
