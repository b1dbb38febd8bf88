/*
 * Shows one of seven description texts and up to two link buttons, all driven by static state set
 * elsewhere. Four.position picks the text, and One's fields decide whether an ad dialog appears
 * and whether the buttons show. Everything is set up in onCreate. The two click listeners read
 * One's link fields again at tap time and open the chosen address in a Custom Tab, each button
 * preferring its own link and falling back to the other's.
 */
package com.pelnerex.allold.allguide;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

public class Five extends AppCompatActivity {

    RelativeLayout btn1,btn2;

    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_five);

        // Network ads run only when One.adstatus is something other than "2", the text "null" or
        // empty; in mode "2" Four shows its own image banner instead.
        if(!One.adstatus.equals("2") && !One.adstatus.equals("null") && !One.adstatus.equals("") && !One.adstatus.equals(null))
        {
            if(One.fbnative!=null && !One.fbnative.equals("") && !One.fbnative.equals("null"))
            {
                // The fb native id wins when both ids are set; the dialog is shown before the ad
                // call in both branches.
                LoadAds.showAdsDialog(Five.this);
                LoadAds.loadNativeAda(Five.this);
            }
            else if(One.admobnative!=null && !One.admobnative.equals("") && !One.admobnative.equals("null"))
            {
                LoadAds.showAdsDialog(Five.this);
                LoadAds.refreshAda(Five.this);
            }
        }

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);

        textView = findViewById(R.id.textView2);

        // Four sets this static to 0 through 6 in its entry handlers just before starting this
        // screen; tapping the third entry, for example, stores 2 and selects description3.
        if(Four.position == 0)
        {
            textView.setText(R.string.description1);
        }
        else if(Four.position == 1)
        {
            textView.setText(R.string.description2);
        }
        else if(Four.position == 2)
        {
            textView.setText(R.string.description3);
        }
        else if(Four.position == 3)
        {
            textView.setText(R.string.description4);
        }
        else if(Four.position == 4)
        {
            textView.setText(R.string.description5);
        }
        else if(Four.position == 5)
        {
            textView.setText(R.string.description6);
        }
        else if(Four.position == 6)
        {
            textView.setText(R.string.description7);
        }
        else
        {
            // Any value outside 0 to 6 falls back to the first description.
            textView.setText(R.string.description1);
        }

        // A link counts as usable when its url is neither empty nor the text "null" and its stat
        // is not "2", "null" or empty. If either link is usable, both buttons are made visible;
        // otherwise they keep the visibility the layout gives them.
        if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
        {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }
        else if(One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null") && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals(null) && !One.btn2stat.equals("null") && !One.btn2stat.equals(""))
        {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
        }

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks are repeated at tap time, so the link opened follows One's current
                // values. btn2 prefers the second link and falls back to the first; a tap does
                // nothing when neither is usable.
                if(One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null") && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals(null) && !One.btn2stat.equals("null") && !One.btn2stat.equals(""))
                {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    builder.setToolbarColor(ContextCompat.getColor(Five.this, R.color.colorPrimaryDark));

                    CustomTabsIntent customTabsIntent = builder.build();

                    // The intent is pinned to one browser package, so the tab opens there instead
                    // of the system's default choice.
                    customTabsIntent.intent.setPackage("com.android.chrome");

                    customTabsIntent.launchUrl(Five.this, Uri.parse(One.btn2url));
                }
                else if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
                {

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    builder.setToolbarColor(ContextCompat.getColor(Five.this, R.color.colorPrimaryDark));

                    CustomTabsIntent customTabsIntent = builder.build();

                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Five.this, Uri.parse(One.btn1url));
                }

            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors btn2 with the order reversed: the first link is tried before the second.
                if(One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null") && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals(null) && !One.btn1stat.equals("null") && !One.btn1stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    builder.setToolbarColor(ContextCompat.getColor(Five.this, R.color.colorPrimaryDark));

                    CustomTabsIntent customTabsIntent = builder.build();

                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Five.this, Uri.parse(One.btn1url));
                }
                else if(One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null") && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals(null) && !One.btn2stat.equals("null") && !One.btn2stat.equals(""))
                {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                    builder.setToolbarColor(ContextCompat.getColor(Five.this, R.color.colorPrimaryDark));

                    CustomTabsIntent customTabsIntent = builder.build();

                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Five.this, Uri.parse(One.btn2url));
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
