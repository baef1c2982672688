/*
 * Signs a user in or up. Both buttons call send with the matching account endpoint, which gathers
 * the form fields into POST parameters and stops locally if any of them is blank. The reply goes
 * to App.authorize, which saves the account to shared preferences. Only then does MainContainer
 * start and this screen finish. Server errors, unparseable replies and network failures are each
 * reported in a toast.
 */
package com.dorreren.easycasz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorreren.easycasz.app.ActivityBase;
import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginContainer extends ActivityBase {

    /**
     * fullname and username are read only on sign-up; login sends just the email and password.
     */
    EditText fullname, username, email, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_container);

        fullname = (EditText) findViewById(R.id.fullname);
        username = (EditText) findViewById(R.id.username);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(Constants.METHOD_ACCOUNT_LOGIN, false);
            }
        });
        findViewById(R.id.btn_signup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(Constants.METHOD_ACCOUNT_SIGNUP, true);
            }
        });
    }

    /**
     * url is a full endpoint from Constants; signup adds the two name fields.
     */
    private void send(String url, boolean signup) {
        final Map<String, String> params = new HashMap<>();
        // The email and names are trimmed, but the password goes as typed, so spaces in it count.
        params.put("email", email.getText().toString().trim());
        params.put("password", password.getText().toString());
        if (signup) {
            params.put("fullname", fullname.getText().toString().trim());
            params.put("username", username.getText().toString().trim());
        }
        // Every collected value is checked, so an email of only spaces trims to empty and blocks
        // the request; on login the name fields are neither collected nor checked.
        if (params.containsValue("")) {
            Toast.makeText(this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
            return;
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getBoolean("error")) {
                                Toast.makeText(LoginContainer.this, result.getString("error_msg"), Toast.LENGTH_SHORT).show();
                            } else if (App.getInstance().authorize(response)) {
                                // Reached only when authorize parsed and saved the reply; if a
                                // required account field is missing it returns false and nothing
                                // happens, with no message shown.
                                startActivity(new Intent(getApplicationContext(), MainContainer.class));
                                // finish takes the login screen off the back stack once
                                // MainContainer is started.
                                finish();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(LoginContainer.this, "Server Problem!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(LoginContainer.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the map built before the request, so edits to the fields after the press
                // do not change what is sent.
                return params;
            }
        };
        App.getInstance().addToRequestQueue(stringRequest);
    }
}
