/*
 * Decides whether a navigation step gets a full-screen ad from Facebook, Google or Unity.
 * Navigation then continues in one of two ways: a shown ad's close or failure callback calls
 * transActMethod, or transActMethod is called at once. transActMethod broadcasts an action named
 * after the shared Glob.IdentifyActivity route. showFullscreen uses a rotating counter in
 * Roma_AppUtils.AdsPriority to try an ad only on some calls, and asks Roma_AppUtils which network
 * comes next. preloadNextTurnAds loads the following network's interstitial into the static fields
 * so a later call can show it. Roma_AppUtils.adsCurrentActivity holds the activity used by the
 * Unity listener and the native-ad inflater, and loadFacebookNativeAds separately fills a
 * container with a Facebook native ad.
 */
package com.example.calculateemi.tradingapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.calculateemi.R;
import com.example.calculateemi.utils.Glob;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.virani.socialshare.ViraniPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class Ads_Management_Java {
    public static final String TAG = "Ads_Management";
    /**
     * Static interstitials shared across screens: the load methods set them, and showFullscreen
     * shows one only when it reports loaded.
     */
    public static InterstitialAd facebookFullscreen;
    public static com.google.android.gms.ads.InterstitialAd googleFullscreen;
    static NativeBannerAd nativeBannerAd;
    private static NativeAd nativeAd;
    static LinearLayout adView;

    /**
     * True only when an active network exists and reports connected; null network info gives
     * false.
     */
    public static boolean isConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    public static void showFullscreen(Activity activity) {
        ViraniPrefUtils prefUtils = new ViraniPrefUtils(activity);
        // The activity is stored first, so the Unity finish callback knows which activity to
        // broadcast from.
        Roma_AppUtils.adsCurrentActivity = activity;
        boolean isShow = false;
        if (isConnected(activity)) {
            // Stored setting, 3 when absent. With 3, getRandomNumber returns 1, 2, 0, 1, 2, 0 on
            // successive calls, so only every third call tries an ad and the others navigate at
            // once.
            int Priority = prefUtils.getInt(Roma_AppUtils.Priority, 3);
            Priority = getRandomNumber(Priority);
            Log.e(TAG, "Priority : " + Priority);
            if (Priority == 0) {
                // The returned string selects the network by the branches below: "f" Facebook, "u"
                // Unity, "g" Google; any other value navigates without an ad.
                String typ = Roma_AppUtils.getNextAds(activity);
                {
                    typ.trim().toLowerCase();
                    Log.e(TAG, "Prioritytyp : " + typ.trim().toLowerCase());
                    if (typ.equals("f")) {
                        // If the Facebook ad has not loaded yet, the code navigates at once; when
                        // the ad is shown, its dismiss callback does the navigation.
                        if (facebookFullscreen != null && facebookFullscreen.isAdLoaded()) {
                            facebookFullscreen.show();
                            isShow = true;
                        } else {
                            transActMethod(activity);
                        }
                    } else if (typ.equals("u")) {
                        // Unity is marked as shown before its readiness check;
                        // showUnityFullscreenAds itself preloads and navigates when no ad is
                        // ready.
                        isShow = true;
                        showUnityFullscreenAds(activity);
                    } else if (typ.equals("g")) {
                        if (googleFullscreen != null && googleFullscreen.isLoaded()) {
                            isShow = true;
                            Log.e(TAG, "Prioritygooglee: rr");
                            googleFullscreen.show();
                        } else {
                            transActMethod(activity);
                        }
                    } else {
                        transActMethod(activity);
                    }

                    // When no ad was shown, the next network's ad is loaded now so a later call
                    // can show it; shown ads preload from their close callbacks.
                    if (!isShow) {
                        preloadNextTurnAds(activity);
                    }
                }
            } else {
                transActMethod(activity);
            }
        } else {
            transActMethod(activity);
        }
    }

    public static void preloadNextTurnAds(Activity activity) {
        // Only "f" and "g" load anything here, so a Unity or unknown value loads nothing.
        String nextLoadads = Roma_AppUtils.getNextLoadAds(activity);
        {
            nextLoadads.trim().toLowerCase();
            Log.e(TAG, "preloadNextTurnAds: " + nextLoadads.trim().toLowerCase());
            if (nextLoadads.equals("f")) {
                loadFacebookFullScreenAds(activity);
            } else if (nextLoadads.equals("g")) {
                Log.e(TAG, "PrioritypreloadNextTurnAds: google");
                loadGoogleFullScreenAds(activity);
            }

        }
    }


    public static void loadGoogleFullScreenAds(Activity activity) {
        if (isConnected(activity)) {
            // Each call puts a new interstitial in the shared field, replacing any earlier Google
            // ad.
            googleFullscreen = new com.google.android.gms.ads.InterstitialAd(activity);
            googleFullscreen.setAdUnitId(activity.getResources().getString(R.string.google_fullscreen));
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(activity.getResources().getString(R.string.test_id)).build();
            googleFullscreen.loadAd(adRequest);
            googleFullscreen.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "Google onAdLoaded: ");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A load failure also calls transActMethod, which broadcasts for whatever
                    // route Glob.IdentifyActivity holds at that moment.
                    transActMethod(activity);
                    Log.e(TAG, "google onAdFailedToLoad: " + i);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // After the user closes the ad, navigation continues and the next ad is
                    // preloaded.
                    transActMethod(activity);
                    preloadNextTurnAds(activity);
                }
            });
        } else {
            transActMethod(activity);
        }


    }


    public static void loadFacebookFullScreenAds(Activity activity) {
        // The Audience Network SDK is initialized on each call, before the connectivity check.
        AudienceNetworkAds.initialize(activity);
        if (isConnected(activity)) {
            facebookFullscreen = new InterstitialAd(activity, activity.getResources().getString(R.string.facebook_fullscreen_id));
            AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));
            facebookFullscreen.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "facebook Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "facebook Interstitial ad dismissed.");
                    transActMethod(activity);
                    preloadNextTurnAds(activity);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Errors also release the waiting screen through transActMethod, without
                    // preloading.
                    transActMethod(activity);
                    Log.e(TAG, "facebook Interstitial ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "facebook Interstitial ad is loaded and ready to be displayed!");

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "facebook Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "facebook Interstitial ad impression logged!");
                }
            });


            facebookFullscreen.loadAd();
        } else {
            transActMethod(activity);
        }

    }

    public static void showUnityFullscreenAds(Activity activity) {
        String myPlacementId = activity.getResources().getString(R.string.placementId);
        Log.e(TAG, "showUnityFullscreenAds: " + UnityAds.isReady(myPlacementId));
        // When the ad is ready it is shown, and the listener's finish callback continues
        // navigation; otherwise the next ad is preloaded and navigation happens at once.
        if (UnityAds.isReady(myPlacementId)) {
            UnityAds.show(activity, myPlacementId);

            UnityAdsImplementation.show(activity, myPlacementId);
        } else {
            preloadNextTurnAds(activity);
            transActMethod(activity);
        }
    }

    /**
     * Round-robin counter: it advances the shared AdsPriority and wraps it to 0 once it reaches
     * priority. With priority 3 and the counter at 2, the next call gives 0; with priority 0 or 1,
     * every call gives 0, so every call tries an ad.
     */
    public static int getRandomNumber(int priority) {
        Roma_AppUtils.AdsPriority++;
        if (Roma_AppUtils.AdsPriority >= priority) {
            Roma_AppUtils.AdsPriority = 0;
        }
        return Roma_AppUtils.AdsPriority;
    }

    /**
     * Turns the shared route into a broadcast action made of the package name plus the route. Each
     * of the six listed routes has its own branch, and any other value sends nothing.
     */
    public static void transActMethod(Activity activity) {
        if (Glob.IdentifyActivity.equals("Roma_Main_Trendding")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Roma_Main_Trendding"));
        } else if (Glob.IdentifyActivity.equals("Start_Activity_spl")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Start_Activity_spl"));
        } else if (Glob.IdentifyActivity.equals("Start_Activity")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".Start_Activity"));
        } else if (Glob.IdentifyActivity.equals("MainActivity")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".MainActivity"));
        } else if (Glob.IdentifyActivity.equals("MainActivity_new")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".MainActivity_new"));
        } else if (Glob.IdentifyActivity.equals("MainActivity_share")) {
            activity.sendBroadcast(new Intent(activity.getPackageName() + ".MainActivity_share"));
        }
    }

    public static void loadFacebookNativeAds(Activity adsCurrentActivity, LinearLayout nativeAdContainer, int facebookNativeAdHeight) {
        // The container and height are captured by the listener and used only when the ad arrives.
        Roma_AppUtils.adsCurrentActivity = adsCurrentActivity;
        nativeAd = new NativeAd(adsCurrentActivity,
                adsCurrentActivity.getResources().getString(R.string.facebook_native_ads_id));
        AdSettings.addTestDevice(adsCurrentActivity.getResources().getString(R.string.fb_test_id));
        NativeAdListener nativeAdListener = new NativeAdListener() {


            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: " + adError.getErrorMessage());
                // On failure the container is hidden, so no empty space is left for the ad.
                nativeAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "facebook Native loaded ");
                // A callback for an ad other than the one last stored in nativeAd is ignored, so
                // only the newest load fills a container.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd, nativeAdContainer, facebookNativeAdHeight);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "onAdClicked: ");

            }

            /**
             * Native ad impression
             * @param ad Sent when a Native Ad is displayed to a user
             */
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "onLoggingImpression: ");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };
        nativeAd.setAdListener(nativeAdListener);

        nativeAd.loadAd(
                NativeAdBase.MediaCacheFlag.ALL);

    }

    /**
     * Inflates the layout without attaching it, then adds it to the container. It puts the
     * AdChoices icon first in its holder, sizes the media view, fills the texts, and registers the
     * title and call-to-action button as the clickable views.
     */
    private static void inflateAd(NativeAd nativeAd, LinearLayout nativeAdContainer, int facebookNativeAdHeight) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(Roma_AppUtils.adsCurrentActivity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.roma_facebook_native_main_logo, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(Roma_AppUtils.adsCurrentActivity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // A height of 0 keeps the layout's own media size. Otherwise the media view gets that
        // height in pixels and full width, for example 150 from Start_Activity.
        if (facebookNativeAdHeight != 0) {
            ViewGroup.LayoutParams layoutParams = nativeAdMedia.getLayoutParams();
            layoutParams.height = facebookNativeAdHeight;
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            nativeAdMedia.setLayoutParams(layoutParams);
        }


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button is made invisible and still keeps its space in the
        // layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Only a finished ad continues navigation and preloads, using the activity last stored in
     * adsCurrentActivity; errors are only logged.
     */
    public static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            Log.e(TAG, "onUnityAdsReady: " + s);
            Log.e(TAG, "onUnityAdsReady: " + UnityAds.isReady(s));
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.e(TAG, "onUnityAdsStart: " + s);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.e(TAG, "onUnityAdsFinish: " + s);
            Log.e(TAG, "onUnityAdsFinish: " + finishState);
            transActMethod(Roma_AppUtils.adsCurrentActivity);
            preloadNextTurnAds(Roma_AppUtils.adsCurrentActivity);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.e(TAG, "onUnityAdsError: " + s);
            Log.e(TAG, "onUnityAdsError: " + unityAdsError.toString());

        }
    }
}
