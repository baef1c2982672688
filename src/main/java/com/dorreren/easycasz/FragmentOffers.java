/*
 * Shows a list of ways to earn points and links each one to an ad or offerwall SDK, a server
 * credit request or an invitation-token dialog. onCreateView sets up most SDKs and starts two
 * background flows: an advertising-id lookup whose result starts Supersonic, and a token post
 * whose reply caches reward amounts and then registers the Adxmi offerwall. Taps on a row's earn
 * button go through ProcessSelectedOffer, which switches on the row title. SDK reward callbacks
 * either send a signed postback through serverCallback or credit the account through award.
 * Balance changes reach the rest of the app as local "pointsUpdated" broadcasts that carry the new
 * total.
 */
package com.dorreren.easycasz;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.adscendmedia.sdk.ui.AdscendMediaWrapper;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.ui.RewardedVideoActivity;
import com.adscendmedia.sdk.util.JsonArrayRequestListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Config;
import com.dorreren.easycasz.util.PrefManager;
import com.dorreren.easycasz.util.Utils;
import com.dorreren.easycasz.views.FragmentInterface;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;
import com.playerize.superrewards.SRUserPoints;
import com.playerize.superrewards.SuperRewards;
import com.supersonic.adapters.supersonicads.SupersonicConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;
import com.tjeannin.apprate.AppRate;
import com.trialpay.android.TPEventStatus;
import com.trialpay.android.Trialpay;
import com.trialpay.android.TrialpayEvent;
import com.trialpay.android.TrialpayEventStatusChangeListener;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.VunglePub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.adxmi.android.AdManager;
import net.adxmi.android.os.EarnPointsOrderList;
import net.adxmi.android.os.OffersManager;
import net.adxmi.android.os.PointsChangeNotify;
import net.adxmi.android.os.PointsEarnNotify;
import net.adxmi.android.os.PointsManager;
import net.adxmi.android.video.VideoAdManager;
import net.adxmi.android.video.VideoAdRequestListener;
import net.adxmi.android.video.VideoRewardsListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is itself the listener for Adxmi points and video rewards, for the Supersonic
 * rewarded-video and offerwall events, and for NativeX ad events and sessions, so those SDKs call
 * back into this instance directly. FragmentInterface supplies the onFragmentSelected,
 * onFragmentDeselected and onTouch hooks that the host calls.
 */
