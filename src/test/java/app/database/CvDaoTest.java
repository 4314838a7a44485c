/*
 * Runs CvDao against an SQLite database under Robolectric. The first test saves every section of
 * one CV, reads each back field by field, and checks that saving basic details or social links
 * twice updates the one row instead of adding a second. The second test calls the helper's
 * onUpgrade and expects every table empty afterwards.
 */
package app.database;

import static org.junit.Assert.*;

import android.content.Context;
import app.model.*;
import com.obrenia.cv.maker.design.DeshBoard;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CvDaoTest {
    @Test
    public void storesEachSectionOfOneCvAndUpdatesOnResave() {
        Context c = RuntimeEnvironment.getApplication();
        CvDao dao = new CvDao(new CvDao.CvDbHelper(c), c);
        String id = DeshBoard.cvId = "cv-7"; // the open dashboard's CV
        BasicDetail b = new BasicDetail();
        b.setCvId(id); b.setName("Ann"); b.setProfession("Nurse"); b.setPhoneOne("1"); b.setPhoneTwo("2");
        b.setAddress("Road 3"); b.setEmail("a@b.c"); b.setWebsite("w.c"); b.setImage("/p.jpg");
        dao.saveBasicDetail(b);
        b.setName("Ann Lee");
        dao.saveBasicDetail(b);
        // One row after two saves shows the second save updated the row keyed by cvId.
        assertEquals(1, dao.countCvs(id));
        BasicDetail r = dao.getBasicDetail(id);
        // The stored date must equal the millis b got when created, unchanged by the resave.
        assertEquals("Ann Lee|Nurse|1|2|Road 3|a@b.c|w.c|/p.jpg|" + b.getDate(), r.getName() + "|" + r.getProfession() + "|"
                + r.getPhoneOne() + "|" + r.getPhoneTwo() + "|" + r.getAddress() + "|" + r.getEmail() + "|"
                + r.getWebsite() + "|" + r.getImage() + "|" + r.getDate());

        Education e = new Education();
        e.setUserId(id); e.setStartDate("2010"); e.setEndDate("2014"); e.setInstituteName("Uni"); e.setDegree("BSc"); e.setDescription("d");
        dao.saveEducation(e);
        // Only one entry was saved, so get(0) is it; the expected text starts with the id because
        // userId and startDate are joined with no space.
        e = (Education) dao.getEducationList(id).get(0);
        assertEquals(id + "2010 2014 Uni BSc d", e.getUserId() + e.getStartDate() + " " + e.getEndDate() + " "
                + e.getInstituteName() + " " + e.getDegree() + " " + e.getDescription());

        ExperienceItem x = new ExperienceItem();
        x.setUserId(id); x.setStartDate("2015"); x.setLastDate("2020"); x.setOrganization("Org"); x.setJobTitle("Dev"); x.setDescription("e");
        dao.saveExperience(x);
        x = (ExperienceItem) dao.getExperienceList(id).get(0);
        assertEquals(id + "2015 2020 Org Dev e", x.getUserId() + x.getStartDate() + " " + x.getLastDate() + " "
                + x.getOrganization() + " " + x.getJobTitle() + " " + x.getDescription());

        Reference f = new Reference();
        f.setUserId(id); f.setName("Bo"); f.setDesignation("Boss"); f.setEmail("b@c.d"); f.setPhoneNumber("9");
        dao.saveReference(f);
        f = (Reference) dao.getReferenceList(id).get(0);
        assertEquals(id + "Bo Boss b@c.d 9", f.getUserId() + f.getName() + " " + f.getDesignation() + " " + f.getEmail() + " " + f.getPhoneNumber());

        SkillItem s = new SkillItem();
        s.setUserId(id); s.setName("Java"); s.setLevel(70);
        dao.saveSkill(s);
        s = (SkillItem) dao.getSkillList(id).get(0);
        assertEquals(id + "Java 70", s.getUserId() + s.getName() + " " + s.getLevel());

        SocialLinks l = new SocialLinks();
        l.setUserId(id); l.setFacebook("fb"); l.setTwitter("tw"); l.setLinkedIn("li");
        dao.saveSocialLinks(l);
        l.setFacebook("fb2");
        dao.saveSocialLinks(l);
        // One follow-me row after two saves, and the read below must show the second Facebook
        // value.
        assertEquals(1, dao.countFollowMe(id));
        l = dao.getSocialLinks(id);
        assertEquals(id + "fb2 tw li", l.getUserId() + l.getFacebook() + " " + l.getTwitter() + " " + l.getLinkedIn());
        // The product of four non-negative counts is 1 only when each count is exactly 1.
        assertEquals(1, dao.countEducation(id) * dao.countExperience(id) * dao.countReferences(id) * dao.countSkills(id));

        List all = dao.getAllBasicDetails();
        assertEquals(1, all.size());
        CvEntry v = (CvEntry) all.get(0);
        // For a CV dated now the list label reads "Today " with a trailing space, and the entry
        // carries the basic detail's id, name and image.
        assertEquals(id + "Ann Lee/p.jpgToday ", v.getUuid() + v.getName() + v.getImage() + v.getDate());
    }

    @Test
    public void upgradeDropsAndRecreatesEveryTable() {
        Context c = RuntimeEnvironment.getApplication();
        CvDao.CvDbHelper helper = new CvDao.CvDbHelper(c);
        CvDao dao = new CvDao(helper, c);
        SkillItem s = new SkillItem();
        s.setUserId("u");
        // A stored skill shows the upgrade removed rows rather than finding the tables already
        // empty.
        dao.saveSkill(s);
        // Version 1 to 2; the counts below work only if every table was created again.
        helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
        assertEquals("0 0 0 0 0 0", dao.countCvs("u") + " " + dao.countEducation("u") + " " + dao.countExperience("u") + " "
                + dao.countFollowMe("u") + " " + dao.countSkills("u") + " " + dao.countReferences("u"));
    }
}
