/*
 * Runs the CV editor screen, which shows a scrolling menu of six section cards and a frame that
 * holds one section fragment at a time. A card click maps to a tag and a title, and showSection
 * hides the menu, then reuses or adds the fragment for that tag and makes it the primary
 * navigation fragment. Back or up restores the menu through returnToMenu. updateTicks reads row
 * counts for the current cvId from CvDao to mark filled sections and enable the next card, so the
 * cards unlock in a fixed chain. cvId and editMode are static, set from the launching intent in
 * onCreate and read by the preview action.
 */
package com.obrenia.cv.maker.design;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;

import app.database.CvDao;

import app.resume.sections.BasicInfoFragment;
import app.resume.sections.EducationFragment;
import app.resume.sections.ExperienceFragment;
import app.resume.sections.FollowMeFragment;
import app.resume.sections.ProSkillFragment;
import app.resume.sections.ReferencesFragment;

import java.util.Objects;
import java.util.UUID;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class DeshBoard extends AppCompatActivity implements View.OnClickListener
{
    Toolbar toolbar;
    ScrollView scrollView;
    FrameLayout mainFrame ;
    ImageView basicTick , followMeTick , eduTick , expTick , refTick , skillTick;
    CardView skillCard , basicDetailCard , followMeCard , educationCard , experienceCard , referenceCard;
    /**
     * Static, so it outlives this instance and any code in the process can read it. onCreate
     * overwrites it on every launch, with the passed id in edit mode or a fresh random UUID
     * otherwise.
     */
    public static String cvId = "";
    /**
     * Read from the isEdit extra, with 0 as the default. Only the value 1 changes behaviour in
     * this class.
     */
    public static int editMode;
    RelativeLayout rootLayout;
    CvDao dataStore;

    /**
     * True while a section fragment is visible in mainFrame instead of the card menu. Back and up
     * use it to choose between returning to the menu and finishing.
     */
    private boolean showingSection = false;

    /**
     * With a section open, this swaps the frame back for the card menu and restores the menu
     * title. With the menu already showing, it closes the activity.
     */
    private void returnToMenu()
    {
        if (showingSection)
        {
            scrollView.setVisibility(View.VISIBLE);
            mainFrame.setVisibility(View.GONE);
            showingSection = false;
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setTitle(getString(R.string.creatCV));
        }
        else
        {
            finish();
        }
    }

    /**
     * Fragments are kept, not replaced. Each tag gets its fragment added once and found again by
     * tag later, so a section keeps its fragment between visits.
     */
    private void showSection(String tag, String title)
    {
        scrollView.setVisibility(View.GONE);
        mainFrame.setVisibility(View.VISIBLE);

        FragmentManager fm     = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setTitle(title);

        // The primary navigation fragment is the section shown last, so hiding it leaves only the
        // requested one visible. On the first visit it is null and nothing is hidden.
        Fragment current = fm.getPrimaryNavigationFragment();
        if (current != null) ft.hide(current);

        // The tags here match the six set in onClick. A tag seen before skips this switch, and
        // only its stored fragment is shown.
        if (existing == null) {
            switch (tag) {
                case "Basic_Detail":
                    existing = BasicInfoFragment.newInstance();
                    ft.add(R.id.mainFrame, existing, tag);
                    break;
                case "Education":
                    existing = EducationFragment.newInstance();
                    ft.add(R.id.mainFrame, existing, tag);
                    break;
                case "Experience":
                    existing = ExperienceFragment.newInstance();
                    ft.add(R.id.mainFrame, existing, tag);
                    break;
                case "FollowMe":
                    existing = FollowMeFragment.newInstance();
                    ft.add(R.id.mainFrame, existing, tag);
                    break;
                case "Skill":
                    existing = ProSkillFragment.newInstance();
                    ft.add(R.id.mainFrame, existing, tag);
                    break;
                case "Reference":
                    existing = ReferencesFragment.newInstance();
                    ft.add(R.id.mainFrame, existing, tag);
                    break;
            }
        }

        ft.show(existing);
        // Recording this fragment as primary lets the next showSection call find and hide it.
        ft.setPrimaryNavigationFragment(existing);
        ft.setReorderingAllowed(true);
        ft.commit();

        showingSection = true;
    }

    // A filled section gets its tick and unlocks the card of the next section.
    public void updateTicks()
    {
        // Counts are read from the database on every call, keyed by the current cvId. A zero count
        // dims the card to 0.9 alpha and leaves the following card as it was. Cards are only
        // enabled here, never disabled, so a card unlocked once stays usable.
        if(dataStore.countCvs(cvId)==0)
           basicDetailCard.setAlpha(0.9f);
        else {
            educationCard.setEnabled(true);
            basicDetailCard.setAlpha(1);
            basicTick.setBackground(ContextCompat.getDrawable(this, R.drawable.tick_checked));
        }

        // Example: with basic details saved and no education rows, the basic card is ticked, the
        // education card is enabled but dimmed, and the experience card keeps the disabled state
        // set in onCreate.
        if(dataStore.countEducation(cvId)==0)
            educationCard.setAlpha(0.9f);
        else {
            experienceCard.setEnabled(true);
            educationCard.setAlpha(1);
            eduTick.setBackground(ContextCompat.getDrawable(this, R.drawable.tick_checked));
        }

        if(dataStore.countExperience(cvId)==0)
            experienceCard.setAlpha(0.9f);
        else {
            followMeCard.setEnabled(true);
            experienceCard.setAlpha(1);
            expTick.setBackground(ContextCompat.getDrawable(this, R.drawable.tick_checked));
        }

        if(dataStore.countFollowMe(cvId)==0)
            followMeCard.setAlpha(0.9f);
        else {
            skillCard.setEnabled(true);
            followMeCard.setAlpha(1);
            followMeTick.setBackground(ContextCompat.getDrawable(this, R.drawable.tick_checked));
        }

        if(dataStore.countSkills(cvId)==0)
            skillCard.setAlpha(0.9f);
        else {
            referenceCard.setEnabled(true);
            skillCard.setAlpha(1);
            skillTick.setBackground(ContextCompat.getDrawable(this, R.drawable.tick_checked));
        }

        // The reference card is last in the chain, so a filled reference section only gets its
        // tick and enables nothing.
        if(dataStore.countReferences(cvId)==0)
            referenceCard.setAlpha(0.9f);
        else
        {
            referenceCard.setAlpha(1);
            refTick.setBackground(ContextCompat.getDrawable(this, R.drawable.tick_checked));
        }
    }

    @Override
    public void onBackPressed() {

        // Back from a section refreshes the ticks first, so newly saved data unlocks cards. It
        // then returns to the menu and sets RESULT_OK, which the caller receives when this
        // activity later finishes.
        if (showingSection) {
            updateTicks();
            returnToMenu();
            setResult(RESULT_OK, new Intent());
            scrollView.setVisibility(View.VISIBLE);
            mainFrame.setVisibility(View.GONE);
            showingSection = false;
        } else {
            // From the menu, back finishes without setting a result in this call. A RESULT_OK set
            // by an earlier return from a section still stands.
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        String tag;
        String title;

        // Maps the clicked card's view id to the tag used by showSection and to its toolbar title,
        // and ignores clicks from any other view. Locked cards are disabled, so they deliver no
        // clicks until updateTicks enables them.
        int id = v.getId();

        if(id==R.id.basicDetail_id){
            title = getString(R.string.basicdetail);
            tag   = "Basic_Detail";
        } else if(id==R.id.educationCard_id){
            title = getString(R.string.education);
            tag   = "Education";
        } else if(id==R.id.experienceCard_id){
            title = getString(R.string.experience);
            tag   = "Experience";
        } else if(id==R.id.followMeCard_id){
            title = getString(R.string.followme);
            tag   = "FollowMe";
        } else if(id==R.id.skillCard_id){
            title = getString(R.string.skill);
            tag   = "Skill";
        } else if(id==R.id.referenceCArd_id){
            title = getString(R.string.reference);
            tag   = "Reference";
        } else {
            return;
        }

        showSection(tag, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deshboard);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A missing isEdit extra gives 0, so a plain launch starts a new CV.
        editMode = getIntent().getIntExtra("isEdit",0);

        if (editMode == 1) {
            // In edit mode the existing CV is addressed by the id passed as cvID. Otherwise a new
            // random UUID keys every row saved for the CV about to be created.
            cvId = getIntent().getStringExtra("cvID");
        }
        else
            cvId = UUID.randomUUID().toString();

        toolbar = findViewById(R.id.toolbarContent);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.creatCV));
        }

        mainFrame = findViewById(R.id.mainFrame);
        scrollView = findViewById(R.id.scroll_id);
        // The activity starts on the card menu with the section frame hidden, which matches the
        // initial false of showingSection.
        scrollView.setVisibility(View.VISIBLE);
        mainFrame.setVisibility(View.GONE);

        basicTick      = findViewById(R.id.basicTick_id);
        eduTick        = findViewById(R.id.eduTick_id);
        expTick        = findViewById(R.id.expTick_id);
        followMeTick   = findViewById(R.id.followTick_id);
        refTick        = findViewById(R.id.refTick_id);
        skillTick      = findViewById(R.id.skillTick_id);

        basicDetailCard    = findViewById(R.id.basicDetail_id);
        educationCard      = findViewById(R.id.educationCard_id);
        experienceCard     = findViewById(R.id.experienceCard_id);
        followMeCard       = findViewById(R.id.followMeCard_id);
        skillCard          = findViewById(R.id.skillCard_id);
        referenceCard      = findViewById(R.id.referenceCArd_id);
        rootLayout = findViewById(R.id.relative);
        // One CvDao is built here and reused by every updateTicks call.
        dataStore = new CvDao(new CvDao.CvDbHelper(this),this);

        basicDetailCard.setOnClickListener(this);
        educationCard.setOnClickListener(this);
        experienceCard.setOnClickListener(this);
        followMeCard.setOnClickListener(this);
        skillCard.setOnClickListener(this);
        referenceCard.setOnClickListener(this);

        // Every card except basic details starts disabled. updateTicks then enables each card
        // whose preceding section already has rows, which unlocks cards at once in edit mode when
        // data exists.
        educationCard.setEnabled(false);
        experienceCard.setEnabled(false);
        followMeCard.setEnabled(false);
        skillCard.setEnabled(false);
        referenceCard.setEnabled(false);
        updateTicks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow refreshes the ticks, sets the result and then calls returnToMenu, which
        // finishes the activity, with that result, when no section is open.
        if (id == android.R.id.home) {
            updateTicks();
            setResult(RESULT_OK, new Intent());
            returnToMenu();
        } else {
            // Preview only opens once every section holds data.
            if (id == R.id.preview) {
                // The checks run in the order basic details, education, experience, skills,
                // follow-me, each on a new CvDao. They stop at the first empty section and show
                // the same fillData snackbar, whose action has an empty label and does nothing.
                if (new CvDao(new CvDao.CvDbHelper(this), this).countCvs(cvId) == 0) {
                    Snackbar.make(rootLayout, getString(R.string.fillData), Snackbar.LENGTH_LONG)
                            .setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }else if (new CvDao(new CvDao.CvDbHelper(this), this).countEducation(cvId) == 0) {
                    Snackbar.make(rootLayout, getString(R.string.fillData), Snackbar.LENGTH_LONG)
                            .setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
                else if (new CvDao(new CvDao.CvDbHelper(this), this).countExperience(cvId) == 0) {
                    Snackbar.make(rootLayout, getString(R.string.fillData), Snackbar.LENGTH_LONG)
                            .setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }else if (new CvDao(new CvDao.CvDbHelper(this), this).countSkills(cvId) == 0) {
                    Snackbar.make(rootLayout, getString(R.string.fillData), Snackbar.LENGTH_LONG)
                            .setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else if (new CvDao(new CvDao.CvDbHelper(this), this).countFollowMe(cvId) == 0) {
                    Snackbar.make(rootLayout, getString(R.string.fillData), Snackbar.LENGTH_LONG)
                            .setAction("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                } else {

                    // In edit mode the activity just finishes and returns to whichever screen
                    // launched it. Otherwise the viewer starts for the new CV with request code 1.
                    if (editMode == 1) {

                        finish();
                    } else {
                        Intent intent = new Intent(DeshBoard.this, CvViewActivity.class);
                        intent.putExtra("cvUUID", cvId);
                        startActivityForResult(intent, 1);

                    }

                }
            }

        }
        // Returns the superclass result for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }
}
