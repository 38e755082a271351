/*
 * Keeps app settings in the "SMARTE" SharedPreferences file, with the constants below as the keys.
 * The constructor opens the file and one editor that every save method shares. savePreference and
 * saveIntPreference commit at once. saveStringInPreference and saveIntInPreference only stage
 * values on that editor until commitPreference, a committing save or clearPref writes them.
 * Getters read the file, not the editor, so they do not see staged values until those are written.
 */
package com.selrivik.Database;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
    Context context;

    private SharedPreferences preferences;

    /**
     * This editor lasts as long as the object, so puts staged by any method are written together:
     * saveStringInPreference(a, ..) followed by saveIntPreference(b, ..) puts both a and b on disk
     * in the second call's commit.
     */
    private SharedPreferences.Editor edit;// Editor for Shared preferences

    // Shared pref mode
    int PRIVATE_MODE = 0;

    /**
     * Keys are case-sensitive, so SERVICE_CITY_ID ("serviceCityId") and SERVICE_CITY_ID_LOGIN
     * ("ServicesCityId") are separate entries. Each key must be read with the type it was saved
     * as, or the getter throws ClassCastException.
     */
    public static final String BATTERY_SWAPPING_DRIVER_ID = "Battery_Swapping_DriverId";
    public static final String BATTERY_SWAPPING_VEHICLE_ID = "Battery_Swapping_vehicle_Id";
    public static final String BATTERY_SWAPPING_QUEUE_ID = "BatterySwappingQueueID";
    public static final String CHECK_IN_ID = "checkInId";
    public static final String CHECK_OUT_SOURCE = "checkOutSource";

    public static final String DOCUMENT_UPLOAD_DATA = "DOCUMENT_UPLOAD_DATA";

    public static final String DRIVER_ID = "driverId";
    public static final String DRIVER_NUMBER = "driverNumber";
    public static final String DRIVER_TYPE_ID = "driverTypeId";
    public static final String SERVICE_CITY_ID = "serviceCityId";
    public static final String SERVICE_CITY_ID_LOGIN = "ServicesCityId";
    public static final String VEHICLE_ID = "vehicleId";

    public static final String DRIVER_AVAILABILITY_DATE = "driverAvailabilityDate";
    public static final String EMAIL_ID = "emailId";
    public static final String ERP_DOC_TOKEN = "erpDocToken";
    public static final String HUB_ID = "hubId";
    public static final String REFRESH_TIME = "refreshTime";
    public static final String VEHICLE_VIN_NUMBER = "vehicleVinNumber";
    public static final String DRIVER_TUTORIAL_READ_STATUS = "driverTutorialReadStatus";


    public static final String RIDE_BOOKING_TYPE = "RIDE_BOOKING_TYPE";

    public static final String CURRENT_ROUTE_STATUS_POS_OR_NEG = "CURRENT_ROUTE_STATUS_POS_OR_NEG";
    public static final String DRIVER_ROUTE_ORDER = "DRIVER_ROUTE_ORDER";
    public static final String VEHICLE_TYPE_ID = "vehicleTypeID";
    public static final String DRIVER_SELECTED_ROUTE_ID = "DRIVER_SELECTED_ROUTE_ID";
    public static final String ROUTE_START_LOCATION = "ROUTE_START_LOCATION";
    public static final String ROUTE_END_LOCATION = "ROUTE_END_LOCATION";
    public static final String ROUTE_START_ROUTE_ORDER = "ROUTE_START_ROUTE_ORDER";
    public static final String ROUTE_END_ROUTE_ORDER = "ROUTE_END_ROUTE_ORDER";
    public static final String CURRENT_LONGITUDE = "CURRENT_LONGITUDE";
    public static final String CURRENT_LATITUDE = "CURRENT_LATITUDE";
    public static final String PREVOIUS_CURRENT_LATITUDE = "PREVOIUS_CURRENT_LATITUDE";
    public static final String PREVIOUS_CURRENT_LONGITUDE = "PREVIOUS_CURRENT_LONGITUDE";
    public static final String PREVIOUS_ROUTE_ORDER_VALUE = "PREVIOUS_ROUTE_ORDER_VALUE";
    public static final String PRESENT_ROUTE_ORDER_VALUE = "PRESENT_ROUTE_ORDER_VALUE";
    public static final String DRIVER_GEOFESING_IN_OUT = "DRIVER_GEOFESING_IN_OUT";

    public static final String ROUTE_SECOND_END_LATITUDE = "ROUTE_SECOND_END_LATITUDE";
    public static final String ROUTE_SECOND_END_LONGITUDE = "ROUTE_SECOND_END_LONGITUDE";

    public static final String ROUTE_START_LATITUDE = "ROUTE_START_LATITUDE";
    public static final String ROUTE_START_LONGITUDE = "ROUTE_START_LONGITUDE";

    public static final String ROUTE_END_LATITUDE = "ROUTE_END_LATITUDE";
    public static final String ROUTE_END_LONGITUDE = "ROUTE_END_LONGITUDE";

    public static final String LOCATION_UPDATE_SERVICE = "LOCATION_UPDATE_SERVICE";
    public static final String VEHICLE_NUMBER = "VEHICLE_NUMBER";

    public static final String DRIVER_NAME = "DRIVER_NAME";
    public static final String DRIVER_MOBILE = "DRIVER_MOBILE";
    public static final String DRIVER_PROFILE_PIC = "DRIVER_PROFILE_PIC";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String REFRESH_TOKEN_TIMESTAMP = "REFRESH_TOKEN_TIMESTAMP";
    public static final String DRIVER_ROUTE_DATA = "DRIVER_ROUTE_DATA";
    public static final String VIDEO_PLAY_URL_DATA = "videoplayurl";
    public static final String LOCATION_SERVICE_CALLED_TIME = "LOCATION_SERVICE_CALLED_TIME";

    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String FROM_WHERE_CONDITION = "FROM_WHERE_CONDITION";

    public static final String REFRESH_TOKEN_WALLET = "refreshTokenWallet";
    public static final String TOP_UP_TOKEN_WALLET = "topUpTokenWallet";
    public static final String isDeliverEType = "isDeliverE";
    public static final String DRIVER_MODE = "DRIVER_MODE";
    public static final String ALL_SEAT_EMPTY_OR_NOT = "ALL_SEAT_EMPTY_OR_NOT";
    public static final String ON_ROUTE_TIME = "onRouteTime";
    public static final String RIDE_BOOKING_STATUS = "RIDE_BOOKING_STATUS";

    public MyPreference(Context context) {
        this.context = context;
        try {
            // Every call with this name returns the same in-process SharedPreferences, so separate
            // MyPreference objects share stored values, but each one gets its own editor.
            preferences = context.getSharedPreferences("SMARTE", PRIVATE_MODE);
            edit = preferences.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This only stages the value: getters cannot read it and it is not on disk until something on
     * this editor commits or applies.
     */
    public void saveStringInPreference(String pref_Key, String pref_Value) {


        edit.putString(pref_Key, pref_Value);

    }

    public void savePreference(String pref_Key, String pref_Value) {


        edit.putString(pref_Key, pref_Value);

        // commit writes synchronously on the calling thread and includes anything staged earlier;
        // its success flag is not returned.
        edit.commit();
    }


    /**
     * An int argument widens to this long overload, so savePreference(key, 5) stores a long and a
     * later getIntFromPreference(key, 0) throws.
     */
    public void savePreference(String pref_Key, long pref_Value) {


        edit.putLong(pref_Key, pref_Value);

        edit.commit();
    }


    public void saveIntPreference(String pref_Key, int pref_Value) {


        edit.putInt(pref_Key, pref_Value);

        edit.commit();
    }


    /**
     * Staging counterpart of saveIntPreference; it needs commitPreference afterwards.
     */
    public void saveIntInPreference(String pref_Key, int pref_Value) {


        edit.putInt(pref_Key, pref_Value);


    }


    /**
     * Writes all staged puts in one synchronous commit; call it after a run of staging saves.
     */
    public void commitPreference() {


        edit.commit();
    }


    /**
     * Returns pref_defaultValue when the key is absent, as every key is after clearPref.
     */
    public String getStringFromPreference(String pref_Key, String pref_defaultValue) {


        return preferences.getString(pref_Key, pref_defaultValue);
    }


    public long getLongFromPreference(String pref_Key, long pref_defaultValue) {


        return preferences.getLong(pref_Key, pref_defaultValue);
    }

    public int getIntFromPreference(String pref_Key, int pref_defaultValue) {


        return preferences.getInt(pref_Key, pref_defaultValue);
    }


    public void clearPref() {


        edit.clear();

        // apply empties the in-memory values at once but writes the file in the background; puts
        // still staged on the shared editor go out in this same apply.
        edit.apply();


    }

}
