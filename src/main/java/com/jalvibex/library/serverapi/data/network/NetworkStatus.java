/*
 * Two-state reachability value, returned by DeviceInfoProvider.getNetworkStatus.
 */
package com.jalvibex.library.serverapi.data.network;

public enum NetworkStatus {
    Reachable, NotReachable
}
