/*
 * Compile-time settings: the backend base address, the key mixed into request verifiers, the push
 * title and rate-prompt texts, default reward sizes, ad network identifiers, and parallel arrays
 * that describe the offers list and the redeemable rewards.
 */
package com.dorreren.easycasz.constants;

import com.dorreren.easycasz.R;

public class Config {

    // the app's backend; the stand-in in stubs/server listens here
    public static final String Base_Url = "http://localhost:8080/";
    // shared with the backend for the request verifiers
    public static final String AppSecretKey = "YOUR_APP_SECRET_KEY";

    /**
     * The title the Firebase test expects on the notification posted for a push message.
     */
    public static final String Push_Title = "Easy Cash";
    public static final String share_link = "https://play.google.com/store/apps/details?id=com.dorreren.easycasz";

    public static final String rate_title = "Rate this app";
    /**
     * %s is a format placeholder for one string argument.
     */
    public static final String rate_message = "If you enjoy using %s, please take a moment to rate it. Thanks for your support!";
    public static final String rate_yes = "Rate it now";
    public static final String rate_never = "No, thanks";
    public static final String rate_later = "Remind me later";

    /**
     * PrefManager writes these only under keys not yet present, so any stored value takes
     * precedence; the tests expect 20, 100 and 50 after registration.
     */
    public static final int default_daily_reward = 10;
    public static final int default_invite_reward = 50;
    public static final int default_token_reward = 20;
    public static final int default_video_reward = 5;

    // ad network ids
    public static final String AdMobAppId = "YOUR_ADMOB_APP_ID";
    public static final String VungleAppID = "YOUR_VUNGLE_APP_ID";
    public static final String NativeXAppID = "YOUR_NATIVEX_APP_ID";
    public static final String SRewardsAPPHASH = "YOUR_SUPERREWARDS_APP_HASH";
    public static final String TrialPayAppID = "YOUR_TRIALPAY_APP_ID";
    // Adxmi
    public static final String AppId = "YOUR_ADXMI_APP_ID";
    public static final String AppSecret = "YOUR_ADXMI_APP_SECRET";
    // Supersonic
    public static final String AppKey = "YOUR_SUPERSONIC_APP_KEY";
    // AdColony
    public static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    public static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    // AdscendMedia
    public static final String publisherID = "YOUR_ADSCEND_PUBLISHER_ID";
    public static final String wallID = "YOUR_ADSCEND_WALL_ID";
    public static final String subId2 = "YOUR_SUB_ID2";
    public static final String subId3 = "YOUR_SUB_ID3";
    public static final String subId4 = "YOUR_SUB_ID4";

    /**
     * titles, description and images are parallel arrays: index i of each describes the same offer
     * row. All three hold eleven entries in the same order, and the tests find rows by their
     * title.
     */
    public static final String[] titles = {
            "SuperSonic OfferWall", "Adxmi OfferWall", "AdscendMedia OfferWall", "SuperRewards OfferWall",
            "CPAlead OfferWall", "NativeX OfferWall", "TrialPay OfferWall", "Watch Videos",
            "Daily Check-In", "Invite Friends", "Input Invitation Code"};

    public static final String[] description = {
            "Complete offers and earn points", "Install apps and earn points", "Complete offers and surveys",
            "Complete offers and earn points", "Unlock offers and earn points", "Try apps and earn points",
            "Complete partner offers", "Watch short videos and earn points", "Check in once a day for free points",
            "Share your invitation token with friends", "Enter a friend's invitation token"};

    public static final int[] images = {
            R.drawable.offer_supersonic, R.drawable.offer_adxmi, R.drawable.offer_adscendmedia, R.drawable.offer_superrewards,
            R.drawable.offer_cpalead, R.drawable.offer_nativex, R.drawable.offer_trialpay, R.drawable.offer_videos,
            R.drawable.offer_checkin, R.drawable.offer_invite, R.drawable.offer_input_code};

    // rewards to redeem and their cost in points
    public static final String[] rewards = {"PayPal Cash $1", "Gift Card $5", "Gift Card $10"};
    /**
     * Index i is the cost of rewards[i], so index 1 costs 5000; the rewards list is sized from
     * rewards, so this array must not be shorter.
     */
    public static final int[] reward_points = {1000, 5000, 10000};
}
