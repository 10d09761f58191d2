/*
 * Drives the app under Robolectric from MainActivity onward: typing an age, picking a date through
 * the DatePickerDialog and tapping start, then checking which activity starts and with what
 * extras. The question screen is built from the intent MainActivity started, so the picked date
 * reaches the late-period check. resultActivity is built directly from hand-made extras to check
 * texts, image alpha and a stored preference flag. The interstitial state is read through
 * reflection on private fields.
 */
package iggu.com.br.testedegravidez;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.DateFormat;
import java.util.Calendar;

/** Starts MainActivity as the manifest's launcher does and goes through each screen from there. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        // Each test gets a fresh activity that setup has taken through create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks the date that lies the given days before today in the picker, which opens on today. */
    private String pickDate(int daysBack) {
        main.findViewById(R.id.btn_data_mens).performClick();
        // Idling the main looper lets the click's work run, so the dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // Checks that the picker opens on today before it is moved back.
        assertEquals(date.get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());
        date.add(Calendar.DAY_OF_MONTH, -daysBack);
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Formats the date with the default date format, the same text that later tests expect on
        // the button and in the data_ult_mens extra.
        return DateFormat.getDateInstance().format(date.getTime());
    }

    private Intent tapStart(String idade) {
        ((EditText) main.findViewById(R.id.edit_idade)).setText(idade);
        main.findViewById(R.id.btn_iniciar).performClick();
        // Null when the tap started no activity, which startAsksForBothFields relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void startAsksForBothFields() {
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        // With no age and no date, no activity starts and a toast asks for both fields.
        assertNull(tapStart(""));
        assertEquals(main.getString(R.string.Toast_preencher_campos), ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assertion check a new toast rather than the earlier
        // one.
        ShadowToast.reset();
        // An age alone, with no date picked, is still refused.
        assertNull(tapStart("25"));
        assertEquals(main.getString(R.string.Toast_preencher_campos), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedDateShowsAndStartsTheQuestions() {
        String data = pickDate(3);
        Button btn = (Button) main.findViewById(R.id.btn_data_mens);
        assertEquals(data, btn.getText().toString());
        assertEquals(Color.BLACK, btn.getCurrentTextColor());

        Intent intent = tapStart("25");
        assertEquals(question.class.getName(), intent.getComponent().getClassName());
        assertEquals("25", intent.getStringExtra("idade"));
        assertEquals(data, intent.getStringExtra("data_ult_mens"));
    }

    /** Ticks two boxes on the question screen reached from MainActivity and returns its "perc". */
    private float answer(int daysBack) {
        pickDate(daysBack);
        // The age "30" and the picked date reach the question screen only through the started
        // intent.
        question q = Robolectric.buildActivity(question.class, tapStart("30")).setup().get();
        ((CheckBox) q.findViewById(R.id.chk_enjoo)).setChecked(true);
        ((CheckBox) q.findViewById(R.id.chk_urina)).setChecked(true);
        q.findViewById(R.id.btn_resultado).performClick();
        Intent result = shadowOf(q).getNextStartedActivity();
        assertEquals(resultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("30", result.getStringExtra("idade"));
        return Float.parseFloat(result.getStringExtra("perc"));
    }

    @Test
    public void questionsCountTheSignsAndALatePeriod() {
        // Zero days back is not late, so two boxes give 2 of 6, about 33.33; 29 days back adds the
        // late sign, so 3 of 6 gives 50.
        assertEquals(200f / 6, answer(0), 0.01f);
        assertEquals(50f, answer(29), 0.01f);
    }

    private resultActivity result(String idade, String perc) {
        Intent intent = new Intent().putExtra("idade", idade).putExtra("perc", perc);
        return Robolectric.buildActivity(resultActivity.class, intent).setup().get();
    }

    @Test
    public void resultFollowsScoreBandsAndAge() {
        // Each row is age then score: 40, 50 and 60 fall in the low, medium and high bands, and
        // age 50 with score 90 still gets the low texts and alpha.
        String[][] cases = {{"25", "40"}, {"25", "50"}, {"25", "60"}, {"50", "90"}};
        int[][] texts = {{R.string.Resultado_baixo, R.string.Resultado_baixo_comp},
                {R.string.Resultado_medio, R.string.Resultado_medio_comp},
                {R.string.Resultado_alto, R.string.Resultado_alto_comp}, {R.string.Resultado_baixo, R.string.Resultado_baixo_comp}};
        float[] alphas = {0.25f, 0.6f, 0.85f, 0.25f};
        for (int i = 0; i < cases.length; i++) {
            resultActivity r = result(cases[i][0], cases[i][1]);
            assertEquals(r.getString(texts[i][0]), ((TextView) r.findViewById(R.id.id_tv_result)).getText());
            assertEquals(r.getString(texts[i][1]), ((TextView) r.findViewById(R.id.id_tv_complemento)).getText());
            assertEquals(alphas[i], ((ImageView) r.findViewById(R.id.imageView_baby)).getAlpha(), 0.001f);
        }
        // Showing any result leaves this flag set in the default preferences, which
        // interstitialOnlyAfterAResult depends on.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("IgguTGFlag", false));
    }

    @Test
    public void interstitialOnlyAfterAResult() {
        InterstitialAd ad = ReflectionHelpers.getField(main, "mInterstitialAd");
        tapStart("25");
        // Before any result has been shown, tapping start leaves the interstitial unloaded.
        assertFalse(ad.isLoaded());

        result("25", "50");
        // A new MainActivity is needed so that it reads the flag now set by the result screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ad = ReflectionHelpers.getField(main, "mInterstitialAd");
        Object loaded = ReflectionHelpers.getField(ad, "request");
        assertNotNull(loaded);
        tapStart("25");
        // The request after the tap differs from the one loaded at creation and is set again, so
        // the tap led to another loadAd call.
        assertNotSame(loaded, ReflectionHelpers.getField(ad, "request"));
        assertTrue(ad.isLoaded());
    }
}
