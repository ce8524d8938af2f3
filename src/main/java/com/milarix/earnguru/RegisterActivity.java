/*
 * Gates the app on a stored mobile number. With one, it goes straight on to JoinusActivity.
 * Without one, it shows the form, posts the three trimmed fields with Volley and, when "success"
 * is "1", saves them and goes on. The values are written only after the server agrees, so a failed
 * attempt leaves the next launch on the form.
 */
package com.milarix.earnguru;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: registers the user's name, mobile and email with the server, keeps them under
 * "ADMIN PREFERENCES" and goes on to JoinusActivity. A user already registered goes straight on.
 */
public class RegisterActivity extends AppCompatActivity {
    /**
     * These are bound only when the form is shown; register runs only from the button, so it
     * always finds them set.
     */
    private EditText nameET, mobileET, emailET;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("ADMIN PREFERENCES", MODE_PRIVATE);
        // Any non-empty userMobile counts as registered. The return stops onCreate before the
        // layout is inflated, so the fields stay null on this path.
        if (!preferences.getString("userMobile", "").equals("")) {
            openJoinus();
            return;
        }
        setContentView(R.layout.activity_register);
        nameET = findViewById(R.id.nameET);
        mobileET = findViewById(R.id.mobileET);
        emailET = findViewById(R.id.emailET);
        Button registerBtn = findViewById(R.id.registerBtn);
        registerBtn.setOnClickListener(view -> register());
    }

    /**
     * The trimmed values are checked, so input of only spaces counts as empty and no request is
     * sent.
     */
    private void register() {
        final String name = nameET.getText().toString().trim();
        final String mobile = mobileET.getText().toString().trim();
        final String email = emailET.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(email)) {
            Toast.makeText(this, "Fill all fields", Toast.LENGTH_SHORT).show();
            return;
        }
        // Volley sends the request off the main thread and calls the listeners below on the main
        // thread once the server answers or the call fails.
        StringRequest request = new StringRequest(Request.Method.POST, "https://app-backend.example/projects/earnguru/register.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply must be a JSON object whose "success" reads as the string "1"; any
                    // other value shows "Failed". A reply that doesn't parse throws JSONException,
                    // whose stack trace is printed, and the screen stays as it is.
                    if (new JSONObject(response).getString("success").equals("1")) {
                        // apply writes to disk in the background, but the in-memory preferences
                        // hold the values at once, so JoinusActivity can read them straight away.
                        preferences.edit().putString("userMobile", mobile).putString("userName", name)
                                .putString("userEmail", email).apply();
                        openJoinus();
                    } else {
                        Toast.makeText(RegisterActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and error HTTP statuses both land here with the same message.
                Toast.makeText(RegisterActivity.this, "Error...!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("mobile", mobile);
                map.put("email", email);
                return map;
            }
        };
        // A new queue is built on each tap, so each tap sends its own request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    /**
     * finish takes this screen off the back stack, so back from JoinusActivity doesn't come here.
     */
    private void openJoinus() {
        startActivity(new Intent(RegisterActivity.this, JoinusActivity.class));
        finish();
    }
}
