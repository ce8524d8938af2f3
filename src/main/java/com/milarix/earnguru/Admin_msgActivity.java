/*
 * Lists admin messages fetched as a JSON array over Volley and shown through AdmsgAdapter in a
 * vertical RecyclerView. A fixed three-second loading dialog runs independently of the request, so
 * it may close before or after the data arrives. The request is queued at the end of onCreate. Its
 * callback fills the shared admsg_data list that the adapter was built around, then attaches the
 * adapter.
 */
package com.milarix.earnguru;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.milarix.earnguru.adapter.AdmsgAdapter;
import com.milarix.earnguru.model.Admsg_Data;
import com.milarix.earnguru.model.GlobalVariables;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Admin_msgActivity extends AppCompatActivity {
    String url;
    String url2;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    AdmsgAdapter recyclerAdapter;
    private List<Admsg_Data> admsg_data;
   FirebaseUser user;
    private SharedPreferences preferences;
    private Dialog dialog;
    String id;
    private FrameLayout adview;
    private Ads Ads ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Ads ads=new Ads();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_msg);
        user= FirebaseAuth.getInstance().getCurrentUser();
        dialog=new Dialog(Admin_msgActivity.this);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        if(dialog.getWindow()!=null){dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_bg));
        }
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        },3000);
        if (GlobalVariables.adClickModel.getInterstitial().equals("0")) {
            ads.ScreenopeningInterstitialAd(this);
        }
        url ="https://api.example/satta/admin_msgapi.php?id=";
        admsg_data =new ArrayList<>();

        recyclerView=findViewById(R.id.adminmsg_adapter);
        // The adapter holds this same list instance, so items added in the response callback
        // become visible once the adapter is attached.
        recyclerAdapter=new AdmsgAdapter(admsg_data,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A GET with no body; the full URL is the base string followed by the string form of id.
        JsonArrayRequest jsonArrayRequest=new JsonArrayRequest(Request.Method.GET, url+id, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Each element must carry slno, Title, Body and Date. A missing key throws
                    // JSONException, which leaves the earlier items in the list but skips
                    // setAdapter, so nothing is displayed.
                    for(int i=0;i< response.length();i++){
                        JSONObject jsonObject=response.getJSONObject(i);
                        Admsg_Data admsg_data2=new Admsg_Data(jsonObject.getString("slno"),
                                jsonObject.getString("Title"),jsonObject.getString("Body"), jsonObject.getString("Date"));
                        admsg_data.add(admsg_data2);
                    }
                    // The adapter is attached only after the loop, so the list is complete before
                    // the RecyclerView first binds.
                    recyclerView.setAdapter(recyclerAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any failure reported by Volley shows only a short toast, and the list stays
                // empty.
                Toast.makeText(Admin_msgActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        });
          // A new request queue is created each time this screen is created.
          RequestQueue requestQueue= Volley.newRequestQueue(Admin_msgActivity.this);
         requestQueue.add(jsonArrayRequest);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Admin_msgActivity.this,SuperActivity.class));
        finish();
    }
}
