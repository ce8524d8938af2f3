/*
 * Runs a timed arithmetic quiz. Each question is generated at random, given four options and a
 * countdown, and the user's correct answers are converted into coins that are posted to a server
 * when the result dialog is confirmed. Flow: generateRandomQuestions fills the option cards and
 * calls mainTask, which resets the cards and starts timer. The answer is settled either by
 * checkAnswer (a tap) or by the timer reaching zero. Both paths raise CURRENT_QUESTION and either
 * generate the next question or call ShowResult. Ad choice (banner and interstitial) and quiz
 * settings are read from the "ADMIN PREFERENCES" shared preferences.
 */
package com.milarix.earnguru;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.milarix.earnguru.helper.CircularProgressIndicator;
import com.milarix.earnguru.helper.Constant;
import com.milarix.earnguru.job.PollReceiver;
import com.milarix.earnguru.model.AdClickModel;
import com.milarix.earnguru.model.GlobalVariables;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MathActivity extends AppCompatActivity {
    private TextView questions;
    private TextView txt_question;
    /**
     * Strings for the question currently on screen, overwritten by every generateRandomQuestions
     * call. checkAnswer compares the tapped option's text against correctAns.
     */
    String question, optionA, optionB, optionC, optionD, correctAns;
    private TextView btnOpt1, btnOpt2, btnOpt3, btnOpt4;

    private Button nextBtn;
    private Button shareBtn;
    private TextView numberIndicator;

    private TextView txtTrueQuestion, txtFalseQuestion;
    private TextView txtScore;

     CardView a_layout,b_layout,c_layout,d_layout;

    InterstitialAd interstitialAdfb;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    com.google.android.gms.ads.AdView mAdView;
    private FrameLayout adlayout2;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Static, so the indicator is reachable from outside the activity. It is reassigned on every
     * onCreate.
     */
    public static CircularProgressIndicator circularProgressIndicator;
    private int count = 0;
    /**
     * Index into list of the question on screen. It is always the last added entry, because
     * questions are appended and never removed.
     */
    private int position = 0;
    private int score = 0;
    private int wrong_answer = 0;
    private int right_answer = 0;
    /**
     * Seconds left on the current question. mainTask resets it to CIRCULAR_MAX_PROGRESS and each
     * timer tick lowers it by one.
     */
    private int timeCount = Constant.CIRCULAR_MAX_PROGRESS;
    /**
     * Quiz length from the "mathsQuizQuestn" preference. When that key is missing it stays 0, so
     * the first answer or timeout already satisfies the end-of-quiz checks and ShowResult opens.
     */
    private int NUMBER_OF_QUESTIONS = 0;
    /**
     * One-based number of the question being shown. It is raised before the end check in both
     * checkAnswer and the timer, so it can briefly exceed NUMBER_OF_QUESTIONS.
     */
    private int CURRENT_QUESTION = 1;
    /**
     * Every generated question in order; it is only read back at position to find the correct
     * option after a wrong answer.
     */
    private List<MathModel> list;
    /**
     * Only written by loadDataSQL from the server response.
     */
    private int coins;
    private TextView coinsCount;
    private FrameLayout adview;
    private FrameLayout adView2;
     AdView adView;

     ProgressBar right_progressBar, wrong_progressBar;
     /**
      * Holds the most recent sound. Each answer creates a new MediaPlayer here, and stopPlayer
      * releases whichever one this field points to.
      */
     MediaPlayer player;
     /**
      * Countdown worker created by timer. checkAnswer, ShowResult and onBackPressed interrupt it
      * to stop the countdown.
      */
     Thread thread;
    /**
     * Non-cancelable overlay shown while the coin request runs; the interstitial callbacks also
     * dismiss it.
     */
    private Dialog loadingDialog;
    private LinearLayout optionsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adlayout2 = findViewById(R.id.adlayout2);
        adview = findViewById(R.id.adView);
        adView2 = findViewById(R.id.adView2);

        // The loading dialog is built before the layout is set because it uses its own layout,
        // lotiee_loading, with a transparent window background.
        loadingDialog = new Dialog(MathActivity.this);
        loadingDialog.setContentView(R.layout.lotiee_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        editor = preferences.edit();

        setContentView(R.layout.activity_math);
        questions = findViewById(R.id.txtQuestion);
        coinsCount = findViewById(R.id.coin_count);
        btnOpt1 = findViewById(R.id.btnOpt1);
        btnOpt2 = findViewById(R.id.btnOpt2);
        btnOpt3 = findViewById(R.id.btnOpt3);
        btnOpt4 = findViewById(R.id.btnOpt4);

        txt_question = findViewById(R.id.txt_question);
        txtTrueQuestion = findViewById(R.id.txtTrueQuestion);
        txtFalseQuestion = findViewById(R.id.txtFalseQuestion);
        txtScore = findViewById(R.id.txtScore);

        right_progressBar = findViewById(R.id.rightProgress);
        wrong_progressBar = findViewById(R.id.wrongProgress);

        a_layout=findViewById(R.id.a_layout);
        b_layout=findViewById(R.id.b_layout);
        c_layout=findViewById(R.id.c_layout);
        d_layout=findViewById(R.id.d_layout);



        // Max and current progress both start at CIRCULAR_MAX_PROGRESS, so the ring is full before
        // the first tick.
        circularProgressIndicator = findViewById(R.id.progressBarTwo);
        circularProgressIndicator.setMaxProgress(Constant.CIRCULAR_MAX_PROGRESS);
        circularProgressIndicator.setCurrentProgress(Constant.CIRCULAR_MAX_PROGRESS);



        txtTrueQuestion.setText("0");
        txtFalseQuestion.setText("0");
        txtScore.setText(Integer.toString(score));

        // Read before the first question is generated, because mainTask uses it for the "n/total"
        // label and the progress bar maxima.
        NUMBER_OF_QUESTIONS = preferences.getInt("mathsQuizQuestn", 0);

        // The "bannerAdd" preference is lower-cased before comparing. "addmob" places an AdMob
        // banner in adView, "facebook" places an Audience Network banner there, and "both" puts
        // AdMob in adView and Facebook in adlayout2. Any other value shows no banner.
        if (preferences.getString("bannerAdd", "").toLowerCase().equals("addmob")) {

            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(MathActivity.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(preferences.getString("addMobBanner", ""));
            adview = findViewById(R.id.adView);
            adview.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adview = findViewById(R.id.adView);
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        } else if (preferences.getString("bannerAdd", "").toLowerCase().equals("facebook")) {
            // The Facebook branch makes the container visible at once instead of waiting for a
            // load callback as the AdMob branch does.
            showFbBanner(MathActivity.this, findViewById(R.id.adView));
            (adview = findViewById(R.id.adView)).setVisibility(View.VISIBLE);
        } else if (preferences.getString("bannerAdd", "").toLowerCase().equals("both")) {
            com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(MathActivity.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(preferences.getString("addMobBanner", ""));
            adview = findViewById(R.id.adView);
            adview.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    adview = findViewById(R.id.adView);
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
            // In "both" mode the Facebook banner goes into the second container so it does not
            // share adView with the AdMob banner.
            showFbBanner(MathActivity.this, findViewById(R.id.adlayout2));
        }

        // The list must exist before generateRandomQuestions, which appends the first question to
        // it.
        list = new ArrayList<>();

        // Starts the first question, and through mainTask the first countdown.
        generateRandomQuestions();

        // Each card checks the TextView inside it. Card a maps to btnOpt1 through card d to
        // btnOpt4, matching the optionA..optionD order set in generateRandomQuestions.
        a_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(btnOpt1,a_layout);
            }
        });

        b_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(btnOpt2,b_layout);
            }
        });

        c_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(btnOpt3,c_layout);
            }
        });

        d_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(btnOpt4,d_layout);
            }
        });



    }

    private void init() {
    }

    //method for timer start

    private void timer() {

        // The worker sleeps one second per loop and posts each tick to the UI thread, because the
        // views and the quiz counters are only touched there.
        thread=new Thread() {
            @Override
            public void run() {
                try {
                    // The loop ends when interrupt() is called. An interrupt during sleep throws
                    // InterruptedException, which is caught below and ends run quietly.
                    while (!thread.isInterrupted()) {
                        Thread.sleep(1000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // While time remains, the ring colour is set and then the count
                                // drops. Example: with 7 seconds left the tick still uses
                                // PROGRESS_COLOR and shows 6; the next tick, seeing 6, switches to
                                // red.
                                if (timeCount > 0) {


                                    if (timeCount <=6) {
                                        circularProgressIndicator.SetTimerAttributes(Color.RED, Color.parseColor(Constant.PROGRESS_BG_COLOR), Color.RED, Constant.PROGRESS_TEXT_SIZE);
                                    } else {
                                        circularProgressIndicator.SetTimerAttributes(Color.parseColor(Constant.PROGRESS_COLOR), Color.parseColor(Constant.PROGRESS_BG_COLOR), Color.WHITE, Constant.PROGRESS_TEXT_SIZE);
                                    }

                                    timeCount--;

                                    circularProgressIndicator.setCurrentProgress(timeCount);
                                } else {
                                    // Timeout path. Example: with 5 questions, a timeout on
                                    // question 5 (5 <= 5) opens the result. On question 3 it moves
                                    // to 4 and builds a new question, and that question's mainTask
                                    // starts a fresh thread.
                                    if (NUMBER_OF_QUESTIONS <= CURRENT_QUESTION) {
                                        ShowResult();
                                    } else {
                                        // Interrupting first lets this worker exit after the
                                        // current sleep, so the old and new countdowns do not both
                                        // decrement timeCount.
                                        thread.interrupt();
                                        CURRENT_QUESTION++;
                                        generateRandomQuestions();
                                    }
                                }
                            }
                        });
                    }
                }
                catch (InterruptedException e){

                }
            }
        };
        thread.start();
    }

    //method for timer end

    private void mainTask(){
        // Shows progress such as "3/10". Both bars use the quiz length as their maximum, so each
        // answered question moves one bar one step.
        txt_question.setText(CURRENT_QUESTION + "/" + NUMBER_OF_QUESTIONS);
        right_progressBar.setMax(NUMBER_OF_QUESTIONS);
        wrong_progressBar.setMax(NUMBER_OF_QUESTIONS);

        right_progressBar.setProgress(right_answer);
        wrong_progressBar.setProgress(wrong_answer);


        // Cards were disabled by the previous answer in checkAnswer; re-enabling and resetting
        // their backgrounds prepares them for the new question.
        a_layout.setEnabled(true);
        b_layout.setEnabled(true);
        c_layout.setEnabled(true);
        d_layout.setEnabled(true);

        a_layout.setBackgroundResource(R.drawable.answer_bg);
        b_layout.setBackgroundResource(R.drawable.answer_bg);
        c_layout.setBackgroundResource(R.drawable.answer_bg);
        d_layout.setBackgroundResource(R.drawable.answer_bg);

        // The count is reset before timer starts, so the new worker's first tick counts down from
        // the full value.
        timeCount = Constant.CIRCULAR_MAX_PROGRESS;
        timer();



    }

    //method for match current option with answer start

    private void checkAnswer(TextView selectedAnswer,CardView layout){
        // Disabling all four cards at once keeps a second tap from scoring the same question again
        // during the 3 second pause.
        a_layout.setEnabled(false);
        b_layout.setEnabled(false);
        c_layout.setEnabled(false);
        d_layout.setEnabled(false);
        // Stops the countdown so the timeout branch cannot also advance the question.
        thread.interrupt();
        CURRENT_QUESTION += 1;

        // Answers are compared as strings, because the option texts come from String.valueOf of
        // the same integer arithmetic.
        if (selectedAnswer.getText().toString().equals(correctAns)) {
            score += 1;

            ++right_answer;

            txtTrueQuestion.setText(Integer.toString(right_answer));
            txtScore.setText(Integer.toString(score));
            right_progressBar.setProgress(right_answer);

            layout.setBackgroundResource(R.drawable.right_gradient);

            correctAnswer();


        } else {


            ++wrong_answer;

            txtFalseQuestion.setText(Integer.toString(wrong_answer));

            wrong_progressBar.setProgress(wrong_answer);

            wrongAnswer();


            layout.setBackgroundResource(R.drawable.wrong_gradient);


            // After a wrong tap, the card whose text matches the stored correct answer is also
            // highlighted green, so the user sees both cards. Only the first matching card is
            // highlighted.
            if (btnOpt1.getText().toString().equals(list.get(position).getCorrectAns())) {
                a_layout.setBackgroundResource(R.drawable.right_gradient);

            } else if (btnOpt2.getText().toString().equals(list.get(position).getCorrectAns())) {
                b_layout.setBackgroundResource(R.drawable.right_gradient);

            } else if (btnOpt3.getText().toString().equals(list.get(position).getCorrectAns())) {
                c_layout.setBackgroundResource(R.drawable.right_gradient);

            } else if (btnOpt4.getText().toString().equals(list.get(position).getCorrectAns())) {
                d_layout.setBackgroundResource(R.drawable.right_gradient);

            }
            // Interstitials are requested only after wrong answers.
            callInterstitial();
        }


        // Coins are the "quizMath" preference times the number of right answers. Example: quizMath
        // 10 and 3 right answers show 30. ShowResult later posts this text.
        coinsCount.setText("" + ((preferences.getInt("quizMath", 0)) * (right_answer)));
        // CURRENT_QUESTION has already been raised. Example: with 5 questions, answering the fifth
        // makes it 6, and 5 < 6 ends the quiz with no further question generated.
        if (NUMBER_OF_QUESTIONS < CURRENT_QUESTION) {
            ShowResult();
            return;
        }


        // Waits 3000 ms so the green and red highlights stay visible before the next question
        // replaces them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the next question if the activity is closing, for example after
                // onBackPressed during the delay.
                if (isFinishing()) return;
                thread.interrupt();
                generateRandomQuestions();

            }
        }, 3000);

    }



    /**
     * Walks the first four children of optionsContainer, setting their enabled state. The grey
     * tint is only applied when enabling, so disabling leaves the tint as it was.
     */
    private void enableoption(boolean enable) {
        for (int i = 0; i < 4; i++) {

            optionsContainer.getChildAt(i).setEnabled(enable);
            if (enable) {

                //change button bg color here
                optionsContainer.getChildAt(i).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#989898")));

            }

        }
    }
    /**
     * A new player is created for each correct answer, and the completion listener releases it
     * once the success sound ends.
     */
    private void correctAnswer() {
        player = MediaPlayer.create(MathActivity.this, R.raw.success);
        player.start();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayer();


            }
        });



    }

    /**
     * Same pattern as correctAnswer, but plays the fail sound.
     */
    private void wrongAnswer()  {
        player = MediaPlayer.create(MathActivity.this, R.raw.fail);
        player.start();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayer();

            }
        });

    }
    /**
     * The null check covers a call made before any sound was played.
     */
    private void stopPlayer() {
        if (player != null) {

            player.release();
        }

    }

    /**
     * Builds one question with three random numbers and one of three expression shapes. It then
     * places the correct result at a random option slot, fills the other slots with simple offsets
     * of the inputs, and shows it through mainTask.
     */
    private void generateRandomQuestions() {

        Random random = new Random();

        List<String> listQuestions = new ArrayList<String>();
        listQuestions.add("ONE");
        listQuestions.add("TWO");
        listQuestions.add("THREE");

        List<Integer> whichOptionIsAnswer = new ArrayList<Integer>();
        whichOptionIsAnswer.add(1);
        whichOptionIsAnswer.add(2);
        whichOptionIsAnswer.add(3);
        whichOptionIsAnswer.add(4);

        // The three labels only select the expression form below; each form is equally likely, as
        // is each of the four answer slots.
        String signForEquation = listQuestions.get(random.nextInt(listQuestions.size()));
        Integer randomAnswer = whichOptionIsAnswer.get(random.nextInt(whichOptionIsAnswer.size()));

        // Ranges are 1..999 for the first and third numbers and 2..1000 for the second, so the
        // divisor thirdNumber is never zero.
        int firstNumber = random.nextInt(999) + 1;
        int secondNumber = random.nextInt(999) + 2;
        int thirdNumber = random.nextInt(999) + 1;

        switch (signForEquation){
            case "ONE":
                // Java integer division is applied before the addition. Example: 7 + 10 / 3 gives
                // 7 + 3 = 10, so the expected answer is "10", not a fraction.
                correctAns = String.valueOf((firstNumber + (secondNumber / thirdNumber)));
                question= firstNumber + "+" + secondNumber + "/" + thirdNumber ;

                break;
            case "TWO":
                // Example: 12 * 5 + 9 = 69. The largest product, 999 * 1000, still fits in an int.
                correctAns = String.valueOf((firstNumber * secondNumber) + thirdNumber);
                question = firstNumber + "*" + secondNumber + "+" + thirdNumber;
                break;
            case "THREE":
                correctAns = String.valueOf((firstNumber * secondNumber) - thirdNumber);
                question = firstNumber + "*" + secondNumber + "-" + thirdNumber ;

                break;
        }


        // The correct answer goes in the slot given by randomAnswer, and the other three slots
        // hold firstNumber+20, secondNumber+2 and thirdNumber+2. Example: numbers 7, 10, 3 with
        // slot 2 give options "27", correct, "12", "5".
        if(randomAnswer==1){
            optionA=correctAns;
            optionB=String.valueOf(firstNumber+20);
            optionC=String.valueOf(secondNumber+2);
            optionD=String.valueOf(thirdNumber+2);
        }
        if(randomAnswer==2){
            optionA=String.valueOf(firstNumber+20);
            optionB=correctAns;
            optionC=String.valueOf(secondNumber+2);
            optionD=String.valueOf(thirdNumber+2);
        }
        if(randomAnswer==3){
            optionA=String.valueOf(secondNumber+2);
            optionB=String.valueOf(firstNumber+20);
            optionC=correctAns;
            optionD=String.valueOf(thirdNumber+2);
        }
        if(randomAnswer==4){
            optionA=String.valueOf(thirdNumber+2);
            optionB=String.valueOf(firstNumber+20);
            optionC=String.valueOf(secondNumber+2);
            optionD=correctAns;
        }

        // The model keeps the question and its correct answer so checkAnswer can look up the right
        // option by position.
        MathModel model=new MathModel("",question,optionA,optionB,optionC,optionD,correctAns,"");
        list.add(model);
        // the current question is always the last one added
        position = list.size() - 1;
         questions.setText(question);
        btnOpt1.setText(optionA);
        btnOpt2.setText(optionB);
        btnOpt3.setText(optionC);
        btnOpt4.setText(optionD);
        // Runs last, so the timer starts only after the new texts are on screen.
        mainTask();

    }

    /**
     * Posts the signed-in Firebase user's uid and reads the "read" array. When "success" is "1",
     * coins ends up holding the "coins" value of the last array entry.
     */
    private void loadDataSQL() {

        final FirebaseUser currentFirebaseUser = FirebaseAuth.getInstance().getCurrentUser();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/read_detail2.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);

                    JSONArray jsonArray = jsonResponse.getJSONArray("read");


                    // The array is read before success is checked, so a response without "read"
                    // goes straight to the JSONException handler.
                    String success = jsonResponse.getString("success");
                    if (success.equals("1")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            // Integer.parseInt throws NumberFormatException for non-numeric text,
                            // which the JSONException handler does not catch.
                            String coinSQL = object.getString("coins");
                            coins = Integer.parseInt(coinSQL);
                            Log.e("STATUS", "UPDATED");

                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", "" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("uid", currentFirebaseUser.getUid());


                return hashMap;
            }
        };
        // A new Volley queue is created for each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(MathActivity.this);
        requestQueue.add(stringRequest);



    }
    /**
     * Chooses the interstitial network from the "industrialAdd" preference. In "both" mode it
     * alternates networks through the stored CALLINGINDUSTRIALCOUNT value.
     */
    private void callInterstitial() {
        // Seeds the alternation state the first time, so the first "both" call below finds "01".
        if (preferences.getString("CALLINGINDUSTRIALCOUNT", "").equals("")) {
            editor.putString("CALLINGINDUSTRIALCOUNT", "01");
            editor.apply();


        }
        if (preferences.getString("industrialAdd", "").toLowerCase().equals("addmob")) {
            adMobInterstitial();
        } else if (preferences.getString("industrialAdd", "").toLowerCase().equals("facebook")) {

            fbInterstitial();
        } else if (preferences.getString("industrialAdd", "").toLowerCase().equals("both")) {
            // "01" switches the state to "10" and shows Facebook; "10" switches it back and shows
            // AdMob. The sequence is Facebook, AdMob, Facebook... and it persists across launches
            // because it is stored in preferences.
            if (preferences.getString("CALLINGINDUSTRIALCOUNT", "").equals("01")) {
                editor.putString("CALLINGINDUSTRIALCOUNT", "10");
                editor.apply();
                fbInterstitial();


            } else if (preferences.getString("CALLINGINDUSTRIALCOUNT", "").equals("10")) {
                editor.putString("CALLINGINDUSTRIALCOUNT", "01");
                editor.apply();
                adMobInterstitial();
            }
        }
    }

    /**
     * Creates a fresh AdMob interstitial on each call, so the isLoaded check right after loadAd
     * sees an ad that has only just been requested. Display normally happens in the onAdLoaded
     * callback below.
     */
    public void adMobInterstitial() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(preferences.getString("addMobIndustrial", ""));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        if (mInterstitialAd.isLoaded()) {

            mInterstitialAd.show();
            loadingDialog.dismiss();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest1);
        }
        // The listener shows the ad and dismisses the loading dialog when it loads. On a load
        // failure it requests another ad and resets GlobalVariables.adClickModel.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                GlobalVariables.adClickModel = new AdClickModel("0", "0");

                mInterstitialAd.show();
                loadingDialog.dismiss();


            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                GlobalVariables.adClickModel = new AdClickModel("0", "0");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.

            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // Clears the CALLINGINDUSTRIAL preference when the user closes the ad.
            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                editor.putString("CALLINGINDUSTRIAL", "");
                editor.apply();


            }
        });
    }

    /**
     * Creates an Audience Network interstitial from the "fb_indusrial1" placement. A newly
     * constructed ad is checked with isAdLoaded first; otherwise the SDK is initialised and a
     * second instance is loaded with a listener.
     */
    public void fbInterstitial() {

        interstitialAdfb = new InterstitialAd(MathActivity.this, preferences.getString("fb_indusrial1", ""));
        if (interstitialAdfb.isAdLoaded()) {
            interstitialAdfb.show();


        } else {
            // Initialising on every call, before the ad is rebuilt, makes sure the SDK is ready
            // before the load request.
            AudienceNetworkAds.initialize(MathActivity.this);
            interstitialAdfb = new InterstitialAd(this, preferences.getString("fb_indusrial1", ""));
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback

                    loadingDialog.dismiss();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    editor.putString("CALLINGINDUSTRIAL", "");
                    editor.apply();

                    // Interstitial dismissed callback


                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    GlobalVariables.adClickModel = new AdClickModel("0", "0");

                    loadingDialog.dismiss();
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    GlobalVariables.adClickModel = new AdClickModel("0", "0");

                    loadingDialog.dismiss();
                    // Show the ad when it's done loading.
                    interstitialAdfb.show();


                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // The listener is attached through the load config. onAdLoaded shows the ad, and both
            // the load and error callbacks dismiss the loading dialog and reset
            // GlobalVariables.adClickModel.
            interstitialAdfb.loadAd(
                    interstitialAdfb.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());


        }

    }
    /**
     * Shows the final score and coins in a non-dismissable-by-touch dialog. Its button submits the
     * coin total and, on success, returns to SuperActivity.
     */
    private void ShowResult() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MathActivity.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View view = LayoutInflater.from(MathActivity.this).inflate(R.layout.quiz_result, viewGroup, false);
        Button btn_start_quiz = view.findViewById(R.id.quiz_submit);
        TextView quiz_result_text = view.findViewById(R.id.quizResultText);
        // The coin figure is recomputed with the same formula used for coinsCount, so the dialog
        // and the submitted value agree.
        quiz_result_text.setText("Score: " + right_answer + "/" + NUMBER_OF_QUESTIONS + "\n" + "Total Earned Coins: " + (preferences.getInt("quizMath", 0)) * (right_answer));
        builder.setView(view);

        final AlertDialog resultDialog = builder.create();
        resultDialog.setCanceledOnTouchOutside(false);
        // The size is set in pixels after create() and before show().
        resultDialog.getWindow().setLayout(600, 600);

        resultDialog.show();

        //code for increasing coins
        btn_start_quiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
                // Called before the network request, so it runs whether or not the coin submission
                // succeeds.
                PollReceiver.scheduleAlarms(MathActivity.this);
                loadingDialog.show();


                // Interrupts the countdown again, in case a timer started after the dialog opened.
                thread.interrupt();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/edit_coins.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = jsonObject.getString("success");
                            // Only "1" leaves the activity. A "0" or unparsable reply dismisses
                            // the loading dialog and leaves the user on the quiz screen with the
                            // result dialog closed.
                            if (success.equals("1")) {
                                Toast.makeText(MathActivity.this, "coins added Successfully", Toast.LENGTH_SHORT).show();

                                loadingDialog.dismiss();
                                Intent i = new Intent(MathActivity.this, SuperActivity.class);
                                startActivity(i);
                                finish();

                            } else if (success.equals("0")) {
                                Toast.makeText(MathActivity.this, "Failed", Toast.LENGTH_SHORT).show();

                                loadingDialog.dismiss();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> hashmap = new HashMap<String, String>();
                        hashmap.put("name", preferences.getString("userName", ""));

                        // Sends the coin figure as shown in coinsCount, together with the stored
                        // user name, mobile and a fixed "MathQuiz" type.
                        hashmap.put("coins", coinsCount.getText().toString());
                        hashmap.put("type", "MathQuiz");
                        hashmap.put("mobile", preferences.getString("userMobile", ""));

                        return hashmap;
                    }
                };
                RequestQueue requestQueue = Volley.newRequestQueue(MathActivity.this);
                requestQueue.add(stringRequest);


            }
        });
        // Stops the countdown as soon as the result dialog is shown, so the timeout branch stops
        // advancing questions.
        thread.interrupt();
    }
    /**
     * Each call creates a new Facebook banner from "fb_banner1" and adds it to the given
     * container. The adView field only keeps the latest one.
     */
    public void showFbBanner(Activity activity, FrameLayout adContainer) {
        // Create a banner's ad view
        adView = new AdView(activity, preferences.getString("fb_banner1", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Add the ad view to the container
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

    }
    /**
     * Stops the countdown before leaving, so no tick runs generateRandomQuestions after the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        thread.interrupt();
        Intent intent = new Intent(MathActivity.this, SuperActivity.class);
        startActivity(intent);
        finish();
    }

}
