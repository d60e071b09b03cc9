package com.briroria.app.utils;

/**
 * Keys of the values kept through PrefUtils.
 */
public class CacheKey {

    /** The logged-in user's id; LoginActivity and SignUpActivity store it as "user_id". */
    public static final String USER_ID = "user_id";
    /** Last located latitude, as text; "0" when none is known. */
    public static final String LOCATION_LAT = "location_lat";
    /** Last located longitude, as text; "0" when none is known. */
    public static final String LOCATION_LNG = "location_lng";
}
