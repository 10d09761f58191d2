/*
 * Turns the idade and perc extras into a low, medium or high result and shows it as two texts and
 * as the opacity of the baby image, under a banner ad. An age outside 13 to 49 forces the low
 * result. Otherwise perc picks the band. After the result is displayed, it saves the IgguTGFlag
 * preference that MainActivity reads to decide whether to use full-page ads.
 */
package iggu.com.br.testedegravidez;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class resultActivity extends AppCompatActivity {

    private ImageView img_baby;
    private String resultado;
    private TextView text_result;
    private String idade;
    private float perc;
    private TextView text_result_complem;
    private String complemento;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Inicialização do AdMob
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Bundle extra = getIntent().getExtras();
        // Both extras arrive as strings. A missing or non-numeric value makes the parsing below
        // throw during onCreate.
        idade = extra.getString("idade");

        perc = Float.valueOf(extra.getString("perc"));

        // These placeholders stay on screen only if no band matches, which happens when perc is
        // NaN.
        resultado = "nothing";
        complemento = "nothing";

        img_baby = (ImageView) findViewById(R.id.imageView_baby);



        //Se idade menor que 13 ou a partir de 50
        if ((Integer.parseInt(idade) <= 12) || (Integer.parseInt(idade) >= 50)){
            resultado = getResources().getString(R.string.Resultado_baixo);
            complemento = getResources().getString(R.string.Resultado_baixo_comp);
            img_baby.setAlpha(0.25f);
        }
        //Para demais idades
        else {
            // Bands: perc of 40 or less is low, above 40 and below 60 is medium (for example
            // 40.5), and 60 or more is high. Age 30 with perc 60 gives the high texts and opacity
            // 0.85.
            if (perc <= 40) {
                resultado = getResources().getString(R.string.Resultado_baixo);
                complemento = getResources().getString(R.string.Resultado_baixo_comp);
                img_baby.setAlpha(0.25f);
            }
            else if((perc > 40) && (perc < 60)) {
                resultado = getResources().getString(R.string.Resultado_medio);
                complemento = getResources().getString(R.string.Resultado_medio_comp);
                img_baby.setAlpha(0.6f);
            }
            else if(perc >= 60){
                resultado = getResources().getString(R.string.Resultado_alto);
                complemento = getResources().getString(R.string.Resultado_alto_comp);
                img_baby.setAlpha(0.85f);
            }
        }



        text_result = (TextView) findViewById(R.id.id_tv_result);
        text_result.setText(resultado);

        text_result_complem = (TextView) findViewById(R.id.id_tv_complemento);
        text_result_complem.setText(complemento);

        // Runs after every displayed result, so later MainActivity launches find the flag true and
        // request full-page ads.
        salvarDados();
    }

    // Salva a Flag IgguTGFlag no SharedPreferences do celular
    public void salvarDados(){
        SharedPreferences Dados = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = Dados.edit();
        editor.putBoolean("IgguTGFlag", true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read made right afterwards already sees true.
        editor.apply();
    }


}
