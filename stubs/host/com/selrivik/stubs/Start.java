/*
 * The start: runs the app under Robolectric (its host here) against the backend stand-in, as a
 * device would run it, from the launcher. Steps (system property "steps", separated by ';'):
 *   type ID TEXT | tap ID [N] | back | wait SECONDS | location LAT LNG | push [KEY=VALUE ...] |
 *   picture FILE (the picture the camera takes and the gallery offers from then on) |
 *   start NAME (the app's activity com.selrivik.NAME, as the system starts it) |
 *   geofence enter|exit ID ... (a passenger geofence transition) | notification (a tap on the newest) |
 *   expire [sessions] (the servers make every token and key stale; sessions: refresh tokens too)
 * ID is a view's id name or its text (a text may have spaces); N picks the Nth such view. $OTP in
 * a step stands for the OTP the backend last sent by "SMS" (its log), $CREDIT for the amount of the
 * last bank statement line it logged. "push" alone delivers the push messages the server has for
 * the signed-in driver. After each step it prints the screen's texts and writes its screenshot to
 * target/screens/.
 */
package com.selrivik.stubs;

import com.google.android.gms.location.Geofence;
import com.selrivik.stubs.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() {
        Host host = Host.boot();
        host.screens = new File("target/screens");
        host.launch();
        host.show();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split("[;\n]")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            run(host, step.replace("$OTP", last(host.backend, "OTP for ")).replace("$CREDIT", last(host.backend, "bank statement ")));
            host.show();
        }
    }

    private static void run(Host host, String step) {
        String[] words = step.split("\\s+");
        switch (words[0]) {
            case "type":
                host.type(words[1], step.substring(step.indexOf(words[1]) + words[1].length()).trim());
                break;
            case "tap":
                String target = step.substring(step.indexOf(words[1])).trim();
                boolean nth = words.length > 2 && words[words.length - 1].matches("\\d+");
                host.tap(nth ? target.substring(0, target.lastIndexOf(' ')).trim() : target, nth ? Integer.parseInt(words[words.length - 1]) : 1);
                break;
            case "back":
                host.back();
                break;
            case "wait":
                host.waitSeconds(Double.parseDouble(words[1]));
                break;
            case "location":
                host.location(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                break;
            case "picture":
                host.picture = new File(words[1]);
                break;
            case "push":
                if (words.length == 1) {
                    host.push();
                    break;
                }
                Map<String, String> pairs = new LinkedHashMap<>();
                for (String pair : step.substring(4).trim().split("\\s+(?=[\\w.]+=)")) {
                    int eq = pair.indexOf('=');
                    pairs.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
                host.push(pairs);
                break;
            case "start":
                host.start(new android.content.Intent().setClassName(host.app, "com.selrivik." + words[1]));
                break;
            case "geofence":
                int transition = words[1].equals("exit") ? Geofence.GEOFENCE_TRANSITION_EXIT : Geofence.GEOFENCE_TRANSITION_ENTER;
                host.geofence(transition, java.util.Arrays.copyOfRange(words, 2, words.length));
                break;
            case "notification":
                host.tapNotification();
                break;
            case "expire":
                host.backend.auth.expireAll();
                if (words.length > 1 && words[1].equals("sessions")) {
                    host.backend.auth.endSessions();
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** The last word of the backend's last log line that starts with prefix. */
    private static String last(Backend backend, String prefix) {
        List<String> lines = backend.logLines();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith(prefix)) {
                return lines.get(i).substring(lines.get(i).lastIndexOf(' ') + 1);
            }
        }
        return "";
    }
}
