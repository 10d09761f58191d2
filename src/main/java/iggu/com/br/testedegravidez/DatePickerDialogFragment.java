/*
 * Shows a date picker that opens on today's date and reports the chosen date to the hosting
 * activity, which must implement DatePickerDialog.OnDateSetListener or the cast throws
 * ClassCastException.
 */
package iggu.com.br.testedegravidez;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment {
   @Override
   @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState){

       Calendar c = Calendar.getInstance();
       int anoAtual = c.get(Calendar.YEAR);
       // Calendar months are zero-based, which is what DatePickerDialog expects.
       int mesAnoAtual = c.get(Calendar.MONTH);
       int diaMesAtual = c.get(Calendar.DAY_OF_MONTH);

       return new DatePickerDialog (getActivity(), (DatePickerDialog.OnDateSetListener) getActivity(),
                anoAtual, mesAnoAtual, diaMesAtual);
    }
}
