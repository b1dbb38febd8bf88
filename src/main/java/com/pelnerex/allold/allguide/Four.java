/*
 * Lists seven entries that each open the description screen Five, and fills a banner slot
 * according to One's ad settings. Each entry's click stores its index in the static position,
 * which Five reads; it then shows the interstitial dialog and hands the intent to opnactivity.
 * opnactivity either starts Five at once or polls every 500 ms for a loaded interstitial. Once one
 * is found, it starts Five 2000 ms later, hides the dialog and shows the ad.
 */
package com.pelnerex.allold.allguide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class Four extends AppCompatActivity {

    RelativeLayout enter1,enter2,enter3,enter4,enter5,enter6,enter7;

    /**
     * Written here and read in Five's onCreate, so it must be set before startActivity runs.
     */
    public static int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_four);

        // adstatus "2" selects the image banner below; "null" or empty show no banner; any other
        // value uses a network banner in rel_banr.
        if(One.adstatus.equals("2") || One.adstatus.equals("null") || One.adstatus.equals("") || One.adstatus.equals(null))
        {
            if(One.adstatus.equals("2"))
            {
                ImageView imageView = findViewById(R.id.img_ads);
                imageView.setVisibility(View.VISIBLE);
                // The click listener is attached even when bannerimg is unset, so the view can
                // open bannerurl with no image loaded.
                if(One.bannerimg!=null && !One.bannerimg.equals("") && !One.bannerimg.equals("null"))
                {
                    Glide.with(Four.this).load(One.bannerimg).centerCrop().into(imageView);
                }

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If no app handles ACTION_VIEW for bannerurl, the exception is caught and
                        // logged and the tap does nothing.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(One.bannerurl)));
                        } catch (ActivityNotFoundException anfe) {
                            anfe.printStackTrace();
                        }
                    }
                });
            }
        }
        else
        {
            // The fb banner is used whenever its id is set; the admob banner only when the fb id
            // is null, empty or "null".
            if(One.fbbanner!=null && !One.fbbanner.equals("") && !One.fbbanner.equals("null"))
            {
                RelativeLayout adcontainer = findViewById(R.id.rel_banr);
                LoadAds.facebookbanner(Four.this,adcontainer);
            }
            else if(One.admobbanner!=null && !One.admobbanner.equals("") && !One.admobbanner.equals("null"))
            {
                RelativeLayout adcontainer = findViewById(R.id.rel_banr);
                LoadAds.googlebanner(Four.this,adcontainer);
            }
        }

        enter1 = findViewById(R.id.enter1);
        enter2 = findViewById(R.id.enter2);
        enter3 = findViewById(R.id.enter3);
        enter4 = findViewById(R.id.enter4);
        enter5 = findViewById(R.id.enter5);
        enter6 = findViewById(R.id.enter6);
        enter7 = findViewById(R.id.enter7);

        enter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before Five starts because Five reads it only once. The
                // dialog shown here is the one opnactivity hides after starting Five.
                position = 0;
                LoadAds.interAdsDialog(Four.this);
                opnactivity(new Intent(Four.this,Five.class));
            }
        });

        enter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 1;
                LoadAds.interAdsDialog(Four.this);
                opnactivity(new Intent(Four.this,Five.class));
            }
        });

        enter3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 2;
                LoadAds.interAdsDialog(Four.this);
                opnactivity(new Intent(Four.this,Five.class));
            }
        });

        enter4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 3;
                LoadAds.interAdsDialog(Four.this);
                opnactivity(new Intent(Four.this,Five.class));
            }
        });

        enter5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 4;
                LoadAds.interAdsDialog(Four.this);
                opnactivity(new Intent(Four.this,Five.class));
            }
        });

        enter6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 5;
                LoadAds.interAdsDialog(Four.this);
                opnactivity(new Intent(Four.this,Five.class));
            }
        });

        enter7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                position = 6;
                LoadAds.interAdsDialog(Four.this);
                opnactivity(new Intent(Four.this,Five.class));
            }
        });

    }

    /**
     * Starts the intent, possibly after an interstitial. Callers show the interstitial dialog
     * first, and every branch that starts the intent also hides that dialog.
     */
    public void opnactivity(Intent intent)
    {
        if(One.adstatus.equals("2"))
        {
            startActivity(intent);
            LoadAds.hideinterAdsDialog();
        }
        else
        {
            if(One.intrads)
            {
                // One.fb_interstitialAd must already be set, since isAdLoaded is called on it
                // directly.
                if(One.adtypeint.equals("fb"))
                {
                    if(One.fb_interstitialAd.isAdLoaded())
                    {
                        // The dialog stays up for 2000 ms. The ad is then shown after Five has
                        // been started.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(intent);
                                LoadAds.hideinterAdsDialog();
                                One.fb_interstitialAd.show();
                            }
                        }, 2000);
                    }
                    else
                    {
                        // Retry until the interstitial has loaded
                        if(One.intrads)
                        {
                            // Each retry re-enters opnactivity, so adstatus, intrads and the
                            // loaded state are all read again. For example, an ad that finishes
                            // loading 1200 ms after the tap is seen at the 1500 ms poll, and Five
                            // opens at 3500 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    opnactivity(intent);
                                }
                            }, 500);
                        }
                        else
                        {
                            startActivity(intent);
                            LoadAds.hideinterAdsDialog();
                        }
                    }

                }
                else if(One.adtypeint.equals("admob"))
                {
                    // Same flow as the fb branch, using the admob interstitial's isLoaded;
                    // One.ad_interstitialAd must likewise be set.
                    if(One.ad_interstitialAd.isLoaded())
                    {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(intent);
                                LoadAds.hideinterAdsDialog();
                                One.ad_interstitialAd.show();
                            }
                        }, 2000);
                    }
                    else
                    {
                        if(One.intrads)
                        {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    opnactivity(intent);
                                }
                            }, 500);
                        }
                        else
                        {
                            startActivity(intent);
                            LoadAds.hideinterAdsDialog();
                        }
                    }
                }

            }
            else
            {
                // With interstitials off, Five opens at once and the dialog is dismissed.
                startActivity(intent);
                LoadAds.hideinterAdsDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
