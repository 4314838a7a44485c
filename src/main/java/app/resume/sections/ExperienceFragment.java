/*
 * Lets the user build and store up to three experience entries for the resume whose id is in
 * DeshBoard.cvId. onCreateView loads the stored entries into experienceList, which the adapter
 * shows. The add button checks the form and appends a new entry to that list. A long press removes
 * an entry and rewrites the stored rows at once. The save button rewrites the stored rows from the
 * whole list. One month/year picker fills either date field, and onYearSelected uses the id given
 * at show time to pick which one.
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

import resume.adapter.ExperienceAdapter;
import app.database.CvDao;
import listeners.RecyclerClickListener;
import listeners.YearSelectListener;
import app.model.ExperienceItem;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import app.ui.MonthYearPickerDialog;
import app.ui.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the experience entries of the resume in DeshBoard.cvId. The on-screen list is the
 * working copy. Deleting also removes the entry from the stored rows, and only the save button
 * writes the list back.
 */
public class ExperienceFragment extends Fragment implements View.OnClickListener, YearSelectListener {
    Button addButton, saveButton;
    RecyclerView recyclerView;
    CheckBox currentCheckBox;
    /**
     * Raw list of ExperienceItem, shared by reference with the adapter. Every change to it must be
     * followed by notifyDataSetChanged so the rows match.
     */
    List experienceList;
    TextView startYearView, endYearView;
    EditText organizationEdit, jobTitleEdit, descriptionEdit;
    ExperienceAdapter adapter;
    /**
     * A single picker instance serves both date fields. The id passed to setDateSelectedListener
     * just before show decides which field gets the result.
     */
    MonthYearPickerDialog yearPicker;
    CvDao.CvDbHelper dbHelper;
    /**
     * Last entry tapped in the list. Tapping only copies its values into the form.
     */
    ExperienceItem selectedExperience;

    /**
     * Holds this fragment as the picker's callback target.
     */
    YearSelectListener yearListener;

    public ExperienceFragment() {
    }

