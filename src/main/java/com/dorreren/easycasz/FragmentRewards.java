/*
 * Lists the redeemable rewards from the parallel Config.rewards and Config.reward_points arrays,
 * with a Redeem button on each row. Pressing the button posts a Redeem request for that row's
 * point cost to the backend's request endpoint through the shared Volley queue, signed with an MD5
 * verifier built from the saved email. On success the server's message is toasted and the balance
 * it returns is sent as a local pointsUpdated broadcast. An error flag, an unparseable reply or a
 * network failure each ends in a toast instead. Selecting the fragment sets the title on
 * MainContainer's static action bar.
 */
package com.dorreren.easycasz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Config;
import com.dorreren.easycasz.util.Utils;
import com.dorreren.easycasz.views.FragmentInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class FragmentRewards extends Fragment implements FragmentInterface {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        ((ListView) view.findViewById(R.id.listView)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count follows rewards alone, so reward_points must be at least as long
                // or getView throws for the extra rows.
                return Config.rewards.length;
            }

            @Override
            public Object getItem(int position) {
                return Config.rewards[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled rows keep their old contents, so every field and the click listener are
                // set again on each call.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.offer_row, parent, false);
                }
                ((ImageView) convertView.findViewById(R.id.content_image)).setImageResource(R.mipmap.ic_launcher);
                ((TextView) convertView.findViewById(R.id.title_text)).setText(Config.rewards[position]);
                ((TextView) convertView.findViewById(R.id.description_text)).setText(Config.reward_points[position] + " points");
                // This row layout's button is relabelled here, so the same row layout serves for
                // redeeming.
                Button redeem = (Button) convertView.findViewById(R.id.earn_Btn);
                redeem.setText("Redeem");
                redeem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is final and captured per call, so a recycled row gets a
                        // listener for its new position; the second row, for example, sends
                        // "5000".
                        redeem(String.valueOf(Config.reward_points[position]));
                    }
                });
                return convertView;
            }
        });
        return view;
    }

    /**
     * points is sent as the extra field and is also folded into the verifier, so both carry the
     * same string.
     */
    private void redeem(final String points) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.Base_Url + "get/request.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // An error flag of true shows error_msg and returns before any
                            // broadcast is sent.
                            if (result.getBoolean("error")) {
                                Toast.makeText(getActivity(), result.getString("error_msg"), Toast.LENGTH_LONG).show();
                                return;
                            }
                            Toast.makeText(getActivity(), result.getString("message"), Toast.LENGTH_LONG).show();
                            // Receivers of pointsUpdated get the balance the server returned, not
                            // one computed on the device.
                            Intent intent = new Intent("pointsUpdated");
                            intent.putExtra("points", result.getInt("points"));
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        } catch (JSONException e) {
                            Toast.makeText(getActivity(), "Server Problem!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show Volley's raw error text.
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Volley asks for the body when it sends the request, so the email is read then; with
            // no saved account it is the empty string.
            @Override
            protected Map<String, String> getParams() {
                String email = App.getInstance().getEmail();
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("type", "Redeem");
                params.put("extra", points);
                // The verifier is the MD5 hex of email, "Redeem", points and the key joined by
                // colons; for the first reward the middle reads :Redeem:1000:.
                params.put("verifier", Utils.md5(email + ":Redeem:" + points + ":" + Config.AppSecretKey));
                return params;
            }
        };
        App.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onFragmentSelected() {
        // actionBar is read as a static field of MainContainer, so it must already be set when
        // this fragment is selected.
        MainContainer.actionBar.setTitle("Rewards");
    }

    @Override
    public void onFragmentDeselected() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches passed here are never consumed.
        return false;
    }
}
