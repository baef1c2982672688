package com.dorreren.easycasz;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    Intent registrationComplete = new Intent("tokenRegistrationComplete");

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Noting the refresh on logcat without the token itself
        Log.d(TAG, "Refreshed token received");

        registrationComplete.putExtra("firebaseGcmToken", refreshedToken);

        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

}
