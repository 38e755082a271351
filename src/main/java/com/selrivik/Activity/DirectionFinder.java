package com.selrivik.Activity;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.selrivik.model.Distance;
import com.selrivik.model.Duration;
import com.selrivik.model.Route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the directions service for the route between two points and hands it to the listener as
 * Routes (distance, duration, points). The system property "selrivik.backend" names a local
 * server that answers in the service's place.
 */
public class DirectionFinder {

    /**
     * Built once when the class loads. The property value must end in a slash, because the path is
     * appended directly to it.
     */
    private static final String DIRECTION_URL_API = System.getProperty("selrivik.backend", "https://maps.googleapis.com/") + "maps/api/directions/json?";

    private final DirectionFinderListener listener;
    private final String origin;
    private final String destination;

    /**
     * Joins each pair into "lat,lng" text; for example "12.9" and "77.6" give "12.9,77.6". The
     * Context is not kept.
     */
    public DirectionFinder(DirectionFinderListener listener, String originLat, String originLng, String destLat, String destLng, Context context) {
        this.listener = listener;
        this.origin = originLat + "," + originLng;
        this.destination = destLat + "," + destLng;
    }

    public void execute() throws UnsupportedEncodingException {
        // The listener is told first. Routes arrive later on the UI thread through onPostExecute.
        listener.onDirectionFinderStart();
        // URLEncoder turns each comma into %2C.
        new DownloadRawData().execute(DIRECTION_URL_API + "origin=" + URLEncoder.encode(origin, "utf-8")
                + "&destination=" + URLEncoder.encode(destination, "utf-8"));
    }

    private class DownloadRawData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                // try-with-resources closes the stream and the finally disconnects, on success and
                // on error alike.
                try (InputStream is = connection.getInputStream()) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    // Copies 4096-byte chunks until read reports the end of the stream.
                    for (int n; (n = is.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                    return buffer.toString("UTF-8");
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String res) {
            // The listener always hears back, with no routes when the service could not be asked.
            List<Route> routes = new ArrayList<>();
            try {
                if (res != null) {
                    // routes is replaced only when parseJSON returns, so a malformed reply
                    // discards every route parsed before the error.
                    routes = parseJSON(res);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onDirectionFinderSuccess(routes);
        }
    }

    /**
     * Builds one Route per entry of "routes", using only the first leg of each. An empty array
     * gives an empty list, and a missing required key throws JSONException.
     */
    private List<Route> parseJSON(String data) throws JSONException {
        List<Route> routes = new ArrayList<>();
        JSONArray jsonRoutes = new JSONObject(data).getJSONArray("routes");
        for (int i = 0; i < jsonRoutes.length(); i++) {
            JSONObject jsonRoute = jsonRoutes.getJSONObject(i);
            JSONObject jsonLeg = jsonRoute.getJSONArray("legs").getJSONObject(0);
            JSONObject jsonDistance = jsonLeg.getJSONObject("distance");
            JSONObject jsonDuration = jsonLeg.getJSONObject("duration");
            JSONObject jsonStart = jsonLeg.getJSONObject("start_location");
            JSONObject jsonEnd = jsonLeg.getJSONObject("end_location");

            Route route = new Route();
            route.distance = new Distance(jsonDistance.getString("text"), jsonDistance.getInt("value"));
            route.duration = new Duration(jsonDuration.getString("text"), jsonDuration.getInt("value"));
            // optString yields an empty string when an address is absent, unlike the get calls
            // above, which throw.
            route.startAddress = jsonLeg.optString("start_address");
            route.endAddress = jsonLeg.optString("end_address");
            route.startLocation = new LatLng(jsonStart.getDouble("lat"), jsonStart.getDouble("lng"));
            route.endLocation = new LatLng(jsonEnd.getDouble("lat"), jsonEnd.getDouble("lng"));
            // The points trace the route's overview line as a whole, not the leg's steps.
            route.points = decodePolyLine(jsonRoute.getJSONObject("overview_polyline").getString("points"));
            routes.add(route);
        }
        return routes;
    }

    /** The points of an encoded polyline (five bits a character, deltas of 1e-5 degrees). */
    private List<LatLng> decodePolyLine(String poly) {
        List<LatLng> decoded = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        // Each point is two variable-length numbers, latitude then longitude, each a difference
        // from the previous point.
        while (index < poly.length()) {
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int b;
                int shift = 0;
                int result = 0;
                do {
                    // Subtracting 63 removes the offset into printable characters. A value of 0x20
                    // or more means another five-bit group follows.
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The low bit holds the sign: even results are halved, and odd results are halved
                // and inverted. For example, 2 becomes 1 and 3 becomes -2.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            // Sums stay integers and are divided by 1e5 only here. The string "AA" (each 'A' is
            // 65-63=2, so a delta of 1) gives the point (0.00001, 0.00001).
            decoded.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return decoded;
    }
}
