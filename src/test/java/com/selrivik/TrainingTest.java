package com.selrivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.selrivik.Activity.HelpActivity;
import com.selrivik.lms.LmsNewActivity;
import com.selrivik.lms.LmsQusListActivity;
import com.selrivik.lms.LmsQusListErrorActivity;
import com.selrivik.lms.LmsQusListSuccessActivity;
import com.selrivik.lms.LmsTrainingVideoActivity;

import org.junit.Test;

/**
 * Job 25: training videos (pending and completed tabs), watching a video, its quiz and the result.
 */
public class TrainingTest extends AppTest {

    /** Signs in and opens the training from the dashboard's menu. */
    private void openTraining() {
        signIn(DRIVER_MOBILE);
        host.tap("iv_menu");
        host.tap(text("DS441"));
        at(LmsTrainingVideoActivity.class);
    }

    /** Watches the first pending video to its end and opens its quiz. */
    private void watchFirstVideo() {
        host.tap("video_play_btn");
        at(LmsNewActivity.class);
        host.waitSeconds(2);
        host.tap("tv_ok");
        at(LmsQusListActivity.class);
    }

    /**
     * The n-th view with that id, counted from 1; null past the last.
     */
    private String text(String id, int n) {
        return ((TextView) host.find(id, n)).getText().toString();
    }

    private JsonArray videos() {
        return host.backend.data.getAsJsonObject("lms").getAsJsonArray("videos");
    }

