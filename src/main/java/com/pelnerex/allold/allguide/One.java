/*
 * Runs a full-screen launch screen that fetches remote app settings and preloads an interstitial
 * ad before handing off to Two. onCreate sets up push notifications and checks connectivity. With
 * a mobile or Wi-Fi connection, ads_url posts the package name and copies the JSON reply into
 * public static fields that other screens read, turning "null" values into empty strings.
 * Depending on which interstitial ids arrived, fb_intrload or admob_intrload starts a load whose
 * callbacks, guarded by fstact, call opnactivity once. opnactivity starts Two, and when an ad has
 * loaded it waits two seconds and shows it over Two; a parse or network error, an empty reply or
 * disabled ads go straight to Two.
 */
package com.pelnerex.allold.allguide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class One extends AppCompatActivity {

    /**
     * Makes sure the load callbacks call opnactivity at most once. Each One has its own, so a
     * reopened app moves on again while a reloading ad of an earlier One does not.
     */
    public boolean fstact = false;
    /**
     * Stays "" until a response parses. "2" means ads are off.
     */
    public static String adstatus = "";
    /**
     * The ad unit ids below are copied from the reply only while adstatus is not "2", "null" or
     * empty. Otherwise they keep the values they already held in this process, then pass through
     * the same "null"-to-empty cleanup as the rest.
     */
    public static String fbbanner = "";
    public static String fbinter = "";
    public static String fbnative = "";
    public static String fbnativebaner = "";
    public static String fbreward = "";
    public static String admobbanner = "";
    public static String admobinter = "";
    public static String admobnative = "";
    public static String admobreward = "";
    /**
     * Names the network whose interstitial is current, "fb" or "admob". opnactivity uses it to
     * pick which ad object to check and show.
     */
    public static String adtypeint = "";
    /**
     * Unlike the fields around it, this starts as null rather than "" until a reply parses.
     */
    public static String bannerimg;
    public static String bannerurl = "";
    public static String btn1stat = "";
    public static String btn1url = "";
    public static String btn2stat = "";
    public static String btn2url = "";
    /**
     * Set from "appstatus". A parsed "2" ends the process, while a network error also sets "2" but
     * only moves on to Two.
     */
    public static String apstatus;
    public static String privacy;
    /**
     * Held statically so the ad loaded here stays reachable after this activity finishes. The
     * dismiss and close listeners load a new ad into the same object.
     */
    public static com.facebook.ads.InterstitialAd fb_interstitialAd;
    public static InterstitialAd ad_interstitialAd;
    /**
     * True once an interstitial has loaded and false after a failed load. opnactivity shows an ad
     * only while it is true.
     */
    public static boolean intrads = false;
    public static String counter;

    /**
     * True only when both a Facebook and an AdMob interstitial id are present, so a Facebook load
     * failure falls through to an AdMob load.
     */
    public static boolean admobfallback = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_one);

        // Notifications that arrive while the app is in front are shown as system notifications,
        // and the device is unsubscribed when notifications are turned off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        Internet_live();
    }

    /**
     * Either fetches settings or shows a dialog whose Retry button runs this same check again, so
     * the user stays on this screen until a mobile or Wi-Fi network is connected.
     */
    public  void  Internet_live() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi networks count as connected. Any other transport takes the
        // offline branch.
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Either type being connected is enough. A null NetworkInfo, for a type the device lacks,
        // counts as not connected.
        boolean isConnected = ((networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED));
        if (isConnected) {
            ads_url();
        } else {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Alert !!!");
            // Back cannot dismiss the dialog, so Retry is the only way out of it.
            alertDialog.setCancelable(false);
            alertDialog.setMessage("Please Check Your Internet Connection");
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Internet_live();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * The queue is created for this one request and stopped in both the success and the error
     * handler. Volley delivers both callbacks on the main thread, so they can start activities
     * directly.
     */
    void  ads_url() {
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://appserver.example/newapps/api.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();

                if (response!=null && !response.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws when a key is missing, which sends the flow to the
                        // catch below. When "appstatus" is "2", finish and System.exit end the
                        // process before any other field is read.
                        apstatus = jsonObject.getString("appstatus");
                        if (apstatus.equals("2")) {
                            finish();
                            System.exit(0);
                            return;
                        }

                        adstatus = jsonObject.getString("adstatus");
                        if (!adstatus.equals("2")
                                && !adstatus.equals("null") && !adstatus.equals("") && !adstatus.equals(null)) {
                            fbbanner = jsonObject.getString("fbbanner");
                            fbnativebaner = jsonObject.getString("fbnativebanner");
                            fbnative = jsonObject.getString("fbnative");
                            fbinter = jsonObject.getString("fbinter");
                            fbreward = jsonObject.getString("fbreward");
                            admobbanner = jsonObject.getString("admobbanner");
                            admobnative = jsonObject.getString("admobnative");
                            admobinter = jsonObject.getString("admobinter");
                            admobreward = jsonObject.getString("admobreward");
                        }

                        // These keys are read whatever adstatus says. A missing one throws and
                        // skips the cleanup below, leaving the fields read so far with their new
                        // values.
                        counter = jsonObject.getString("counter");
                        bannerimg = jsonObject.getString("bannerimg");
                        bannerurl = jsonObject.getString("bannerurl");
                        privacy = jsonObject.getString("privacy");
                        btn1stat = jsonObject.getString("btn1status");
                        btn1url = jsonObject.getString("btn1url");
                        btn2stat = jsonObject.getString("btn2status");
                        btn2url = jsonObject.getString("btn2url");


                        // getString returns a JSON null as the text "null". These checks turn
                        // that, or a null field, into "", so {"btn2url":null} leaves btn2url as ""
                        // for the tests in other screens.
                        if (btn2stat == null || btn2stat.equals("null")) {
                            btn2stat = "";
                        }
                        if (btn2url == null || btn2url.equals("null")) {
                            btn2url = "";
                        }
                        if (counter == null || counter.equals("null")) {
                            counter = "";
                        }
                        if (privacy == null || privacy.equals("null")) {
                            privacy = "";
                        }
                        if (btn1stat == null || btn1stat.equals("null")) {
                            btn1stat = "";
                        }
                        if (btn1url == null || btn1url.equals("null")) {
                            btn1url = "";
                        }

                        if (fbbanner == null || fbbanner.equals("null")) {
                            fbbanner = "";
                        }
                        if (fbnativebaner == null || fbnativebaner.equals("null")) {
                            fbnativebaner = "";
                        }
                        if (fbnative == null || fbnative.equals("null")) {
                            fbnative = "";
                        }
                        if (fbinter == null || fbinter.equals("null")) {
                            fbinter = "";
                        }
                        if (fbreward == null || fbreward.equals("null")) {
                            fbreward = "";
                        }
                        if (admobbanner == null || admobbanner.equals("null")) {
                            admobbanner = "";
                        }
                        if (admobnative == null || admobnative.equals("null")) {
                            admobnative = "";
                        }
                        if (admobinter == null || admobinter.equals("null")) {
                            admobinter = "";
                        }
                        if (admobreward == null || admobreward.equals("null")) {
                            admobreward = "";
                        }
                           if (bannerimg == null || bannerimg.equals("null")) {
                            bannerimg = "";
                        }
                        if (bannerurl == null || bannerurl.equals("null")) {
                            bannerurl = "";
                        }

                    } catch (JSONException e) {
                        // Malformed JSON or any missing key moves on to Two without loading an ad.
                        e.printStackTrace();
                        Intent intent = new Intent(One.this, Two.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    // Example: fbinter "123" with admobinter "" takes the Facebook-only branch
                    // with admobfallback false. With both ids present, Facebook is tried first and
                    // AdMob is the fallback. With neither, no load starts and opnactivity is
                    // called directly.
                    if (!adstatus.equals("2")) {
                        if (!fbinter.equals(null) && !fbinter.equals("") && !fbinter.equals("null") && !admobinter.equals(null)
                                && !admobinter.equals("") && !admobinter.equals("null")){
                            admobfallback = true;
                            fb_intrload();
                        }else if (!fbinter.equals(null) && !fbinter.equals("") && !fbinter.equals("null")){
                            admobfallback = false;
                            fb_intrload();
                        }else if (!admobinter.equals(null) && !admobinter.equals("") &&
                                !admobinter.equals("null")) {
                            admobfallback = false;
                            admob_intrload();
                        }else
                        {
                            LoadAds.interAdsDialog(One.this);
                            opnactivity();
                        }
                    } else {
                        // ads disabled: go straight on
                        Intent intent = new Intent(One.this, Two.class);
                        startActivity(intent);
                        finish();
                    }
                } else{
                    // An empty or null reply leaves every static field unchanged and moves on.
                    Intent intent = new Intent(One.this, Two.class);
                    startActivity(intent);
                    finish();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                // Marks the app status as "2" but does not exit. adstatus keeps its earlier value,
                // which is "" on a first run.
                apstatus = "2";
                Intent intent = new Intent(One.this, Two.class);
                startActivity(intent);
                finish();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The POST body carries one form field, "package", set to this app's package name.
                Map<String, String> params = new HashMap<String, String>();
                params.put("package", getApplicationContext().getPackageName());

                return params;
            }
        };
        queue.add(stringRequest);

    }

    /**
     * Each call makes a new Facebook interstitial for fbinter. The first load result, success or
     * failure, reaches opnactivity through fstact. Results from later reloads only update intrads
     * or start the AdMob fallback.
     */
    void fb_intrload() {

        fb_interstitialAd = new com.facebook.ads.InterstitialAd(this, fbinter);


        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Loads a fresh ad into the same object after the shown one is dismissed, and
                // marks Facebook as current again.
                fb_interstitialAd.loadAd();
                adtypeint = "fb";
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // On a Facebook failure, AdMob is tried only when both ids were configured
                // (admobfallback). Otherwise the flow continues with no ad.
                if (admobinter.equals(null) || admobinter.equals("") || admobinter.equals("null")) {
                    intrads = false;
                    if (!fstact)
                    {
                        fstact = true;
                        LoadAds.interAdsDialog(One.this);
                        opnactivity();
                    }
                } else if (admobfallback) {
                    admob_intrload();
                } else {
                    intrads = false;
                    if (!fstact)
                    {
                        fstact = true;
                        LoadAds.interAdsDialog(One.this);
                        opnactivity();
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // intrads is set even when fstact is already true, so an ad reloaded after a
                // dismissal is marked available.
                intrads = true;
                if (!fstact)
                {
                    fstact = true;
                    LoadAds.interAdsDialog(One.this);
                    opnactivity();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        fb_interstitialAd.loadAd(fb_interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        // Set as soon as the load starts. If the fallback runs, admob_intrload overwrites it with
        // "admob", so opnactivity checks the object that actually holds the ad.
        adtypeint = "fb";

    }
    /**
     * Works like fb_intrload, but for AdMob, and it has no further fallback: a failed load just
     * continues without an ad.
     */
    void admob_intrload() {
        ad_interstitialAd = new InterstitialAd(this);
        ad_interstitialAd.setAdUnitId(admobinter);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                intrads = true;
                if (!fstact)
                {
                    fstact = true;
                    LoadAds.interAdsDialog(One.this);
                    opnactivity();
                }
            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdFailedToLoad(int i) {
                intrads = false;
                if (!fstact)
                {
                    fstact = true;
                    LoadAds.interAdsDialog(One.this);
                    opnactivity();
                }
            }
            @Override
            public void onAdLeftApplication() {

            }
            @Override
            public void onAdClosed() {
                // Starts a new load after the shown ad is closed, so the same object can be shown
                // again later.
                ad_interstitialAd.loadAd(new AdRequest.Builder().build());
                adtypeint = "admob";
            }
            @Override
            public void onAdClicked() {
            }
        };
        ad_interstitialAd.setAdListener(adListener);
        adtypeint = "admob";
        ad_interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * With ads off or no loaded ad, starts Two and finishes at once. With an ad loaded, waits 2000
     * ms, then starts Two, finishes, hides the dialog and shows the ad. Because the ad is shown
     * after Two has started, closing it leaves the user on Two.
     */
    public void opnactivity() {
        if (adstatus.equals("2")) {
            Intent i = new Intent(this, Two.class);
            startActivity(i);
            finish();
            LoadAds.hideinterAdsDialog();
        }else {
            if (!intrads) {
                Intent i = new Intent(this, Two.class);
                startActivity(i);
                finish();
                LoadAds.hideinterAdsDialog();
            } else {
                if (adtypeint.equals("fb")) {
                    if (fb_interstitialAd.isAdLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(One.this, Two.class);
                                startActivity(i);
                                finish();
                                LoadAds.hideinterAdsDialog();
                                fb_interstitialAd.show();
                            }
                        }, 2000);
                    } else {
                        // intrads says a load succeeded while this object still reports not
                        // loaded, so the check repeats every 500 ms. If a failure callback clears
                        // intrads meanwhile, the next pass takes the !intrads branch and starts
                        // Two.
                        if (intrads) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    opnactivity();
                                }
                            }, 500);
                        } else {
                            Intent i = new Intent(this, Two.class);
                            startActivity(i);
                            finish();
                            LoadAds.hideinterAdsDialog();
                        }
                    }
                } else if (adtypeint.equals("admob")) {
                    // Same timing as the Facebook branch, using AdMob's isLoaded check on
                    // ad_interstitialAd.
                    if (ad_interstitialAd.isLoaded()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(One.this, Two.class);
                                startActivity(i);
                                finish();
                                LoadAds.hideinterAdsDialog();
                                ad_interstitialAd.show();
                            }
                        }, 2000);
                    } else {
                        if (intrads) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    opnactivity();
                                }
                            }, 500);
                        } else {
                            Intent i = new Intent(this, Two.class);
                            startActivity(i);
                            finish();
                            LoadAds.hideinterAdsDialog();
                        }
                    }
                }
            }


        }
    }
}
