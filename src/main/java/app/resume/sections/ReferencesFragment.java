/*
 * Lets the user enter up to two references for the current CV, list them and store them in the
 * database. onCreateView binds the four text fields and two buttons, loads the references stored
 * under DeshBoard.cvId into an in-memory list and shows that list in a RecyclerView. Add appends a
 * new entry to the list only, while Save replaces the stored set with the whole list and leaves
 * the screen. A tap copies a row into the fields, and a confirmed long press removes the row and
 * rewrites the stored set. The add button's state is rechecked after each change to the list's
 * size.
 */
package app.resume.sections;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import resume.adapter.ReferenceAdapter;
import com.obrenia.cv.maker.design.DeshBoard;
import app.database.CvDao;
import app.database.CvDao.CvDbHelper;
import listeners.RecyclerClickListener;
import app.model.Reference;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import app.ui.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class ReferencesFragment extends Fragment implements View.OnClickListener {

    Button addButton;
    EditText nameField, designationField, emailField, phoneField;
    RecyclerView recyclerView;
    /**
     * Raw list of Reference objects that holds both loaded and newly added entries, so each read
     * casts its items back to Reference.
     */
    List references;
    CvDao.CvDbHelper dbHelper;
    /**
     * Row last tapped, whose values onItemClick copies into the text fields.
     */
    Reference selectedReference;
    ReferenceAdapter adapter;
    Button saveButton;

    public static ReferencesFragment newInstance() {
        ReferencesFragment fragment = new ReferencesFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_references, container, false);
        nameField = v.findViewById(R.id.refName_id);
        designationField = v.findViewById(R.id.refDesig_id);
        emailField = v.findViewById(R.id.refEmial_id);
        phoneField = v.findViewById(R.id.refPhone_id);
        addButton = v.findViewById(R.id.refAddButton_id);
        recyclerView = v.findViewById(R.id.refRecycler_id);
        // The list is created before the adapter that is given it, and it is filled from the
        // database only after the adapter is set.
        references = new ArrayList<Reference>();
        selectedReference = new Reference();
        dbHelper = new CvDbHelper(getActivity());
        saveButton=v.findViewById(R.id.refSave);
        adapter = new ReferenceAdapter(references, getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        CvDao dao = new CvDao(new CvDbHelper(getContext()), getContext());
        // Loads whatever is already stored for the CV whose id DeshBoard.cvId holds when the view
        // is built.
        references.addAll(dao.getReferenceList(DeshBoard.cvId));
        adapter.notifyDataSetChanged();
        setupRecyclerView();
        // Runs after loading, so a CV that already has two stored references opens with Add
        // disabled.
        updateAddButtonState();
        return v;
    }

    // At most two references can be added.
    public void updateAddButtonState() {
        // The count includes unsaved entries: with one stored and one just added, size is 2 and
        // Add is disabled with colorAdd.
        if (references.size() >= 2) {
            addButton.setEnabled(false);
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAdd));
        } else {
            addButton.setEnabled(true);
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
    }

    public void setupRecyclerView() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView,
                new RecyclerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only the text fields change; editing them and pressing Add creates a new
                        // entry and leaves this row as it was.
                        selectedReference = (Reference) references.get(position);
                        nameField.setText(selectedReference.getName());
                        designationField.setText(selectedReference.getDesignation());
                        emailField.setText(selectedReference.getEmail());
                        phoneField.setText(selectedReference.getPhoneNumber());
                    }

                    @Override
                    public void onItemLongClick(View view, final int position) {
                        // setCancelable(false) means only Yes or No closes the dialog.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage(getString(R.string.delete))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // position is final so this callback removes the row that
                                        // was long-pressed. The row is removed from the list
                                        // before the button state is rechecked, so the count is
                                        // already lower. The stored references are the list's
                                        // first entries, so all of them but this one are written
                                        // back.
                                        references.remove(position);
                                        CvDao dao = new CvDao(new CvDao.CvDbHelper(getContext()), getContext());
                                        int stored = dao.countReferences(DeshBoard.cvId);
                                        dao.deleteReference(DeshBoard.cvId);
                                        // With stored = 1 and the list A, B, removing the unsaved
                                        // B at position 1 gives a bound of 1, so only A is saved
                                        // again.
                                        for (int i = 0; i < (position < stored ? stored - 1 : stored); i++)
                                            dao.saveReference((Reference) references.get(i));
                                        adapter.notifyDataSetChanged();
                                        updateAddButtonState();
                                    }
                                }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        AlertDialog alert = dialog.create();
                        alert.show();
                    }
                }));
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view has focus; the
     * result is always true.
     */
    public boolean hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refAddButton_id:
                // The entry takes the current CV id and trimmed text, and empty fields are not
                // rejected, so blank input gives empty strings.
                Reference reference = new Reference();
                reference.setUserId(DeshBoard.cvId);
                reference.setName(nameField.getText().toString().trim());
                reference.setDesignation(designationField.getText().toString().trim());
                reference.setEmail(emailField.getText().toString().trim());
                reference.setPhoneNumber(phoneField.getText().toString().trim());
                // Added only to the in-memory list; nothing reaches the database until Save is
                // pressed.
                references.add(reference);
                adapter.notifyDataSetChanged();
                updateAddButtonState();
                nameField.setText("");
                designationField.setText("");
                emailField.setText("");
                phoneField.setText("");
                hideKeyboard();
                adapter.notifyDataSetChanged();
                break;
            case R.id.refSave:
                hideKeyboard();
                // With an empty list the stored references are left as they were and the screen
                // stays open.
                if (references.size() == 0)
                    Toast.makeText(getActivity(), "Please Fill Data", Toast.LENGTH_LONG).show();
                else {
                    // The stored references are replaced by the list, saved in list order, and the
                    // screen is left only after the loop ends.
                    new CvDao(dbHelper, getContext()).deleteReference(DeshBoard.cvId);
                    // Each entry is saved with the user id it was given on load or on Add.
                    for (Reference ref: (List<Reference>)references){
                        CvDao cvDao = new CvDao(dbHelper, getContext());
                        cvDao.saveReference(ref);
                    }
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
