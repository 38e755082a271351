package com.selrivik;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selrivik";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 87;
  public static final String VERSION_NAME = "3.2.9";
  public static final String Base_URl = "https://app.example";
  public static final String Base_Top_Up_URL = "http://203.0.113.10:8080/";
  public static final String LMS_URL = "http://203.0.113.11/login/index.php";
  public static final String Base_Token_URL = "https://token-api.example/";
  public static final String Base_Wallet_URL = "https://wallet-api.example/";
  public static final String Base_url_socket_location = "ws://203.0.113.12:8000/ws/driverLatLng";
}
