/*
 * Drives DeshBoard through Robolectric to check its four list sections end to end. Each test opens
 * a section either on a fresh CV, after storing the previous section so its card is enabled, or on
 * a stored CV opened in edit mode. It then works the section with clicks, year pickers and touch
 * events on the RecyclerView rows, and finally reads CvDao to see what was written. Helpers share
 * the activity in field a and flush the main looper after each action, so posted work has run
 * before any assertion.
 */
package app.resume.sections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.database.CvDao;
import app.model.*;
import com.obrenia.cv.maker.design.DeshBoard;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Education, experience, skills and references, each opened from its DeshBoard card of a new CV. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp-mdpi")
public class ListSectionsTest {
    /**
     * The activity under test; open and edited replace it, and every helper reads views from it.
     */
    DeshBoard a;

    // Stores the previous section (unlock) under the new CV's id, lets updateTicks enable the card, clicks it.
    void open(int card, Consumer<CvDao> unlock) {
        // No isEdit extra, so DeshBoard starts a new CV whose id the tests read from
        // DeshBoard.cvId; setup runs it through create, start and resume.
        a = Robolectric.buildActivity(DeshBoard.class, new Intent(RuntimeEnvironment.getApplication(), DeshBoard.class)).setup().get();
        unlock.accept(dao());
        a.updateTicks();
        View c = a.findViewById(card);
        // Fails early if the unlock did not enable the card, since a click on a disabled view does
        // nothing.
        assertTrue(c.isEnabled());
        c.performClick();
        // Lets the section's views appear before the test touches them.
        idle();
    }

    /**
     * A new DAO on each call over the same database, so reads see what the activity wrote.
     */
    CvDao dao() { return new CvDao(new CvDao.CvDbHelper(a), a); }
    void idle() { shadowOf(Looper.getMainLooper()).idle(); }
    TextView v(int id) { return a.findViewById(id); }
    String text(int id) { return v(id).getText().toString(); }
    void click(int id) { v(id).performClick(); idle(); }
    RecyclerView rv(int id) { return a.findViewById(id); }
    int rows(int id) { return rv(id).getAdapter().getItemCount(); }
    /**
     * True once a section has closed: the card list shows again and the section frame is gone.
     */
    boolean onCards() { return a.findViewById(R.id.scroll_id).getVisibility() == View.VISIBLE && a.findViewById(R.id.mainFrame).getVisibility() == View.GONE; }

    /**
     * A null entry leaves its field as it is, e.g. years already set by the picker, and ids past
     * the given strings are not touched, so set(EDU, "2015") fills only the start year.
     */
    void set(int[] ids, String... s) { for (int i = 0; i < s.length; i++) if (s[i] != null) v(ids[i]).setText(s[i]); }

    void pickYear(int field, int year) {
        // Clicking the field opens the year dialog.
        click(field);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((NumberPicker) d.findViewById(R.id.picker_year)).setValue(year);
        d.findViewById(R.id.yearButton_id).performClick();
        idle();
        // The dialog must close on its button, having passed the year back to the field.
        assertFalse(d.isShowing());
    }

