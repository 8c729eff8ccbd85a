/*
 * Fetches this app's ad configuration from a remote service, saves the ad sequence and flags to
 * preferences, and shows popup dialogs built on that data. getAppManageData starts the two ad SDKs
 * and writes default ad preferences. It then starts getPrivateAdsDialog, which downloads and
 * parses the JSON on a background thread into one Roma_AppManage stored in
 * Roma_AppUtils.appManageArrayList. When the task ends, loadFirst preloads a full-screen ad for
 * the first network code in the sequence. adsDialog, rateDialog and exitApp show popups, and
 * rateDialog reads the show_rate flag from the stored entry, so it depends on a completed fetch.
 */
package com.example.calculateemi.tradingapp;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.calculateemi.R;
import com.example.calculateemi.activity.Roma_Main_Trendding;
import com.example.calculateemi.activity.Start_Activity;
import com.facebook.ads.AudienceNetworkAds;
import com.loopj.android.http.HttpGet;
import com.unity3d.ads.UnityAds;
import com.virani.socialshare.ViraniConstant;
import com.virani.socialshare.ViraniPrefUtils;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Roma_AdsApiActivity extends AppCompatActivity {
    private static final String TAG = "AdsApiActivity";
    /**
     * Created in onCreate, so every method here that reads or writes preferences must run after
     * onCreate.
     */
    public ViraniPrefUtils viraniPrefUtils;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viraniPrefUtils = new ViraniPrefUtils(this);
    }

    /**
     * Order matters: the SDKs are started and the defaults are written before the request, so ad
     * rotation has a usable sequence even while the fetch is pending or if it fails.
     */
    public void getAppManageData() {
        /*Facebook Initialize*/
        AudienceNetworkAds.initialize(this);

        /*Unity Initialize*/
        Ads_Management_Java.UnityAdsListener unityAdsListener = new Ads_Management_Java.UnityAdsListener();

        // The game id comes from string resources and test mode comes from the static
        // Roma_AppUtils.Unity_TestMode flag.
        UnityAds.initialize(this, getResources().getString(R.string.unityGameID), unityAdsListener, Roma_AppUtils.Unity_TestMode);

        // The defaults make getNextAds return "f" until a fetched sequence replaces them.
        setDefaultAds();


        // Runs asynchronously and returns at once, so the parsed data and preferences are not
        // ready when this method returns.
        new getPrivateAdsDialog().execute();

    }

    /**
     * Reads "firstload", which doInBackground sets to the first entry of ads_sequence. "f"
     * preloads a Facebook full-screen ad and "g" preloads a Google one. Any other value loads
     * nothing.
     */
    public void loadFirst() {
        String get = viraniPrefUtils.getString("firstload");
        if (get.equals("f")) {
            Ads_Management_Java.loadFacebookFullScreenAds(this);
        } else if (get.equals("g")) {
            Ads_Management_Java.loadGoogleFullScreenAds(this);
        }
    }


    /**
     * Sequence "f" with position 0 and total 1 means getNextAds returns "f" on every call.
     */
    public void setDefaultAds() {
        viraniPrefUtils.putString(Roma_AppUtils.AdsType, "f");
        viraniPrefUtils.putInt(Roma_AppUtils.AdsPosition, 0);
        viraniPrefUtils.putInt(Roma_AppUtils.AdsTotalPosition, 1);
    }


    /**
     * doInBackground runs off the main thread and writes preferences and static state there.
     * onPostExecute then runs on the main thread.
     */
    public class getPrivateAdsDialog extends AsyncTask<String, Void, Void> {

        /**
         * A new client is created for each task instance, so each execute() uses its own client.
         */
        HttpClient Client = new DefaultHttpClient();
        String Content;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(String... strings) {
            try {
                // The service is queried with this app's package name appended to adsManageUrl.
                HttpGet httpGet = new HttpGet(Roma_AppUtils.adsManageUrl + getPackageName());
                // Create a response handler
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the response body as a string and throws
                // HttpResponseException, a ClientProtocolException, for error statuses. That
                // exception is caught below.
                Content = Client.execute(httpGet, responseHandler);

                // The list is replaced before parsing, so if the JSON fails to parse it stays
                // empty and no entry from an earlier fetch remains.
                Roma_AppUtils.appManageArrayList = new ArrayList<>();

                try {
                    // A body that is not a JSON object throws JSONException, which skips straight
                    // to the catch below.
                    JSONObject jsonObject = new JSONObject(Content);
                    Roma_AppManage managedData = new Roma_AppManage();

                    // optJSONObject yields null for a missing section, so that section is skipped.
                    // A missing key inside a present section makes getString throw, which aborts
                    // the whole parse.
                    JSONObject appDetailsJson = jsonObject.optJSONObject("App_Details");
                    if (appDetailsJson != null) {

                        Roma_App_Details details = new Roma_App_Details();
                        details.setApp_id(appDetailsJson.getString("app_id"));
                        details.setApp_name(appDetailsJson.getString("app_name"));

                        managedData.setApp_Details(details);
                    }

                    JSONObject flagsJson = jsonObject.optJSONObject("Flags");

                    // A Flags object is always built, but it is attached to managedData only when
                    // the response has a Flags section.
                    Roma_Flags flags = new Roma_Flags();

                    if (flagsJson != null) {
                        JSONObject ads_priority = flagsJson.optJSONObject("ads_priority");
                        if (ads_priority != null) {
                            Roma_Ads_priority adsPriority = new Roma_Ads_priority();
                            adsPriority.setSummary(ads_priority.getString("Summary"));
                            adsPriority.setValue(ads_priority.getInt("value"));
                            flags.setAds_priority(adsPriority);

                            // The priority value is persisted under the Priority key as well as
                            // kept in the object.
                            viraniPrefUtils.putInt(Roma_AppUtils.Priority, adsPriority.getValue());
                        }

                        JSONObject ads_type = flagsJson.optJSONObject("ads_type");
                        if (ads_type != null) {
                            Roma_Ads_type adsType = new Roma_Ads_type();
                            adsType.setSummary(ads_type.getString("Summary"));
                            adsType.setValue(ads_type.getInt("value"));
                            flags.setAds_type(adsType);

                            // The ads_type value is persisted under the extraparameter key.
                            viraniPrefUtils.putInt(Roma_AppUtils.extraparameter, adsType.getValue());

                        }

                        JSONObject show_rate = flagsJson.optJSONObject("show_rate");
                        if (show_rate != null) {

                            // show_rate is not persisted. rateDialog later reads it from the
                            // stored object.
                            Show_rate showRate = new Show_rate();
                            showRate.setSummary(show_rate.getString("Summary"));
                            showRate.setValue(show_rate.getInt("value"));
                            flags.setShow_rate(showRate);
                        }

                        JSONObject get_started = flagsJson.optJSONObject("get_started");
                        if (get_started != null) {
                            get_started getStarted = new get_started();
                            getStarted.setSummary(get_started.getString("Summary"));
                            getStarted.setValue(get_started.getString("value"));
                            flags.setGet_started(getStarted);

                            viraniPrefUtils.putString(Roma_AppUtils.get_screen, getStarted.getValue());

                            // Reading the value back into the static start_screen lets other code
                            // use it without a preference lookup.
                            Roma_AppUtils.start_screen = viraniPrefUtils.getString(Roma_AppUtils.get_screen);

                        }

                        JSONObject ads_that_will_display = flagsJson.optJSONObject("ads_sequence");
                        if (ads_that_will_display != null) {

                            Roma_Ads_sequence adsSequence = new Roma_Ads_sequence();
                            adsSequence.setSummary(ads_that_will_display.getString("Summary"));
                            adsSequence.setValue(ads_that_will_display.getString("value"));
                            flags.setAds_sequence(adsSequence);

                            // Example: value "g,f,f" stores firstload "g", AdsType "g,f,f",
                            // position 0 and total 3. getNextAds then yields g, f, f and wraps
                            // around.
                            if (adsSequence.getValue() != null && !adsSequence.getValue().equals("")) {

                                String[] ss = adsSequence.getValue().split(",");

                                viraniPrefUtils.putString("firstload", ss[0]);

                                if (ss != null && ss.length > 0) {
                                    // The whole comma string is stored rather than the array,
                                    // because getNextAds splits it again on each call.
                                    viraniPrefUtils.putString(Roma_AppUtils.AdsType, adsSequence.getValue());
                                    viraniPrefUtils.putInt(Roma_AppUtils.AdsPosition, 0);
                                    viraniPrefUtils.putInt(Roma_AppUtils.AdsTotalPosition, ss.length);
                                } else {
                                    setDefaultAds();
                                }
                            } else {
                                // An empty sequence reverts to the defaults, which gives "f" only.
                                setDefaultAds();
                            }

                        } else {
                            // A missing ads_sequence also reverts to the defaults. If the whole
                            // Flags section is missing, the defaults written in getAppManageData
                            // remain.
                            setDefaultAds();
                        }

                        managedData.setFlags(flags);

                    }

                    // getJSONArray throws if Popup_Ads is absent. The code then jumps to the
                    // catch, which leaves appManageArrayList empty and sends no broadcast.
                    JSONArray Popup_Adsarray = jsonObject.getJSONArray("Popup_Ads");
                    if (Popup_Adsarray != null) {
                        ArrayList<Roma_Popup_Ads> All_Popup_Ads = new ArrayList<>();
                        for (int i = 0; i < Popup_Adsarray.length(); i++) {
                            JSONObject dresult = Popup_Adsarray.getJSONObject(i);
                            Roma_Popup_Ads popupAds = new Roma_Popup_Ads();
                            popupAds.setApp_id(dresult.getString("app_id"));
                            popupAds.setApp_name(dresult.getString("app_name"));
                            popupAds.setApp_description(dresult.getString("app_description"));
                            popupAds.setApp_icon(dresult.getString("app_icon"));
                            popupAds.setAds_image(dresult.getString("ads_image"));
                            // is_redirect controls adsDialog: a value of 1 hides the No Thanks
                            // button.
                            popupAds.setIs_redirect(dresult.getInt("is_redirect"));
                            All_Popup_Ads.add(popupAds);

                        }
                        managedData.setPopup_Ads(All_Popup_Ads);
                    }

                    // Trending_Apps is required in the same way: if the key is absent, the parse
                    // ends here.
                    JSONArray Trending_Arrays = jsonObject.getJSONArray("Trending_Apps");
                    if (Trending_Arrays != null) {
                        ArrayList<Roma_Trending_Apps> Trending_Apps = new ArrayList<>();
                        for (int i = 0; i < Trending_Arrays.length(); i++) {
                            JSONObject dresult = Trending_Arrays.getJSONObject(i);
                            Roma_Trending_Apps trendingApps = new Roma_Trending_Apps();
                            trendingApps.setApp_id(dresult.getString("app_id"));
                            trendingApps.setApp_name(dresult.getString("app_name"));
                            trendingApps.setApp_description(dresult.getString("app_description"));
                            trendingApps.setApp_icon(dresult.getString("app_icon"));

                            Trending_Apps.add(trendingApps);
                        }
                        managedData.setTrending_Apps(Trending_Apps);
                    }

                    // The entry is added only after every required section parsed, so index 0
                    // always holds a complete result.
                    Roma_AppUtils.appManageArrayList.add(managedData);

                    Log.e(TAG, "doInBackground:Complate Ads Responce ");

                    // The action string is the package name plus ".USER_ACTION". It is sent only
                    // after a successful parse, so it signals to any registered receiver that the
                    // data is ready.
                    Intent intent = new Intent(getPackageName()+".USER_ACTION");
                    sendBroadcast(intent);

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Network and parse errors are only printed. The task still finishes normally and
            // onPostExecute runs.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs whether or not the fetch succeeded. After a failure, firstload is whatever
            // value the preferences already hold.
            loadFirst();

        }
    }


    /**
     * Builds a popup for one promoted app. The icon, title and description come from data, and the
     * click actions use data's app id.
     */
    public void adsDialog(final Roma_Popup_Ads data) {
        Log.e(TAG, "adsDialog: ");
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        // The dialog cannot be cancelled by back or by an outside touch, so only the buttons or
        // the main view close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ads_dialog);

        Button btnFree = dialog.findViewById(R.id.btnFree);
        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        TextView btnInstall = dialog.findViewById(R.id.btnInstall);
        TextView btnNoThanks = dialog.findViewById(R.id.btnNoThanks);

        LinearLayout mainView = dialog.findViewById(R.id.mainView);

        // The close button is made visible 2500 ms after the dialog is built. The no-argument
        // Handler binds to the calling thread's looper, so this method must run on the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnClose.setVisibility(View.VISIBLE);
            }
        }, 2500);

        String url = "";
        // The app icon is preferred and ads_image is the fallback. Either is a path appended to
        // halfUrl. If neither is set, url stays empty.
        if (data != null && data.getApp_icon() != null && !data.getApp_icon().equals("")) {
            url = Roma_AppUtils.halfUrl + data.getApp_icon();
        } else {
            if (data != null && data.getAds_image() != null && !data.getAds_image().equals("")) {
                url = Roma_AppUtils.halfUrl + data.getAds_image();
            }
        }

        Glide.with(this).load(url).into(imgLogo);
        txtTitle.setText(data.getApp_name());
        txtDescription.setText(data.getApp_description());

        // With is_redirect equal to 1, the user can leave only through Free, the main view or the
        // delayed close button.
        if (data.getIs_redirect() == 1) {
            btnNoThanks.setVisibility(View.GONE);
        } else {
            btnNoThanks.setVisibility(View.VISIBLE);
        }

        // The Free button and the main view both do the same thing: open the rating page for the
        // promoted app's id, then close the dialog.
        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.rateApp(Roma_AdsApiActivity.this, data.getApp_id());
                dialog.dismiss();
            }
        });

        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.rateApp(Roma_AdsApiActivity.this, data.getApp_id());
                dialog.dismiss();
            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Shows a rating prompt only on every Nth call, where N is the fetched show_rate value.
     */
    public void rateDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.roma_rateapp_dialog);
        dialog.setCancelable(false);

        Button btn5StareRate =  dialog.findViewById(R.id.btn5StareRate);
        Button btnNoThanks =  dialog.findViewById(R.id.btnNoThanks);

        btn5StareRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViraniConstant.rateApp(Roma_AdsApiActivity.this, getPackageName());
                // Sets isRated to 1. This method does not check that flag itself before showing
                // the prompt.
                viraniPrefUtils.putInt(Roma_AppUtils.isRated, 1);
                dialog.dismiss();

            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // RatePriority is static, so the count is shared across all activities. Example with
        // show_rate 3: the first and second calls show nothing, and the third shows the dialog and
        // resets the counter to 0. This line needs index 0 of appManageArrayList to have Flags
        // with show_rate set.
        Roma_AppUtils.RatePriority++;
        if (Roma_AppUtils.RatePriority >= Roma_AppUtils.appManageArrayList.get(0).getFlags().getShow_rate().getValue()) {
            Roma_AppUtils.RatePriority = 0;
            dialog.show();
        }
    }


    /**
     * Exit dialog with four choices: dismiss, quit the app, go back, or rate this app.
     */
    public void exitApp() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.roma_exit_app);

        final LinearLayout adsLayout = dialog.findViewById(R.id.adsLayout);

        // The native ad is requested only when a connection is available. Otherwise adsLayout
        // keeps its layout contents.
        if (ViraniConstant.isConnected(Roma_AdsApiActivity.this)) {
            Ads_Management_Java.loadFacebookNativeAds(Roma_AdsApiActivity.this, adsLayout, 180);
        }

        TextView btnRate = dialog.findViewById(R.id.btnRate);
        TextView closeapp = dialog.findViewById(R.id.closeapp);
        TextView closedialog = dialog.findViewById(R.id.closedialog);
        ImageView btnContinue = dialog.findViewById(R.id.btnContinue);

        // Closes only the dialog and the trading activity held in a static reference, and the
        // process keeps running.
        closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Roma_TradingAppActivity.tradingAppActivity != null) {
                    Roma_TradingAppActivity.tradingAppActivity.finish();
                }
            }
        });

        // Finishes the start and trending activities held in static references, then this
        // activity, then ends the whole process with System.exit(0).
        closeapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Start_Activity.start_activity != null) {
                    Start_Activity.start_activity.finish();
                }

                if (Roma_Main_Trendding.main_trendding != null) {
                    Roma_Main_Trendding.main_trendding.finish();
                }
                finish();
                System.exit(0);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // After dismissing, this triggers the activity's normal back handling.
                onBackPressed();
            }
        });

        // Opens the store rating for this package and leaves the dialog open.
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViraniConstant.rateApp(Roma_AdsApiActivity.this, getPackageName());
            }
        });

        dialog.show();
    }

}