    public static ExperienceFragment newInstance() {
        ExperienceFragment fragment = new ExperienceFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.experience_layout, container, false);
        // Created before the adapter so both refer to the same list instance.
        experienceList = new ArrayList<>();
        // Shared by every CvDao that the save button creates.
        dbHelper = new CvDao.CvDbHelper(getActivity());
        adapter = new ExperienceAdapter(experienceList, getActivity());
        selectedExperience = new ExperienceItem();
        saveButton = view.findViewById(R.id.saveExpButton_id);
        addButton = view.findViewById(R.id.expAddButton_id);
        recyclerView = view.findViewById(R.id.exprecycler_id);
        startYearView = view.findViewById(R.id.startYear_id);
        endYearView = view.findViewById(R.id.lastYear_id);
        organizationEdit = view.findViewById(R.id.organization_id);
        jobTitleEdit = view.findViewById(R.id.jobTittle_id);
        descriptionEdit = view.findViewById(R.id.description_id);
        currentCheckBox = view.findViewById(R.id.expChech_id);
        // Set the check box tint color to black
        currentCheckBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));

        yearPicker = new MonthYearPickerDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Click listener
        startYearView.setOnClickListener(this);
        endYearView.setOnClickListener(this);
        yearListener = this;
        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        currentCheckBox.setOnClickListener(this);

        // Stored entries for the current resume are loaded first, so they take the list's lowest
        // positions and any entries added later come after them.
        experienceList.addAll(new CvDao(new CvDao.CvDbHelper(getContext()), getContext()).getExperienceList(DeshBoard.cvId));
        adapter.notifyDataSetChanged(); // Updates the recyclerView
        setupRecyclerView();
        // Called after loading, so a resume that already has three stored entries opens with the
        // add button disabled.
        updateAddButtonState();

        return view;
    }

    /**
     * Disables adding once the list holds more than two entries, so with 3 entries the button is
     * greyed out with colorAdd. Call it after every add or delete.
     */
    public void updateAddButtonState() {
        if (experienceList.size() > 2) {
            addButton.setEnabled(false); // Disable the button
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAdd));
        } else {
            addButton.setEnabled(true); // Enable the button if conditions are not met
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
    }

    public void setupRecyclerView() {
        // RecyclerTouchListener turns taps and long presses on rows into onItemClick and
        // onItemLongClick with the adapter position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Copies the tapped entry into the form fields. The entry stays in the list
                // unchanged.
                selectedExperience = (ExperienceItem) experienceList.get(position);
                startYearView.setText(selectedExperience.getStartDate());
                endYearView.setText(selectedExperience.getLastDate());
                organizationEdit.setText(selectedExperience.getOrganization());
                jobTitleEdit.setText(selectedExperience.getJobTitle());
                descriptionEdit.setText(selectedExperience.getDescription());
            }

            @Override
            public void onItemLongClick(View v, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // setCancelable(false) means only Yes or No closes the dialog.
                builder.setMessage(getString(R.string.delete)).setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // The item is removed before the rewrite, so every later item
                                // moves down one index.
                                experienceList.remove(position);
                                CvDao cvDao = new CvDao(new CvDao.CvDbHelper(getContext()), getContext());
                                // The stored entries are the list's first ones, so all of them but
                                // the chosen one are written back.
                                int stored = cvDao.countExperience(DeshBoard.cvId);
                                cvDao.deleteExperience(DeshBoard.cvId);
                                // Example: stored is 3 and the list held 4 items, one added but
                                // unsaved. Deleting position 1 leaves 3 items, and the loop runs
                                // to 2, writing the old items 0 and 2. Deleting position 3 instead
                                // runs the loop to 3 and writes items 0 to 2.
                                for (int i = 0; i < (position < stored ? stored - 1 : stored); i++)
                                    cvDao.saveExperience((ExperienceItem) experienceList.get(i));
                                adapter.notifyDataSetChanged();
                                updateAddButtonState();
                            }
                        })
                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }));
    }

    /**
     * Hides the soft keyboard only when some view has focus. It always returns true.
     */
    public boolean hideKeyboard(){
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputmanager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void onYearSelected(int year, int id) {
        if (id == 0) {
            startYearView.setText(String.valueOf(year));
        } else {
            endYearView.setText(String.valueOf(year));
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves the add and save buttons, both date fields and the check box, told
        // apart by view id.
        switch (view.getId()) {
            case R.id.expAddButton_id:

                // The checks run in this order and only the first missing field is reported per
                // press. The date fields are TextViews, so they show a Toast instead of setError.
                if (startYearView.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.type) + " " + getString(R.string.startDate), Toast.LENGTH_LONG).show();
                } else if (endYearView.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.type) + " " + getString(R.string.endDate), Toast.LENGTH_LONG).show();
                } else if (organizationEdit.getText().toString().isEmpty()) {
                    organizationEdit.setError(getString(R.string.type) + " " + getString(R.string.companyName));
                } else if (jobTitleEdit.getText().toString().isEmpty()) {
                    jobTitleEdit.setError(getString(R.string.type) + " " + getString(R.string.jobTittile));
                } else if (descriptionEdit.getText().toString().isEmpty()) {
                    descriptionEdit.setError(getString(R.string.type) + " " + getString(R.string.desc));
                } else {
                    // The new entry gets the current resume id and trimmed field values.
                    ExperienceItem experience = new ExperienceItem();
                    experience.setUserId(DeshBoard.cvId);
                    experience.setStartDate(startYearView.getText().toString().trim());
                    experience.setLastDate(endYearView.getText().toString().trim());
                    experience.setOrganization(organizationEdit.getText().toString().trim());
                    experience.setJobTitle(jobTitleEdit.getText().toString().trim());
                    experience.setDescription(descriptionEdit.getText().toString().trim());

                    // Appended at the end and kept only in memory until the save button is
                    // pressed.
                    experienceList.add(experience);
                    startYearView.setText("");
                    endYearView.setText("");
                    organizationEdit.setText("");
                    jobTitleEdit.setText("");
                    descriptionEdit.setText("");
                    hideKeyboard();
                    adapter.notifyDataSetChanged(); // Updates the recyclerView
                    updateAddButtonState();
                }
                break;

            case R.id.saveExpButton_id:
                hideKeyboard();
                // With an empty list nothing is written and the screen stays open.
                if (experienceList.size() == 0) {
                    Toast.makeText(getActivity(), "Please Fill Data", Toast.LENGTH_LONG).show();
                } else {
                    // Replaces the stored entries with every entry in the list, loaded ones
                    // included, then leaves the screen.
                    new CvDao(dbHelper, getContext()).deleteExperience(DeshBoard.cvId);
                    // Each entry is written through a new CvDao that shares the one dbHelper.
                    for (ExperienceItem data : (List<ExperienceItem>) experienceList) {
                        CvDao cvDao = new CvDao(dbHelper, getContext());
                        cvDao.saveExperience(data);
                    }
                    // Leaves the screen only after every entry has been written.
                    getActivity().onBackPressed();
                }
                break;

            case R.id.startYear_id:
                // Id 0 makes onYearSelected write into the start field.
                yearPicker.setDateSelectedListener(yearListener, 0);
                yearPicker.show(getParentFragmentManager(), "startExperience");
                break;

            case R.id.lastYear_id:
                // Id 1 makes onYearSelected write into the end field.
                yearPicker.setDateSelectedListener(yearListener, 1);
                yearPicker.show(getParentFragmentManager(), "Experience");
                break;

            case R.id.expChech_id:
                currentCheckBox = (CheckBox) view;
                if (currentCheckBox.isChecked()) {
                    // This text is not empty, so it passes the end-date check when adding.
                    endYearView.setText(getString(R.string.toPresent));
                    // Set the check box tint color to the primary color
                    currentCheckBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                } else {
                    // Set the check box tint color back to black
                    currentCheckBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
                    // Clearing the end field means the add check asks for an end date again.
                    endYearView.setText(null);
                }
                break;
            default:
                break;
        }
    }
}
