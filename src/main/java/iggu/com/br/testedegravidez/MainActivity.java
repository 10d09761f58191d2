/*
 * Collects the text in edit_idade and a date picked through DatePickerDialogFragment, then starts
 * the question activity with both as string extras. The picked date comes back through onDateSet,
 * which stores its formatted text in data_mens and sets data_mens_escolhida. A banner ad loads on
 * creation. A full-page ad is requested and shown only when the IgguTGFlag preference is true, and
 * resultActivity sets that flag after it shows a result.
 */
package iggu.com.br.testedegravidez;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DateFormat;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    private EditText edit_idade = null;
    private String data_mens;
    private Button btn_date_mestruacao;
    private Button btn_iniciar;
    /**
     * True only when onDateSet has run since the last tap on the date button; the start button
     * requires it.
     */
    private boolean data_mens_escolhida = false;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Inicialização do AdMob
        MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Inicialização do Interstitial (Full Page)
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ADMOB_interstitial_ad_unit_id_return));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new full-page ad once one is closed, so a later tap on the start
                // button can show an ad again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // The full-page ad is requested only when resultActivity has already saved the flag.
        // Before that, no ad is loaded here and isLoaded stays false.
        Boolean Flag_Ja_Abriu = recuperarDados();
        if(Flag_Ja_Abriu){
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }

        edit_idade = (EditText) findViewById(R.id.edit_idade);
        btn_date_mestruacao = (Button) findViewById(R.id.btn_data_mens);
        btn_date_mestruacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the picker opens, so cancelling the dialog leaves no valid date
                // even if one was picked earlier, while the button still shows the old date text.
                data_mens_escolhida = false;
                DialogFragment datePicker = new DatePickerDialogFragment();
                datePicker.show(getSupportFragmentManager(), "date picker");
           }
        });

        btn_iniciar = (Button) findViewById(R.id.btn_iniciar);
        btn_iniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idade_mae_txt = edit_idade.getText().toString();

                // The ad is shown only when it is already loaded and the flag is set. This check
                // does not block the validation and navigation below, which run in every case.
                if (mInterstitialAd.isLoaded()) {
                    Boolean Flag_Ja_Abriu = recuperarDados ();
                    if (Flag_Ja_Abriu){
                        mInterstitialAd.show();
                    }
                }

                // Any non-empty age text passes, since no numeric check is made here. A date must
                // also have been picked since the last tap on the date button.
                if (idade_mae_txt.length() > 0 && data_mens_escolhida){
                    Intent goQuestion = new Intent(MainActivity.this, question.class);
                    goQuestion.putExtra("idade", idade_mae_txt);
                    // The date travels as the locale-formatted text built in onDateSet, not as a
                    // numeric date.
                    goQuestion.putExtra("data_ult_mens", data_mens);
                    startActivity(goQuestion);
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.Toast_preencher_campos),
                            Toast.LENGTH_SHORT).show();
                }



            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day){
        Calendar c = Calendar.getInstance();
        // The month is zero-based as delivered by the picker, so March arrives as 2. The time of
        // day keeps the current clock time, which the date-only format below drops.
        c.set(year,month,day);
        // Uses the default style and locale, so the stored text differs between devices with
        // different locales.
        DateFormat formatData = DateFormat.getDateInstance();
        String data = formatData.format(c.getTime());
        btn_date_mestruacao.setText(data);
        btn_date_mestruacao.setTextColor(Color.BLACK);
        data_mens = data;
        data_mens_escolhida = true;
    }

    //Esta função recupera os dados SharedPreferences do celular, forncendo a informação da Flag IgguTGFlag
    public boolean recuperarDados (){
        SharedPreferences Dados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Returns false while the key has never been written, that is, before resultActivity has
        // run salvarDados.
        return Dados.getBoolean("IgguTGFlag", false);
    }
}