public class FragmentOffers extends Fragment implements FragmentInterface, PointsChangeNotify, PointsEarnNotify, VideoRewardsListener,
        RewardedVideoListener, OfferwallListener, OnAdEventV2, SessionListener {


    /**
     * Modal spinner that cannot be cancelled; sendCreditRequest shows it, and both its success and
     * error listeners hide it again.
     */
    private ProgressDialog loadingProgress;
    /**
     * Preference file that holds "tamount", the last Supersonic offerwall total seen by
     * onOfferwallAdCredited.
     */
    public static final String PREFS_NAME = "cash_rewards_prefs";
    /**
     * Request code sent with requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * Request code for the Adscend rewarded-video activity; onActivityResult only logs results
     * that carry it.
     */
    static final int PLAY_REWARDED_VIDEO = 1234;
    public static int offset = 0;

    private PrefManager prefManager;

    private final String TAG = "OffersActivity";

    private String Supersonic_TAG = "Supersonic_debug";
    private String SuperRewards_TAG = "SuperRewards_debug";
    private String Vungle_TAG = "Vungle_debug";
    private String Adxmi_TAG = "Adxmi_debug";
    private String Applovin_TAG = "Applovin_debug";
    private String Trialpay_TAG = "Trialpay_debug";
    private String NativeX_TAG = "NativeX_debug";
    private String Adscend_TAG = "AdscendMedia_debug";
    private String AdColony_TAG = "AdColony_debug";

    /**
     * Last AdColony interstitial filled through the listener; onFragmentSelected requests a new
     * one when this is null or has expired.
     */
    AdColonyInterstitial interstitialAd;
    AdColonyInterstitialListener listener;
    AdColonyAdOptions ad_options;

    /**
     * Stays null until InitializeGIAD finishes, which takes at least four seconds after creation,
     * so each use below checks for null first.
     */
    private Supersonic mSupersonicInstance;
    final VunglePub vunglePub = VunglePub.getInstance();
    SuperRewards superRewards;
    /**
     * Created by InitializeTrialpay during onCreateView and fired when the TrialPay row is tapped.
     */
    private TrialpayEvent tpOfferWallEvent;

    AppLovinSdk appLovinSDK;
    /**
     * Rewarded AppLovin video, preloaded in onCreateView and used as one choice in the Watch
     * Videos draw.
     */
    AppLovinIncentivizedInterstitial appLovinVid;
    AppLovinInterstitialAdDialog appLovinInterstitialAd;

    InterstitialAd mInterstitialAd;

    /**
     * AppLovin ad ids whose interstitial playback has ended; videoPlaybackBegan dismisses any ad
     * whose id is already here. Nothing in this class clears the list, so it keeps growing for the
     * life of the fragment.
     */
    List<Long> sessionAdIds = new ArrayList<Long>();
    /**
     * Set only by createSessionCompleted; until the NativeX session reports success, both NativeX
     * choices show a toast or are skipped.
     */
    private boolean NativeX_canShowAds = false;
    /**
     * Lets onResume skip the AdMob interstitial on the first resume after creation.
     */
    private boolean isFirstRun = true;
    ListView listView;
    int totalPoints;


    /**
     * App-indexing client; it is built in onCreateView, connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient client;


    public FragmentOffers() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers, container, false);

        // One dialog, built once here, is reused for every credit request and only hidden
        // afterwards, never dismissed.
        loadingProgress = new ProgressDialog(getActivity());
        loadingProgress.setMessage("Loading...");
        loadingProgress.setCancelable(false);


        // Builds the AdColony listener and ad_options that onFragmentSelected later passes to
        // requestInterstitial.
        InitAdColony();


        initView(view);


        // The AdMob interstitial reloads itself: each close requests a new ad, so
        // AdMobInterstitialHandler usually finds one loaded.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        superRewards = new SuperRewards(getResources(), "com.dorreren.cashrewards");
        vunglePub.init(getActivity(), Config.VungleAppID);


        appLovinSDK = AppLovinSdk.getInstance(getActivity());

        appLovinVid = AppLovinIncentivizedInterstitial.create(getActivity());
        // AppLovin rewards are tied to the account email, which is the same user id that every
        // postback in this class sends.
        appLovinVid.setUserIdentifier(App.getInstance().getEmail());
        // Preloading here lets the Watch Videos draw call isAdReadyToDisplay without waiting for a
        // load.
        appLovinVid.preload(null);


        appLovinInterstitialAd = AppLovinInterstitialAd.create(appLovinSDK, getActivity());

        appLovinInterstitialAd.setAdVideoPlaybackListener(new AppLovinAdVideoPlaybackListener() {

            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                Log.d(Applovin_TAG, "Ad playback begin");

                // an ad already played in this session is dismissed
                if (sessionAdIds.indexOf(appLovinAd.getAdIdNumber()) >= 0) {
                    appLovinInterstitialAd.dismiss();
                }
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean wasFullyViewed) {
                Log.d(Applovin_TAG, "Ad playback ended");

                // The id is stored before the full-view check, so an ad that was only partly
                // watched is also dismissed if it plays again.
                sessionAdIds.add(appLovinAd.getAdIdNumber());

                // Only a full view sends a postback, and the amount is the fixed Config default
                // rather than a value taken from the ad.
                if (wasFullyViewed) {
                    String url = Config.Base_Url+"postback_applovin.php";
                    String user_id = App.getInstance().getEmail();
                    String amount = String.valueOf(Config.default_video_reward);
                    String eventId = String.valueOf(appLovinAd.getAdIdNumber());
                    // MD5 over the user, amount, event id and app secret joined by colons; for
                    // user "u", amount "10" and ad id 42 the hashed text is "u:10:42:" followed by
                    // the secret.
                    String verifier = Utils.md5(user_id+":"+amount+":"+eventId+":"+Config.AppSecretKey);

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("user_id", user_id);
                    params.put("amount", amount);
                    params.put("eventId", eventId);
                    params.put("verifier", verifier);

                    serverCallback(url,params);

                }


            }
        });


        // Must run before the TrialPay row is usable, because it creates tpOfferWallEvent.
        InitializeTrialpay();


        // The result arrives in createSessionCompleted, which turns on the NativeX choices and
        // prefetches both placements.
        MonetizationManager.createSession(getActivity(), Config.NativeXAppID, App.getInstance().getEmail(), this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(Config.rate_title)
                .setMessage(String.format(Config.rate_message, getString(R.string.app_name)))
                .setPositiveButton(Config.rate_yes, null)
                .setNegativeButton(Config.rate_never, null)
                .setNeutralButton(Config.rate_later, null);


        // The rating prompt waits for at least one day and two launches, and does not appear after
        // a crash.
        new AppRate(getActivity())
                .setShowIfAppHasCrashed(false)
                .setMinDaysUntilPrompt(1)
                .setMinLaunchesUntilPrompt(2)
                .setCustomDialog(builder)
                .init();


        // Adxmi starts here, but its points listeners are registered only later by initOfferWall,
        // once the token request in refreshFirebaseToken finishes.
        AdManager.getInstance(getActivity()).init(Config.AppId, Config.AppSecret);
        initVideoAd();

        prefManager = new PrefManager(getActivity());


        // Looks up the advertising id off the main thread; its onPostExecute then starts
        // Supersonic with that id or with the email.
        new InitializeGIAD().execute();

        // Only asks on API 23 and above, where a dangerous permission must be granted at runtime.
        checkReadPhoneStatePermission();

        // Its reply caches the reward amounts used by the invitation dialogs, and on every outcome
        // it calls initOfferWall.
        refreshFirebaseToken();

        client = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.API).build();

        return view;
    }


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);

    }


    /**
     * Shows the AdMob interstitial after a random delay of one to three seconds, and then only on
     * about one call in five, and only if an ad is loaded. For example, nextInt(3) returning 2
     * gives n = 3 and a 3000 ms delay; a later nextDouble of 0.15 passes the 0.2 test, while 0.35
     * skips.
     */
    private void AdMobInterstitialHandler() {
        final Random random = new Random();
        int n = random.nextInt(3) + 1;

        // start ad after n seconds
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                double mProbabilitySeed = 0.2;
                // with some probability check if the ad is loaded and then display
                if ((random.nextDouble() <= mProbabilitySeed) && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d(TAG, "skipping display AdMob interstitial this time");
                }
            }
        }, n * 1000);

    }


    /**
     * Asks SuperRewards for the user's balance and, when there are new points, posts them to the
     * SuperRewards postback script. The SDK's running total is sent as the transaction id, so two
     * reports that end at the same total carry the same id. A failed update is only logged.
     */
    public void getPointsUpdate() {
        SRUserPoints pointsBalance = new SRUserPoints(getActivity());
        if (pointsBalance.updatePoints(Config.SRewardsAPPHASH, App.getInstance().getEmail())) {
            int new_points = pointsBalance.getNewPoints();
            int total_points = pointsBalance.getTotalPoints();


            // Zero new points means there is nothing to report, so no postback is sent.
            if (new_points != 0) {

                String url = Config.Base_Url+"postback_superrewards.php";
                String UserID = App.getInstance().getEmail();
                String new_pts = String.valueOf(new_points);
                String transaction_id = String.valueOf(total_points);
                String trans_name = "Offerwall Credit";

                // The signature text is the transaction id, the new points and the user id joined
                // by colons, followed by the key string.
                String signature = Utils.md5(transaction_id+":"+new_pts+":"+UserID+":YOUR_SUPERREWARDS_SECRET_KEY");


                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", UserID);
                params.put("new", new_pts);
                params.put("id", transaction_id);
                params.put("name", trans_name);
                params.put("sig", signature);

                serverCallback(url,params);

            }
        } else {
            Log.d(SuperRewards_TAG, "get points update failure");

        }
    }


    /**
     * Starts both Supersonic products under the same user id, which is the advertising id or,
     * failing that, the email; this fragment receives the rewarded-video and offerwall events.
     */
    private void initSupersonic(String user_id) {

        mSupersonicInstance = SupersonicFactory.getInstance();

        SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(getActivity());


        mSupersonicInstance.setRewardedVideoListener(this);
        mSupersonicInstance.initRewardedVideo(getActivity(), Config.AppKey, user_id);

        mSupersonicInstance.setOfferwallListener(this);
        // Turns on client-side credit callbacks, which is what brings offerwall credits to
        // onOfferwallAdCredited here.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        mSupersonicInstance.initOfferwall(getActivity(), Config.AppKey, user_id);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The first resume after creation is skipped; each later return to the fragment may show
        // an AdMob interstitial.
        if (isFirstRun) {
            isFirstRun = false;

        } else {
            AdMobInterstitialHandler();
        }


    }


    @Override
    public void onFragmentSelected() {
        // Sets the title on the host's shared action bar, then resumes Supersonic and Vungle,
        // which onFragmentDeselected pauses.
        MainContainer.actionBar.setTitle("Offers");

        if (mSupersonicInstance != null)
            mSupersonicInstance.onResume(getActivity());

        vunglePub.onResume();

        // Asks AdColony for a fresh interstitial only when none is held or the held one has
        // expired, so repeated selection does not stack requests.
        if (interstitialAd == null || interstitialAd.isExpired()) {
            AdColony.requestInterstitial(Config.ZONE_ID, listener, ad_options);
        }
    }


    @Override
    public void onFragmentDeselected() {
        if (mSupersonicInstance != null) {
            mSupersonicInstance.onPause(getActivity());
        }

        vunglePub.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed, so normal view handling goes on.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == PLAY_REWARDED_VIDEO) {

            if (resultCode == Activity.RESULT_OK) {
                Log.d(Adscend_TAG, "User was credited");

            }


        }

        if (requestCode == PLAY_REWARDED_VIDEO) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(Adscend_TAG, "User was not credited");

            }
        }


    }


    private void checkReadPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!hasGetReadPhoneStatePermission()) {
                requestReadPhoneStatePermission();
            }
        }
    }

    /**
     * Both the Adxmi and the Adscend offerwall rows check this before they open.
     */
    private boolean hasGetReadPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestReadPhoneStatePermission() {
        // Explains the prompt with a toast just before the system permission dialog appears.
        Toast.makeText(getActivity(), "Only grant the permission, can you start the mission!", Toast.LENGTH_SHORT).show();
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE:
                try {
                    // An empty grantResults array, as when the request is interrupted, counts as a
                    // denial.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "The Permission has granted,you can get your mission now", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Not get the permission,so you cannot get your mission", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }


    /**
     * Fetches the account's point total from the server and broadcasts it as "pointsUpdated".
     * award calls it after each successful credit so the shown balance follows the server.
     */
    public void updatePoints() {

        String URL = Config.Base_Url+"get/gtuspo.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Intent intent = new Intent("pointsUpdated");
                            // The body is trimmed and parsed as a plain integer; a body that is
                            // not a number throws, is caught, and sends no broadcast.
                            intent.putExtra("points", Integer.parseInt(response.trim()));
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", App.getInstance().getEmail());
                return params;
            }

        };

        App.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Posts the email and the Firebase messaging token to the server. The reply carries the reward
     * amounts for check-in, invites and token input, along with the current points.
     */
    public void refreshFirebaseToken() {

        String fcm_server = Config.Base_Url+"get/token.php";
        final String fcm_token = FirebaseInstanceId.getInstance().getToken();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, fcm_server,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject mainObj = new JSONObject(response);

                            if (!mainObj.getBoolean("error")) {

                                // Caches each reward amount in shared preferences; the check-in
                                // and invitation dialogs read them back and use Config defaults
                                // when a key is missing.
                                App.getInstance().sharedPrefs.edit().putInt("daily_checkin_reward", mainObj.getInt("daily_checkin_reward")).commit();
                                App.getInstance().sharedPrefs.edit().putInt("friend_invite_reward", mainObj.getInt("friend_invite_reward")).commit();
                                App.getInstance().sharedPrefs.edit().putInt("input_token_reward", mainObj.getInt("input_token_reward")).commit();
                                App.getInstance().sharedPrefs.edit().apply();

                                Intent intent = new Intent("pointsUpdated");
                                // The token reply also carries the current balance, so the rest of
                                // the app gets a fresh total at startup.
                                intent.putExtra("points", mainObj.getInt("points"));
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after a successful parse and after a JSON failure, and the error
                        // listener calls it too, so the Adxmi offerwall is registered whatever the
                        // server answers.
                        initOfferWall();

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                initOfferWall();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to token url
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", App.getInstance().getEmail());
                params.put("fcm_id", fcm_token);

                return params;
            }

        };

        // Adding request to request queue
        App.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Builds one row per entry in Config.titles, taking the description and image from the same
     * index. Config.description and Config.images must be at least as long as Config.titles.
     */
    private void initView(View view)
    {
        listView = (ListView) view.findViewById(R.id.listView);

        // add offers to the list of offers
        ArrayList<Offer> offers = new ArrayList<Offer>();
        for(int i=0; i<Config.titles.length; i++)
        {
            Offer offer = new Offer();
            offer.Title = Config.titles[i];
            offer.Description = Config.description[i];
            offer.Image = Config.images[i];

            offers.add(offer);
        }

        listView.setAdapter(new OffersAdapter(getActivity(), offers) );

        // Tapping the row itself does nothing; each row's earn button calls ProcessSelectedOffer
        // instead.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

            public void onClick(View v) {

            }
        });

    }



    /**
     * Adapter over the fixed offer list, using the standard view-holder pattern so a recycled row
     * keeps its looked-up child views in its tag.
     */
    class OffersAdapter extends BaseAdapter {

        private ArrayList<Offer> offers;
        private LayoutInflater layoutInflater;

        public OffersAdapter(Context context, ArrayList<Offer> offers) {
            this.layoutInflater = LayoutInflater.from(context);
            this.offers = offers;
        }
        @Override
        public int getCount() {
            return offers.size();
        }
        @Override
        public Object getItem(int position) {
            return offers.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The position is copied to a final local so the button's click listener can capture
            // it.
            final int selPos = position;
            Offer offer = offers.get(selPos);
            OfferHolder holder = null;
            // Only a new row is inflated and has its children looked up; a recycled row reuses the
            // holder stored in its tag.
            if(convertView == null){
                convertView =  layoutInflater.inflate(R.layout.offer_row, null);
                holder = new OfferHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.content_image);
                holder.title = (TextView) convertView.findViewById(R.id.title_text);
                holder.description = (TextView) convertView.findViewById(R.id.description_text);
                holder.btn_earn =(Button) convertView.findViewById(R.id.earn_Btn);
                convertView.setTag(holder);
            }else{
                holder = (OfferHolder)convertView.getTag();
            }

            // The image is decoded at 80x80 and rounded with a 25-pixel corner on every bind, not
            // cached across binds.
            Bitmap image = Utils.decodeSampledBitmapFromResource(getActivity().getResources(), offer.Image, 80, 80);
            holder.image.setImageBitmap(Utils.getRoundedCornerBitmap(image, 25));

            holder.title.setText(offer.Title);
            holder.description.setText(offer.Description);
            // The listener is replaced on every bind, so a recycled button always acts on the row
            // it now shows.
            holder.btn_earn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProcessSelectedOffer(selPos);
                }
            });

            return convertView;
        }
        private class OfferHolder{

            ImageView image;
            TextView title;
            TextView description;
            Button btn_earn;

        }

    }
    /**
     * Row data filled from the Config arrays in initView; Image holds a drawable resource id.
     */
    private class Offer{
        public long Id = -1;
        public String Title = "";
        public String Description = "";
        public int Image;
    }

    /**
     * Routes a row tap by the row's title, so Config.titles entries must match these case labels
     * exactly; a title with no matching case does nothing.
     */
    private void ProcessSelectedOffer(int position)
    {
        switch (Config.titles[position])
        {

            case "SuperSonic OfferWall":
                // Supersonic may still be null while the advertising-id lookup is running, so a
                // toast asks the user to retry.
                if(mSupersonicInstance != null && mSupersonicInstance.isOfferwallAvailable())
                    mSupersonicInstance.showOfferwall();
                else
                    Toast.makeText(getActivity(), "Loading....Try after Sometime !", Toast.LENGTH_SHORT).show();

                break;

            case "Adxmi OfferWall":

                // The Adxmi and Adscend walls need the phone-state permission; without it the tap
                // asks for the permission again instead of opening the wall.
                if (hasGetReadPhoneStatePermission())
                    OffersManager.getInstance(getActivity()).showOffersWall();
                else
                    requestReadPhoneStatePermission();

                break;

            case "AdscendMedia OfferWall":

                if (hasGetReadPhoneStatePermission())
                    OnOfferWallClick();
                else
                    requestReadPhoneStatePermission();

                break;

            case "SuperRewards OfferWall":

                superRewards.showOffers(getActivity(), Config.SRewardsAPPHASH, App.getInstance().getEmail());

                break;

            case "CPAlead OfferWall":

                // The email is URL-encoded into the subid parameter so characters such as "@" and
                // "+" survive in the query string.
                String cpalead_url = "https://cpalead.com/mobile/locker/?pub=YOUR_PUB_ID&gateid=YOUR_GATE_ID&subid="+ Uri.encode(App.getInstance().getEmail());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(cpalead_url));
                startActivity(browserIntent);

                break;

            case "NativeX OfferWall":

                // Shows the "Main Menu Screen" placement that createSessionCompleted prefetched.
                if (NativeX_canShowAds) {
                    MonetizationManager.showReadyAd(getActivity(), "Main Menu Screen", this);

                } else {
                    Log.d(NativeX_TAG, "Can't show ads but still button clicked");

                    Toast.makeText(getActivity(), "Loading....Try after Sometime !", Toast.LENGTH_SHORT).show();
                }
                break;

            case "TrialPay OfferWall":
                // tpOfferWallEvent is created in InitializeTrialpay during onCreateView.
                tpOfferWallEvent.fire();

                break;

            case "Watch Videos":

                // try the video networks in random order until one can show an ad
                Random rand = new Random();
                // Each pass draws networks until it finds one not tried yet, tries it, and then
                // adds it to triedNetworks. Five passes cover all five names, so each is tried at
                // most once.
                List<String> vidNetworks = Arrays.asList("Applovin_video", "Supersonic", "Vungle", "NativeX", "Adscendmedia");
                List<String> triedNetworks = new ArrayList<String>();

                for(int i=0 ; i < vidNetworks.size();i++){

                    String randomNetwork = vidNetworks.get(rand.nextInt(vidNetworks.size()));

                    // Terminates because at least one network is still untried on every pass:
                    // after k passes, k of the five names are in triedNetworks.
                    while(triedNetworks.indexOf(randomNetwork)>=0){
                        randomNetwork = vidNetworks.get(rand.nextInt(vidNetworks.size()));
                    }

                    switch(randomNetwork){

                        case "Applovin_video":
                            // A network with no ready ad falls through to the break and is marked
                            // as tried; a ready one plays and returns from the method.
                            if (appLovinVid.isAdReadyToDisplay()) {
                                appLovinVid.show(getActivity());
                                return;

                            }
                            break;

                        // This label is not in vidNetworks, so the draw never selects it.
                        case "Applovin_interstial":
                            if (appLovinInterstitialAd.isAdReadyToDisplay()) {
                                appLovinInterstitialAd.show();
                                return;
                            }
                            break;

                        case "Supersonic":

                            if (mSupersonicInstance != null) {
                                if (mSupersonicInstance.isRewardedVideoAvailable()) {
                                    mSupersonicInstance.showRewardedVideo();
                                    return;

                                }
                            }
                            break;

                        case "Vungle":

                            // Plays as an incentivized ad for the email user, with a cancel dialog
                            // that warns the user the reward is lost if they close early.
                            if (vunglePub.isAdPlayable()) {
                                AdConfig overrideConfig = new AdConfig();
                                overrideConfig.setIncentivized(true);
                                overrideConfig.setIncentivizedUserId(App.getInstance().getEmail());
                                overrideConfig.setIncentivizedCancelDialogTitle("Vungle Ads Info");
                                overrideConfig.setIncentivizedCancelDialogBodyText("If the video isn't completed you won't get your reward! Are you sure you want to close early?");
                                overrideConfig.setIncentivizedCancelDialogCloseButtonText("Close");
                                overrideConfig.setIncentivizedCancelDialogKeepWatchingButtonText("Keep Watching");

                                vunglePub.playAd(overrideConfig);
                                return;

                            }
                            break;

                        case "NativeX":
                            // Plays the "VideoAds" placement that createSessionCompleted
                            // prefetched.
                            if (NativeX_canShowAds) {
                                MonetizationManager.showReadyAd(getActivity(), "VideoAds", this);
                                return;

                            }

                            break;

                        case "Adscendmedia":
                            // Adscend has no readiness check and always returns, so the loop never
                            // runs out: at worst it opens Adscend's activity on the fifth draw.
                            OnRewardedVideoClick();

                            return;

                    }
                    triedNetworks.add(randomNetwork);
                }

                break;

            case "Daily Check-In":

                // Check-in and invite requests carry the literal "NULL" as extra; the request type
                // string is what ProcessResponse later matches on.
                sendCreditRequest("Daily Check-In","NULL");
                break;

            case "Invite Friends":

                sendCreditRequest("Get Invite Token","NULL");
                break;

            case "Input Invitation Code":

                // The token the user enters becomes the extra of an "Input Invite Token" request.
                ShowInputTokenDialog();
                break;

        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Connects the indexing client before recording the view; onStop ends the same view before
        // it disconnects.
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://" + getActivity().getPackageName() + "/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The action must match the one given in onStart for the indexing API to pair the start
        // with this end.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Main Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://" + getActivity().getPackageName() + "/http/host/path")
        );

        AppIndex.AppIndexApi.end(client, viewAction);
        // Disconnect the client
        client.disconnect();
    }

    @Override
    public void onDestroy() {

        // Unregisters the Adxmi listeners before super.onDestroy, so the SDK no longer calls into
        // a dead fragment.
        destroyOfferWall();

        destroyVideoAd();

        super.onDestroy();
    }

    /**
     * Tells Adxmi the app has launched and registers this fragment for balance and earn notices;
     * destroyOfferWall undoes each step.
     */
    private void initOfferWall() {

        OffersManager.getInstance(getActivity()).onAppLaunch();

        PointsManager.getInstance(getActivity()).registerNotify(this);
        PointsManager.getInstance(getActivity()).registerPointsEarnNotify(this);
    }

    private void initVideoAd() {

        // Registers for Adxmi video rewards and requests a video; success and failure are only
        // logged.
        VideoAdManager.getInstance(getActivity()).registerRewards(this);

        VideoAdManager.getInstance(getActivity()).requestVideoAd(new VideoAdRequestListener() {
            @Override
            public void onRequestSucceed() {

                Log.e("adxmi", "video request succeed");
            }

            @Override
            public void onRequestFail(int reason) {

                Log.e("adxmi", "video request fail");
            }
        });
    }

    private void destroyOfferWall() {

        PointsManager.getInstance(getActivity()).unRegisterNotify(this);
        PointsManager.getInstance(getActivity()).unRegisterPointsEarnNotify(this);
        OffersManager.getInstance(getActivity()).onAppExit();
    }

    /**
     * Credits points to the account on the server, tagged with a source type and the device's
     * current date in day-month-year form with dashes. The server's reply text is shown as a
     * toast, and updatePoints then fetches the new total.
     */
    void award(int points, String type) {
        String awardUrl = Config.Base_Url+"get/award.php";

        String awardedPoints = Integer.toString(points);

        Calendar c = Calendar.getInstance();
        // The date is formatted with the device's default time zone, so users near midnight in
        // different zones can send different days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String Current_Date = dateFormat.format(c.getTime());

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                awardUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getActivity(), response, Toast.LENGTH_SHORT).show();
                        updatePoints();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getActivity(), "Server Problem!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", App.getInstance().getEmail());
                params.put("points", awardedPoints);
                params.put("type", type);
                params.put("date", Current_Date);
                return params;
            }

        };
        App.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * Sends a POST with the given parameters and only logs the reply or the error; the callers
     * have built and signed the parameters already.
     */
    void serverCallback(String url, final Map<String, String> params){

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Server Callback Error!");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                return params;

            }
        };

        App.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts a typed request signed with MD5 over email, type, extra and the app secret joined by
     * colons. For example, a check-in hashes "email:Daily Check-In:NULL:" followed by the secret.
     * The reply goes to ProcessResponse with the same type.
     */
    void sendCreditRequest(final String type, final String extra)
    {

        String url = Config.Base_Url+"get/request.php";
        loadingProgress.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingProgress.hide();
                        ProcessResponse(type, response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingProgress.hide();
                        Log.e(TAG, error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                String email = App.getInstance().getEmail();

                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("type", type);
                params.put("extra", extra);
                params.put("verifier", Utils.md5(email+":"+type+":"+extra+":"+Config.AppSecretKey));

                return params;

            }
        };

        // Waits up to 30 seconds with no retries, so a slow credit request is not sent twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000, //time out
                0, //retries
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Caching is off so each request reaches the server and never gets a stored reply.
        stringRequest.setShouldCache(false);
        App.getInstance().addToRequestQueue(stringRequest);
    }

    private String stripHtml(String html) {
        // Html.fromHtml drops tags and decodes entities, so a JSON body wrapped in markup can
        // still be parsed.
        return Html.fromHtml(html).toString();

    }

    /**
     * Parses the server reply for a credit request and acts on it by request type. Any parse or
     * key error is caught and printed, and then no dialog or toast is shown.
     */
    private void ProcessResponse(String request, String data) {
        try {


            String noHTML = stripHtml(data);
            JSONObject response = new JSONObject(noHTML);

            // When "error" is true, only error_msg is read; the type-specific keys are used only
            // on success.
            if (!response.getBoolean("error")) {

                switch (request) {

                    case "Get Invite Token":

                        // The invite token comes from the server and is shown in the share dialog.
                        String token = response.getString("token");

                        ShowShareTokenDialog(token);

                        break;

                    case "Daily Check-In":

                        AlertDialog alert;

                        String res = response.getString("result");
                        // "1" means the check-in was credited, "0" means it was already done
                        // today, and "2" means a server problem; any other value shows nothing.
                        if (res.equals("1")) {

                            alert = new AlertDialog.Builder(getActivity()).create();
                            alert.setTitle("Great!");
                            // The amount shown is the cached daily_checkin_reward from
                            // refreshFirebaseToken, or the Config default if nothing has been
                            // cached.
                            alert.setMessage("You have received "+App.getInstance().sharedPrefs.getInt("daily_checkin_reward", Config.default_daily_reward)+" Points! Check in again tomorrow.");
                            alert.setCanceledOnTouchOutside(false);
                            alert.setButton(Dialog.BUTTON_POSITIVE, "ok", new Dialog.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // OK finishes the host activity and starts it again with its
                                    // own launch intent.
                                    Intent intent = getActivity().getIntent();
                                    getActivity().finish();
                                    startActivity(intent);
                                }
                            });
                            alert.show();
                        }
                        if (res.equals("0")) {

                            alert = new AlertDialog.Builder(getActivity()).create();
                            alert.setTitle("Already completed for today");
                            alert.setMessage("Try again tomorrow.");
                            alert.setCanceledOnTouchOutside(false);
                            alert.setButton(Dialog.BUTTON_POSITIVE, "ok", new Dialog.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alert.show();
                        }
                        if (res.equals("2")) {
                            Toast.makeText(getActivity(), "server problem! Try Again after some time", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "Input Invite Token": {
                        boolean success = response.getBoolean("result");
                        int points = response.getInt("points");

                        // The new balance is broadcast before the result is checked, so a rejected
                        // token still refreshes the shown total.
                        Intent intent = new Intent("pointsUpdated");
                        intent.putExtra("points", points);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                        if (success) {
                            int credit = response.getInt("credit");
                            Toast.makeText(getActivity(), "Congratulations, you have been awarded " + credit + " points!", Toast.LENGTH_LONG).show();
                        } else {
                            // Show the error
                            Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_LONG).show();
                        }

                    }
                    break;
                }
            } else {
                // Error occurred
                Log.e(TAG, response.getString("error_msg"));
                // The same server message is logged and shown to the user.
                Toast.makeText(getActivity(), response.getString("error_msg"), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void destroyVideoAd() {

        // Stops Adxmi video reward callbacks first, then tells the video manager to release its
        // resources.
        VideoAdManager.getInstance(getActivity()).unRegisterRewards(this);
        VideoAdManager.getInstance(getActivity()).onDestroy();

    }

    /**
     * Offerwall Listener
     */
    @Override
    public void onPointBalanceChange(int pointBalance) {
        // spending the balance below reports it again as zero
        if (pointBalance == 0) return;
        // Broadcasts the Adxmi balance, credits the same amount to the account through award, and
        // then spends it locally so the Adxmi balance goes back to zero. For example, a balance of
        // 40 sends 40 to the server and spends 40.
        Intent intent = new Intent("pointsUpdated");
        intent.putExtra("points", pointBalance);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);


        award(pointBalance, "Adxmi OfferWall Credit");
        PointsManager.getInstance(getActivity()).spendPoints(pointBalance);

    }

    /**
     * Offerwall Listener
     */
    @Override
    public void onPointEarn(Context context, EarnPointsOrderList list) {

        // Earn notices are only logged; crediting happens through the balance change instead.
        for(int i = 0;i < list.size();i++){
            Log.i("Adxmi", list.get(i).getMessage());

        }
    }

    /**
     * Video Listener
     */
    @Override
    public void onVideoRewards(int reward) {

        // Video rewards are added to the local Adxmi balance rather than sent straight to the
        // server; onPointBalanceChange handles the change that follows.
        PointsManager.getInstance(getActivity()).awardPoints(reward);

    }


    /**
     * Collects a friend's invitation token and sends it as an "Input Invite Token" credit request.
     * The dialog cannot be cancelled, so only the redeem and cancel buttons close it.
     */
    private void ShowInputTokenDialog() {

        View view = View.inflate(getActivity(), R.layout.invitation_input_dlg_layout, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        final EditText editText = (EditText) view.findViewById(R.id.invitation_token);
        final TextView msgText = (TextView) view.findViewById(R.id.message_text);


        alertDialog.setTitle("Input Invitation Token");

        // Both amounts come from the values cached by refreshFirebaseToken, with Config defaults
        // when nothing has been cached.
        String message = "Claim your " + App.getInstance().sharedPrefs.getInt("input_token_reward", Config.default_token_reward) + " points when you input your firend's invitation token. Your friend will also get a reward of " + App.getInstance().sharedPrefs.getInt("friend_invite_reward", Config.default_invite_reward) + " points.";

        msgText.setText(message);

        view.findViewById(R.id.btn_redeem).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final String token = editText.getText().toString();
                // An empty field only shows a toast and keeps the dialog open; any other text is
                // sent as-is without trimming.
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(getActivity(), "Enter your friend's token", Toast.LENGTH_SHORT).show();

                } else {
                    sendCreditRequest("Input Invite Token", token);
                    alertDialog.dismiss();

                }

            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });

        alertDialog.setCancelable(false);
        alertDialog.setView(view);

        alertDialog.show();
    }

    /**
     * Shows the server-issued invite token with two actions: share it through a text chooser, or
     * copy it to the clipboard. Each action closes the dialog only when the token is not empty.
     */
    private void ShowShareTokenDialog(final String inviteToken) {

        View view = View.inflate(getActivity(), R.layout.invitation_share_dlg_layout, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        TextView tokenText = (TextView) view.findViewById(R.id.invitation_token);
        tokenText.setText(inviteToken);

        final TextView msgText = (TextView) view.findViewById(R.id.message_text);


        alertDialog.setTitle("Invite Friends");
        // The amount shown is the cached friend_invite_reward, with the Config default as
        // fallback.
        String message = "Invite your friends by sharing your invitation token on Social Media and earn " + App.getInstance().sharedPrefs.getInt("friend_invite_reward", Config.default_invite_reward) + " points for every friend who installs Cash Rewards and inputs your invitation token.";
        msgText.setText(message);

        view.findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Guards against an empty token from the server, so the user never shares or
                // copies a blank token.
                if (TextUtils.isEmpty(inviteToken)) {
                    Toast.makeText(getActivity(), "Empty token!", Toast.LENGTH_SHORT).show();

                } else {

                    String shareSubject = "Check out this awesome App!";
                    String shareBody = "Hey" + '\n' +
                            "I just found a new app \u2014 Cash Rewards, which will help you get free PayPal Cash, Gift Cards and more as Rewards for trying free Apps and completing simple Offers. Please Input My Invitation Token:" + inviteToken +
                            " after installation, and you will get free " + App.getInstance().sharedPrefs.getInt("input_token_reward", Config.default_token_reward) + " Credits!" + " You can Download it from Google Play here " + Config.share_link;

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // A chooser lets the user pick any app that can handle plain-text sends.
                    startActivity(Intent.createChooser(sharingIntent, "Invite Friends"));

                    alertDialog.dismiss();

                }
            }
        });
        view.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(inviteToken)) {
                    Toast.makeText(getActivity(), "Empty token!", Toast.LENGTH_SHORT).show();
                } else {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Cash Rewards", inviteToken);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Token copied to clipboard.", Toast.LENGTH_LONG).show();
                    alertDialog.dismiss();

                }

            }
        });


        // Unlike the input dialog, this one stays cancellable, so back or an outside tap can close
        // it.
        alertDialog.setView(view);

        alertDialog.show();


    }

    /**
     * RewardedVideoListener Supersonic
     */


    @Override
    public void onRewardedVideoInitSuccess() {
        // Most Supersonic callbacks here only log; the toasts on open and close,
        // onRewardedVideoAdRewarded and onOfferwallAdCredited are the exceptions.
        Log.d(TAG, "onRewardedVideoInitSuccess");
    }

    @Override
    public void onRewardedVideoInitFail(SupersonicError supersonicError) {
        Log.d(TAG, "onRewardedVideoInitFail " + supersonicError);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
        // Reminds the user that the reward depends on watching to the end.
        Toast.makeText(getActivity(), "Watch till the End to get Points", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
    }


    @Override
    public void onVideoAvailabilityChanged(boolean available) {
        Log.d(TAG, "onVideoAvailabilityChanged " + available);
    }


    @Override
    public void onVideoStart() {
        Log.d(TAG, "onVideoStart");
    }

    @Override
    public void onVideoEnd() {
        Log.d(TAG, "onVideoEnd");
    }


    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        Log.d(TAG, "onRewardedVideoAdRewarded " + placement);
        // Reward name and amount come from the placement settings on Supersonic's side, not from
        // this app.
        String rewardName = placement.getRewardName();
        int rewardAmount = placement.getRewardAmount();

        Toast.makeText(getActivity(), rewardAmount + " " + rewardName + " Received !", Toast.LENGTH_LONG).show();
        // The placement amount is credited to the account through award under a fixed source type.
        award(rewardAmount, "SuperSonic Video Ad Credit");

    }

    @Override
    public void onRewardedVideoShowFail(SupersonicError supersonicError) {
        Log.d(TAG, "onRewardedVideoShowFail " + supersonicError);


    }

    /**
     * OfferwallListener for SuperSonic
     */


    @Override
    public void onOfferwallInitSuccess() {
        Log.d(TAG, "onOfferwallInitSuccess");

    }

    @Override
    public void onOfferwallInitFail(SupersonicError supersonicError) {
        Log.d(TAG, "onOfferwallInitFail " + supersonicError);

    }

    @Override
    public void onOfferwallOpened() {
        Log.d(TAG, "onOfferwallOpened");

    }

    @Override
    public void onOfferwallShowFail(SupersonicError supersonicError) {
        Log.d(TAG, "onOfferwallShowFail " + supersonicError);

    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {

        // award only the part of the total that was not stored yet
        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first report on a device counts its whole total as new.
        int storedTotal = settings.getInt("tamount", 0);

        // Only a total above the stored one is credited. For example, stored 50 with totalCredits
        // 80 gives newCredits 30, stores 80 and awards 30, while a total of 80 or less changes
        // nothing.
        if (totalCredits > storedTotal) {
            int newCredits = totalCredits - storedTotal;
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("tamount", totalCredits);
            // The new total is committed before award runs, so a repeat of the same callback finds
            // nothing new.
            editor.commit();
            Toast.makeText(getActivity(), newCredits + "Points Received !", Toast.LENGTH_LONG).show();
            award(newCredits, "SuperSonic OfferWall Credit");
        }
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFail(SupersonicError supersonicError) {
        Log.d(TAG, "onGetOfferwallCreditsFail " + supersonicError);

    }

    @Override
    public void onOfferwallClosed() {
        Log.d(TAG, "onOfferwallClosed");
        Toast.makeText(getActivity(), "OfferWall Closed !", Toast.LENGTH_SHORT).show();
    }


    /** Adscend Media */

    /*
    * Launches RewardedVideoActivity for attributing rewarded videos
    */
    public void OnRewardedVideoClick() {

        // Builds Adscend's rewarded-video activity intent for the email user. The result comes
        // back to onActivityResult under PLAY_REWARDED_VIDEO.
        String userId = App.getInstance().getEmail();

        Intent intent = RewardedVideoActivity.getIntentForRewardedVideo(
                getActivity(),
                Config.publisherID,
                Config.wallID,
                userId);

        startActivityForResult(intent, PLAY_REWARDED_VIDEO);

    }
    /*
    * Launches OffersActivity for attributing offerwall completions
    */
    public void OnOfferWallClick() {

        // Opens the Adscend offerwall for the email user, with publisher and wall ids from Config.
        String userId = App.getInstance().getEmail();

        Hashtable<String, String> options = new Hashtable<>();
        options.put(OffersActivity.SUB_ID2, Config.subId2);  // add custom sub id information
        options.put(OffersActivity.SUB_ID3, Config.subId3);  // add custom sub id information
        options.put(OffersActivity.SUB_ID4, Config.subId4);  // add custom sub id information

        // add user gender information
        options.put(OffersActivity.GENDER, App.getInstance().getGender());
        // add user age range information
        options.put(OffersActivity.AGE_RANGE, App.getInstance().getAge());

        // The intent is built from publisher, wall and user id only.
        Intent intent = OffersActivity.getIntentForOfferWall(getActivity(), Config.publisherID, Config.wallID, userId);
        startActivity(intent);

    }
    /*
   * Launches MarketResearchActivity for attributing survey completions
   */
    public void OnMarketResearchClick(View view) {

        // Opens Adscend's market-research activity for the email user with the Config publisher
        // and wall ids.
        String userId = App.getInstance().getEmail();

        Hashtable<String, String> options = new Hashtable<String, String>();
        options.put(MarketResearchActivity.SUB_ID2, "subid two");  // add custom sub id information
        options.put(MarketResearchActivity.SUB_ID3, "subid three");  // add custom sub id information
        options.put(MarketResearchActivity.SUB_ID4, "subid four");  // add custom sub id information

        Intent intent = MarketResearchActivity.getIntentForMarketResearch(getActivity(), Config.publisherID, Config.wallID, userId);
        startActivity(intent);

    }
    /*
* Fetch list of completed transactions
*/
    public void getTransactionHistoryList () {

        // Fetches the user's Adscend transactions and sends one postback per entry. Each postback
        // uses the fixed default reward, a fixed offer id and the entry's string value as its
        // name.
        String userId = App.getInstance().getEmail();

        JsonArrayRequestListener requestListener = new JsonArrayRequestListener() {
            @Override
            public void onSuccess(JsonArray jsonArray) {


                // A null array sends no postbacks, though the success line is still logged.
                if(jsonArray != null){
                    for(JsonElement offer : jsonArray){

                        String name = offer.getAsString();

                        String url = Config.Base_Url+"postback_adscendmedia.php";
                        String user_id = App.getInstance().getEmail();
                        String amount = String.valueOf(Config.default_video_reward);

                        String eventId = "1";

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("sub1", user_id);
                        params.put("rate", amount);
                        params.put("offerid", eventId);
                        params.put("name", name);
                        // Same verifier layout as the AppLovin postback: user, amount and event id
                        // joined by colons, followed by the app secret.
                        params.put("verifier", Utils.md5(user_id+":"+amount+":"+eventId+":"+Config.AppSecretKey));

                        serverCallback(url,params);
                    }

                }

                Log.d(Adscend_TAG, "get history json success");
            }
            @Override
            public void onFailure(Object message) {
                Log.d(Adscend_TAG, "get history json failure");
            }

        };
        // Results arrive asynchronously in requestListener; failure is only logged.
        AdscendMediaWrapper.getTransactionList(Config.publisherID,Config.wallID, userId, requestListener);

    }



    @Override
    public void createSessionCompleted(boolean createdSuccessfully, boolean offerWallAvailable, String message) {
        if (createdSuccessfully) {
            Log.d(NativeX_TAG, "Wahoo! We are now ready to show an ad!");
            // Enables both NativeX choices in ProcessSelectedOffer.
            NativeX_canShowAds = true;

            // Prefetches the two placement names that ProcessSelectedOffer shows, so showReadyAd
            // has an ad ready.
            MonetizationManager.fetchAd(getActivity(), "VideoAds", this);
            MonetizationManager.fetchAd(getActivity(), "Main Menu Screen", this);


            // The reward listener is set only after a successful session, so redeemed rewards are
            // reported only once NativeX is set up.
            MonetizationManager.setRewardListener(new RewardListener() {

                @Override
                public void onRedeem(RedeemRewardData data) {

                    String receipts[] = data.getReceipts();
                    Reward rewards[] = data.getRewards();

                    // Assumes rewards has at least as many entries as receipts, since rewards[i]
                    // is read for each receipt index.
                    for (int i = 0; i < receipts.length; i++) {

                        String url = Config.Base_Url+"postback_nativex.php";
                        String user_id = App.getInstance().getEmail();
                        String rewardName = rewards[i].getRewardName();
                        String payout = String.valueOf(rewards[i].getAmount());
                        // The event id joins reward id and payout id with a colon, for example
                        // "7:3", and the server receives it as campaign_id.
                        String eventId = rewards[i].getRewardId() + ":" + rewards[i].getPayoutId();
                        // Unlike the other postbacks, these fields are joined with no separator
                        // before hashing: event id, reward name, user id, payout and secret.
                        String signature = Utils.md5(eventId + rewardName + user_id + payout + Config.AppSecretKey);

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("subid", user_id);
                        params.put("payout", payout);
                        params.put("campaign_id", eventId);
                        params.put("campaign_name", rewardName);
                        params.put("signature", signature);

                        serverCallback(url,params);

                    }
                }
            });

        } else {
            Log.d(NativeX_TAG, "Oh no! Something isn't set up correctly - re-read the documentation or ask customer support for help https://selfservice.nativex.com/Help");
            NativeX_canShowAds = false;
        }
    }

    @Override
    public void onEvent(AdEvent adEvent, AdInfo adInfo, String errorMessage) {
        switch (adEvent) {

            // Fetching again for the same placement after it is dismissed or a video completes
            // keeps an ad ready for the next showReadyAd.
            case DISMISSED:
                //Pre-fetch again.
                MonetizationManager.fetchAd(getActivity(), adInfo.getPlacement(), this);
                break;
            case VIDEO_COMPLETED:
                MonetizationManager.fetchAd(getActivity(), adInfo.getPlacement(), this);
                break;
            case ERROR:
                //Error loading or showing an ad
                System.out.println("Error: " + errorMessage); //errorMessage will have more details
                break;
            default:
                break;
        }
    }



    private void InitializeTrialpay() {

        // Registers TrialPay under the email user and creates the one event that the TrialPay row
        // fires.
        Trialpay.initApp(getActivity(), Config.TrialPayAppID, App.getInstance().getEmail());



        tpOfferWallEvent = Trialpay.createEvent("OfferWall");

        // Status changes are received but ignored.
        tpOfferWallEvent.setOnStatusChange(new TrialpayEventStatusChangeListener() {
            @Override
            public void statusChanged(TrialpayEvent tpEvent, TPEventStatus status) {

            }
        });

        Trialpay.setEventListener(new Trialpay.EventListener() {

            @Override
            public boolean shouldOpen(TrialpayEvent tpEvent) {


                // Returning true lets every TrialPay event open its flow.
                return true;

            }

            @Override
            public void openFlow(TrialpayEvent tpEvent, String iframeUrl) {

            }

            @Override
            public void onClosed(TrialpayEvent tpEvent) {


            }

            @Override
            public void onUnavailable(TrialpayEvent tpEvent) {

                // An unavailable event is only logged, so tapping the row gives the user no
                // visible response.
                Log.e(Trialpay_TAG, "Event not available");

            }
        });


    }


    private void InitAdColony() {
        AdColonyAppOptions app_options = new AdColonyAppOptions()
                .setUserID(App.getInstance().getEmail());
        // Configures AdColony for the Config app id and zone, with the email as user id.
        AdColony.configure(getActivity(), app_options, Config.APP_ID, Config.ZONE_ID);

        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserGender("male");

        // Enables the confirmation dialog before an ad and the results dialog after it, and
        // attaches the fixed user metadata.
        ad_options = new AdColonyAdOptions()

                .enableConfirmationDialog(true)
                .enableResultsDialog(true)
                .setUserMetadata(metadata);


        //Set up a reward listener
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                // AdColony rewards are only logged, not sent to the server.
                Log.d(AdColony_TAG, "onReward -  " + reward.getRewardName() + " points: " + reward.getRewardAmount());
            }
        });

        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Keeps the filled ad so onFragmentSelected can tell whether a new request is
                // needed.
                interstitialAd = ad;
                Log.d(AdColony_TAG, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d(AdColony_TAG, "onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.d(AdColony_TAG, "onOpened");
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Asks for a replacement before the held ad expires, reusing this same listener
                // and the same options.
                AdColony.requestInterstitial(Config.ZONE_ID, this, ad_options);
                Log.d(AdColony_TAG, "onExpiring");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);


            }
        };


    }


    /**
     * Looks up the Google advertising id in the background and starts Supersonic with it on the
     * main thread; the email is used if the lookup fails.
     */
    class InitializeGIAD extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {

            AdvertisingIdClient.Info adInfo = null;
            try {
                // Every exception from the lookup is caught and printed, which leaves adInfo null.
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getActivity());
            } catch (GooglePlayServicesNotAvailableException e) {
                // Google Play services is not available entirely.
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String id = null;
            try {
                // Waits four seconds before reading the id. If adInfo is null, the following getId
                // throws, the exception is caught, and id stays null.
                Thread.sleep(4000);
                id = adInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return id;

        }

        @Override
        protected void onPostExecute(String advertisingId) {

            // fall back to the user's email when no advertising id is available
            if (TextUtils.isEmpty(advertisingId))
                advertisingId = App.getInstance().getEmail();

            // Runs on the main thread after the background work, so Supersonic starts no sooner
            // than about four seconds after creation.
            initSupersonic(advertisingId);


        }
    }



}
