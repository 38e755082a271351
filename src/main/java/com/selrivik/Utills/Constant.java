/*
 * Holds the app's fixed values and a set of static helpers. The fixed values are request and
 * response key names, numeric ids, and Hindi and English message text. The helpers show dialogs,
 * load images with Glide, compare times, read package and system settings, map response codes to
 * messages and look for running services. Every field is final, so the helpers share no state;
 * each one works only from its arguments and from Android system services. The dialog helpers need
 * a live Activity. The two lookup helpers need lists already loaded as StaticData or DynamicData
 * entities.
 */
package com.selrivik.Utills;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Constant {
    /**
     * Several int ids in this class reuse the same value for unrelated meanings: FEMALE_ID,
     * AADHAR_IMAGE_ID, ULTRA_LITE_ROLE_ID and DRIVER_TYPE_ID are all 2, just like this one. An int
     * on its own therefore does not tell which set it belongs to, so compare it only against
     * constants of the same kind.
     */
    public static final int PASSENGER_REGISTRATION_SOURCE_ID = 2;
    /**
     * User-facing message text is kept here as string literals, so changing a message means
     * editing these fields and not a resource file.
     */
    public static final String DRIVER_TO_PAY_SMART_E = "चालक को SmartE को देना है";
    public static final String SMART_E_TO_PAY_DRIVER = "SmartE को चालक को देना है";
    public static final String FILL_AMOUNT_TO_PAY_SMART_E = "कृपया राशि डाले";
    public static final String FILL_AMOUNT_MINIMUM_ONE = "कृपया न्यूनतम 1 रुपए की राशि डाले";
    public static final String CUSTOMER_NOT_REGISTER = "यात्री रजिस्टर नहीं हो पाया |";
    public static final String CUSTOMER_ALREADY_REGISTER = "यात्री पहले से रजिस्टर है |";
    public static final int COUNTRY_DEFAULT_VALUE = 1;
    public static final int DELIVER_E_DRIVER_IN = 1;
    public static final int DEFAULT_DRIVER_APP_ID = 17;
    /**
     * These are key names. CODE and CODE_S differ only in the case of the first letter, and string
     * key lookups are case-sensitive, so the two cannot stand in for each other.
     */
    public static final String MSG = "Msg";
    public static final String CODE = "Code";
    public static final String CODE_S = "code";
    public static final String STATIC_CODE = "staticCode";
    public static final String STATIC_MESSAGE = "staticMessage";
    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LANGUAGE_ID = "languageId";
    public static final String NO_DATA_FOUND ="No Data Found.";
    public static final String VERIFICATION_MSG ="आपके द्वारा दी गयी जानकारी की जांच की जा रही है।\nकृपया कुछ समय पष्चात प्रयास करें।";
    public static final String DRIVER_INFO_MSG ="आपकी द्वारा दी गयी जानकारी दर्ज कर ली गयी है|\nहम आपसे जल्द ही संपर्क करेंगे|";
    public static final String AGE_GROUP ="ageGroup";
    public static final String DRIVER_WORK_WITH_SMART_E_MSG ="आप SmartE के साथ काम कर रहे हैं।\nकृपया अपने रजिस्टर्ड मोबाइल नंबर से लॉगिन करें।";
    public static final String INVALID_OTP_MSG ="अमान्य ओटीपी";
    public static final int DRIVER_IMAGE_ID = 1;
    public static final int AADHAR_IMAGE_ID = 2;
    public static final int LICENSE_IMAGE_ID = 3;
    public static final int FEMALE_ID = 2;
    public static final int MALE_ID = 1;
    public static final String DOB ="DOB";
    public static final String EMAIL_ID ="emailId";
    public static final String DRIVER_NAME ="driverName";
    public static final String BATTERY_VENDOR_ID ="batteryVendorId";
    public static final String COUNTRY_ID ="countryId";
    public static final String STATE_ID ="stateId";
    public static final String CREATED_DATE="createdDate";
    public static final String AADHAR_MESSAGE ="आधार अपलोडेड नहीं है।";
    public static final String LICENSE_MESSAGE ="लाइसेंस अपलोडेड नहीं है।";
    public final static String PLEASE_ENTER_CORRECT_EMAIL ="कृपया यात्री की सही ईमेल आईडी डालें";
    public final static String PLEASE_REFRESH_AGAIN ="कृपया दोबारा रिफ्रेश करें।";
    public final static String PLEASE_FILL_VALID_AADHAR_NUMBER = "कृपया सही आधार नंबर भरें";
    public final static String PLEASE_FILL_VALID_PIN_CODE = "कृपया सही पिन कोड भरें";
    public final static String PLEASE_ENTER_NAME ="कृपया यात्री का नाम डालें";
    public final static String PAYMENT_FAILED ="पेमेंट फेल हो गया है। ";
    public final static String FAILED_TO_GENERATE_ORDER_ID ="ऑर्डर आईडी नहीं बन पाई |";
    public final static String PLEASE_WAIT ="कृपया प्रतीक्षा करें";
    public static final String RIDES = "Rides";
    public static final String TODAY_TOTAL = "आज की वॉलेट राशि ";
    public static final String RUPEE_SYMBOL = "₹ ";
    public static final String PASSENGER_REGISTRATION_SOURCE = "PassengerRegistrationSource";
    public static final String LEADER_BOARD = "Leaderboard ";
    public static final String OK ="ओके";
    public static final int DRIVER_IN = 1;
    public static final int DRIVER_OUT = 0;
    public static final String STATUS_CODE = "statusCode";
    public static final String DATA = "data";
    public static final String DATA_FIELD = "Data";
    public static final String URL = "url";
    public static final String DOC_URL = "docUrl";
    public static final String INFO = "INFO";
    public static final String DRIVER_IMAGE_TYPE = "driver";
    /**
     * Has the same value as DRIVER_IMAGE_TYPE, so a check against the text "driver" matches both
     * constants alike.
     */
    public static final String REQUEST_BY = "driver";
    public static final String RESPONSE_CODE = "responseCode";
    public static final String RESPONSE_MESSAGE = "responseMessage";
    public static final int THANK_YOU_STATUS_ID = 4;
    public static final int CREDIT_ID = 5;
    public static final int DEBIT_ID = 6;
    public static final int DISBURSEMENT_ID = 16;
    public static final String authKey = "authKey";
    public static final String RESPONSE_MESSAGE_CODE = "responseMsgCode";
    public static final String DRIVER_NUMBER = "driverNumber";
    public static final String LANGUAGE_MASTER_ID = "languageMasterId";
    public static final String VEHICLE_NUMBER = "vehicleNumber";
    public static final String VEHICLE_TYPE = "vehicleType";
    public static final String VEHICLE_VIN_NUMBER = "vehicleVinNumber";
    public static final String OTP_DRIVER = "otp";
    public static final String IS_FOUR_DIGIT_OTP = "is4DigitOTP";
    public static final String CUSTOMER_NAME = "customerName";
    public static final String VERIFY_FLAG = "VerifyFlag";
    public static final String IS_ACTIVE = "isActive";
    public static final String ID = "id";
    public static final String CREATED_BY = "createdBy";
    public static final String DESCRIPTION = "description";
    public static final String TYPE_STATUS_ID = "tripStatusId";
    public static final String DRIVER_PHOTO = "driver photo";
    public static final String SERVER_ERROR = "Server Error";
    public static final String SERVER_ISSUE = "Server Issue";
    public static final int NEW_DRIVER_ID = 1;
    public static final String OTP ="Otp";
    public static final String CONFIRMATION_FROM_APP = "confirmationFromApp";
    public static final String IS_DELIVERED = "isDelivered";
    public static final String HUB_ID = "hubId";
    public static final String ORDER_ID = "orderId";
    public static final String RESEND_OTP_MSG = "ओटीपी पुनः भेज दिया गया है";
    public static final String OTP_SEND_SUCCESS_CODE = "SO01";
    /**
     * Has the same value as OTP_SEND_SUCCESS_CODE, so a response carrying this code satisfies a
     * comparison against either constant.
     */
    public static final String CUSTOMER_SAVE_SUCCESS_CODE = "SO01";
    public static final String CUSTOMER_ALREADY_EXIST_CODE = "UNE02";
    public static final String OTP_VALIDATE_CODE = "OTPV03";
    public static final String CUSTOMER_USER_ID="customer_user_id";
    public static final String CUSTOMER_USER_LAST_OTP="customer_user_last_otp";
    public static final String PLEASE_SELECT_LANGUAGE = "Please select language";
    public static final String UNDER_CONSTRUCTION="Under Construction";
    public static final int SMART_E_ROLE_ID = 1;
    public static final int ULTRA_LITE_ROLE_ID = 2;
    public static final int LITE_ROLE_ID = 3;
    public static final int DELIVERY_ROLE_ID = 4;
    public static final int DRIVER_TYPE_ID = 2;
    public static final int DRIVER_TYPE_ID_DELIVER_E = 3;
    public static final String MODIFIED_DATE = "modifiedDate";
    public static final String IS_READ = "isRead";
    public static final String ANNOUNCEMENT_ID = "announcementId";
    /**
     * String counterpart of DEFAULT_VALUE and DEFAULT_ID, which are both 0.
     */
    public static final String DEFAULT_VALUE_STR = "0";
    public static final String GENDER = "gender";
    public static final String DRIVER_TYPE_ID_STR = "driverTypeId";
    public static final String VEHICLE_TYPE_ID_STR = "vehicleTypeId";
    public static final String ASSIGNED_VEHICLE_DETAIL = "assignedVehicleDetails";
    public static final String DRIVER_IN_OUT_STATUS = "driverInOutStatus";
    /**
     * PENDING_ID is 0, the same value as DEFAULT_VALUE and DEFAULT_ID, so an id left at its
     * default compares equal to pending. The approval states use 40, 41 and 42.
     */
    public static final int PENDING_ID = 0;
    public static final int APPROVED_ID = 41;
    public static final int REJECTED_ID = 42;
    public static final String DRIVER_TYPE_ROLE = "driverTypeRole";
    public static final String STATE_OF_CHARGE = "stateOfCharge";
    public static final String BATTERY_STATE_OF_CHARGE = "batteryStateOfCharge";
    public static final int DEFAULT_CHECK_OUT_SOURCE = 28;
    public static final int CUSTOMER_MALE_ID = 14;
    public static final int CUSTOMER_FEMALE_ID = 15;
    public static final int CONFIRMATION_FROM_APP_ID = 17;
    public static final String IS_AVAILABILITY_CONFIRMED = "isAvailabilityConfirmed";
    public static final int IS_AVAILABILITY_CONFIRMED_ID = 1;
    public static final int IS_AVAILABILITY_NOT_CONFIRMED_ID = 0;
    public static final String FROM_SPLASH = "fromSplash";
    public static final int DRIVER_TUTORIAL_READ_STATUS = 0;
    public static final String ANNOUNCEMENT_STATUS_DETAIL = "announcementStatusDetail";
    public static final String CHECK_IN_ID = "checkInId";
    public static final String FROM_APP = "fromApp";
    public static final String PLEASE_TURN_ON_GPS = "कृपया अपना जीपीएस ऑन करें।";
    public static final String PLEASE_SELECT_ANY_AMOUNT = "कृपया किसी एक राशि का चयन करें";
    public static final String GPS_TURNED_OFF = "आपका जीपीएस ऑफ है।";
    public static final String DUTY_ON = "ड्यूटी चालू हो गयी है।";
    public static final String DUTY_OFF = "ड्यूटी बंद हो गयी है।";
    public static final String FOR_UPI_ENABLED_MESSAGE="कृपया अपना यू पी आई रजिस्टर करें।\nनियंत्रण टीम से संपर्क करें।";
    public static final String CHECK_OUT_DATE = "checkOutDate";
    public static final String DRIVER_TOP_UP_BY_PASSENGER = "Driver TopUp by Passenger Driver";
    public static final String DRIVER_TOP_UP_BY_ULTRA_LITE = "Driver TopUp by UltraLite Driver";
    public static final String DRIVER_TOP_UP_BY_LITE="Driver TopUp by Lite Driver";
    public static final String DRIVER_TOP_UP_BY_DELIVERY="Driver TopUp by Delivery Driver";
    public static final String ISREMOTECHECKOUT = "isRemoteCheckout";
    public static final String MARGIN_MONEY = "marginMoney";
    public static final String MARGIN_MONEY_PAID = "marginMoneyPaid";
    public static final int MARGIN_MONEY_ID = 37;
    public static final int MARGIN_MONEY_COLLECTED_ID = 38;
    public static final int MINIMUM_AMOUNT_TO_TRANSFER = 750;
    public final static String PLEASE_FIRST_CHECK_IN_VEHICLE ="पहले व्हीकल को चेक-इन करें।";
    public static final String PLEASE_FILL_VALID_MOBILE_NUMBER = "कृपया सही मोबाइल नंबर भरें";
    public static final String INSIDE_HUB = "insideHub";
    public static final String OUT_CLIENT_HUB = "outClientHub";
    public static final String CLIENT_NAME = "clientName";
    public static final String CLIENT_LOCATION = "clientHubLocationName";
    public static final String IS_DRIVER_INSIDE = "isDriverInside";
    public static final String IS_VEHICLE_IN_CLIENT_HUB = "isVehicleInClientHub";
    public static final String CLIENT_LOCATION_STATUS="clientLocationStatus";
    public static final String CLIENT_LATITUDE="clientHubLat";
    public static final String CLIENT_LONGITUDE="clientHubLng";
    public static final String DRIVER_LATITUDE="driverLat";
    public static final String DRIVER_LONGITUDE="driverLng";
    public static final String DRIVER_TYPE="driverType";
    public static final String REPORTING_TIME_MSG="reportingTimeMsg";
    public static final String IN_CLIENT_HUB="inClientHub";
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_ID = 0;
    public static final int IN_PROGRESS_ID = 40;
    /**
     * Holds the same text as VERIFICATION_MSG, written as two literals that the compiler joins.
     * Editing one of the two fields does not change the other.
     */
    public static final String IN_PROGRESS = "आपके द्वारा दी गयी जानकारी की जांच की जा रही है।\n" +
            "कृपया कुछ समय पष्चात प्रयास करें।";
    public static final int DEFAULT_DRIVER_TRANSACTION_ID = 27;
    public static final int DEFAULT_SMART_E_LITE_VEHICLE_ID = 25;
    public static final int DEFAULT_ULTRA_LITE_DRIVER_TYPE_ID = 32;
    public static final int DEFAULT_SUCCESS_STATUS_ID = 24;
    public static final int DEFAULT_CUSTOMER_TOP_UP_BY_DRIVER_ID = 36;
    public static final int DEFAULT_SERVICE_CITY_ID = 46;
    public static final int DEFAULT_HUB_ID = 71;
    public static final String SET_CORRECT_DATE_TIME="Set Correct datetime";
    public static final String DOC_MESSAGE ="आधार और लाइसेंस अपलोडेड नहीं है।";
    public static final String ON_ROUTE_TIME="onRouteTime";
    public static final String ON_ROUTE_TIME_DEFAULT_VALUE="00:00";
    public static final String DATE_STR="dateStr";
    /**
     * Returns true once at least 30 whole minutes have passed since checkInTime. The input must
     * follow the pattern yyyy-MM-dd HH:mm:ss, read in the device's default time zone. An empty
     * string leaves the result false. Text that does not parse is logged and also gives false.
     */
    public static boolean isRefresh(String checkInTime) {
        boolean isRefresh = false;
        long seconds=0,minutes=0,hours=0;
        String dateStop = checkInTime;
        String dateStart = "";
        Date d1 = null;
        Date d2 = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (!dateStop.equals("")) {
                //Dates to compare
                dateStart = format.format(Calendar.getInstance().getTime());
                d1 = format.parse(dateStart);
                d2 = format.parse(dateStop);

                //in milliseconds
                long diff = d1.getTime() - d2.getTime();

                // Only the minutes are tested, counted in full. A check-in at 10:00:00 gives 45 at
                // 10:45:00 and 70 at 11:10:00, so the result is true. A check-in time later than
                // now gives a negative value and so false.
                seconds =  diff / 1000 % 60;
                minutes = (d1.getTime() - d2.getTime()) / (60 * 1000);
                hours = (d1.getTime() - d2.getTime()) / (60 * 60 * 1000) % 24;

                if (minutes >= 30) {
                    isRefresh = true;

                } else {
                    isRefresh = false;

                }
            }

        } catch (ParseException e) {
            // A parse failure is reported only through the log; the caller just sees false.
            e.printStackTrace();
            isRefresh = false;
        }
        return isRefresh;
    }
    /**
     * Shows the same dialog as the three-argument form with isFinish set to false, so pressing the
     * button only closes the dialog.
     */
    public static void showDialog(Activity activity, String msg) {
        showDialog(activity, msg, false);
    }
    /**
     * Loads path into mImageView through Glide, asking for a half-size thumbnail first. A
     * placeHolder of 0 falls back to R.drawable.user. A null or empty path skips Glide entirely
     * and sets R.drawable.user at once. A failed load also puts R.drawable.user in the view
     * through the listener below.
     */
    public static void setPic(Context context, ImageView mImageView, String path, int placeHolder) {

        if (path != null && !path.isEmpty()) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(path);

            if (placeHolder != 0){
                requestBuilder.thumbnail(0.5f).placeholder(placeHolder);
            }else {
                requestBuilder.thumbnail(0.5f).placeholder(R.drawable.user);
            }

            requestBuilder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Sets the default image by hand. Returning false still lets Glide
                            // pass the failure on to the target as usual.
                            mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.user));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded image on the view itself.
                            return false;
                        }
                    }).into(mImageView);
        }else {
            mImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.user));
        }
    }
    /**
     * Builds an untitled dialog from R.layout.show_dialog and puts msg in tv_message. Because it
     * is not cancelable, back presses and outside taps do not close it; tv_ok is the only control
     * in this code that does. When isFinish is true, that button also finishes the activity after
     * dismissing the dialog.
     */
    public static void showDialog(Activity activity, String msg, boolean isFinish) {
        final Dialog dialog = new Dialog(activity);
        // The no-title window feature must be requested before setContentView. Android rejects it
        // once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_dialog);
        // The transparent window background lets only the layout's own drawing show, without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView text = dialog.findViewById(R.id.tv_message);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        text.setText(msg);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (isFinish) {
                activity.finish();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same non-cancelable layout as showDialog, but puts buttonTitle on tv_ok. Pressing
     * the button dismisses the dialog and calls finishAffinity. That finishes this activity and
     * every activity below it in the same task that shares its affinity.
     */
    public static void showAppKillDialog(Activity activity, String msg, String buttonTitle) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView text = dialog.findViewById(R.id.tv_message);
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);
        text.setText(msg);
        tv_ok.setText(buttonTitle);
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finishAffinity();
        });
        dialog.show();
    }

    /**
     * Returns the whole days from date to endDate, truncated toward zero. For example, an endDate
     * 36 hours later gives 1, and an endDate 36 hours earlier gives -1. The difference is taken in
     * elapsed milliseconds, so a calendar day only 23 hours long, across a daylight-saving change,
     * counts as 0.
     */
    public static int getDays(Date date,Date endDate){
        long longDays=(endDate.getTime()-date.getTime())/1000/60/60/24;
        return (int)longDays;
    }

    /**
     * Returns true only when the global AUTO_TIME setting reads exactly 1. If the setting is
     * missing, the exception is logged and the result stays false.
     */
    public static boolean isAutomaticTime(Context context){
        boolean isAutomatic = false;
        try {
            if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME) == 1) {
                isAutomatic = true;

            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isAutomatic;
    }

    /**
     * Hides the keyboard only while the input method reports it is taking text. The window token
     * comes from the activity's window, so no view needs to hold the focus.
     */
    public static void hideSoftInputKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputManager.isAcceptingText()) {
            inputManager.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Returns the Settings.Secure.ANDROID_ID string for this device and user. It does not return a
     * network hardware address.
     */
    public static String getMacAddr(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the text "Android " followed by this package's versionName. If the package lookup
     * throws, the error is logged and an empty string is returned.
     */
    public static String getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionCode = "";

        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = "Android "
                    + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns this package's versionName, or an empty string when the package lookup throws.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName = "";

        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Scans the whole list without stopping early. If several entries share a code, the message of
     * the last one wins; if none match, the result is an empty string. Codes are compared with
     * equals, so case and spacing must match exactly.
     */
    public static String getMessageFromCode(List<StaticData> staticDataList, String code) {
        String message = "";
        for (StaticData data : staticDataList) {
            if (data.getResponseCode().equals(code)) {
                message = data.getResponseMessage();
            }
        }
        return message;
    }

    /**
     * Works the same way as getMessageFromCode but over DynamicData rows: the last matching entry
     * wins, and no match gives an empty string.
     */
    public static String getApiMessageFromCode(List<DynamicData> dynamicDataList, String code) {
        String message = "";
        for (DynamicData data : dynamicDataList) {
            if (data.getResponseCode().equals(code)) {
                message = data.getResponseMessage();
            }
        }
        return message;
    }

    /**
     * Turns each two-character sequence of a backslash followed by n into a real line break. For
     * example, the characters a, backslash, n, b become "a", a newline, then "b". An empty input
     * returns an empty string straight away.
     */
    public static String getSplitNewLineText(String text) {
        StringBuilder data = new StringBuilder();
        if (text.length() > 0) {
            // The "@" character serves as the split marker. Any "@" already present in the text
            // therefore also becomes a line break.
            String marked = text.replace("\\n", "@");
            // String.split drops trailing empty pieces. So text ending in backslash-n loses that
            // final break: "a" plus backslash-n yields just "a". A leading backslash-n still
            // yields a leading newline.
            String lines[] = marked.split("@");
            for (int i = 0; i < lines.length; i++) {
                // Only the last piece skips the newline, so breaks are placed between pieces and
                // none is added at the end.
                if (i == lines.length - 1) {
                    data.append(lines[i]);
                } else {
                    data.append(lines[i]).append("\n");
                }
            }
            return String.valueOf(data);
        }else {
            return "";
        }
    }

    /**
     * Compares the fully qualified name of serviceClass with the component class name of each
     * running service. Integer.MAX_VALUE asks for no limit on the list. On recent Android versions
     * this call reports only the caller's own services, so the check fits services of this app.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dismisses the dialog only when it is non-null and showing. Any exception thrown by dismiss
     * is logged and dropped, so the caller's flow carries on either way.
     */
    public static void cancelProgressDialog(ProgressDialog progressDialog) {
        try
        {
            if(progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
