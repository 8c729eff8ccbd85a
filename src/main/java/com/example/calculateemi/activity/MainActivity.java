/*
 * Works out how an EMI moratorium changes a loan. From the loan amount, annual rate, tenure in
 * months, installments already paid and moratorium months, it finds the original EMI and the
 * principal left after the paid months. That principal is then grown by monthly interest through
 * the moratorium. The grown principal is shown two ways, each in its own panel with its extra
 * cost: as a new EMI over the same remaining months, and as a longer tenure at the old EMI. Back
 * and share taps set Glob.IdentifyActivity and show a fullscreen ad, and a broadcast receiver
 * later reads that flag to either return to Start_Activity or capture the results and share them.
 */
package com.example.calculateemi.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.blackcat.currencyedittext.CurrencyEditText;
import com.example.calculateemi.R;
import com.example.calculateemi.tradingapp.Ads_Management_Java;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.example.calculateemi.utils.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Currency;

public class MainActivity extends BaseActivity {
    /**
     * Holds the live instance from onCreate until onDestroy so the receiver can finish it through
     * a static reference, and is null otherwise.
     */
    public static MainActivity mainActivity;
    CurrencyEditText edtlamount;
    EditText edtrateofint, edttenure, edtpaidemi, edtmorperiod;
    ImageView imgcalculate, imgshare, imgsametenure, imgsameemi,imgback;
    NestedScrollView scroll;
    LinearLayout maindataemi, maindatatenure, tenemisame, rootmain, linla, linin, linten, lintenp, lintenmp, adsLayout;
    TextView txtcemi, txtintotaltenure, txtoldtenure, txtnewtenure, txtfimpacttenure, txtfimpactemitotalinten, txtoldemi, txtnewemi, txtchangeemi, txtpendinginstall, txtfimpactemi, txtfimpactemitotalinemi;
    /**
     * Inputs and results of the last calculation that passed validation, null until then;
     * getNewEMI and getTenure read tenureofmonths and paidemi from here rather than from their
     * parameters.
     */
    Double loanamount, rateOfInterest, tenureofmonths, paidemi, moratoriumperiod, newPrincipalAmount, oldEMI;
    private static final String TAG = "MainActivity";

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        // The rating dialog appears only when the first remote app entry has a show_rate value of
        // 1 and the stored isRated value is still 0, which is also the default when nothing has
        // been stored.
        if (Roma_AppUtils.appManageArrayList != null && Roma_AppUtils.appManageArrayList.size() > 0
                && Roma_AppUtils.appManageArrayList.get(0).getFlags() != null &&
                Roma_AppUtils.appManageArrayList.get(0).getFlags().getShow_rate() != null
                && Roma_AppUtils.appManageArrayList.get(0).getFlags().getShow_rate().getValue() == 1) {

            int israte = viraniPrefUtils.getInt(Roma_AppUtils.isRated, 0);
            if (israte == 0) {
                rateDialog();
            }
        }

