/*
 * Lets the user build a list of up to five education entries for one CV and write them to the
 * database. The list starts with the CV's stored entries. The add button appends an entry from the
 * form, and a long press deletes an entry right away in the database. The save button replaces all
 * stored entries with the list. Start and end years come from a shared MonthYearPickerDialog,
 * which reports back through onYearSelected with 0 for the start field and 1 for the end field.
 */
package app.resume.sections;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenia.cv.maker.design.DeshBoard;

import resume.adapter.EducationAdapter;
import app.database.CvDao;
import listeners.RecyclerClickListener;
import listeners.YearSelectListener;
import app.model.Education;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import app.ui.MonthYearPickerDialog;
import app.ui.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class EducationFragment extends Fragment implements View.OnClickListener, YearSelectListener {


    MonthYearPickerDialog yearDialog;
    EditText instituteInput, degreeInput, descriptionInput;
    TextView startYearView, endYearView;
    CheckBox presentCheck;
    /**
     * Raw list of Education objects. It is shared with the adapter, so a change to it shows on
     * screen after notifyDataSetChanged.
     */
    List educationList;
    RecyclerView recycler;
    EducationAdapter adapter;
    Education selectedEducation;
    CvDao.CvDbHelper dbHelper;
    Button addButton, saveButton;
    YearSelectListener yearListener;
    /**
     * Limits the list to five entries. At size 5 or more the add button is disabled and
     * recoloured. For example, after the fifth add this call turns it off, and deleting one entry
     * turns it back on.
     */
    private void updateAddButton() {

        if (educationList.size() >= 5) {
            addButton.setEnabled(false);
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAdd));


        } else {

            addButton.setEnabled(true);
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        }
    }

    /**
     * Takes no arguments; the CV is read from DeshBoard.cvId in onCreateView.
     */
    public static EducationFragment newInstance() {
        EducationFragment fragment = new EducationFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_education, container, false);
        instituteInput = view.findViewById(R.id.institute_id);
        degreeInput = view.findViewById(R.id.degree_id);
        descriptionInput = view.findViewById(R.id.Edudescription_id);
        startYearView = view.findViewById(R.id.eduStartYear_id);
        endYearView = view.findViewById(R.id.lastYearEdu_id);
        presentCheck = view.findViewById(R.id.eduCheck_id);
        addButton = view.findViewById(R.id.eduAddButton_id);
        saveButton = view.findViewById(R.id.saveAddButton_id);
        recycler = view.findViewById(R.id.eduRecycler_id);
        educationList = new ArrayList();
        yearDialog = new MonthYearPickerDialog();

        // Starts the present checkbox with the black tint; the checkbox handler switches between
        // this tint and the primary colour.
        presentCheck.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));

        // Kept so the year dialog can call back into this fragment, whichever field opened it.
        yearListener = this;
        selectedEducation = new Education();
        dbHelper = new CvDao.CvDbHelper(getActivity());
        adapter = new EducationAdapter(educationList, getActivity());
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        endYearView.setOnClickListener(this);

        startYearView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        presentCheck.setOnClickListener(this);


        CvDao dao = new CvDao(new CvDao.CvDbHelper(getContext()), getContext());
        // The list starts from the stored entries of this CV, so a later save replaces them with
        // the list, new ones included.
        educationList.addAll(dao.getEducationList(DeshBoard.cvId));
        adapter.notifyDataSetChanged();

        setupRecycler();
        updateAddButton();
        return view;

    }

    /**
     * A tap copies the entry's values into the form but leaves the list unchanged, so pressing add
     * then appends a new entry. A long press asks for confirmation and then deletes the entry.
     */
    public void setupRecycler() {
        recycler.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recycler, new RecyclerClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedEducation = (Education) educationList.get(position);
                startYearView.setText(selectedEducation.getStartDate());
                endYearView.setText(selectedEducation.getEndDate());
                instituteInput.setText(selectedEducation.getInstituteName());
                degreeInput.setText(selectedEducation.getDegree());
                descriptionInput.setText(selectedEducation.getDescription());

            }

            @Override
            public void onItemLongClick(View view, final int position) {
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());


                dialogBuilder.setMessage(getString(R.string.delete)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored rows are the list's first entries, so after the CV's rows
                        // are deleted all of them but the tapped one are written back.
                        educationList.remove(position);
                        CvDao dao = new CvDao(new CvDao.CvDbHelper(getContext()), getContext());
                        int stored = dao.countEducation(DeshBoard.cvId);
                        dao.deleteEducation(DeshBoard.cvId);
                        // For example, with 3 stored rows and 5 entries on screen, deleting
                        // position 1 leaves 4 entries and writes back list[0] and list[1], which
                        // are the old entries 0 and 2. Deleting position 3, an unsaved entry,
                        // writes back the 3 stored rows unchanged.
                        for (int i = 0; i < (position < stored ? stored - 1 : stored); i++)
                            dao.saveEducation((Education) educationList.get(i));
                        adapter.notifyDataSetChanged();
                        updateAddButton();

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


                AlertDialog alert = dialogBuilder.create();
                alert.show();
            }
        }));
    }

    /**
     * Always returns true. Unlike the basic-info screen, this version has no null checks on the
     * activity or the InputMethodManager.
     */
    public boolean hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }


    @Override
    public void onYearSelected(int year, int identifier) {
        if (identifier == 0)
            startYearView.setText("" + year);
        else
            endYearView.setText("" + year);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveAddButton_id:
                hideKeyboard();
                //saving data from list to db
                if (educationList.size() == 0) {
                    Toast.makeText(getActivity(), "Please Fill Data", Toast.LENGTH_LONG).show();

                    return;
                }

                // The stored entries are cleared first, so the list on screen replaces them.
                new CvDao(dbHelper, getContext()).deleteEducation(DeshBoard.cvId);
                for (Education e : (List<Education>) educationList) {

                    new CvDao(dbHelper, getContext()).saveEducation(e);
                }


                // Leaves the screen once every entry has been written.
                getActivity().onBackPressed();
                return;

            // When checked, the end field gets the "to present" text, which also passes the
            // empty-end check in the add handler. When unchecked, the end field is cleared.
            case R.id.eduCheck_id:
                presentCheck = (CheckBox) v;
                if (presentCheck.isChecked()) {
                    presentCheck.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));

                    endYearView.setText(getString(R.string.toPresent));
                } else {
                    presentCheck.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                    endYearView.setText(null);
                }

                return;
            case R.id.lastYearEdu_id:

                // The same dialog instance serves both fields; the identifier set here decides
                // which field onYearSelected fills.
                yearDialog.setDateSelectedListener(yearListener, 1);
                yearDialog.show(getParentFragmentManager(), "Strinss");
                return;
            case R.id.eduStartYear_id:


                yearDialog.setDateSelectedListener(yearListener, 0);
                yearDialog.show(getParentFragmentManager(), "Strinss");


                return;
            // Checks the fields in this order: start year, end year, institute, degree,
            // description. The first one that is empty stops the add.
            case R.id.eduAddButton_id:
                updateAddButton();
                if (startYearView.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.type) + " " + getString(R.string.startDate), Toast.LENGTH_LONG).show();
                    return;
                }
                if (endYearView.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.type) + " " + getString(R.string.endDate), Toast.LENGTH_LONG).show();
                    return;
                }
                if (instituteInput.getText().toString().isEmpty()) {
                    instituteInput.setError(getString(R.string.type) + " " + getString(R.string.instituteName));
                    return;
                }
                if (degreeInput.getText().toString().isEmpty()) {
                    degreeInput.setError(getString(R.string.type) + " " + getString(R.string.degreeName));
                    return;
                }
                if (descriptionInput.getText().toString().isEmpty()) {
                    descriptionInput.setError(getString(R.string.type) + " " + getString(R.string.eduDescription));
                    return;
                }
                Education e = new Education();
                // The entry is tied to the current CV when it is added, so a later save stores it
                // under DeshBoard.cvId.
                e.setUserId(DeshBoard.cvId);
                e.setInstituteName(instituteInput.getText().toString().trim());
                e.setDegree(degreeInput.getText().toString().trim());
                e.setDescription(descriptionInput.getText().toString().trim());
                e.setStartDate(startYearView.getText().toString().trim());
                e.setEndDate(endYearView.getText().toString().trim());
                educationList.add(e);
                hideKeyboard();
                // Clears the form after each add; the present checkbox keeps its state.
                startYearView.setText("");
                endYearView.setText("");
                instituteInput.setText("");
                degreeInput.setText("");
                descriptionInput.setText("");
                adapter.notifyDataSetChanged();
                updateAddButton();

                break;
        }
    }


}
