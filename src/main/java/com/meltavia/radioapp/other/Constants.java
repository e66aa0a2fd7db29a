/*
 * Shared constants: the notification channel and id, the player position update interval, a
 * network error tag and a Firebase collection name.
 */
package com.meltavia.radioapp.other;

public final class Constants {

    private Constants() {}

    public static final Constants INSTANCE = new Constants();

    public static final String NOTIFICATION_CHANNEL_ID = "music";

    public static final int NOTIFICATION_ID = 1;

    public static final long UPDATE_PLAYER_POSITION_INTERVAL = 100L;
    public static final String NETWORK_ERROR = "NETWORK_ERROR";

    //firebase
    public static final String LIVE_RADIO_COLLECTION = "live_radio";
}
