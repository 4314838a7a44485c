/*
 * Lets the user keep up to five skills, each with a level from 0 upward, for the resume in
 * DeshBoard.cvId. The seek bar listener mirrors the bar into progress and the percent label. The
 * add button builds a SkillItem from the name field and progress and appends it to skillList,
 * which the adapter shows. A long press deletes a skill and rewrites the stored ones at once. The
 * save button rewrites every stored skill from the list.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenia.cv.maker.design.DeshBoard;

import resume.adapter.SkillAdapter;
import app.database.CvDao;
import listeners.RecyclerClickListener;
import app.model.SkillItem;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import app.ui.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the skills of the resume in DeshBoard.cvId, each with a level taken from the seek bar.
 * As with experience, deleting also removes the skill from the stored ones, and only save writes
 * the list back.
 */
public class ProSkillFragment extends Fragment implements View.OnClickListener {
    TextView percentText;
    SeekBar seekBar;
    /**
     * Copy of the seek bar value, set only by the listener. It starts at 0, so a skill added
     * before the bar moves gets level 0.
     */
    int progress;
    EditText skillEdit;
    Button addButton, saveButton;
    RecyclerView recyclerView;
    /**
     * Raw list of SkillItem, shared with the adapter. Every change must be followed by
     * notifyDataSetChanged.
     */
    List skillList;
    SkillAdapter adapter;
    CvDao.CvDbHelper dbHelper;
    SkillItem selectedSkill;

    public ProSkillFragment() {
        // Required empty public constructor
    }

    public static ProSkillFragment newInstance() {
        ProSkillFragment fragment = new ProSkillFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pro_skill, container, false);

        // Created before the adapter so both use the same list instance.
        skillList = new ArrayList<>();
        skillEdit = view.findViewById(R.id.skill_id);
        percentText = view.findViewById(R.id.checkProgress);
        seekBar = view.findViewById(R.id.seekBar_id);
        addButton = view.findViewById(R.id.skillAddButton_id);
        recyclerView = view.findViewById(R.id.recycler_idSkill);
        saveButton = view.findViewById(R.id.skillSaveButton_id);

        selectedSkill = new SkillItem();
        dbHelper = new CvDao.CvDbHelper(getActivity());

        adapter = new SkillAdapter(skillList, getContext());

        // Fires for both user drags and setProgress calls, so progress and the label follow every
        // change of the bar.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
                progress = progressValue;
                // For example, a value of 75 shows "(75%)".
                percentText.setText("(" + progress + "%)");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Stored skills are loaded first, so they take the lowest positions ahead of any skills
        // added later.
        skillList.addAll(new CvDao(new CvDao.CvDbHelper(getContext()), getContext()).getSkillList(DeshBoard.cvId));
        adapter.notifyDataSetChanged(); // Updates the recyclerView
        setupRecyclerView();
        // Called after loading, so a resume with five stored skills opens with adding disabled.
        updateAddButtonState();
        return view;
    }

    /**
     * Disables adding once the list holds more than four skills, that is at 5.
     */
    public void updateAddButtonState() {
        if (skillList.size() > 4) {
            addButton.setEnabled(false); // Disable the button
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAdd));
        } else {
            addButton.setEnabled(true); // Enable the button if conditions are not met
            addButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }
    }

    // click listener for recyclerview
    public void setupRecyclerView(){
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                selectedSkill = (SkillItem) skillList.get(position);
                skillEdit.setText(selectedSkill.getName());
                // setProgress runs the seek bar listener, which updates progress and the label to
                // the tapped skill's level.
                seekBar.setProgress(selectedSkill.getLevel());
            }

            @Override
            public void onItemLongClick(View v, final int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // setCancelable(false) means only Yes or No closes the dialog.
                builder.setMessage(getString(R.string.delete)).setCancelable(false)
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                skillList.remove(position);
                                CvDao cvDao = new CvDao(new CvDao.CvDbHelper(getContext()), getContext());
                                // The stored skills are the list's first ones, so all of them but
                                // the chosen one are written back.
                                int stored = cvDao.countSkills(DeshBoard.cvId);
                                cvDao.deleteSkill(DeshBoard.cvId);
                                // Example: stored is 2 and the list held 3 skills, the last one
                                // unsaved. Deleting position 0 leaves 2, and the loop runs to 1,
                                // writing the old item 1. Deleting position 2 instead runs to 2
                                // and writes items 0 and 1.
                                for (int i = 0; i < (position < stored ? stored - 1 : stored); i++)
                                    cvDao.saveSkill((SkillItem) skillList.get(i));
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

    public boolean hideKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputmanager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skillAddButton_id:
                // Only the name is checked. A level of 0 is accepted.
                if (skillEdit.getText().toString().isEmpty()) {
                    skillEdit.setError(getString(R.string.type) + " " + getString(R.string.skillName));
                } else {
                    SkillItem skillItem = new SkillItem();
                    skillItem.setUserId(DeshBoard.cvId);
                    // The name is stored as typed, without trimming. The level is the last value
                    // the seek bar reported.
                    skillItem.setName(skillEdit.getText().toString());
                    skillItem.setLevel(progress);

                    skillList.add(skillItem);
                    updateAddButtonState();
                    skillEdit.setText("");
                    // Resetting the bar through the listener also sets progress back to 0 for the
                    // next skill.
                    seekBar.setProgress(0);
                    hideKeyboard();
                    adapter.notifyDataSetChanged(); // Updates the recyclerView
                }
                break;

            case R.id.skillSaveButton_id:
                hideKeyboard();
                // With an empty list nothing is written and the screen stays open.
                if(skillList.size() == 0){
                    Toast.makeText(getActivity(), "Please Fill Data", Toast.LENGTH_LONG).show();
                }else{
                    // Replaces the stored skills with every skill in the list, loaded ones
                    // included, then leaves the screen.
                    new CvDao(dbHelper, getContext()).deleteSkill(DeshBoard.cvId);
                    // Each skill is written through a new CvDao that shares the one dbHelper.
                    for (SkillItem data : (List<SkillItem>) skillList) {
                        CvDao cvDao = new CvDao(dbHelper, getContext());
                        cvDao.saveSkill(data);
                    }
                    // Leaves the screen only after every skill has been written.
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