    // A tap, or a long press held past the timeout, on a row through the RecyclerView's touch listener.
    void touch(int list, int row, boolean longPress) {
        RecyclerView r = rv(list);
        View c = r.getChildAt(row);
        // Centre of the row in RecyclerView coordinates, where the touch listener looks for the
        // child under the point.
        float x = c.getLeft() + c.getWidth() / 2f, y = c.getTop() + c.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock past the long-press timeout, with 100 ms to spare, lets the long
        // press fire before the up event.
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Same down time as the down event, so both belong to one gesture.
        r.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    void deleteRow(int list, int row) {
        touch(list, row, true);
        // A long press opens a confirmation dialog; its positive button removes the row.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Field order matches set and the expected arrays: start year, end year, institute, degree,
     * description.
     */
    static final int[] EDU = {R.id.eduStartYear_id, R.id.lastYearEdu_id, R.id.institute_id, R.id.degree_id, R.id.Edudescription_id};

    void openEducation() {
        // A stored basic detail for the new CV unlocks the education card.
        open(R.id.educationCard_id, d -> { BasicDetail b = new BasicDetail(); b.setCvId(DeshBoard.cvId); d.saveBasicDetail(b); });
    }

    @Test
    public void educationYearsFromPickerAddedAndSaved() {
        openEducation();
        pickYear(R.id.eduStartYear_id, 2015);
        pickYear(R.id.lastYearEdu_id, 2019);
        // The picked year lands in the field as text.
        assertEquals("2015", text(R.id.eduStartYear_id));
        set(EDU, null, null, "Uni", "BSc", "Maths");
        // Adding moves the field values into a row and clears the fields, as the empty institute
        // shows.
        click(R.id.eduAddButton_id);
        assertEquals(1, rows(R.id.eduRecycler_id));
        assertEquals("", text(R.id.institute_id));
        // Saving writes the listed rows, returns to the cards and unlocks experience.
        click(R.id.saveAddButton_id);
        List<Education> l = dao().getEducationList(DeshBoard.cvId);
        Education e = l.get(0);
        assertEquals("2015 2019 Uni BSc Maths", e.getStartDate() + " " + e.getEndDate() + " " + e.getInstituteName() + " " + e.getDegree() + " " + e.getDescription());
        assertEquals(1, l.size());
        assertTrue(onCards());
        assertTrue(a.findViewById(R.id.experienceCard_id).isEnabled());
    }

    @Test
    public void educationSaveEmptyAndAddChecksInOrder() {
        openEducation();
        click(R.id.saveAddButton_id);
        // Saving with no rows is refused with a toast and the section stays open.
        assertEquals("Please Fill Data", ShadowToast.getTextOfLatestToast());
        assertFalse(onCards());
        click(R.id.eduAddButton_id);
        // Add checks the fields in order and names only the first missing one: start and end year
        // by toast, the rest by an error on the field.
        assertEquals("Enter Start year", ShadowToast.getTextOfLatestToast());
        set(EDU, "2015");
        click(R.id.eduAddButton_id);
        assertEquals("Enter End year", ShadowToast.getTextOfLatestToast());
        // The tick fills the end year with Present, which then counts as given.
        click(R.id.eduCheck_id);
        assertEquals("Present", text(R.id.lastYearEdu_id));
        click(R.id.eduAddButton_id);
        assertEquals("Enter Institute", ((EditText) v(R.id.institute_id)).getError().toString());
        v(R.id.institute_id).setText("Uni");
        click(R.id.eduAddButton_id);
        assertEquals("Enter Degree", ((EditText) v(R.id.degree_id)).getError().toString());
        v(R.id.degree_id).setText("BSc");
        click(R.id.eduAddButton_id);
        assertEquals("Enter Description", ((EditText) v(R.id.Edudescription_id)).getError().toString());
        // No check passed, so nothing reached the list or storage.
        assertEquals(0, rows(R.id.eduRecycler_id));
        assertEquals(0, dao().countEducation(DeshBoard.cvId));
    }

    @Test
    public void educationAtMostFiveTapCopiesLongPressRemoves() {
        openEducation();
        // Five entries fill education; the add button must stay enabled for each of them.
        for (int i = 0; i < 5; i++) {
            assertTrue(v(R.id.eduAddButton_id).isEnabled());
            set(EDU, "201" + i, "202" + i, "Uni" + i, "Deg" + i, "Desc" + i);
            click(R.id.eduAddButton_id);
        }
        assertEquals(5, rows(R.id.eduRecycler_id));
        // At five rows the add button is disabled.
        assertFalse(v(R.id.eduAddButton_id).isEnabled());
        // A tap on row 1 copies its values back into the fields.
        touch(R.id.eduRecycler_id, 1, false);
        for (int i = 0; i < 5; i++) assertEquals(new String[]{"2011", "2021", "Uni1", "Deg1", "Desc1"}[i], text(EDU[i]));
        // Long-pressing row 0 and confirming leaves four rows, re-enables add and moves the second
        // entry to the top.
        deleteRow(R.id.eduRecycler_id, 0);
        assertEquals(4, rows(R.id.eduRecycler_id));
        assertTrue(v(R.id.eduAddButton_id).isEnabled());
        assertEquals("Uni1", ((TextView) rv(R.id.eduRecycler_id).getChildAt(0).findViewById(R.id.instituteEduAdapter_id)).getText().toString());
    }

    static final int[] EXP = {R.id.startYear_id, R.id.lastYear_id, R.id.organization_id, R.id.jobTittle_id, R.id.description_id};

    @Test
    public void experienceAtMostThreeTapCopiesSaveWritesAll() {
        // A stored education entry unlocks experience.
        open(R.id.experienceCard_id, d -> { Education e = new Education(); e.setUserId(DeshBoard.cvId); d.saveEducation(e); });
        for (int i = 0; i < 3; i++) {
            assertTrue(v(R.id.expAddButton_id).isEnabled());
            pickYear(R.id.startYear_id, 2010 + i);
            pickYear(R.id.lastYear_id, 2020 + i);
            set(EXP, null, null, "Org" + i, "Job" + i, "Desc" + i);
            click(R.id.expAddButton_id);
        }
        assertEquals(3, rows(R.id.exprecycler_id));
        // Experience stops at three rows.
        assertFalse(v(R.id.expAddButton_id).isEnabled());
        touch(R.id.exprecycler_id, 2, false);
        for (int i = 0; i < 5; i++) assertEquals(new String[]{"2012", "2022", "Org2", "Job2", "Desc2"}[i], text(EXP[i]));
        // Saving writes all three rows in the order added, so the first read back is entry 0, and
        // unlocks the follow-me card.
        click(R.id.saveExpButton_id);
        List<ExperienceItem> l = dao().getExperienceList(DeshBoard.cvId);
        assertEquals(3, l.size());
        ExperienceItem e = l.get(0);
        assertEquals("2010 2020 Org0 Job0 Desc0", e.getStartDate() + " " + e.getLastDate() + " " + e.getOrganization() + " " + e.getJobTitle() + " " + e.getDescription());
        assertTrue(onCards());
        assertTrue(a.findViewById(R.id.followMeCard_id).isEnabled());
    }

    void openSkills() {
        // Stored social links unlock the skill card.
        open(R.id.skillCard_id, d -> { SocialLinks s = new SocialLinks(); s.setUserId(DeshBoard.cvId); d.saveSocialLinks(s); });
    }

    @Test
    public void skillLevelShownAddedAndSavedWithLevel() {
        openSkills();
        v(R.id.skill_id).setText("Java");
        ((SeekBar) a.findViewById(R.id.seekBar_id)).setProgress(70);
        // The seek bar's progress is echoed as a percentage label.
        assertEquals("(70%)", text(R.id.checkProgress));
        click(R.id.skillAddButton_id);
        assertEquals(1, rows(R.id.recycler_idSkill));
        click(R.id.skillSaveButton_id);
        List<SkillItem> l = dao().getSkillList(DeshBoard.cvId);
        assertEquals(1, l.size());
        // The level is stored as the seek bar's progress.
        assertEquals("Java 70", l.get(0).getName() + " " + l.get(0).getLevel());
        assertTrue(onCards());
        assertTrue(a.findViewById(R.id.referenceCArd_id).isEnabled());
    }

    @Test
    public void skillsAtMostFiveLongPressRemoves() {
        openSkills();
        // Skills also stop at five rows, with only the name filled before each add.
        for (int i = 0; i < 5; i++) {
            assertTrue(v(R.id.skillAddButton_id).isEnabled());
            v(R.id.skill_id).setText("S" + i);
            click(R.id.skillAddButton_id);
        }
        assertFalse(v(R.id.skillAddButton_id).isEnabled());
        deleteRow(R.id.recycler_idSkill, 0);
        assertEquals(4, rows(R.id.recycler_idSkill));
        assertTrue(v(R.id.skillAddButton_id).isEnabled());
        assertEquals("S1", ((TextView) rv(R.id.recycler_idSkill).getChildAt(0).findViewById(R.id.skillAdapter)).getText().toString());
    }

    static final int[] REF = {R.id.refName_id, R.id.refDesig_id, R.id.refEmial_id, R.id.refPhone_id};

    void openReferences() {
        // A stored skill unlocks the reference card.
        open(R.id.referenceCArd_id, d -> { SkillItem s = new SkillItem(); s.setUserId(DeshBoard.cvId); d.saveSkill(s); });
    }

    @Test
    public void referenceAddedAndSaved() {
        openReferences();
        set(REF, "Ann", "Boss", "ann@x.com", "555");
        click(R.id.refAddButton_id);
        assertEquals(1, rows(R.id.refRecycler_id));
        click(R.id.refSave);
        List<Reference> l = dao().getReferenceList(DeshBoard.cvId);
        assertEquals(1, l.size());
        Reference r = l.get(0);
        assertEquals("Ann Boss ann@x.com 555", r.getName() + " " + r.getDesignation() + " " + r.getEmail() + " " + r.getPhoneNumber());
        assertTrue(onCards());
    }

    @Test
    public void referencesAtMostTwoLongPressRemoves() {
        openReferences();
        // References stop at two; only the name is filled before each add.
        for (int i = 0; i < 2; i++) {
            assertTrue(v(R.id.refAddButton_id).isEnabled());
            set(REF, "Ref" + i);
            click(R.id.refAddButton_id);
        }
        assertFalse(v(R.id.refAddButton_id).isEnabled());
        deleteRow(R.id.refRecycler_id, 0);
        assertEquals(1, rows(R.id.refRecycler_id));
        assertTrue(v(R.id.refAddButton_id).isEnabled());
        assertEquals("Ref1", ((TextView) rv(R.id.refRecycler_id).getChildAt(0).findViewById(R.id.refAdapterName_id)).getText().toString());
    }

    // Stores a CV with one entry per name in each list section and opens DeshBoard on it as Edit does.
    CvDao edited(String id, String... names) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        CvDao d = new CvDao(new CvDao.CvDbHelper(app), app);
        BasicDetail b = new BasicDetail(); b.setCvId(id); d.saveBasicDetail(b);
        SocialLinks s = new SocialLinks(); s.setUserId(id); d.saveSocialLinks(s);
        for (String n : names) {
            Education e = new Education(); e.setUserId(id); e.setInstituteName(n); d.saveEducation(e);
            ExperienceItem x = new ExperienceItem(); x.setUserId(id); x.setOrganization(n); d.saveExperience(x);
            SkillItem k = new SkillItem(); k.setUserId(id); k.setName(n); d.saveSkill(k);
            Reference r = new Reference(); r.setUserId(id); r.setName(n); d.saveReference(r);
        }
        // isEdit 1 with cvID is what CvViewActivity's edit option sends.
        a = Robolectric.buildActivity(DeshBoard.class, new Intent(app, DeshBoard.class).putExtra("isEdit", 1).putExtra("cvID", id)).setup().get();
        return d;
    }

    @Test
    public void editedCvSectionsSavedUnchangedTwiceKeepOneEntryEach() {
        String id = "edited";
        CvDao d = edited(id, "0");
        int[][] sections = {{R.id.educationCard_id, R.id.saveAddButton_id}, {R.id.experienceCard_id, R.id.saveExpButton_id},
                {R.id.skillCard_id, R.id.skillSaveButton_id}, {R.id.referenceCArd_id, R.id.refSave}};
        // Each section is opened and saved without changes, twice over; the counts stay 1, so
        // saving replaces the stored entries instead of appending.
        for (int n = 0; n < 2; n++) for (int[] sec : sections) { a.findViewById(sec[0]).performClick(); idle(); click(sec[1]); assertTrue(onCards()); }
        assertEquals("1 1 1 1", d.countEducation(id) + " " + d.countExperience(id) + " " + d.countSkills(id) + " " + d.countReferences(id));
    }

    @Test
    public void editedCvLongPressDeletesOnlyTheChosenStoredEntryAndAddDeletesNone() {
        String id = "kept";
        // Two stored entries per section, named 0 and 1.
        CvDao d = edited(id, "0", "1");
        int[][] sections = {{R.id.educationCard_id, R.id.eduRecycler_id, R.id.eduAddButton_id}, {R.id.experienceCard_id, R.id.exprecycler_id, R.id.expAddButton_id},
                {R.id.skillCard_id, R.id.recycler_idSkill, R.id.skillAddButton_id}, {R.id.referenceCArd_id, R.id.refRecycler_id, R.id.refAddButton_id}};
        int[][] fields = {EDU, EXP, {R.id.skill_id}, REF};
        // In each section the first stored entry is long-pressed away, a new one is added, and the section is left unsaved.
        for (int n = 0; n < 4; n++) {
            a.findViewById(sections[n][0]).performClick();
            idle();
            deleteRow(sections[n][1], 0);
            // Every field of the section gets "2" so the add checks pass.
            for (int f : fields[n]) v(f).setText("2");
            click(sections[n][2]);
            assertEquals(2, rows(sections[n][1]));
            // Back leaves the section without saving.
            a.onBackPressed();
            idle();
        }
        String kept = "";
        for (Object e : d.getEducationList(id)) kept += ((Education) e).getInstituteName();
        for (Object x : d.getExperienceList(id)) kept += ((ExperienceItem) x).getOrganization();
        for (Object k : d.getSkillList(id)) kept += ((SkillItem) k).getName();
        for (Object r : d.getReferenceList(id)) kept += ((Reference) r).getName();
        // One 1 per section: the long press removed the stored 0 at once, while the unsaved 2 was
        // never written.
        assertEquals("1111", kept);
    }
}
