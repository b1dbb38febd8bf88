/*
 * Shows the main menu screen, driven by the settings One stored in its static fields. When ads are
 * on it starts a native ad through LoadAds, preferring the Facebook id over the AdMob id. The four
 * link buttons are set visible only when at least one of the two remote links is usable. Each
 * button opens a link in a Custom Tab: btn1 and btn3 prefer the first link, btn2 and btn4 prefer
 * the second, and each falls back to the other. The enter button opens Four.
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

public class Three extends AppCompatActivity {
/**
 * All five views are bound in onCreate before any listener is set on them.
 */
RelativeLayout btn1,btn2,btn3,btn4,enter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_three);

        // Reads One's static fields, so it depends on One having run in this process. adstatus
        // stays "" when One's reply failed to parse or the request failed, and this test treats
        // that as ads off.
        if (!One.adstatus.equals("2") && !One.adstatus.equals("null") && !One.adstatus.equals(""
        ) && !One.adstatus.equals(null))
        {
            // The Facebook native id wins whenever it is usable. Example: fbnative "" with
            // admobnative set takes the AdMob refresh branch. With neither id set, no dialog is
            // shown and no load starts.
            if (One.fbnative != null && !One.fbnative.equals("") && !One.fbnative.equals("null")){
                LoadAds.showAdsDialog(this);
                LoadAds.loadNativeAda(this);

            }
            else if (One.admobnative != null && !One.admobnative.equals("") && !One.admobnative.equals("null")){
                LoadAds.showAdsDialog(this);
                LoadAds.refreshAda(this);

            }
        }

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        enter = findViewById(R.id.enter);

        // A link is usable when its url is non-empty and not "null", and its status is non-empty
        // and neither "null" nor "2". Example: btn1url set with btn1stat "2" fails, so visibility
        // then depends on link two. Either usable link shows all four buttons; with neither, their
        // visibility stays as the layout sets it.
        if (One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null")
                && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals
                (null) && !One.btn1stat.equals("null") && !One.btn1stat.equals("")){
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
        }else if (One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null")
                && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals
                (null) && !One.btn2stat.equals("null") && !One.btn2stat.equals("")){
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
        }

         // Four opens on top of this screen without finishing it, so Back returns here.
         enter.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent intent = new Intent(Three.this, Four.class);
                  startActivity(intent);
              }
          });

        // Prefers the second link and falls back to the first, using the same usability test as
        // the visibility check. When neither link is usable, the click does nothing.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null")
                        && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals
                        (null) && !One.btn2stat.equals("null") && !One.btn2stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // The toolbar takes the app's colorPrimaryDark color.
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    // Ties the tab to the package named here instead of letting the system choose
                    // a browser.
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn2url));

                }
                else if (One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null")
                        && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals
                        (null) && !One.btn1stat.equals("null") && !One.btn1stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn1url));


                }
            }
        });

        // Prefers the first link and falls back to the second. When neither is usable, the click
        // does nothing.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null")
                        && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals
                        (null) && !One.btn1stat.equals("null") && !One.btn1stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn1url));

                }
                else if (One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null")
                        && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals
                        (null) && !One.btn2stat.equals("null") && !One.btn2stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn2url));


                }

            }
        });

        // Same order as btn2: the second link first, then the first.
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null")
                        && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals
                        (null) && !One.btn2stat.equals("null") && !One.btn2stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn2url));

                }
                else if (One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null")
                        && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals
                        (null) && !One.btn1stat.equals("null") && !One.btn1stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn1url));


                }

            }
        });

        // Same order as btn1: the first link first, then the second.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (One.btn1url != "" && !One.btn1url.equals(null) && !One.btn1url.equals("null")
                        && !One.btn1url.equals("") && !One.btn1stat.equals("2") && !One.btn1stat.equals
                        (null) && !One.btn1stat.equals("null") && !One.btn1stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn1url));

                }
                else if (One.btn2url != "" && !One.btn2url.equals(null) && !One.btn2url.equals("null")
                        && !One.btn2url.equals("") && !One.btn2stat.equals("2") && !One.btn2stat.equals
                        (null) && !One.btn2stat.equals("null") && !One.btn2stat.equals("")){

                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(Three.this, R.color.colorPrimaryDark));
                    CustomTabsIntent customTabsIntent = builder.build();
                    customTabsIntent.intent.setPackage("com.android.chrome");
                    customTabsIntent.launchUrl(Three.this, Uri.parse(One.btn2url));


                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Keeps the default back handling, with nothing done before it.
        super.onBackPressed();
    }
}
