/*
 * Dialog fragment that lets the user pick a month and a year from two number pickers, both
 * starting at the current date. The caller has to register a year listener and a position through
 * setDateSelectedListener before the year button is tapped. That tap reports the chosen year
 * together with that position and then cancels the dialog. An AlertDialog builder is also given
 * the same view with Ok and Cancel buttons, where Ok forwards the picked year and month to an
 * optional date-set listener.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class MonthYearPickerDialog extends DialogFragment {
    TextView yearButton;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Receives the picked year on a year-button tap, together with selectedPosition, a value the
     * caller passed in and gets back unchanged.
     */
    listeners.YearSelectListener dateSelectedListener;
    int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.month_year_picker_dialog, null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);

        final Calendar calendar = Calendar.getInstance();

        final NumberPicker monthPicker = view.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = view.findViewById(R.id.picker_year);

        yearButton = view.findViewById(R.id.yearButton_id);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH is zero-based, so one is added to fit the 1..12 range: in March it reads
        // 2 and the picker shows 3.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        int year = calendar.get(Calendar.YEAR);
        yearPicker.setMinValue(1900);
        yearPicker.setMaxValue(3500);
        yearPicker.setValue(year);

        builder.setView(view)
                .setPositiveButton(Html.fromHtml("<font color='#FF4081'>Ok</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (dateSetListener != null) {
                            // The month passed on is 1-based, unlike the 0-based month
                            // DatePickerDialog normally reports, and the day is always 0.
                            dateSetListener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                        }
                    }
                })
                .setNegativeButton(Html.fromHtml("<font color='#FF4081'>Cancel</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        getDialog().cancel();
                    }
                });




        yearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dateSelectedListener.onYearSelected(yearPicker.getValue(), selectedPosition);
                getDialog().cancel();
            }
        });

        builder.create();

    }

    public void setDateSelectedListener(listeners.YearSelectListener yearDateSelectedListener, int position) {
        this.dateSelectedListener = yearDateSelectedListener;
        this.selectedPosition = position;
    }


}
