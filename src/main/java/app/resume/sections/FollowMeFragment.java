/*
 * Shows the three social links stored for the resume in DeshBoard.cvId and lets the user change
 * them. onCreateView loads the stored SocialLinks and fills the three fields. The save button
 * requires all three fields. It then writes the values into that same object and stores it through
 * CvDao, and leaves the screen.
 */
package app.resume.sections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obrenia.cv.maker.design.DeshBoard;

import app.database.CvDao;
import app.model.SocialLinks;
import netroz.professional.cv.maker.resume.builder.pdf.R;

/**
 * Edits the three social links of the resume in DeshBoard.cvId and stores them when the save
 * button is pressed.
 */
public class FollowMeFragment extends Fragment implements View.OnClickListener {
    EditText facebookEdit, linkedInEdit, twitterEdit;
    Button saveButton;

    /**
     * Replaced in onCreateView by the object loaded from CvDao. The save button edits and stores
     * that loaded object.
     */
    SocialLinks socialLinks;
    CvDao.CvDbHelper dbHelper;

    public FollowMeFragment() {
        // Required empty public constructor
    }

    public static FollowMeFragment newInstance() {
        FollowMeFragment fragment = new FollowMeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_me, container, false);
        facebookEdit = view.findViewById(R.id.facebookEdit_id);
        linkedInEdit = view.findViewById(R.id.linkedInEdit_id);
        twitterEdit = view.findViewById(R.id.twitterEdit_id);
        saveButton = view.findViewById(R.id.saveF_id);

        socialLinks = new SocialLinks();
        // Kept for the CvDao that the save button creates.
        dbHelper = new CvDao.CvDbHelper(getActivity());

        CvDao cvDao = new CvDao(new CvDao.CvDbHelper(getActivity()), getContext());
        socialLinks = cvDao.getSocialLinks(DeshBoard.cvId);

        facebookEdit.setText(socialLinks.getFacebook());
        linkedInEdit.setText(socialLinks.getLinkedIn());
        twitterEdit.setText(socialLinks.getTwitter());

        saveButton.setOnClickListener(this);
        return view;
    }

    public boolean hideKeyboard(){
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputmanager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the save button is handled, and other ids do nothing.
        switch (view.getId()) {
            case R.id.saveF_id:
                hideKeyboard();

                // The checks run in the order Facebook, Twitter, LinkedIn, not the order of the
                // fields, and only the first empty one gets an error per press.
                if (facebookEdit.getText().toString().isEmpty()) {
                    facebookEdit.setError(getString(R.string.type) + " " + getString(R.string.facebook));
                }
                else if (twitterEdit.getText().toString().isEmpty()) {
                    twitterEdit.setError(getString(R.string.type) + " " + getString(R.string.twitter));
                }
                else if (linkedInEdit.getText().toString().isEmpty()) {
                    linkedInEdit.setError(getString(R.string.type) + " " + getString(R.string.linkin));
                } else {
                    // The resume id is stamped again before saving, so the stored row belongs to
                    // the current resume.
                    socialLinks.setUserId(DeshBoard.cvId);
                    socialLinks.setFacebook(facebookEdit.getText().toString().trim());
                    socialLinks.setLinkedIn(linkedInEdit.getText().toString().trim());
                    socialLinks.setTwitter(twitterEdit.getText().toString().trim());

                    CvDao cvDao = new CvDao(dbHelper, getContext());
                    cvDao.saveSocialLinks(socialLinks);
                    // Leaves the screen only after a successful save.
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
