package network;

import settings.AppSettings;

/** Connectivity check of the account screens; the device handler answers it. */
public final class NetworkState {
    private NetworkState() {
    }

    public static boolean isOnline() {
        return AppSettings.network.isOnline();
    }
}
