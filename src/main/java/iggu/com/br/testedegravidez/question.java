/*
 * Scores answers about early pregnancy signs and hands the score to resultActivity. The result
 * button counts the ticked boxes, adds one if menstruacaoAtrasada finds the period late, turns the
 * count out of six into a percentage and starts resultActivity with the age and that percentage as
 * strings.
 */
package iggu.com.br.testedegravidez;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;

/**
 * Question screen that asks about early signs of pregnancy and opens the result screen with the
 * score "perc".
 */
public class question extends AppCompatActivity {

    private String idade;
    private String data_ult_mens;
    private CheckBox[] sinais;
    private Button btn_resultado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        // Both values come from the starting intent; if it carries no extras, extra is null and
        // onCreate throws.
        Bundle extra = getIntent().getExtras();
        idade = extra.getString("idade");
        data_ult_mens = extra.getString("data_ult_mens");

        sinais = new CheckBox[] {(CheckBox) findViewById(R.id.chk_enjoo),
                (CheckBox) findViewById(R.id.chk_seios), (CheckBox) findViewById(R.id.chk_cansaco),
                (CheckBox) findViewById(R.id.chk_urina), (CheckBox) findViewById(R.id.chk_relacao)};

        btn_resultado = (Button) findViewById(R.id.btn_resultado);
        btn_resultado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cada caixa marcada é um sinal; a menstruação atrasada é o sexto.
                int sinais_marcados = 0;
                for (CheckBox sinal : sinais) {
                    if (sinal.isChecked()) {
                        sinais_marcados++;
                    }
                }
                if (menstruacaoAtrasada()) {
                    sinais_marcados++;
                }
                // Float division keeps fractions: two signs give 33.33..., three give 50.0.
                float perc = sinais_marcados * 100f / 6;

                Intent goResult = new Intent(question.this, resultActivity.class);
                goResult.putExtra("idade", idade);
                goResult.putExtra("perc", String.valueOf(perc));
                startActivity(goResult);
            }
        });
    }

    // Atrasada quando a última menstruação foi há mais de 28 dias
    private boolean menstruacaoAtrasada() {
        DateFormat formatData = DateFormat.getDateInstance();
        try {
            Calendar limite = Calendar.getInstance();
            // Formatting and parsing with a date-only format drops the time of day, so the limit
            // is midnight 28 days back; if today is the 30th, a period on the 1st is late and one
            // on the 2nd is not.
            limite.setTime(formatData.parse(formatData.format(limite.getTime())));
            limite.add(Calendar.DAY_OF_MONTH, -28);
            return formatData.parse(data_ult_mens).before(limite.getTime());
        } catch (ParseException e) {
            // A date this format cannot parse counts as not late.
            return false;
        }
    }
}
