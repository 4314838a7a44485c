/*
 * Drives DeshBoard under Robolectric. A new CV starts with only the basic card enabled. Edit mode
 * loads the stored sections, ticks them and unlocks cards up to the next unfilled one. The basic
 * details and follow-me forms flag the first empty required field, insert once, and update on
 * later saves. Helpers store sections straight through CvDao and start the activity new or in edit
 * mode. They also run queued main-looper work after each click or menu action, so assertions see
 * its effects. The photo goes through the system chooser and the cropper, and the preview menu
 * needs all five stored sections.
 */
package com.obrenia.cv.maker.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.database.CvDao;
import app.model.*;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Dashboard, basic details, follow me and preview, driven through DeshBoard as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class DeshBoardTest {
    /**
     * CARDS and TICKS share indices: card i and tick i belong to the same section, in dashboard
     * order.
     */
    static final int[] CARDS = {R.id.basicDetail_id, R.id.educationCard_id, R.id.experienceCard_id,
            R.id.followMeCard_id, R.id.skillCard_id, R.id.referenceCArd_id};
    static final int[] TICKS = {R.id.basicTick_id, R.id.eduTick_id, R.id.expTick_id,
            R.id.followTick_id, R.id.skillTick_id, R.id.refTick_id};
    // The five required basic fields in the order save checks them, then the optional two.
    static final int[] F = {R.id.name_id, R.id.profession_id, R.id.phoneOne_id, R.id.email_id,
            R.id.address_id, R.id.phoneTwo, R.id.web_id};
    /**
     * V[i] is the value typed into, or stored for, field F[i].
     */
    static final String[] V = {"Ann", "Cook", "555", "ann@x.org", "Main St", "556", "ann.org"};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The DAO runs on the same application the activities use, so rows written here are what
     * DeshBoard reads, and checks read back what it saves.
     */
    final CvDao dao = new CvDao(new CvDao.CvDbHelper(app), app);

    /**
     * A null id starts a new CV. Otherwise isEdit 1 and cvID open that stored CV, the same extras
     * the preview screen's edit item sends.
     */
    DeshBoard start(String id) {
        Intent i = new Intent(app, DeshBoard.class);
        if (id != null) i.putExtra("isEdit", 1).putExtra("cvID", id);
        return Robolectric.buildActivity(DeshBoard.class, i).setup().get();
    }

    /** Saves section s (basic, education, experience, skills, follow-me) as its screen would. */
    void fill(int s, String id) {
        // Section numbers follow this method's own order, which swaps skills and follow-me
        // relative to CARDS. Only indices 0 to 2 line up with the cards.
        if (s == 0) {
            BasicDetail b = new BasicDetail();
            b.setCvId(id); b.setName(V[0]); b.setProfession(V[1]); b.setPhoneOne(V[2]);
            b.setEmail(V[3]); b.setAddress(V[4]); b.setPhoneTwo(V[5]); b.setWebsite(V[6]);
            dao.saveBasicDetail(b);
        } else if (s == 1) {
            Education e = new Education(); e.setUserId(id); e.setDegree("BA"); dao.saveEducation(e);
        } else if (s == 2) {
            ExperienceItem x = new ExperienceItem(); x.setUserId(id); x.setJobTitle("Chef"); dao.saveExperience(x);
        } else if (s == 3) {
            SkillItem k = new SkillItem(); k.setUserId(id); k.setName("Java"); dao.saveSkill(k);
        } else {
            SocialLinks l = new SocialLinks(); l.setUserId(id); l.setFacebook("fb"); dao.saveSocialLinks(l);
        }
    }

    /** An edited CV whose first n sections are stored. */
    DeshBoard edit(String id, int n) {
        // The first start opens the id before any rows exist. The activity returned is a second
        // one, started after the rows are saved, so it loads them.
        start(id);
        for (int s = 0; s < n; s++) fill(s, id);
        return start(id);
    }

    static void idle() {
        // Runs every task already posted to the main looper, such as work a click schedules.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
        idle();
    }

    static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * True when the card list is showing and the section form frame is hidden.
     */
    static boolean onCards(Activity a) {
        return a.findViewById(R.id.scroll_id).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.mainFrame).getVisibility() == View.GONE;
    }

    static boolean ticked(Activity a, int i) {
        // Compares drawable constant states, so a tick counts as checked when its background was
        // built from tick_checked.
        return a.findViewById(TICKS[i]).getBackground().getConstantState()
                == a.getDrawable(R.drawable.tick_checked).getConstantState();
    }

    static boolean shows(View v, String text) {
        // Depth-first search of the view tree for a TextView whose text equals the given string
        // exactly.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void newCvCardsBackAndUp() {
        // The same steps run once with the back key and once with the toolbar up button, and both
        // must behave alike.
        for (boolean up : new boolean[]{false, true}) {
            DeshBoard d = start(null);
            for (int i = 0; i < 6; i++) {
                // On a new CV only the basic card is enabled and nothing is ticked.
                assertEquals(i == 0, d.findViewById(CARDS[i]).isEnabled());
                assertFalse(ticked(d, i));
            }
            click(d, R.id.basicDetail_id);
            assertEquals(View.VISIBLE, d.findViewById(R.id.mainFrame).getVisibility());
            assertTrue(d.findViewById(R.id.name_id).isShown());
            // The first press leaves the form for the cards without finishing. The second press,
            // made on the cards, finishes the activity. Both leave RESULT_OK set.
            for (int k = 0; k < 2; k++) {
                if (up) menu(d, android.R.id.home); else d.onBackPressed();
                assertTrue(onCards(d));
                assertEquals(k == 1, d.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
            }
        }
    }

    @Test
    public void editModeOpensStoredCvWithFilledChainUnlocked() {
        // Sections 0 to 2 are stored, so their ticks show. The follow-me card after them (index 3)
        // is enabled as well, while skills and references stay disabled.
        DeshBoard d = edit("cv1", 3);
        for (int i = 0; i < 6; i++) {
            assertEquals(i < 4, d.findViewById(CARDS[i]).isEnabled());
            assertEquals(i < 3, ticked(d, i));
        }
        click(d, R.id.basicDetail_id);
        // All seven fields, optional ones included, come back filled from the stored row.
        for (int i = 0; i < F.length; i++) assertEquals(V[i], field(d, F[i]).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void basicDetailsChecksInOrderThenInsertsAndUpdates() throws Exception {
        DeshBoard d = start(null);
        click(d, R.id.basicDetail_id);
        // Pass i saves with fields 0 to i-1 filled. Only field i may carry an error, and nothing
        // may be stored yet. For example, on pass 2 name and profession are set, so the error
        // lands on the first phone field.
        for (int i = 0; i < 5; i++) {
            click(d, R.id.save_id);
            for (int j = i; j < 5; j++) assertEquals(j == i, field(d, F[j]).getError() != null);
            assertEquals(0, dao.countCvs(DeshBoard.cvId));
            field(d, F[i]).setText(V[i]);
        }
        // A photo is picked before the first valid save, so the insert happens with an image
        // attached.
        pickPhoto(d);
        click(d, R.id.save_id);
        BasicDetail b = dao.getBasicDetail(DeshBoard.cvId);
        assertArrayEquals(new String[]{V[0], V[1], V[2], V[3], V[4]},
                new String[]{b.getName(), b.getProfession(), b.getPhoneOne(), b.getEmail(), b.getAddress()});
        assertTrue(onCards(d));
        assertTrue(ticked(d, 0));
        assertTrue(d.findViewById(R.id.educationCard_id).isEnabled());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());

        // A second save of the same CV must update its single row: the count stays 1 and the new
        // name replaces the old.
        click(d, R.id.basicDetail_id);
        field(d, R.id.name_id).setText("Bea");
        click(d, R.id.save_id);
        assertEquals(1, dao.countCvs(DeshBoard.cvId));
        assertEquals("Bea", dao.getBasicDetail(DeshBoard.cvId).getName());
        assertTrue(onCards(d));
    }

    /** Picks a photo on the open basic details screen, crops it and hands the crop back. */
    void pickPhoto(DeshBoard d) throws Exception {
        ShadowActivity s = shadowOf(d);
        click(d, R.id.floating_id);
        // The photo button must start a chooser wrapping a GET_CONTENT intent for any image type.
        Intent chooser = s.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File png = new File(app.getCacheDir(), "picked.png");
        // An 80 by 40 single-colour PNG is written to the cache dir and returned to the chooser as
        // a file Uri.
        Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This result must make DeshBoard start the cropper. The cropper is then built for real,
        // and its result intent, which must carry RESULT_OK, is handed back to DeshBoard.
        s.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        Intent crop = s.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        s.receiveResult(crop, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoIsPickedCroppedAndStoredAsJpeg() throws Exception {
        // A photo that can't be written keeps the edited CV's stored one.
        File folder = new File(Environment.getExternalStorageDirectory(), "CVProfile");
        // A plain file named CVProfile is created where the photo folder goes, so no folder of
        // that name can be made there.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        start("old");
        fill(0, "old");
        BasicDetail b = dao.getBasicDetail("old");
        // A known image path is stored first, so the check can tell that it was kept.
        b.setImage("/old.jpg");
        dao.saveBasicDetail(b);
        DeshBoard d = start("old");
        click(d, R.id.basicDetail_id);
        pickPhoto(d);
        click(d, R.id.save_id);
        assertEquals("/old.jpg", dao.getBasicDetail("old").getImage());
        // Deleting the file lets the next save create the folder.
        assertTrue(folder.delete());

        // For a new CV the photo is picked before the fields are filled. The stored path must sit
        // directly inside CVProfile and end in .jpg.
        d = start(null);
        click(d, R.id.basicDetail_id);
        pickPhoto(d);
        for (int i = 0; i < 5; i++) field(d, F[i]).setText(V[i]);
        click(d, R.id.save_id);
        String path = dao.getBasicDetail(DeshBoard.cvId).getImage();
        assertEquals(folder.getPath(), new File(path).getParent());
        assertTrue(path.endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        // The first two bytes, read big-endian, must be FFD8, the start-of-image marker every JPEG
        // begins with. This shows the picked PNG was re-encoded.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
    }

    @Test
    public void followMeChecksLinksInOrderThenInsertsAndUpdates() {
        // Sections 0 to 2 are stored so that the follow-me card (index 3) is enabled.
        DeshBoard d = edit("f", 3);
        click(d, R.id.followMeCard_id);
        int[] links = {R.id.facebookEdit_id, R.id.twitterEdit_id, R.id.linkedInEdit_id};
        // This follows the basic-details pattern: facebook, then twitter, then LinkedIn must each
        // be flagged in turn while the earlier ones are filled.
        for (int i = 0; i < 3; i++) {
            click(d, R.id.saveF_id);
            for (int j = i; j < 3; j++) assertEquals(j == i, field(d, links[j]).getError() != null);
            assertEquals(0, dao.countFollowMe("f"));
            field(d, links[i]).setText("u" + i);
        }
        click(d, R.id.saveF_id);
        SocialLinks l = dao.getSocialLinks("f");
        // Saving stores all three links under the edited id, ticks follow-me and unlocks skills,
        // the next card.
        assertEquals("u0 u1 u2", l.getFacebook() + " " + l.getTwitter() + " " + l.getLinkedIn());
        assertTrue(onCards(d));
        assertTrue(ticked(d, 3));
        assertTrue(d.findViewById(R.id.skillCard_id).isEnabled());

        click(d, R.id.followMeCard_id);
        field(d, links[0]).setText("fb2");
        click(d, R.id.saveF_id);
        // A second save updates the single stored row instead of adding another.
        assertEquals(1, dao.countFollowMe("f"));
        assertEquals("fb2", dao.getSocialLinks("f").getFacebook());
    }

    @Test
    public void previewNeedsEverySectionThenOpensViewerOrCloses() {
        // Edit mode: any one of the five sections empty keeps the preview shut.
        for (int k = 0; k <= 5; k++) {
            // Pass k leaves out section k, and pass 5 leaves none out. With a gap, the fillData
            // text shows and the activity stays open. With all five stored in edit mode, preview
            // finishes the dashboard and starts nothing.
            String id = "p" + k;
            start(id);
            for (int s = 0; s < 5; s++) if (s != k) fill(s, id);
            DeshBoard d = start(id);
            menu(d, R.id.preview);
            assertEquals(k < 5, shows(d.getWindow().getDecorView(), d.getString(R.string.fillData)));
            assertEquals(k == 5, d.isFinishing());
            assertNull(shadowOf(d).getNextStartedActivity());
            // Ten seconds of looper time let delayed work from this pass run out before the next
            // pass starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        // For a new CV with all five sections stored under DeshBoard.cvId, preview must open
        // CvViewActivity with that id and keep the dashboard open.
        DeshBoard d = start(null);
        for (int s = 0; s < 5; s++) fill(s, DeshBoard.cvId);
        menu(d, R.id.preview);
        Intent view = shadowOf(d).getNextStartedActivity();
        assertEquals(CvViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(DeshBoard.cvId, view.getStringExtra("cvUUID"));
        assertFalse(d.isFinishing());
    }
}
