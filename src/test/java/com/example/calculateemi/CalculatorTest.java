/*
 * Robolectric tests of the loan calculator screen. The calculate helper builds a fresh
 * MainActivity, types the five inputs, taps calculate and drains the main looper; the tests then
 * read results, errors and visibility from its views. One test first runs the splash so that the
 * fetched configuration enables the rate prompt. Backend.reset runs before each test, so static
 * state from one test does not leak into the next.
 */
package com.example.calculateemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.calculateemi.activity.MainActivity;
import com.example.calculateemi.activity.Start_Activity;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.virani.socialshare.ViraniPrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /**
     * Argument order is loan amount, yearly rate, tenure in months, EMIs already paid, then
     * moratorium months; idleFor(0) runs anything the click posted to the main looper before the
     * caller reads views.
     */
    private static MainActivity calculate(String amount, String rate, String months, String paid, String moratorium) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtlamount)).setText(amount);
        ((EditText) activity.findViewById(R.id.edtrateofint)).setText(rate);
        ((EditText) activity.findViewById(R.id.edttenure)).setText(months);
        ((EditText) activity.findViewById(R.id.edtpaidemi)).setText(paid);
        ((EditText) activity.findViewById(R.id.edtmorperiod)).setText(moratorium);
        activity.findViewById(R.id.imgcalculate).performClick();
        Backend.idleFor(0);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the drawable was created from, so tab selection is checked by which
     * icon each button shows.
     */
    private static int icon(MainActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void calculatesBothPanelsAndTabsSwapThem() {
        // At a 1% monthly rate, 100000 × 0.01 × 1.01^12 / (1.01^12 − 1) = 8884.88, shown as
        // $8,885. The other figures tie together: 9 pending = 12 − 3, change 269 = 9154 − 8885,
        // EMI impact 2421 = 269 × 9, and the tenure impact of $8,885 is one extra month at the old
        // EMI.
        MainActivity activity = calculate("100000", "12", "12", "3", "3");

        // The loan field itself is rewritten as currency after calculating.
        assertEquals("$100,000", text(activity, R.id.edtlamount));
        assertEquals("$2,306", text(activity, R.id.txtfimpactemitotalinemi));
        assertEquals("$8,885", text(activity, R.id.txtoldemi));
        assertEquals("$9,154", text(activity, R.id.txtnewemi));
        assertEquals("$269", text(activity, R.id.txtchangeemi));
        assertEquals("$2,421", text(activity, R.id.txtfimpactemi));
        assertEquals("9", text(activity, R.id.txtpendinginstall));
        // 9.29 months at the old EMI are needed: the tenure rounds up to 10, one month more.
        assertEquals("10", text(activity, R.id.txtnewtenure));
        assertEquals("1", text(activity, R.id.txtintotaltenure));
        assertEquals("$8,885", text(activity, R.id.txtfimpacttenure));
        // Right after calculating, the tenure panel is the one visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maindatatenure).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.maindataemi).getVisibility());

        activity.findViewById(R.id.imgsameemi).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maindataemi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.maindatatenure).getVisibility());
        assertEquals(R.drawable.ic_same_emi_select, icon(activity, R.id.imgsameemi));
        assertEquals(R.drawable.ic_same_tenure, icon(activity, R.id.imgsametenure));

        activity.findViewById(R.id.imgsametenure).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.maindatatenure).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.maindataemi).getVisibility());
        assertEquals(R.drawable.ic_same_emi, icon(activity, R.id.imgsameemi));
        assertEquals(R.drawable.ic_same_tenure_select, icon(activity, R.id.imgsametenure));
    }

    @Test
    @Config(qualifiers = "+de-rDE")
    public void loanAmountIsReadInTheLocalesNumberFormat() {
        MainActivity activity = calculate("100000", "12", "12", "3", "3");

        assertEquals(NumberFormat.getCurrencyInstance(Locale.GERMANY).format(8885), text(activity, R.id.txtoldemi));
    }

    @Test
    public void emptyOrZeroFieldShowsItsErrorAndNoResult() {
        MainActivity activity = calculate("", "12", "12", "3", "3");
        assertEquals("Enter Loan Amount", ((EditText) activity.findViewById(R.id.edtlamount)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tenemisame).getVisibility());

        // A moratorium of 0 is rejected like an empty field, and the new-EMI result stays blank.
        activity = calculate("100000", "12", "12", "3", "0");
        assertEquals("Enter Moratorium Months", ((EditText) activity.findViewById(R.id.edtmorperiod)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tenemisame).getVisibility());
        assertEquals("", text(activity, R.id.txtnewemi));
    }

    @Test
    public void backReturnsToStartScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        controller.get().onBackPressed();
        Backend.idleFor(0);

        // Back starts Start_Activity and also finishes the calculator.
        assertEquals(Start_Activity.class.getName(), Backend.nextStarted().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void receiversAreRegisteredOnceAndReleasedAtDestroy() {
        // MainActivity registers receivers for two filters.
        Backend.assertReceiversRegisteredOnceUntilDestroy(MainActivity.class, 2);
    }

    @Test
    public void shareWritesScreenshotAndStartsChooserWithItsContentUri() {
        MainActivity activity = calculate("100000", "12", "12", "3", "3");

        activity.findViewById(R.id.imgshare).performClick();
        Backend.idleFor(0);

        // The screenshot is written under external storage, and the chooser's wrapped intent
        // carries it as a content URI from the app's file provider authority instead of a file
        // path.
        File file = new File(Environment.getExternalStorageDirectory(), "Screenshots/Screeshot.png");
        assertTrue(file.length() > 0);
        Intent chooser = Backend.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.example.calculateemi.fileprovider", stream.getAuthority());
    }

    @Test
    public void ratePromptOpensUntilRatedAndFiveStarsOpensStorePage() throws Exception {
        // The splash fetches a configuration whose show_rate value is 1, which lets MainActivity
        // open the rate prompt.
        Backend.runSplash();

        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No thanks closes the dialog without recording a rating, so the next MainActivity shows
        // the prompt again.
        dialog.findViewById(R.id.btnNoThanks).performClick();
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn5StareRate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.example.calculateemi", Backend.nextStarted().getDataString());
        // Five stars opens this app's store page and saves isRated as 1.
        assertEquals(1, new ViraniPrefUtils(RuntimeEnvironment.getApplication()).getInt(Roma_AppUtils.isRated, 0));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Once rated, a new MainActivity shows no new dialog and starts nothing.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertNull(Backend.nextStarted());
    }
}
