package listeners;

/**
 * Receives the year picked in MonthYearPickerDialog with the id the dialog was opened with.
 */
public interface YearSelectListener {
    void onYearSelected(int year, int id);
}
