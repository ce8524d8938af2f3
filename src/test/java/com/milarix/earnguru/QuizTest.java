/*
 * Tests the maths quiz. The lobby (MainActivity) shows locked or unlocked state from the stored
 * last play minute. MathActivity asks the questions with a timer per question, colours the chosen
 * and correct cards, and at the end shows a result dialog whose submit sends the coins to the
 * server and sets an alarm for the next chance. rightAnswer works out the answer from the question
 * text; option, answer and background use it to pick a card, click it and check the colours. All
 * of these read views through the base class helpers.
 */
package com.milarix.earnguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.milarix.earnguru.quiz.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The maths quiz: lobby, questions, timer, result and coins, on the backend stand-in. */
public class QuizTest extends AppTest {
    /**
     * Parallel arrays: CARDS[i] is the card to click and OPTIONS[i] the text view holding its
     * answer.
     */
    private static final int[] CARDS = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout};
    private static final int[] OPTIONS = {R.id.btnOpt1, R.id.btnOpt2, R.id.btnOpt3, R.id.btnOpt4};

    @Before
    public void sounds() {
        // Robolectric's MediaPlayer needs media info for each data source before sounds can play;
        // here it gets 100 ms of duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The right result of the shown expression, worked out here with Java's integer arithmetic. */
    private static String rightAnswer(MathActivity quiz) {
        // Splitting on the operators gives three numbers, so questions are taken to have two
        // operators and no negative numbers.
        String[] n = text(quiz, R.id.txtQuestion).split("[-+*/]");
        int a = Integer.parseInt(n[0]), b = Integer.parseInt(n[1]), c = Integer.parseInt(n[2]);
        String q = text(quiz, R.id.txtQuestion);
        // "/" is checked first because a+b/c also contains "+"; with integer division "7+8/3"
        // gives 9 and "3*4+5" gives 17.
        return String.valueOf(q.contains("/") ? a + b / c : q.contains("+") ? a * b + c : a * b - c);
    }

    private static int option(MathActivity quiz, boolean right) {
        String answer = rightAnswer(quiz);
        for (int i = 0; i < 4; i++) {
            // Returns the first card whose text matches the answer when right is true, or the
            // first that does not match when it is false.
            if (text(quiz, OPTIONS[i]).equals(answer) == right) return i;
        }
        throw new AssertionError("no such option");
    }

    private static int background(MathActivity quiz, int card) {
        // getCreatedFromResId gives the drawable resource the background came from, which shows
        // which gradient was applied.
        return shadowOf(((CardView) quiz.findViewById(card)).getBackground()).getCreatedFromResId();
    }

    private static void answer(MathActivity quiz, boolean right, int question) {
        int chosen = option(quiz, right);
        int correct = option(quiz, true);
        quiz.findViewById(CARDS[chosen]).performClick();
        assertEquals(right ? R.drawable.right_gradient : R.drawable.wrong_gradient, background(quiz, CARDS[chosen]));
        // The correct card turns green in both cases, so a wrong pick also reveals the answer.
        assertEquals(R.drawable.right_gradient, background(quiz, CARDS[correct]));
        // Before the last question it waits for the counter to read the next number, so after
        // question 1 of 3 it waits for text starting "2/"; after the last one the result dialog
        // appears instead.
        if (question < quiz.getSharedPreferences("ADMIN PREFERENCES", 0).getInt("mathsQuizQuestn", 0)) {
            idleUntil(() -> text(quiz, R.id.txt_question).startsWith((question + 1) + "/"));
        }
    }

    private static MainActivity lobby() {
        MainActivity lobby = start(MainActivity.class);
        // The lobby is ready once it shows a countdown (locked) or the unlock text.
        idleUntil(() -> !text(lobby, R.id.countdown).equals("00:00:00") || text(lobby, R.id.quizchanceText).startsWith("Quiz Unlocked"));
        return lobby;
    }

    @Test
    public void unlockedLobbyShowsTheInstructionsAndStartsTheQuiz() {
        home("9000000001");
        MainActivity lobby = lobby();
        assertEquals("Quiz Unlocked Start Now", text(lobby, R.id.quizchanceText));
        assertEquals("2.For Each Correct Anwser You Will Get 5 coins", text(lobby, R.id.quizins4));
        assertEquals("15 coins", text(lobby, R.id.quizins8));
        assertEquals("You Have 500 Coins in Your Wallet", text(lobby, R.id.quizins9));
        // The unlock interval of 30 minutes comes from the server.
        assertEquals(30, prefs().getInt("mathsQuizunlockMin", 0));

        lobby.findViewById(R.id.mathBtn).performClick();
        assertEquals(View.GONE, lobby.findViewById(R.id.quizmainl).getVisibility());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.quizinstr).getVisibility());
        assertTrue(((FrameLayout) lobby.findViewById(R.id.adlayout1)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The AdMob interstitial for the instructions screen loads asynchronously, so the test
        // waits until one has been shown.
        idleUntil(() -> com.google.android.gms.ads.InterstitialAd.shown.size() == 1);

        lobby.findViewById(R.id.ins_submit).performClick();
        // Submitting the instructions stores "old" and starts the quiz itself.
        assertNotNull(prefs().getString("old", null));
        assertEquals(MathActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());

        lobby.findViewById(R.id.startBtn).performClick();
        assertEquals("Coming Soon..!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // startBtn answers with a toast and also schedules an alarm.
        assertNotNull(shadowOf((AlarmManager) lobby.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        shadowOf(lobby).clickMenuItem(R.id.rate);
        assertEquals("market://details?id=com.milarix.earnguru", shadowOf(lobby).getNextStartedActivity().getDataString());
    }

    @Test
    public void lockedLobbyCountsDownAndWaits() throws Exception {
        home("9000000002");
        // Minutes since the epoch; with quiz_hour set 15 minutes back and a 30-minute lock, the
        // countdown shows 15:00, or 14:xx if a minute boundary passes.
        int minute = (int) (System.currentTimeMillis() / 60000);
        backend.user("9000000002").put("quiz_hour", "" + (minute - 15));
        MainActivity lobby = lobby();
        assertTrue(text(lobby, R.id.countdown).matches("00:(15:00|14:\\d\\d)"));
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.quizCountDown).getVisibility());
        lobby.findViewById(R.id.mathBtn).performClick();
        idleUntilToast("Wait For the Next Quiz Chance");
        assertEquals(View.GONE, lobby.findViewById(R.id.quizinstr).getVisibility());
    }

    @Test
    public void allRightPlayEarnsTheCoinsAndLocksTheQuiz() throws Exception {
        home("9000000001");
        MathActivity quiz = start(MathActivity.class);
        // The backend gives three questions by default.
        assertEquals("1/3", text(quiz, R.id.txt_question));
        for (int question = 1; question <= 3; question++) {
            answer(quiz, true, question);
            assertEquals("" + question, text(quiz, R.id.txtTrueQuestion));
            // Each correct answer adds 5 coins, so after question 2 the count reads "10".
            assertEquals("" + question * 5, text(quiz, R.id.coin_count));
        }
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Score: 3/3\nTotal Earned Coins: 15", text(result, R.id.quizResultText));
        // Four seconds later the counter still reads 3/3, so the quiz does not move on past the
        // last question while the result dialog is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("3/3", text(quiz, R.id.txt_question));
        result.findViewById(R.id.quiz_submit).performClick();
        idleUntilToast("coins added Successfully");
        assertEquals(SuperActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        // The wallet of 500 plus the 15 earned coins gives 515.
        assertEquals("515", backend.user("9000000001").getString("wallet"));
        // The server now holds the current minute as the last play time, give or take one minute.
        assertTrue(System.currentTimeMillis() / 60000 - backend.user("9000000001").getInt("quiz_hour") <= 1);

        AlarmManager alarms = quiz.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm is at least 29 minutes away, which fits the 30-minute lock with some slack for
        // elapsed time.
        assertTrue(alarm.getTriggerAtMs() >= System.currentTimeMillis() + 29 * 60000L);
        // Firing the alarm's PendingIntent must post one notification on the app's channel.
        alarm.operation.send();
        idleUntil(() -> shadowOf(quiz.getSystemService(NotificationManager.class)).size() == 1);
        assertEquals("exampleChannel", shadowOf(quiz.getSystemService(NotificationManager.class)).getAllNotifications().get(0).getChannelId());

        MainActivity lobby = lobby();
        assertTrue(text(lobby, R.id.countdown).matches("00:(30:00|29:\\d\\d)"));
    }

    @Test
    public void wrongAnswersShowTheRightOneAndCountLess() throws Exception {
        // Set before home() so the stored question count is 2.
        backend.admin.put("maxm_maths_questn", "2");
        home("9000000002");
        MathActivity quiz = start(MathActivity.class);
        answer(quiz, false, 1);
        assertEquals("1", text(quiz, R.id.txtFalseQuestion));
        assertEquals("0", text(quiz, R.id.coin_count));
        answer(quiz, true, 2);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Score: 1/2\nTotal Earned Coins: 5", text(result, R.id.quizResultText));
        // An unknown mobile makes the coin submit fail, so the wallet stays at 40.
        prefs().edit().putString("userMobile", "unknown").commit();
        result.findViewById(R.id.quiz_submit).performClick();
        idleUntilToast("Failed");
        assertEquals("40", backend.user("9000000002").getString("wallet"));
    }

    @Test
    public void timerRunsOutOrStopsForAnAnswerOrALeave() {
        home("9000000001");
        // Four quizzes start one after another, each with its own timer; started is taken after
        // the first two.
        MathActivity idle = start(MathActivity.class);
        MathActivity late = start(MathActivity.class);
        long started = System.currentTimeMillis();
        MathActivity left = start(MathActivity.class);
        MathActivity leftAfterAnswer = start(MathActivity.class);
        left.onBackPressed();
        leftAfterAnswer.findViewById(R.id.a_layout).performClick();
        leftAfterAnswer.onBackPressed();
        idleUntil(() -> System.currentTimeMillis() - started > 24000);
        // At about 24 seconds after started, late is answered near the end of its first timer.
        answer(late, true, 1); // about one second left on its timer
        idleUntil(() -> System.currentTimeMillis() - started > 29500);
        // idle's timer ran out and moved it to 2/3 with no correct answer; late moved once and its
        // new timer has not run out; the two that left stay at 1/3, so leaving stops both the
        // timer and the move after an answer.
        assertEquals("2/3", text(idle, R.id.txt_question));
        assertEquals("0", text(idle, R.id.txtTrueQuestion));
        assertEquals("2/3", text(late, R.id.txt_question));
        assertEquals("1/3", text(left, R.id.txt_question));
        assertEquals("1/3", text(leftAfterAnswer, R.id.txt_question));
    }
}
