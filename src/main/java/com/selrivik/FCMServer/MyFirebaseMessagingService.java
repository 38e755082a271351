/*
 * Handles Firebase Cloud Messaging pushes for the driver app and turns each one into a system
 * notification, an app broadcast, a floating-view service start, or a sign-out. Messages with an
 * "isAlert" data key use the notification part's title and body. All other messages parse the
 * "body" data value as JSON and branch on its case-insensitive "MessageCode". The
 * notificationSoundType field carries the sound choice from onMessageReceived into
 * sendNotification(String), so it must be set before that call. Every notification goes through
 * the three-argument sendNotification with ID 100, so each new one replaces the last.
 */
package com.selrivik.FCMServer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selrivik.Activity.LoginScreenActivity;
import com.selrivik.Database.MyPreference;
import com.selrivik.Database.db.DatabaseClient;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;
import com.selrivik.R;
import com.selrivik.Service.BookingFloatingViewService;
import com.selrivik.Service.WalletFloatingViewService;
import com.selrivik.Utills.Constant;
import com.selrivik.Utills.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Filled only by GetDynamicData on a background thread; stays an empty list until that task
     * runs.
     */
    public List<DynamicData> dynamicDataList;

    /**
     * Filled only by GetStaticData on a background thread; stays an empty list until that task
     * runs.
     */
    public List<StaticData> staticDataList;

    /**
     * Sound selector read by sendNotification(String): 1 is the raw notification_sound, 2 is
     * booking_sound, 3 is an empty URI, and any other value is the system default.
     */
    int notificationSoundType = 0;


    /**
     * Both this key and EXTRA_KEY_DRIVER_SEAT_UPDATE ride on the same broadcast action, so
     * receivers tell the two payloads apart by which extra is present.
     */
    public static final String EXTRA_KEY_SHARDED_BOOKING = "EXTRA_KEY_SHARDED_BOOKING";
    public static final String EXTRA_KEY_DRIVER_SEAT_UPDATE = "DRIVER_SEAT_UPDATE";
    public static final String ACTION_DRIVER_SEAT_UPDATE = "com.driverSeat.LOCATIONUPDATE";
    public String responseMessageCode = null;

    @Override
    public void onNewToken(String token) {
        // The new token is only announced, not stored or sent anywhere in this class; the try
        // guards the toast, which throws if the calling thread has no Looper.
        super.onNewToken(token);

        try {
            Toast.makeText(getApplicationContext(), "Firebase Token Update", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // Starts both lists empty so readers never see null before the database tasks assign them.
        dynamicDataList = new ArrayList<>();
        staticDataList = new ArrayList<>();
    }

    @Override
    public void onMessageReceived(RemoteMessage messageRecord) {

        try {

            // A message with no data payload falls through and does nothing here.
            if (messageRecord.getData().size() > 0) {

                if (messageRecord.getData().containsKey("isAlert")) {
                    // isAlert messages must also carry a notification part; otherwise
                    // getNotification() is null and the outer catch swallows the failure, so
                    // nothing is shown.
                    String notificationText = messageRecord.getNotification().getBody();
                    sendNotification(notificationText, messageRecord.getNotification().getTitle(), null);
                    // With isAlert "1", a wallet popup already on screen ends handling here; if
                    // the popup is newly started, or isAlert has any other value, the msgCode
                    // broadcast is still sent.
                    if (messageRecord.getData().get("isAlert").equalsIgnoreCase("1")) {
                        if (showPopUp(notificationText)) return;
                    }
                    postSharedBookingData(messageRecord.getData().get("msgCode"));
                    return;
                }

                // A missing "body", or a JSON body without "message" or "MessageCode", throws and
                // is caught by the outer catch with no effect.
                JSONObject notificationdata = new JSONObject(messageRecord.getData().get("body"));
                String bodyMessage = notificationdata.getString("message");
                String messageCode = notificationdata.getString("MessageCode");

                // These codes sign the driver out by blanking both tokens and resetting
                // DRIVER_MODE; no notification or broadcast follows.
                if (messageCode.equalsIgnoreCase("RTD01") || messageCode.equalsIgnoreCase("VAC01")) {

                    MyPreference myPreference = new MyPreference(this);
                    myPreference.saveStringInPreference("ACCESS_TOKEN", "");
                    myPreference.saveStringInPreference("REFRESH_TOKEN", "");
                    myPreference.saveIntInPreference("DRIVER_MODE", 0);
                    myPreference.commitPreference();

                } else if (messageCode.equalsIgnoreCase("BKR01")) {
                    // BKR01 and BKR06 only broadcast the body; no notification is posted for them.
                    notificationSoundType = 1;
                    PostData(messageRecord);


                } else if (messageCode.equalsIgnoreCase("BKR06")) {

                    notificationSoundType = 1;
                    PostData(messageRecord);


                } else if (messageCode.equalsIgnoreCase("DP01")) {

                    notificationSoundType = 0;
                    // DP01 notifies with the default sound and may start the wallet popup, but
                    // either way it returns before any broadcast.
                    sendNotification(notificationdata.getString("message"));
                    if (showPopUp(notificationdata.getString("message"))) return;

                    return;

                } else if (messageCode.equalsIgnoreCase("BKR02")) {

                    // BKR02 is the only code that gets booking_sound, and it is both notified and
                    // broadcast.
                    notificationSoundType = 2;
                    sendNotification(bodyMessage);
                    PostData(messageRecord);

                } else if (messageCode.equalsIgnoreCase("Act12"))
                    PostData(messageRecord);

                else if (messageCode.equalsIgnoreCase("DRC02")) {
                    // A booking popup already on screen drops any new confirmation, so only one
                    // booking is offered at a time.
                    if (Constant.isMyServiceRunning(getApplicationContext(), BookingFloatingViewService.class)) {
                        Utils.showLogs("booking already There", "Booking Already There ");
                        return;
                    }

                    String driver_confirmation_date_time = notificationdata.getString("DriverConfirmationDatetime");

                    // Formatting now and parsing it back with the same pattern drops the
                    // milliseconds, so both times are whole seconds in the device's default time
                    // zone; the server's timestamp is compared as if it were in that zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                    String currentTime = sdf.format(new Date());

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

                    try {
                        Date d1 = simpleDateFormat.parse(driver_confirmation_date_time);
                        Date d2 = simpleDateFormat.parse(currentTime);

                        // For a confirmation at 10:00:00 received at 10:00:20 on the same day,
                        // diff is 20000 ms, giving 20 seconds and zero minutes, hours and days, so
                        // it is shown; a timestamp slightly in the future gives negative parts,
                        // which also pass.
                        long diff = d2.getTime() - d1.getTime();
                        long diffSeconds = diff / 1000 % 60;
                        long diffMinutes = diff / (60 * 1000) % 60;
                        long diffHours = diff / (60 * 60 * 1000) % 24;
                        long diffDays = diff / (24 * 60 * 60 * 1000);


                        // Only confirmations younger than 30 seconds are shown
                        if (diffDays <= 0 && diffHours <= 0) {
                            if (diffMinutes <= 0) {
                                // A confirmation one minute or more old logs "No Notification";
                                // one an hour or more old is dropped without a log.
                                if (diffSeconds < 30) {
                                    // Type 3 makes sendNotification parse an empty sound URI. That
                                    // URI is non-null, so below Android 8 it still overrides the
                                    // default sound; from 8 on, its channel keeps the default.
                                    notificationSoundType = 3;
                                    sendNotification(bodyMessage);
                                    PostData(messageRecord);
                                }
                            } else
                                Utils.showLogs("Firebase Messaging Service", "No Notification");
                        }


                    } catch (Exception e) {
                        // An unparsable DriverConfirmationDatetime is caught here, so the
                        // confirmation is silently skipped.
                        e.printStackTrace();

                    }

                } else if (messageCode.equalsIgnoreCase("SP01")) {

                    // SP01 passes a null sound, which uses the plain "selrivik" channel and leaves
                    // the builder's sound unset.
                    sendNormalNotification(notificationdata.getString("message"));
                    return;

                } else {
                    // Any unrecognised code is shown with the default sound and broadcast.
                    notificationSoundType = 0;
                    sendNotification(bodyMessage);
                    PostData(messageRecord);
                }


                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private boolean showPopUp(String notificationText) {
        // Returns true when the wallet popup is already running, telling callers to stop;
        // otherwise it starts the popup with the text under "key" and returns false.
        if (Constant.isMyServiceRunning(getApplicationContext(), WalletFloatingViewService.class)) {
            Utils.showLogs("Service Already Running", "Service Already Running");
            return true;
        } else {
            Intent service = new Intent(this, WalletFloatingViewService.class);
            service.putExtra("key", notificationText);
            startService(service);
        }
        return false;
    }


    private void sendNotification(String messageBody) {

        Intent intent = new Intent(this, LoginScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri;
        // The two custom sounds are addressed as android.resource URIs built from the package name
        // and raw resource ID.
        if (notificationSoundType == 1)
            defaultSoundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.notification_sound);
        else if (notificationSoundType == 2)
            defaultSoundUri = Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.booking_sound);
        else if (notificationSoundType == 3)
            defaultSoundUri = Uri.parse("");
        else
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Every notification from this overload gets the fixed title "Smarte Driver".
        sendNotification(messageBody, "Smarte Driver", defaultSoundUri);

    }

    private void PostData(RemoteMessage messageRecord) {

        String body = messageRecord.getData().get("body");
        Intent intent = new Intent();
        intent.setAction(MyFirebaseMessagingService.ACTION_DRIVER_SEAT_UPDATE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The raw body string is sent, not the parsed JSON, so receivers must parse it themselves.
        intent.putExtra(MyFirebaseMessagingService.EXTRA_KEY_DRIVER_SEAT_UPDATE, body);
        sendBroadcast(intent);
        // The broadcast above goes out even if the body turns out not to be valid JSON.
        try {
            JSONObject jsonObject = new JSONObject(body);
            String messageCode = jsonObject.getString("MessageCode");
            // onMessageReceived has already checked that no booking popup is running before a
            // DRC02 reaches here.
            if (messageCode.equalsIgnoreCase("DRC02")) {

                Intent bookingService = new Intent(this, BookingFloatingViewService.class);
                bookingService.putExtra("key", body);
                startService(bookingService);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void postSharedBookingData(String msgCode) {
        Intent intent = new Intent();
        intent.setAction(MyFirebaseMessagingService.ACTION_DRIVER_SEAT_UPDATE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // msgCode comes straight from the data map and is null when the message has no such key.
        intent.putExtra(MyFirebaseMessagingService.EXTRA_KEY_SHARDED_BOOKING, msgCode);

        sendBroadcast(intent);


    }

    private void sendNormalNotification(String messageBody) {

        sendNotification(messageBody, "Smarte Driver", null);

    }

    private void sendNotification(String messageBody, String title, Uri soundUri) {

        // Tapping any notification opens SplashScreenActivity with KEY set to "1"; FLAG_ONE_SHOT
        // makes the pending intent usable once.
        Intent intent = new Intent(getApplicationContext(), com.selrivik.Activity.SplashScreenActivity.class);
        intent.putExtra("KEY", "1");

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.app_icon);

        // Each sound has its own channel.
        final String CHANNEL_ID = soundUri == null ? "selrivik" : "selrivik " + soundUri;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The user-visible name of the channel.
        CharSequence name = "Smarte Driver";
        // Channels exist only from API 26. Creating one again with the same ID is harmless, but
        // its importance and sound are fixed on first creation, and on O and above the channel's
        // sound plays instead of the builder's.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sound type 3 produces the ID "selrivik " with a trailing space, a channel separate
            // from the null-sound one.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
            // An empty URI is not set on the channel, so that channel keeps the system default
            // sound.
            if (soundUri != null && !soundUri.toString().isEmpty()) mChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setLargeIcon(icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_MAX)
                .setColor(ContextCompat.getColor(this, R.color.white))
                .setContentIntent(pendingIntent);
        // Below Android 8 this builder sound is what plays, so an empty URI here replaces the
        // default sound.
        if (soundUri != null) notificationBuilder.setSound(soundUri);

        // The fixed ID means a second message replaces the first rather than stacking.
        notificationManager.notify(100 /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Reads every row from languageDao().getStaticAll() into the outer service's staticDataList on
     * the AsyncTask background thread; onPostExecute does nothing further, so readers get no
     * signal when the list is ready.
     */
    public class GetStaticData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            staticDataList = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                    .languageDao().getStaticAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Same as GetStaticData, but loads languageDao().getAll() into dynamicDataList.
     */
    public class GetDynamicData extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            dynamicDataList = DatabaseClient.getInstance(getApplicationContext()).getAppDatabase()
                    .languageDao().getAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

}
