package com.dorreren.easycasz;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorreren.easycasz.app.App;
import com.dorreren.easycasz.constants.Config;
import com.dorreren.easycasz.util.PrefManager;
import com.dorreren.easycasz.util.Utils;
import com.dorreren.easycasz.views.ApplicationLifeCycleHandler;
import com.dorreren.easycasz.views.FragmentInterface;
import com.dorreren.easycasz.views.NonSwipeableViewPager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainContainer extends AppCompatActivity {

    private ApplicationLifeCycleHandler activityHandler;

    private ActionBarDrawerToggle toggle;

    private static ImageView UserProfile;
    private static TextView UserName,UserPoints;

    public static ActionBar actionBar;

    private static DrawerLayout drawerLayout;
    private static NavigationView mNavigationView;
    private static NonSwipeableViewPager viewPager;
    private static PagerAdapter pagerAdapter;
    private List<android.support.v4.app.Fragment> fragments = new ArrayList<Fragment>();

    private PrefManager prefManager;
    private int lastPosition = 0;
    private boolean fragmentsInitialized = false;

    private static ImageView bgImage;
    private static int bgImageWidth,offset,screenWidth,screenHeight,currentOffset=0,direction=0;

    AdView mAdView;

    private static String[] tabs = {"Offers", "Rewards"};

    BroadcastReceiver pointsUpdateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        activityHandler = new ApplicationLifeCycleHandler(this);
        getApplication().registerActivityLifecycleCallbacks(activityHandler);
        registerComponentCallbacks(activityHandler);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.app_name));

        prefManager = new PrefManager(this);

        MobileAds.initialize(getApplicationContext(),Config.AdMobAppId);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        fragments.add(android.support.v4.app.Fragment.instantiate(this, FragmentOffers.class.getName()));
        fragments.add(android.support.v4.app.Fragment.instantiate(this, FragmentRewards.class.getName()));

        pagerAdapter = new PagerAdapter(super.getSupportFragmentManager(), this.fragments);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        bgImage = (ImageView) findViewById(R.id.bgImage);
        bgImageWidth = bgImage.getLayoutParams().width;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        offset = (bgImageWidth - screenWidth) / (tabs.length - 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!fragmentsInitialized) {
                    FragmentInterface newFragment = (FragmentInterface) fragments.get(position);
                    FragmentInterface lastFragment = (FragmentInterface) fragments.get(lastPosition);
                    lastFragment.onFragmentDeselected();
                    newFragment.onFragmentSelected();
                    lastPosition = position;
                    fragmentsInitialized = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                FragmentInterface newFragment = (FragmentInterface) fragments.get(position);
                FragmentInterface lastFragment = (FragmentInterface) fragments.get(lastPosition);
                lastFragment.onFragmentDeselected();
                newFragment.onFragmentSelected();
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);

        UserName = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.user_name);
        UserPoints = (TextView) mNavigationView.getHeaderView(0).findViewById(R.id.user_points);
        UserProfile = (ImageView) mNavigationView.getHeaderView(0).findViewById(R.id.user_profile);
        String fullName = App.getInstance().getFullname();
        UserName.setText(fullName);
        updateUserPoints();

        Bitmap profileImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_user);
        Bitmap circularBitmap = Utils.getRoundedCornerBitmap(profileImage, profileImage.getWidth()/2);
        UserProfile.setImageBitmap(circularBitmap);

        // Reload the drawer menu
        mNavigationView.getMenu().clear();
        mNavigationView.inflateMenu(R.menu.menu_drawer);

        toggle = new ActionBarDrawerToggle(this, drawerLayout,R.string.navigation_drawer_open, R.string.navigation_drawer_close){};
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case (R.id.offers_wall):
                        if(getCurrentTab().equals("Offers")) {
                            FragmentInterface offersFragment = (FragmentOffers) fragments.get(Arrays.asList(tabs).indexOf("Offers"));
                            offersFragment.onFragmentSelected();
                        }else {
                            setCurrentTab("Offers");
                        }
                        break;
                    case (R.id.rewards):
                        if(getCurrentTab().equals("Rewards")) {
                            FragmentInterface rewardsFragment = (FragmentRewards) fragments.get(Arrays.asList(tabs).indexOf("Rewards"));
                            rewardsFragment.onFragmentSelected();
                        }else {
                            setCurrentTab("Rewards");
                        }
                        break;
                    case (R.id.about):
                        Intent activityIntent = new Intent(getApplicationContext(), About.class);
                        startActivity(activityIntent);
                        break;
                    case (R.id.logout):
                        App.getInstance().logout();
                        Intent startupIntent = new Intent(getApplicationContext(), Startup.class);
                        startActivity(startupIntent);
                        ActivityCompat.finishAffinity(MainContainer.this);
                        break;
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                return false;
            }
        });
        
        pointsUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent!=null && "pointsUpdated".equals(intent.getAction())){
                    String userPoints = String.valueOf(intent.getIntExtra("points",0));
                    UserPoints.setText(getResources().getString(R.string.text_current_points)+userPoints);
                }
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch(id){
            case(R.id.action_help):
                Intent i = new Intent(this, Help.class);
                startActivity(i);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public static void Swipe(int swipeDirection){
        direction = -swipeDirection;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + swipeDirection);
        ObjectAnimator animX = ObjectAnimator.ofFloat(bgImage, View.TRANSLATION_X,
                currentOffset,
                (currentOffset+(direction*offset))
        );
        animX.setDuration(500);
        animX.start();
        currentOffset += (direction*offset);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(pointsUpdateReceiver,
                new IntentFilter("pointsUpdated"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pointsUpdateReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApplication().unregisterActivityLifecycleCallbacks(activityHandler);
        unregisterComponentCallbacks(activityHandler);
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        private List<android.support.v4.app.Fragment> fragments;

        public PagerAdapter(FragmentManager fm, List<android.support.v4.app.Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // after a re-creation the pager shows the fragments it restored, not the new ones
            android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) super.instantiateItem(container, position);
            this.fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    public static String getCurrentTab(){
        return tabs[viewPager.getCurrentItem()];
    }

    public static void setCurrentTab(String tab){
        viewPager.setCurrentItem(Arrays.asList(tabs).indexOf(tab));
    }

    public void updateUserPoints(){
        String URL = Config.Base_Url + "get/gtuspo.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(response!=null) {
                            UserPoints.setText(getResources().getString(R.string.text_current_points)+response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MainContainer.this, error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username",App.getInstance().getUsername());
                return params;
            }
        };
        App.getInstance().addToRequestQueue(stringRequest);
    }
}
