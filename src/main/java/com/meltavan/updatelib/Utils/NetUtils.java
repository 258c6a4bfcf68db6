/*
 * Reads the active network from ConnectivityManager to tell whether the device is online and
 * whether that link is Wi-Fi.
 */
package com.meltavan.updatelib.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * 方法说明:判断是否有网络
     *
     * @return true 网络可用,false 网络不可用
     */
    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfos(context);

        // A null NetworkInfo, meaning no active network, counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 方法说明:判断手机是否通过wifi链接网络
     *
     * @return true wifi可用,false wifi不可用
     */
    public static boolean isConnectedByWifi(Context context) {
        NetworkInfo networkInfo = getNetworkInfos(context);

        // Mobile or other connected links return false; only a connected TYPE_WIFI network counts.
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkInfo getNetworkInfos(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Needs the ACCESS_NETWORK_STATE permission, and returns null when there is no default
        // network.
        return mConnectivityManager.getActiveNetworkInfo();
    }
}