        mainActivity = this;
        // Binds every view and attaches all listeners; the calculate, share and tab handlers
        // depend on the fields assigned here.
        findview();
        // One receiver listens for both the back and the share broadcasts, from here to onDestroy.
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".MainActivity_new"));
        registerReceiver(broadcastReceiver, new IntentFilter(getPackageName() + ".MainActivity_share"));

        //When Have Facebook Ads
        adsLayout = findViewById(R.id.adsLayout);
        Ads_Management_Java.loadFacebookNativeAds(MainActivity.this, adsLayout, 150);
    }

    /**
     * Looks up each view and wires its listener; taps on the plain containers and the scroll area
     * do nothing but dismiss the keyboard.
     */
    public void findview() {
        edtlamount = findViewById(R.id.edtlamount);
        edtrateofint = findViewById(R.id.edtrateofint);
        edttenure = findViewById(R.id.edttenure);
        edtpaidemi = findViewById(R.id.edtpaidemi);
        edtmorperiod = findViewById(R.id.edtmorperiod);
        imgcalculate = findViewById(R.id.imgcalculate);
        imgsametenure = findViewById(R.id.imgsametenure);
        imgsameemi = findViewById(R.id.imgsameemi);
        imgshare = findViewById(R.id.imgshare);
        imgback = findViewById(R.id.imgback);
        scroll = findViewById(R.id.scroll);
        maindataemi = findViewById(R.id.maindataemi);
        maindatatenure = findViewById(R.id.maindatatenure);
        tenemisame = findViewById(R.id.tenemisame);
        rootmain = findViewById(R.id.rootmain);
        linla = findViewById(R.id.linla);
        linin = findViewById(R.id.linin);
        linten = findViewById(R.id.linten);
        lintenp = findViewById(R.id.lintenp);
        lintenmp = findViewById(R.id.lintenmp);
        txtcemi = findViewById(R.id.txtcemi);
        txtintotaltenure = findViewById(R.id.txtintotaltenure);
        txtoldtenure = findViewById(R.id.txtoldtenure);
        txtnewtenure = findViewById(R.id.txtnewtenure);
        txtfimpacttenure = findViewById(R.id.txtfimpacttenure);
        txtfimpactemitotalinten = findViewById(R.id.txtfimpactemitotalinten);
        txtoldemi = findViewById(R.id.txtoldemi);
        txtnewemi = findViewById(R.id.txtnewemi);
        txtchangeemi = findViewById(R.id.txtchangeemi);
        txtpendinginstall = findViewById(R.id.txtpendinginstall);
        txtfimpactemi = findViewById(R.id.txtfimpactemi);
        txtfimpactemitotalinemi = findViewById(R.id.txtfimpactemitotalinemi);
        rootmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);

            }
        });
        linla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);

            }
        });
        linin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);

            }
        });
        linten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);

            }
        });
        lintenp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);

            }
        });
        lintenmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);

            }
        });
        scroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
            }
        });
        // Sends the on-screen back arrow through the same flag, ad and broadcast path as the
        // system back key.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The two tabs are mutually exclusive: each one switches its own icon to the selected
        // version and the other to the plain one, then shows only its own panel. Both also re-show
        // the share icon that takeScreenshot hides.
        imgsametenure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
                imgshare.setVisibility(View.VISIBLE);
                imgsametenure.setImageResource(R.drawable.ic_same_tenure_select);
                imgsameemi.setImageResource(R.drawable.ic_same_emi);
                maindataemi.setVisibility(View.GONE);
                maindatatenure.setVisibility(View.VISIBLE);
            }
        });
        imgsameemi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);
                imgshare.setVisibility(View.VISIBLE);
                imgsametenure.setImageResource(R.drawable.ic_same_tenure);
                imgsameemi.setImageResource(R.drawable.ic_same_emi_select);
                maindataemi.setVisibility(View.VISIBLE);
                maindatatenure.setVisibility(View.GONE);
            }
        });
        // Sharing is deferred: the flag tells the receiver to take and share the screenshot when
        // its broadcast arrives.
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(v);

                Glob.IdentifyActivity = "MainActivity_share";
                Ads_Management_Java.showFullscreen(MainActivity.this);

            }
        });

        imgcalculate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onClick(View view) {
                hideSoftInput(view);
                // Each field is required, and only the exact text "0" counts as zero. The installments
                // paid must be fewer than the months.
                if (!TextUtils.isEmpty(edtlamount.getText().toString()) && !edtlamount.getText().toString().equalsIgnoreCase("0")) {

                    // Loan amount text exactly two or three characters long is rejected as if it
                    // were empty; the key listener below empties the field on delete at length
                    // three.
                    if (edtlamount.length() == 3) {
                        edtlamount.setError("Enter Loan Amount");
                        edtlamount.requestFocus();
                    } else if (edtlamount.length() == 2) {
                        edtlamount.setError("Enter Loan Amount");
                        edtlamount.requestFocus();
                    } else {
                        if (!TextUtils.isEmpty(edtrateofint.getText().toString()) && !edtrateofint.getText().toString().equalsIgnoreCase("0")) {
                            if (!TextUtils.isEmpty(edttenure.getText().toString()) && !edttenure.getText().toString().equalsIgnoreCase("0")) {
                                // Both fields are parsed here, so paid installments equal to or
                                // above the months (for example 12 of 12) fail this check and put
                                // the error on the paid field.
                                if (!TextUtils.isEmpty(edtpaidemi.getText().toString()) && !edtpaidemi.getText().toString().equalsIgnoreCase("0")
                                        && Double.parseDouble(edtpaidemi.getText().toString()) < Double.parseDouble(edttenure.getText().toString())) {
                                    if (!TextUtils.isEmpty(edtmorperiod.getText().toString()) && !edtmorperiod.getText().toString().equalsIgnoreCase("0")) {

                                        // The symbol removed is the one for the default locale's
                                        // currency. Its grouping separator and whitespace are also
                                        // removed and the rest is read in its number format, so "$
                                        // 1,000" and "1.000 €" parse as 1000.
                                        NumberFormat format = NumberFormat.getCurrencyInstance();
                                        // Gets the default locale's currency symbol by going
                                        // through that currency's code.
                                        Currency currency = Currency.getInstance(String.valueOf(format.getCurrency()));
                                        String currency_symbol = currency.getSymbol();

                                        String str = edtlamount.getText().toString();
                                        str = str.replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "");
                                        str = str.replace(currency_symbol, "");
                                        str = str.replaceAll("[\\s\\p{Zs}]+", "");

                                        // Parsing starts at index 0 and stops at the first
                                        // character the locale's number format cannot read.
                                        loanamount = NumberFormat.getInstance().parse(str, new ParsePosition(0)).doubleValue();
                                        rateOfInterest = Double.valueOf(edtrateofint.getText().toString());
                                        tenureofmonths = Double.valueOf(edttenure.getText().toString());
                                        paidemi = Double.valueOf(edtpaidemi.getText().toString());
                                        moratoriumperiod = Double.valueOf(edtmorperiod.getText().toString());
                                        // Reveals tenemisame, the tenure panel and the share icon;
                                        // the EMI panel keeps whatever visibility it already had.
                                        tenemisame.setVisibility(View.VISIBLE);
                                        maindatatenure.setVisibility(View.VISIBLE);
                                        imgshare.setVisibility(View.VISIBLE);
                                        // Posted so the scroll happens after the next layout pass,
                                        // once the newly shown panels have their size; scrolling
                                        // at once would use the old bottom.
                                        scroll.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                scroll.scrollTo(0, scroll.getBottom());
                                            }
                                        });
                                        DecimalFormat df = new DecimalFormat("0");
                                        // Worked example used through the rest of the calculation:
                                        // a loan of 100000 at 12% for 12 months gives r = 0.01 and
                                        // an old EMI of 8885. After 3 paid months the principal is
                                        // 76109, and 3 moratorium months grow it to 76109 · 1.01³
                                        // ≈ 78415.18.
                                        oldEMI = getOldEMI(loanamount, rateOfInterest, tenureofmonths);
                                        double reducingAmount = getPrincipalAtMonth(paidemi, loanamount, rateOfInterest, oldEMI);
                                        // Compounds the monthly rate once per moratorium month,
                                        // with no payments made.
                                        newPrincipalAmount = reducingAmount * Math.pow((1 + (rateOfInterest / 12) / 100), moratoriumperiod);
                                        Log.e(TAG, "onCreate: " + newPrincipalAmount);
                                        // The extra principal added by the moratorium, 78415.18 −
                                        // 76109 = 2306.18 in the example, is rounded to 2306 and
                                        // shown in both panels.
                                        double financialImpact = newPrincipalAmount - reducingAmount;
                                        double impactemi = Math.round(financialImpact);
                                        impactemi = Double.parseDouble(df.format(impactemi));
                                        // Formats with the locale's currency format and removes a
                                        // literal ".00", so whole amounts appear without cents.
                                        txtfimpactemitotalinemi.setText(format.format(impactemi).replace(".00", ""));
                                        txtfimpactemitotalinten.setText(format.format(impactemi).replace(".00", ""));
                                        double remainingperiod = tenureofmonths - paidemi;
                                        // getNewEMI fills the same-tenure panel and then calls
                                        // getTenure for the longer-tenure panel, so this one call
                                        // updates both.
                                        getNewEMI(newPrincipalAmount, rateOfInterest, remainingperiod, oldEMI);
                                    } else {
                                        edtmorperiod.setError("Enter Moratorium Months");
                                        edtmorperiod.requestFocus();
                                    }
                                } else {
                                    edtpaidemi.setError("Enter installments paid");
                                    edtpaidemi.requestFocus();
                                }
                            } else {
                                edttenure.setError("Enter Months");
                                edttenure.requestFocus();
                            }
                        } else {
                            edtrateofint.setError("Enter Interest Rate");
                            edtrateofint.requestFocus();
                        }
                    }
                } else {
                    edtlamount.setError("Enter Loan Amount");
                    edtlamount.requestFocus();
                }
            }
        });
        edtlamount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On delete with exactly three characters the whole field is emptied; returning
                // false still lets the key do its normal work.
                if (keyCode == KeyEvent.KEYCODE_DEL && edtlamount.length() == 3) {
                    edtlamount.getText().clear();
                }
                return false;
            }
        });
    }

    /**
     * Clears focus first, then hides the keyboard for the window that holds the view.
     */
    private void hideSoftInput(View view) {
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Draws the scroll view's whole content, not just the visible part, onto a white ARGB bitmap
     * and hands it to store. The share icon is hidden first so it stays out of the image, and it
     * remains hidden until a tab or calculate tap shows it again.
     */
    public Bitmap takeScreenshot() {
        imgshare.setVisibility(View.GONE);
        Bitmap bitmap = Bitmap.createBitmap(scroll.getChildAt(0).getWidth(), scroll.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        scroll.getChildAt(0).draw(canvas);
        store(bitmap, "Screeshot.png", this);
        return bitmap;
    }

    /**
     * Every share overwrites the same file in the Screenshots folder at the external storage root.
     * A write failure is only printed, and nothing is shared.
     */
    public static void store(Bitmap bm, String fileName, Context context) {
        final String dirPath = Environment.getExternalStorageDirectory() + "/Screenshots";
        File dir = new File(dirPath);
        if (!dir.exists())
            dir.mkdir();
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        shareImage(file, context);
    }

    public static void shareImage(File file, Context context) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider" whose paths cover this file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        // Wrapping the intent in a chooser means the user is asked which app receives the image.
        context.startActivity(Intent.createChooser(intent, "Share Screenshot"));
    }

    /**
     * Re-amortises pa over the remaining months with the EMI formula and compares the result with
     * the old EMI. Example: pa 78415.18, r 0.01 and 9 months give 1.01⁹ ≈ 1.093685 and an EMI of
     * about 9154.24, rounded to 9154. The change is 269 a month and 269 × 9 = 2421 in total.
     */
    public void getNewEMI(double pa, double roi, double period, double oldemi) {
        double ROI = (roi / 12) / 100;
        double newemi = Math.round(pa * ROI * (Math.pow(ROI + 1, period) / (Math.pow(ROI + 1, period) - 1)));
        double changeinemi = newemi - oldemi;
        double pendinginstall = tenureofmonths - paidemi;
        DecimalFormat df = new DecimalFormat("0");

        NumberFormat format = NumberFormat.getCurrencyInstance();

        double fimpactemi = changeinemi * pendinginstall;

        // DecimalFormat "0" rounds each value to a whole number, half-even, before it is formatted
        // as currency.
        double shownoldemi = Double.parseDouble(df.format(oldemi));
        newemi = Double.parseDouble(df.format(newemi));
        changeinemi = Double.parseDouble(df.format(changeinemi));
        fimpactemi = Double.parseDouble(df.format(fimpactemi));

        txtoldemi.setText(format.format(shownoldemi).replace(".00", ""));
        txtnewemi.setText(format.format(newemi).replace(".00", ""));
        txtchangeemi.setText(format.format(changeinemi).replace(".00", ""));
        txtpendinginstall.setText(df.format(pendinginstall));
        txtfimpactemi.setText(format.format(fimpactemi).replace(".00", ""));
        // Passes the unrounded grown principal and the old EMI, so the longer-tenure panel works
        // from the same inputs.
        getTenure(pa, roi, oldemi);
    }

    /**
     * EMI P·r·(1+r)ⁿ / ((1+r)ⁿ − 1), with r the annual percentage divided by 1200, rounded to a
     * whole unit. With 100000 at 12% for 12 months, 1.01¹² ≈ 1.126825 gives 1000 · 8.88488 ≈
     * 8884.88, so 8885. A rate of 0 makes this 0 · Infinity, which is NaN, and Math.round turns
     * NaN into 0.
     */
    public Double getOldEMI(double principal, double rate, double period) {
        double ROI = (rate / 12) / 100;
        return (double) Math.round(principal * ROI * (Math.pow(ROI + 1, period) / (Math.pow(ROI + 1, period) - 1)));

    }

    /**
     * Solves for the month count at which oldemi repays pa: n = log(E / (E − P·r)) / log(1 + r).
     * In the example, E 8885 and P·r 784.15 give n ≈ 9.29, which rounds up to 10. If oldemi does not
     * exceed one month's interest on pa, the logarithm's argument is infinite or negative, so n is
     * Infinity or NaN.
     */
    public void getTenure(double pa, double roi, double oldemi) {
        double roi_month = roi / 1200;
        double aminus = pa * roi_month;
        double b = Math.log10(1 + roi_month);
        double n = (Math.log10((oldemi / (oldemi - aminus)))) / b;
        double newtenure = Math.ceil(n);

        double pendinginstall = tenureofmonths - paidemi;
        DecimalFormat df = new DecimalFormat("0");

        NumberFormat format = NumberFormat.getCurrencyInstance();

        // Extra cost of keeping the same EMI for longer is (newtenure − pending) × EMI, which is
        // (10 − 9) × 8885 = 8885 in the example.
        double fiteemi = newtenure * oldemi - pendinginstall * oldemi;

        oldemi = Double.parseDouble(df.format(oldemi));
        fiteemi = Double.parseDouble(df.format(fiteemi));

        txtcemi.setText(format.format(oldemi).replace(".00", ""));
        // Extra months, 10 − 9 = 1 in the example; the old-tenure field shows the 9 pending
        // installments.
        txtintotaltenure.setText(df.format(newtenure - pendinginstall));
        txtoldtenure.setText(df.format(pendinginstall));
        txtnewtenure.setText(df.format(newtenure));
        txtfimpacttenure.setText(format.format(fiteemi).replace(".00", ""));
    }

    /**
     * Steps the loan forward one month per paid installment: add a month's interest, subtract the
     * EMI, and round up to a whole unit. The loop compares an int with the Double count, so a
     * count of 2.5 runs three times. With 100000 at 12% and an EMI of 8885 the balances are 92115,
     * 84152, then 76109 after 3 months.
     */
    public double getPrincipalAtMonth(Double paidemi, Double loanamount, Double interestrate, Double emi) {
        double interestBasedFixedEMI = 0;
        double temp_principal = loanamount;
        interestrate = interestrate / 12;
        for (int k = 0; k < paidemi; k++) {
            interestBasedFixedEMI = temp_principal * (1 + (interestrate / 100));
            temp_principal = Math.ceil(interestBasedFixedEMI - emi);
        }
        return temp_principal;
    }

    /**
     * Does not call super; the screen is left only when the receiver later sees this flag.
     */
    @Override
    public void onBackPressed() {

        Glob.IdentifyActivity = "MainActivity_new";
        Ads_Management_Java.showFullscreen(MainActivity.this);

    }

    /**
     * Branches on Glob.IdentifyActivity rather than on the broadcast's action, and clears the flag
     * after acting so a repeated broadcast does nothing. Any other flag value is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (Glob.IdentifyActivity.equals("MainActivity_new")) {
                // Starts a new Start_Activity, then finishes whichever instances the two static
                // references hold at that moment, this screen included.
                startActivity(new Intent(MainActivity.this, Start_Activity.class));
                Glob.IdentifyActivity = "";
                if (Start_Activity.start_activity != null) {
                    Start_Activity.start_activity.finish();
                }
                if (MainActivity.mainActivity != null) {
                    MainActivity.mainActivity.finish();
                }
            } else if (Glob.IdentifyActivity.equals("MainActivity_share")) {

                takeScreenshot();
                Glob.IdentifyActivity = "";

            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        // Cleared only if it still refers to this instance, so a newer MainActivity's reference is
        // kept.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }
}
