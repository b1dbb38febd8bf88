/*
 * Shows a full-screen menu screen whose behaviour is driven by static string settings read from
 * One. In onCreate it may call LoadAds, then finds six tappable layouts, possibly reveals the four
 * link buttons, and wires every click handler. Enter starts Three, share hands a plain-text
 * message to an ACTION_SEND handler, and btn1 to btn4 each open btn1url or btn2url in a Custom
 * Tab. A URL counts as usable only when it is neither empty nor the text "null" and its matching
 * btnNstat is not "2", empty or "null". Visibility is decided once in onCreate, while the click
 * handlers re-read the settings on every tap.
 */
package com.pelnerex.allold.allguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class Two extends AppCompatActivity {

    /**
     * Six tappable layouts from activity_two, all assigned in onCreate before any listener is
     * attached; btn1 to btn4 open URLs, enter moves on, share sends text.
     */
    RelativeLayout enter,share,btn1,btn2,btn3,btn4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen flag goes on the window before the layout is inflated, so the content is
        // laid out without the status bar from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_two);
        // An adstatus of "2", "null" or empty means no LoadAds calls at all; any other value goes
        // on to choose a branch by which of One's two ad fields holds a value.
        if(One.adstatus.equals("2") || One.adstatus.equals("null") || One.adstatus.equals("") || One.adstatus.equals(null))
        {

        }
        else
        {
            // fbnative is checked first, so it wins when both fields are set; each branch calls
            // showAdsDialog before its own load call, and if neither field holds a value nothing
            // is called.
            if(One.fbnative != null && !One.fbnative.equals("") && !One.fbnative.equals("null"))
            {
                LoadAds.showAdsDialog(this);
                LoadAds.loadNativeAda(this);
            }
            else if(One.admobnative != null && !One.admobnative.equals("") && !One.admobnative.equals("null"))
            {
                LoadAds.showAdsDialog(this);
                LoadAds.refreshAda(this);
            }
        }

        // These lookups must come before the visibility and listener code below, which use every
        // one of these fields.
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);

        enter = findViewById(R.id.enter);
        share = findViewById(R.id.share);

        // Either usable pair shows all four buttons together, since both branches do the same
        // thing. When neither pair is usable the buttons keep whatever visibility the layout gives
        // them, but their click listeners are still attached below.
        if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
        {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
        }
        else
        if(One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null") && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals(null) && !One.btn2stat.equals("null") && !One.btn2stat.equals(""))
        {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
        }

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three opens on top of this screen, which stays in the back stack.
                startActivity(new Intent(Two.this,Three.class));
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The message joins the app name string with a store link built from
                // getPackageName(), so it follows whatever package id the app is installed under.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+"-  I am also using this app download it :- https://play.google.com/store/apps/details?id="+getPackageName());
                intent.setType("text/plain");
                startActivity(intent);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // btn2 falls back to btn1url only when btn2stat switches btn2 off. Otherwise it
                // opens btn2url unless that is empty.
                if(One.btn2stat.equals("2") || One.btn2stat.equals(null) || One.btn2stat.equals("null") || One.btn2stat.equals(""))
                {
                    // Example: btn2stat "2" with btn1url "x" and btn1stat "1" opens x. If btn1's
                    // pair is not usable either, the tap does nothing.
                    if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
                    {
                        // Each launch builds a fresh Custom Tab with the dark primary colour on
                        // its toolbar. Its intent is pinned to one browser package instead of
                        // whatever browser the user has as the default.
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.intent.setPackage("com.android.chrome");
                        customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn1url));
                    }
                }
                else if(!One.btn2url.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn2url));
                }

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // btn1 prefers btn1url and falls back to btn2url. Example: btn1stat "2" with
                // btn2url "y" and btn2stat "1" opens y. With neither pair usable the tap does
                // nothing.
                if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn1url));
                }
                else
                if(One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null") && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals(null) && !One.btn2stat.equals("null") && !One.btn2stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn2url));
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // btn4 reverses the order and prefers btn2url. With both pairs usable, btn1 opens
                // btn1url while btn4 opens btn2url.
                if(One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null") && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals(null) && !One.btn2stat.equals("null") && !One.btn2stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn2url));
                }
                else
                if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn1url));
                }
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order and checks are the same as btn1's, so btn1 and btn3 open the same URL
                // for the same settings.
                if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn1url));
                }
                else
                if(One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null") && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals(null) && !One.btn2stat.equals("null") && !One.btn2stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Two.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Two.this, Uri.parse(One.btn2url));
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task with the
        // same affinity. Back therefore leaves the whole flow instead of returning to an earlier
        // screen.
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        // Only the superclass teardown runs; nothing started by LoadAds or the Custom Tabs is
        // released here.
        super.onDestroy();
    }
}
