/*
 * Shows the user's coin wallet in three tabs: transactions, a withdrawal form and redeem history.
 * It also sends withdrawal requests to the server. onCreate reads the balance, the redeem minimum
 * and the user mobile from the "ADMIN PREFERENCES" store, loads transaction rows with a Volley
 * GET, and picks a banner ad by the configured banner type. The redeem tab calls callRedeemdata,
 * which rebuilds the history list and dismisses whichever loading dialog the shared dialog field
 * holds when its request ends. The withdrawal button checks the balance and the entered amount
 * against the stored minimum before it POSTs the request.
 */
package com.milarix.earnguru.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.milarix.earnguru.Ads;
import com.milarix.earnguru.R;
import com.milarix.earnguru.SuperActivity;
import com.milarix.earnguru.adapter.RedeemAdapter;
import com.milarix.earnguru.adapter.WalletAdapter;
import com.milarix.earnguru.model.GlobalVariables;
import com.milarix.earnguru.model.Redeem_Data;
import com.milarix.earnguru.model.Wallet_Data;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {
    private Ads Ads;
    EditText payTmMobile, withdrawalAmount;
    SharedPreferences sharedpreferences;
    LinearLayout tab1, tab2,tab3,withdwawalTab,redeemTab,transactionTab;

    String reqUrl;
    String url;
    String url2;
    String Email;

    Button withdrawalBtn;
    TextView wallet_total,withdrawalTotal,tabtt1,tabtt2,tabtt3,maxredm;
    RecyclerView recyclerView,recyclerView1;
    WalletAdapter recyclerAdapter;
    RedeemAdapter recyclerAdapter1;
    private List<Wallet_Data> wallet_data;
    private List<Redeem_Data> redeem_data;
    ProgressBar progressBar;
    private Spinner spinner_widthrawal;
    String userMobile;
    FirebaseUser user;
    TextView total;
    Integer intwallet;
    Ads interstitialAds;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Loading dialog shared by onCreate and the redeem tab. callRedeemdata dismisses whichever
     * instance this field holds when its response arrives, so each reassignment changes which
     * dialog the callback closes.
     */
    private Dialog dialog;
    /**
     * Container with id R.id.adView that holds the banner; its visibility is switched by the ad
     * branches below.
     */
    private FrameLayout adview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Preferences are read before super.onCreate, which works because getSharedPreferences
        // needs only the base context, and that is attached before onCreate runs.
        preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        editor = preferences.edit();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);

        user = FirebaseAuth.getInstance().getCurrentUser();
        // Local Ads instance used later to show the non-AdMob banner.
        Ads ads = new Ads();

        sharedpreferences = getSharedPreferences("mypref",
                MODE_PRIVATE);
        // The mobile comes from "ADMIN PREFERENCES", not "mypref", and defaults to an empty
        // string. It is the id query parameter for both list requests and the prefill for spinner
        // position 0.
        userMobile = preferences.getString("userMobile","");
        wallet_total=findViewById(R.id.wallet_total);
        maxredm=findViewById(R.id.maxredm);


        tab1 =  findViewById(R.id.tab1);
        tab2 =  findViewById(R.id.tab2);
        tab3 =  findViewById(R.id.tab3);
        withdwawalTab=findViewById(R.id.withdrawlTab);
        redeemTab=findViewById(R.id.redeemTab);
        transactionTab=findViewById(R.id.transctionTab);

        payTmMobile = findViewById(R.id.phoneET);
        withdrawalAmount = findViewById(R.id.amountET);
        tabtt1=findViewById(R.id.tabtt1);
        tabtt2=findViewById(R.id.tabtt2);
        tabtt3=findViewById(R.id.tabtt3);


        spinner_widthrawal = findViewById(R.id.spinner_widthrawal);
        // The entries come from R.array.widthrawals_array. Their order must match the position
        // checks in onItemSelected below, where positions 0 to 3 each set a different hint and
        // input type.
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.widthrawals_array, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_widthrawal.setAdapter(adapter2);




        dialog = new Dialog(WalletActivity.this);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        }
        // This dialog is shown for a fixed 3000 ms and closed by the delayed Runnable, whether or
        // not the transactions request has finished.
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 3000L);


        // Coin balance shown as stored, with 0 when the key is absent.
        wallet_total.setText(preferences.getInt("coin",0)+"");
        // The parts are joined with no spaces; redeemMin 500 and redeemAmount "10" produce
        // "500Coins=Rs10".
        maxredm.setText( preferences.getInt("redeemMin",0) + "Coins="+"Rs" +preferences.getString("redeemAmount", ""));
        // Each tab listener makes exactly one of tab1/tab2/tab3 visible and highlights only its
        // own title.
        withdwawalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab1.setVisibility(View.GONE);
                tab2.setVisibility(View.VISIBLE);
                tab3.setVisibility(View.GONE);

                tabtt2.setTextColor(getResources().getColor(R.color.BloddColour));
                tabtt1.setTextColor(getResources().getColor(R.color.gnt_white));
                tabtt3.setTextColor(getResources().getColor(R.color.gnt_white));
                Ads ads = new Ads();
                // The interstitial is shown only when the adClickModel interstitial flag is the
                // string "0".
                if (GlobalVariables.adClickModel.getInterstitial().equals("0")) {
                    ads.ScreenopeningInterstitialAd(WalletActivity.this);
                }
            }
        });
        transactionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab1.setVisibility(View.VISIBLE);
                tab2.setVisibility(View.GONE);
                tab3.setVisibility(View.GONE);
                tabtt1.setTextColor(getResources().getColor(R.color.BloddColour));
                tabtt2.setTextColor(getResources().getColor(R.color.gnt_white));
                tabtt3.setTextColor(getResources().getColor(R.color.gnt_white));

            }
        });

        redeemTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tab1.setVisibility(View.GONE);
                tab2.setVisibility(View.GONE);
                tab3.setVisibility(View.VISIBLE);
                tabtt3.setTextColor(getResources().getColor(R.color.BloddColour));
                tabtt1.setTextColor(getResources().getColor(R.color.gnt_white));
                tabtt2.setTextColor(getResources().getColor(R.color.gnt_white));

                // This must run before the next line, because callRedeemdata is what assigns
                // recyclerView1; on the first click the field is still null before this call.
                callRedeemdata(WalletActivity.this);
                recyclerView1.setAdapter(null);

                // A new dialog replaces the field after the request is queued. Volley delivers
                // responses on the main thread only after this click handler returns, so the
                // callback dismisses this new dialog.
                dialog = new Dialog(WalletActivity.this);
                dialog.setContentView(R.layout.dialog_loading);
                dialog.setCancelable(false);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
                }
                dialog.show();

                }
        });





        withdrawalBtn = findViewById(R.id.withdrawBtn);

        progressBar=findViewById(R.id.progressBar1);
        // Kept hidden until the withdrawal button is pressed.
        progressBar.setVisibility(View.GONE);



        wallet_data=new ArrayList<>();
        recyclerView = findViewById(R.id.wallet_adapter);
        // The adapter wraps wallet_data directly, so rows added by the response appear once the
        // adapter is attached.
        recyclerAdapter = new WalletAdapter(wallet_data,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The response must be a JSON array whose objects each have string keys amount, status,
        // date and txn. A missing key throws JSONException partway through the loop, and the catch
        // then shows a toast without attaching the adapter, so no rows appear.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "https://api.example/projects/earnguru/wallet_api.php?id="+userMobile, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);


                        Wallet_Data requestAll = new Wallet_Data(jsonObject.getString("amount"),
                                jsonObject.getString("status"),
                                jsonObject.getString("date"),
                                jsonObject.getString("txn"));
                        wallet_data.add(requestAll);

                    }
                    // The adapter is attached only after all rows are parsed. An empty array
                    // therefore attaches an empty list.
                    recyclerView.setAdapter(recyclerAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WalletActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(WalletActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        });
        // Each request in this class creates its own Volley request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);




        // The banner type is compared in lower case, so "AddMob" and "addmob" both match. A value
        // other than addmob, facebook or both shows no banner.
        if (GlobalVariables.aboutUsList.getBanner_ad_type().toLowerCase().equals("addmob")) {
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adview =findViewById(R.id.adView);
            // The ad unit id is read from the "addMobBanner" preference, with an empty string as
            // the default.
            adView.setAdUnitId(preferences.getString("addMobBanner", ""));
            adview.addView(adView);
            // The container stays invisible until onAdLoaded makes it visible. A failed load
            // leaves it hidden, because onAdFailedToLoad does nothing.
            adview.setVisibility(View.INVISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            //Admob Banner listener
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adview = findViewById(R.id.adView);
                    adview.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError i) {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {

                }
            });
        } else if (GlobalVariables.aboutUsList.getBanner_ad_type().toLowerCase().equals("facebook")) {

            // This banner is shown through Ads, and the container is made visible immediately
            // instead of waiting for a load callback.
            ads.showFbBanner(WalletActivity.this, findViewById(R.id.adView));
            adview = findViewById(R.id.adView);
            adview.setVisibility(View.VISIBLE);
        } else if (GlobalVariables.aboutUsList.getBanner_ad_type().toLowerCase().equals("both")) {
            // In "both" mode, an interstitialAd1 value of "0" selects the AdMob banner; any other
            // value selects the Ads banner in the else branch.
            if (GlobalVariables.interstitialAdModelCount.getInterstitialAd1().equals("0")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adview = findViewById(R.id.adView);
                adView.setAdUnitId(preferences.getString("addMobBanner", ""));
                adview.addView(adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                adView.loadAd(adRequest);
                adview.setVisibility(View.INVISIBLE);
                //Admob Banner listener
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adview = findViewById(R.id.adView);
                        adview.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

            } else {
                ads.showFbBanner(WalletActivity.this, findViewById(R.id.adView));
                adview = findViewById(R.id.adView);
                adview.setVisibility(View.VISIBLE);
            }
        }


        // The selected position decides the account field's hint, its keyboard input type and any
        // prefilled text.
        spinner_widthrawal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    payTmMobile.setHint("Paytm Number");
                    payTmMobile.setInputType(InputType.TYPE_CLASS_PHONE);
                    // Position 0 prefills the stored mobile and position 1 clears the field.
                    // Positions 2 and 3 keep whatever text was already typed.
                    payTmMobile.setText(userMobile);
                }

                else if(position==1) {
                    payTmMobile.setHint("Enter Your UPI Adress");
                    payTmMobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_SUBJECT);
                    payTmMobile.setText("");
                }
                else if (position==2){
                    payTmMobile.setHint("Enter Paypal Email");
                    payTmMobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                else if (position==3){
                    payTmMobile.setHint("Enter Your Stripe Details");
                    payTmMobile.setInputType(InputType.TYPE_CLASS_TEXT);

                }
                else{
                    // Any other position changes only the hint and leaves the input type and text
                    // as they were.
                    payTmMobile.setHint("Select Payment Method");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });


        withdrawalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are captured as finals so that getParams can read them when Volley
                // builds the POST body.
                final String paytm_no = payTmMobile.getText().toString();
                final String ammount = withdrawalAmount.getText().toString();


                //Set User Values

                final String name=preferences.getString("userName", "");
                final String mobile=preferences.getString("userMobile","");
                // The method sent is the spinner's display text, not its position.
                final String widthrawal_method=spinner_widthrawal.getSelectedItem().toString();
                // The progress bar is shown before validation, and every rejecting branch below
                // hides it again.
                progressBar.setVisibility(View.VISIBLE);

                // Only truly empty strings are rejected here; whitespace counts as filled.
                if (paytm_no.equals("") || ammount.equals("")) {
                    Toast.makeText(WalletActivity.this, "Fill all fields", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                } else {
                    Integer a;
                    try {
                        // If the text cannot be parsed, for example "12a" or "99999999999" (too
                        // large for an int), a becomes null. The equality check below then routes
                        // that input to the "Please Enter Only" toast.
                        a = Integer.parseInt(ammount);
                    } catch (NumberFormatException e) {
                        a = null; // not a number that fits an int: matches no amount below
                    }
                    // The balance is checked before the amount. With coin 450 and redeemMin 500,
                    // any amount gets the "You Need atleast 500" toast.
                    if (preferences.getInt("coin",0) >= preferences.getInt("redeemMin",0)) {

                        // The amount must equal the minimum exactly. With redeemMin 500, entering
                        // 400 or 600 is rejected. The Integer is compared by value against the
                        // boxed int.
                        if(a != null && a.equals(preferences.getInt("redeemMin",0)))
                        {
                            // The POST body comes from getParams below, and the reply is expected
                            // to be a JSON object with a string field "success".
                            StringRequest stringRequest =  new StringRequest(Request.Method.POST, "https://api.example/projects/earnguru/insert_widthrawal.php",
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {

                                            try {
                                                JSONObject jsonObject1 = new JSONObject(response);
                                                String success_Reg = jsonObject1.getString("success");
                                                if (success_Reg.equals("1")) {

                                                    //set Remaning wallet Balance
                                                    wallet_total.setText((preferences.getInt("coin",0)-preferences.getInt("redeemMin",0))+"");


                                                    Toast.makeText(WalletActivity.this, "Coins Redeemed Successfully", Toast.LENGTH_SHORT).show();
                                                    payTmMobile.setText("");
                                                    withdrawalAmount.setText("");
                                                    progressBar.setVisibility(View.GONE);
                                                    // Hiding the button blocks another submission from
                                                    // this activity instance until the activity is
                                                    // created again.
                                                    withdrawalBtn.setVisibility(View.INVISIBLE);

                                                } else if (success_Reg.equals("0")) {
                                                    Toast.makeText(WalletActivity.this, "Failed To Redeem ||| Try Again", Toast.LENGTH_SHORT).show();
                                                    progressBar.setVisibility(View.GONE);
                                                    payTmMobile.setText("");
                                                    withdrawalAmount.setText("");
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                progressBar.setVisibility(View.GONE);
                                                Toast.makeText(WalletActivity.this, "Failed To Redeem ||| Try Again", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    },
                                    new Response.ErrorListener() {
                                        // This path covers network and HTTP failures, where no
                                        // response body is parsed.
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            progressBar.setVisibility(View.GONE);
                                            Toast.makeText(WalletActivity.this, "Failed To Redeem ||| Try Again", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            ) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<String, String>();
                                    params.put("mobile", mobile);
                                    params.put("coins",ammount);
                                    params.put("paytm_no", paytm_no);
                                    params.put("name",name);
                                    params.put("widthrawal_method",widthrawal_method);
                                    return params;
                                }
                            };
                            RequestQueue requestQueue = Volley.newRequestQueue(WalletActivity.this);
                            requestQueue.add(stringRequest);

                        }
                        else{
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(WalletActivity.this, "Please Enter Only " +
                                    preferences.getInt("redeemMin",0) + " Coins To Redeem", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(WalletActivity.this, "You Need atleast " + preferences.getInt("redeemMin",0) +
                                " Coins To Ask for Widthrawal", Toast.LENGTH_SHORT).show();
                    }

                }

            }


        });




        }


    /**
     * The View parameter gives this the shape of a layout onClick handler. It switches only tab1
     * and tab2, leaving tab3 and the title colours unchanged.
     */
    public void setTab1(View view) {
        tab1.setVisibility(View.VISIBLE);
        tab2.setVisibility(View.GONE);

    }

    public void setTab2(View view) {

        tab1.setVisibility(View.GONE);
        tab2.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a fresh list and adapter, so rows from an earlier load are dropped instead
     * of duplicated.
     */
    public void callRedeemdata(final Activity activity) {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        redeem_data=new ArrayList<>();
        recyclerView1 = findViewById(R.id.wallet_redeem);
        recyclerAdapter1 = new RedeemAdapter(redeem_data,this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));


        // The list is cleared so the old rows disappear while the request is in flight.
        // recyclerAdapter1 is attached only when the response has been parsed.
        recyclerView1.setAdapter(null);

        // Each object needs the string keys payment_method, ammount, paytm_no, status, date and
        // txn_no. A missing key stops parsing at that row, and the catch then leaves the adapter
        // unattached.
        final JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "https://api.example/projects/earnguru/widthrawals_api.php?id="+userMobile, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);


                        Redeem_Data requestAll = new Redeem_Data(jsonObject.getString("payment_method"),
                                jsonObject.getString("ammount"),
                                jsonObject.getString("paytm_no"),
                                jsonObject.getString("status"),
                                jsonObject.getString("date"),
                                jsonObject.getString("txn_no"));
                        redeem_data.add(requestAll);
                        // This dismissal inside the loop, together with the one after the try,
                        // means the dialog closes however many rows arrive.
                        dialog.dismiss();
                    }
                    recyclerView1.setAdapter(recyclerAdapter1);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This runs after a successful parse, after a parse failure and for an empty
                // array, so the loading dialog always closes on any JSON reply.
                dialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(WalletActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }

    /**
     * Back opens SuperActivity and finishes this screen, so the wallet is not kept on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(WalletActivity.this, SuperActivity.class));
        finish();
    }
}
