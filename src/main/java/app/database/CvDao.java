/*
 * Reads and writes the app's CV data in a local SQLite database named ProCVMaker, whose six tables
 * the nested CvDbHelper creates. Each table row carries an id column (Cvid, UserId, ExpUserId or
 * userId), and all count and delete methods and all get methods but getAllBasicDetails filter one
 * table on it with a LIKE match. The get methods copy cursor rows into model objects. The save
 * methods turn a model object into ContentValues: BasicDetail and FollowMe choose insert or update
 * by a count keyed on DeshBoard.cvId, while the other four tables always insert. Cursors are
 * closed inside each method; database handles stay with the helper.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrenia.cv.maker.design.DeshBoard;

import app.ui.AccountHelper;

import app.model.BasicDetail;
import app.model.Education;
import app.model.ExperienceItem;
import app.model.SocialLinks;
import app.model.CvEntry;
import app.model.Reference;
import app.model.SkillItem;

import java.util.ArrayList;
import java.util.List;

public class CvDao
{
    /**
     * Source of every database handle; the one helper is shared by all methods, and none of them
     * closes the database it returns.
     */
    CvDbHelper dbHelper;
    /**
     * Read only by getAllBasicDetails, which passes it to AccountHelper.formatDate.
     */
    Context context;

    public CvDao(CvDbHelper dbHelper, Context context) {
        this.context = context;
        this.dbHelper = dbHelper;
    }

    //========================================================================================================
    public int countCvs(String userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Counts rows by fetching just the Cvid column and reading the cursor size. LIKE without %
        // or _ matches equal text ignoring ASCII case, so countCvs("abc") also counts a row with
        // Cvid "ABC", and a % or _ inside userId acts as a wildcard.
        return countAndClose(db.query("BasicDetail", new String[]{"Cvid"}, "Cvid LIKE ?", new String[]{userId}, null, null, null));
    }

    // Reads a count query's row count and closes its cursor.
    private int countAndClose(Cursor cursor) {
        int count = cursor.getCount();
        // The count is read before closing because a closed cursor can no longer be queried;
        // closing here keeps each count method from holding a cursor open.
        cursor.close();
        return count;
    }


    public int countEducation(String userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Gives the number of education entries stored for one user, one row per call of
        // saveEducation.
        return countAndClose(db.query("Education", new String[]{"UserId"}, "UserId LIKE ?", new String[]{userId}, null, null, null));
    }

    public int countExperience(String userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return countAndClose(db.query("Experience", new String[]{"ExpUserId"}, "ExpUserId LIKE ? ", new String[]{userId}, null, null, null));
    }

    public int countFollowMe(String userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // saveSocialLinks uses this count to decide between insert and update.
        return countAndClose(db.query("FollowMe", new String[]{"userId"}, "userId LIKE ? ", new String[]{userId}, null, null, null));
    }

    public int countReferences(String userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return countAndClose(db.query("Reference", new String[]{"userId"}, "userId LIKE ? ",
                new String[]{userId}, null, null, null));
    }

    public int countSkills(String userId) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        return countAndClose(db
                .query("Skill", new String[]{"userId"}, "userId LIKE ? ",
                        new String[]{userId}, null, null, null));
    }


    //========================================================================================================
    public int deleteEducation(String eduId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Removes every Education row whose UserId matches the argument, not a single entry, and
        // returns how many rows went; 0 when none matched.
        return db.delete("Education", "UserId LIKE ?", new String[]{eduId});
    }

    public int deleteBasicDetail(String userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Only the CV header rows go; rows for the same id in the other five tables remain unless
        // their own delete methods are also called.
        return db.delete("BasicDetail","Cvid LIKE ?", new String[]{userId});
    }

    public int deleteExperience(String userId) {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return db.delete("Experience", "ExpUserId LIKE ? " , new String[]{userId});
    }

    public int deleteReference(String userId)
    {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Returns the number of deleted Reference rows, 0 when the user had none.
        return db
                .delete("Reference", "userId LIKE ?",
                        new String[]{userId});
    }

    public int deleteSkill(String userId)
    {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        return db
                .delete("Skill", "userId LIKE ?",
                        new String[]{userId});
    }


    //========================================================================================================
    public BasicDetail getBasicDetail(String cvId) {
        BasicDetail basicData = new BasicDetail();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // The order of this array fixes the indexes 0 to 9 read below; reordering it means
        // changing every getString and getLong index too.
        String[] columns = {"Cvid", "image", "Name", "date", "Profession", "PhoneOne", "PhoneTwo", "AddressOne", "WebsiteOne", "Email"};
        Cursor cursor = db.query("BasicDetail", columns, "Cvid LIKE ?", new String[]{cvId}, null, null, null);
        // Each matching row overwrites the same object, so with several matches the fields of the
        // row read last remain, and with none the method returns a BasicDetail holding only its
        // default values.
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String image = cursor.getString(1);
            String name = cursor.getString(2);
            // date sits in a VARCHAR column, so SQLite keeps the saved long as text and getLong
            // converts it back, e.g. the text "42" reads as 42.
            long date = cursor.getLong(3);
            String profession = cursor.getString(4);
            String phoneOne = cursor.getString(5);
            String phoneTwo = cursor.getString(6);
            String address = cursor.getString(7);
            String website = cursor.getString(8);
            String email = cursor.getString(9);

            basicData.setImage(image);
            basicData.setName(name);
            basicData.setProfession(profession);
            basicData.setPhoneOne(phoneOne);
            basicData.setPhoneTwo(phoneTwo);
            basicData.setAddress(address);
            basicData.setEmail(email);
            basicData.setWebsite(website);
            basicData.setDate(date);
            basicData.setCvId(id);
        }
        cursor.close();
        return basicData;
    }

    /**
     * Returns a raw List holding only Education objects, one per matching row in the order the
     * query yields them; it is empty, not null, when the user has none.
     */
    public List getEducationList(String userId) {
        List eduData = new ArrayList();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String[] eduColums = {"UserId", "StartEducation", "ToEnd", "InstituteName", "Degree", "Description"};
        // The eighth argument is the limit, so null means no cap on the rows returned.
        Cursor cursor = db.query("Education", eduColums, "UserId LIKE ?", new String[]{userId}, null, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String startEdu = cursor.getString(1);
            String endEdu = cursor.getString(2);
            String instName = cursor.getString(3);
            String degree = cursor.getString(4);
            String description = cursor.getString(5);
            Education edu = new Education();
            edu.setUserId(id);
            edu.setStartDate(startEdu);
            edu.setEndDate(endEdu);
            edu.setInstituteName(instName);
            edu.setDegree(degree);
            edu.setDescription(description);
            eduData.add(edu);
        }
        cursor.close();
        return eduData;
    }

    public List getExperienceList(String userId) {
        List experienceData = new ArrayList();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // StartEducation is also the start-date column name of the Experience table, as created in
        // onCreate.
        String[] columns = {"ExpUserId", "StartEducation", "LastDate", "Organization", "JobTittle", "Description"};
        Cursor cursor = db.query("Experience", columns, "ExpUserId LIKE ?", new String[]{userId}, null, null, null);
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String startExp = cursor.getString(1);
            String lastDate = cursor.getString(2);
            String organization = cursor.getString(3);
            String tittle = cursor.getString(4);
            String description = cursor.getString(5);
            ExperienceItem exp = new ExperienceItem();
            exp.setUserId(id);
            exp.setStartDate(startExp);
            exp.setLastDate(lastDate);
            exp.setOrganization(organization);
            exp.setJobTitle(tittle);
            exp.setDescription(description);
            experienceData.add(exp);
        }
        cursor.close();
        return experienceData;
    }

    public List getAllBasicDetails() {
        List itemData = new ArrayList();
        // Selects every column of every CV with no filter, so columns are looked up by name
        // instead of by position.
        Cursor cur = this.dbHelper.getReadableDatabase().rawQuery("SELECT  * FROM BasicDetail", null);
        while (cur.moveToNext()) {
            int idIndex = cur.getColumnIndex("Cvid");
            int imageIndex = cur.getColumnIndex("image");
            int nameIndex = cur.getColumnIndex("Name");
            int dateIndex = cur.getColumnIndex("date");
            String id = cur.getString(idIndex);
            String image = cur.getString(imageIndex);
            String name = cur.getString(nameIndex);
            long date = cur.getLong(dateIndex);
            CvEntry item = new CvEntry();
            item.setUuid(id);
            item.setImage(image);
            item.setName(name);
            // The long stored by saveBasicDetail becomes display text here, using a new
            // AccountHelper for each row and the dao's context.
            item.setDate(new AccountHelper().formatDate(date, context));
            itemData.add(item);
        }
        cur.close();
        return itemData;
    }

    public List getReferenceList(String userId)
    {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List itemdata = new ArrayList();
        // Designation is index 2 and email index 3 here; the reads below depend on this order, not
        // on the order of the setters.
        String[] columns = {"userId", "refName", "refDesignation", "refEmail", "refPhoneNumber"};
        Cursor cur = db
                .query("Reference", columns, "userId LIKE ? ", new String[]{userId}, null, null, null);
        while (cur.moveToNext())
        {
            String id = cur.getString(0);
            String refname = cur.getString(1);
            String designation = cur.getString(2);
            String refemail = cur.getString(3);
            String phonenumber = cur.getString(4);
            Reference data = new Reference();
            data.setUserId(id);
            data.setName(refname);
            data.setEmail(refemail);
            data.setDesignation(designation);
            data.setPhoneNumber(phonenumber);
            itemdata
                    .add(data);
        }
        cur.close();
        return itemdata;
    }

    public List getSkillList(String userId)
    {
        List itemdata = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Level is read with getInt at index 2, so it must stay third in this array.
        String[] columns = new String[]{"userId", "Skillname", "Level"};
        Cursor cur = db
                .query("Skill", columns, "userId LIKE ? ", new String[]{userId}, null, null, null);
        while (cur.moveToNext())
        {
            String id = cur.getString(0);
            String skillname = cur.getString(1);
            // Level is a VARCHAR column; the int saved by saveSkill comes back as text that getInt
            // parses, e.g. "3" gives 3.
            int range = cur.getInt(2);
            SkillItem data = new SkillItem();
            data.setUserId(id);
            data.setLevel(range);
            data.setName(skillname);
            itemdata
                    .add(data);
        }
        cur.close();
        return itemdata;
    }

    public SocialLinks getSocialLinks(String userId) {
        SocialLinks links = new SocialLinks();
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        String[] columns = {"userId", "Facebook", "LinkedIn", "Twitter"};
        Cursor cursor = db.query("FollowMe", columns, "userId LIKE ? ", new String[]{userId}, null, null, null);
        // saveSocialLinks updates rather than inserts once a row counts for DeshBoard.cvId; if
        // several rows still match here, the links of the row read last remain, and with none
        // every link stays unset.
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String fbLink = cursor.getString(1);
            String linkdinLink = cursor.getString(2);
            String twitLink = cursor.getString(3);
            links.setUserId(id);
            links.setTwitter(twitLink);
            links.setLinkedIn(linkdinLink);
            links.setFacebook(fbLink);
        }
        cursor.close();
        return links;
    }

    //========================================================================================================
    public void saveBasicDetail(BasicDetail basicData) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Cvid is the value that getBasicDetail and the count and delete methods look rows up by.
        values.put("Cvid", basicData.getCvId());
        values.put("Name", basicData.getName());
        values.put("image", basicData.getImage());
        values.put("Profession", basicData.getProfession());
        // The long from getDate is stored as text in the VARCHAR date column and read back with
        // getLong.
        values.put("date", basicData.getDate());
        values.put("AddressOne", basicData.getAddress());
        values.put("PhoneOne", basicData.getPhoneOne());
        values.put("PhoneTwo", basicData.getPhoneTwo());
        values.put("WebsiteOne", basicData.getWebsite());
        values.put("Email", basicData.getEmail());
        // The insert-or-update choice counts rows for DeshBoard.cvId, but the update
        // matches basicData.getCvId() exactly with "=". Both ids must name the same CV, or the
        // update can touch no row while no insert happens.
        if (countCvs(DeshBoard.cvId) == 0) {
            db.insert("BasicDetail", null, values);
        } else {
            // Rewrites every BasicDetail row whose Cvid equals the id exactly, so no new row is
            // added on this path.
            db.update("BasicDetail", values, "Cvid=?", new String[]{basicData.getCvId()});
        }
    }

    public void saveExperience(ExperienceItem experience)
    {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ExpUserId", experience.getUserId());
        values.put("StartEducation", experience.getStartDate());
        values.put("LastDate", experience.getLastDate());
        values.put("Organization", experience.getOrganization());
        values.put("JobTittle", experience.getJobTitle());
        values.put("Description", experience.getDescription());
        // Always inserts a new row, so saving the same entry twice gives two rows. insert returns
        // the new row id or -1 on failure without throwing, and that result is not used here.
        db.insert("Experience", null, values);
    }

    public void saveSocialLinks(SocialLinks links) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", links.getUserId());
        values.put("Facebook", links.getFacebook());
        values.put("LinkedIn", links.getLinkedIn());
        values.put("Twitter", links.getTwitter());
        // Same pattern as saveBasicDetail: the row count for DeshBoard.cvId decides between
        // insert and update, and the update targets links.getUserId().
        if (countFollowMe(DeshBoard.cvId) == 0) {
            db.insert("FollowMe", null, values);
        } else {
            // Rewrites every FollowMe row whose userId equals links.getUserId() exactly.
            db.update("FollowMe", values, " userId=?", new String[]{links.getUserId()});
        }
    }

    public void saveReference(Reference refData)
    {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", refData.getUserId());
        values.put("refName", refData.getName());
        values.put("refDesignation", refData.getDesignation());
        values.put("refEmail", refData.getEmail());
        values.put("refPhoneNumber", refData.getPhoneNumber());
        // Always appends; one user can hold any number of Reference rows, which getReferenceList
        // returns together.
        db.insert("Reference", null, values);
    }

    public void saveSkill(SkillItem skillData)
    {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", skillData.getUserId());
        values.put("Skillname", skillData.getName());
        values.put("Level", skillData.getLevel());
        // The int level goes into the VARCHAR Level column; getSkillList parses it back with
        // getInt.
        db.insert("Skill", null, values);
    }

    public void saveEducation(Education edu)
    {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("UserId", edu.getUserId());
        values.put("StartEducation", edu.getStartDate());
        values.put("ToEnd", edu.getEndDate());
        values.put("InstituteName", edu.getInstituteName());
        values.put("Degree", edu.getDegree());
        values.put("Description", edu.getDescription());
        // Always appends, so each call adds one more entry that countEducation counts and
        // deleteEducation removes with all others of that user.
        db.insert("Education", null, values);
    }


    //========================================================================================================
    public static class CvDbHelper extends SQLiteOpenHelper {
        public CvDbHelper(Context context) {
            // SQLiteOpenHelper calls onCreate the first time this database file is opened and
            // onUpgrade when the version passed here is higher than the one stored in the file.
            super(context, "ProCVMaker", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The statements run in order; if one throws SQLException the later tables are not
            // created, and the exception is only printed, so onCreate returns normally and the
            // helper records the database as created.
            try {
                // IF NOT EXISTS makes a repeated statement a no-op for a table already present.
                // Every id column is VARCHAR, so ids are compared as text.
                db.execSQL("CREATE TABLE IF NOT EXISTS BasicDetail ( _id INTEGER PRIMARY KEY AUTOINCREMENT, image VARCHAR(255), Name VARCHAR(255), Profession VARCHAR(255), Cvid VARCHAR(255), date VARCHAR(255), PhoneOne VARCHAR(255) , PhoneTwo VARCHAR(255) , AddressOne VARCHAR(255) , WebsiteOne VARCHAR(255), Email VARCHAR(255) )");
                db.execSQL("CREATE TABLE IF NOT EXISTS Education ( edu_id INTEGER PRIMARY KEY AUTOINCREMENT, StartEducation VARCHAR(255), ToEnd VARCHAR(255), InstituteName VARCHAR(255) , Degree VARCHAR(255), Description VARCHAR(255) , UserId VARCHAR(255), Present VARCHAR(255) )");
                db.execSQL(" CREATE TABLE IF NOT EXISTS Experience ( Exp_id INTEGER PRIMARY KEY AUTOINCREMENT, StartEducation VARCHAR(255) , LastDate VARCHAR(255), Organization VARCHAR(255) , JobTittle VARCHAR(255), Description VARCHAR(255), ExpUserId VARCHAR(255) )");
                db.execSQL(" CREATE TABLE IF NOT EXISTS FollowMe ( Follow_id INTEGER PRIMARY KEY AUTOINCREMENT, Facebook VARCHAR(255), LinkedIn VARCHAR(255), Twitter VARCHAR(255),  userId VARCHAR(255) )");
                db.execSQL(" CREATE TABLE IF NOT EXISTS Skill ( _id INTEGER PRIMARY KEY AUTOINCREMENT, Skillname VARCHAR(255), Level VARCHAR(255), userId VARCHAR(255) )");
                db.execSQL(" CREATE TABLE IF NOT EXISTS Reference( ref_id INTEGER PRIMARY KEY AUTOINCREMENT, refName VARCHAR(255), refDesignation VARCHAR(255), refEmail VARCHAR(255), refPhoneNumber VARCHAR(255), userId VARCHAR(255) )");
            } catch (SQLException e) {
                e.getMessage();
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Drops all six tables before onCreate rebuilds them, so every stored CV row is
                // lost on a version change; a failing drop stops the remaining drops, but onCreate
                // still runs after the catch.
                db.execSQL("DROP TABLE IF EXISTS BasicDetail");
                db.execSQL("DROP TABLE IF EXISTS Education");
                db.execSQL("DROP TABLE IF EXISTS Experience");
                db.execSQL("DROP TABLE IF EXISTS FollowMe");
                db.execSQL("DROP TABLE IF EXISTS Skill");
                db.execSQL("DROP TABLE IF EXISTS Reference");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            onCreate(db);
        }
    }

}
