package com.dorreren.easycasz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorreren.easycasz.app.ActivityBase;
import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Constants;
import com.dorreren.easycasz.util.PrefManager;

public class Startup extends ActivityBase{

    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        prefManager = new PrefManager(this);
        prefManager.InitPreferences();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if(App.getInstance().isConnected()) {
                    if (App.getInstance().getId() != 0) {
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.METHOD_ACCOUNT_AUTHORIZE, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                if (App.getInstance().authorize(response)) {
                                    if (App.getInstance().getState() == 0) {
                                        startActivity(new Intent(getApplicationContext(), MainContainer.class));
                                        finish();
                                    }else{
                                        startActivity(new Intent(getApplicationContext(), LoginContainer.class));
                                        App.getInstance().logout();
                                        finish();
                                    }
                                } else {
                                    startActivity(new Intent(getApplicationContext(), LoginContainer.class));
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.d("ActivityBase", "Volley returned error:" + error);
                                Class klass = error.getClass();
                                if (klass == AuthFailureError.class) {
                                    Log.d("ActivityBase", "AuthFailureError");
                                } else if (klass == NetworkError.class) {
                                    Log.d("ActivityBase", "NetworkError");
                                } else if (klass == NoConnectionError.class) {
                                    Log.d("ActivityBase", "NoConnectionError");
                                } else if (klass == ServerError.class) {
                                    Log.d("ActivityBase", "ServerError");
                                } else if (klass == TimeoutError.class) {
                                    Log.d("ActivityBase", "TimeoutError");
                                } else if (klass == ParseError.class) {
                                    Log.d("ActivityBase", "ParseError");
                                } else if (klass == VolleyError.class) {
                                    Log.d("ActivityBase", "General error");
                                }
                                startActivity(new Intent(getApplicationContext(), LoginContainer.class));
                                finish();
                            }
                        }) {
                            @Override
                            public byte[] getBody() throws AuthFailureError {
                                StringBuffer sb = new StringBuffer();
                                sb.append("accountId=" + Long.toString(App.getInstance().getId()));
                                sb.append("&accessToken=" + App.getInstance().getAccessToken());
                                sb.append("&clientId=1");
                                String requestBody = sb.toString();
                                return requestBody.getBytes();
                            }
                        };
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        stringRequest.setShouldCache(false);
                        App.getInstance().addToRequestQueue(stringRequest);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), LoginContainer.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    new AlertDialog.Builder(Startup.this)
                            .setTitle("Network Error")
                            .setMessage("Please check your network connection and try again.")
                            .setPositiveButton("Network Settings", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
                                }
                            })
                            .setNegativeButton("Exit",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    finish();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the network settings: check again
        recreate();
    }
}