    /** Whether a visible option with that text shows checked. */
    private boolean checked(String option) {
        // Walks every view showing that option until find returns null.
        for (int n = 1; host.find(option, n) != null; n++) {
            if (((CompoundButton) host.find(option, n)).isChecked()) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls the list of that id by dy pixels, as the driver's finger does. */
    private void scroll(String list, int dy) {
        ((RecyclerView) host.find(list)).scrollBy(0, dy);
        // Lets the list lay out and rebind the rows the scroll brought in.
        host.settle();
    }

    @Test
    public void trainingOpensOnPendingVideosAndTheOtherTabShowsTheCompletedOnes() {
        openTraining();
        assertEquals("Safe driving basics", text("video_name", 1));
        assertEquals("Helping passengers", text("video_name", 2));
        assertTrue(host.find("video_view_cv", 1).isEnabled());
        // Only the first pending video can be played; completed ones stay off this tab.
        assertFalse("only the first pending video is open", host.find("video_view_cv", 2).isEnabled());
        assertNull(host.find("Battery care"));

        host.tap(text("DS436"));
        assertEquals("Battery care", text("video_name", 1));
        // The completed tab shows each video's last score.
        assertEquals("Last attempt score: 100%", text("attempt_score", 1));

        // The system recreates the screen (a rotation): each tab comes back with its own list.
        host.current().recreate();
        host.follow();
        host.tap(text("DS436"));
        assertEquals("Battery care", text("video_name", 1));
    }

    @Test
    public void aDisabledVideoShownInAReusedCardDoesNotPlay() {
        for (int i = 0; i < 8; i++) {
            // Eight copies of the second, disabled video give ten pending rows, enough to scroll
            // past the first card.
            videos().add(videos().get(1).deepCopy());
        }
        openTraining();
        // The open first video's card is reused for a disabled one further down.
        scroll("video_list_rl", 5000);
        for (int n = 1; host.find("video_play_btn", n) != null; n++) {
            // Every visible play button is tapped; none may leave the list screen.
            host.tap("video_play_btn", n);
            at(LmsTrainingVideoActivity.class);
        }
    }

    @Test
    public void theVideoPlaysOnAfterTheScreenIsRecreatedAndTheDriverComesBackThenItsQuizOpens() {
        openTraining();
        host.tap("video_play_btn");
        // The system recreates the screen (a rotation) while the video plays.
        host.current().recreate();
        host.follow();
        // The driver leaves the video for another screen and comes back.
        host.start(new Intent(host.app, HelpActivity.class));
        host.back();
        // Two seconds plays the video to its end.
        host.waitSeconds(2);
        host.tap("tv_ok");
        at(LmsQusListActivity.class);
        assertNotNull(host.find("The brakes and the lights"));
    }

    @Test
    public void driverWithNoVideosGetsTheServersMessage() {
        // The server sends an empty video list.
        host.backend.data.getAsJsonObject("lms").add("videos", new JsonArray());
        openTraining();
        assertEquals("No training videos are pending for you.", text("tv_no_data_found", 1));
        host.tap(text("DS436"));
        assertEquals("You have not completed any training video yet.", text("tv_no_data_found", 1));
    }

    @Test
    public void passingAnswersShowTheScoreAndMoveTheVideoToCompleted() {
        // The server sends the certificate before the licence, with its selection flag unset: it
        // counts as not picked, and the options after it still count.
        JsonArray papers = videos().get(0).getAsJsonObject().getAsJsonArray("questions").get(1).getAsJsonObject()
                .getAsJsonArray("lmsQuestionOptions");
        // Moves option 0 to the end of the list, then gives option 1 a JSON null selection flag.
        papers.add(papers.remove(0));
        papers.get(1).getAsJsonObject().add("setSelection", JsonNull.INSTANCE);
        openTraining();
        watchFirstVideo();
        host.tap("The brakes and the lights");
        host.tap("Driving licence");
        host.tap("Vehicle registration (RC)");
        host.tap("submit");
        at(LmsQusListSuccessActivity.class);
        // Both questions right give 100 %.
        assertEquals("100 %", text("score", 1));

        host.tap("submit");
        at(LmsTrainingVideoActivity.class);
        // The passed video leaves the pending tab; the next one moves up and opens.
        assertEquals("Helping passengers", text("video_name", 1));
        assertTrue(host.find("video_view_cv", 1).isEnabled());
        host.tap(text("DS436"));
        assertEquals("Safe driving basics", text("video_name", 1));
        // The passed video is listed before Battery care.
        assertEquals("Battery care", text("video_name", 2));
    }

    @Test
    public void failingAnswersShowTheErrorScreenAndTheVideoStaysPending() {
        openTraining();
        watchFirstVideo();
        host.tap("The brakes and the lights");
        host.tap("Driving licence");
        host.tap("submit");
        at(LmsQusListErrorActivity.class);
        // Leaving out the RC loses the second question: 1 of 2 right gives 50 %.
        assertEquals("50 %", text("score", 1));

        host.tap("submit");
        at(LmsTrainingVideoActivity.class);
        assertEquals("Safe driving basics", text("video_name", 1));
        // The video stays first in pending and shows the failed score.
        assertEquals("Last attempt score: 50%", text("attempt_score", 1));
    }

    @Test
    public void answersStayWithTheirQuestionsWhenTheListScrolls() {
        JsonArray questions = videos().get(0).getAsJsonObject().getAsJsonArray("questions");
        // Fourteen copies, alternating questions 1 and 2, give sixteen questions, enough to
        // scroll.
        for (int i = 0; i < 14; i++) {
            questions.add(questions.get(i % 2).deepCopy());
        }
        openTraining();
        watchFirstVideo();
        host.tap("The brakes and the lights");
        host.tap("Driving licence");
        // Down the list, the views of the answered rows come back for unanswered questions.
        for (int step = 0; step < 15; step++) {
            scroll("rv_list", 200);
            // Only checked while question 2's row is off screen, when any checked option could
            // only come from a reused row.
            if (host.find("2.  Which papers must you carry?") == null) {
                assertFalse(checked("The brakes and the lights") || checked("Driving licence"));
            }
        }
        // Back at the top, both answers must show checked again.
        scroll("rv_list", -5000);
        assertTrue(checked("The brakes and the lights"));
        assertTrue(checked("Driving licence"));
    }
}
