/*
 * Renders one stored CV in a WebView and lets the user edit it or print it to a PDF. onCreate
 * records the CV id from the intent in the static selectedCvId; onResume then reads every section
 * through CvDao, flattens them into a string map with JSON arrays for the list sections, and loads
 * the HTML that CvHtmlBuilder makes from it. The menu starts DeshBoard in edit mode on that id or
 * hands the WebView to PdfPrinter, whose callbacks open PDFViewActivity on success or show a toast
 * on failure.
 */
package com.obrenia.cv.maker.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.cv.CvHtmlBuilder;
import app.database.CvDao;
import app.model.BasicDetail;
import app.model.Education;
import app.model.ExperienceItem;
import app.model.Reference;
import app.model.SkillItem;
import app.model.SocialLinks;
import app.ui.PdfPrinter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netroz.professional.cv.maker.resume.builder.pdf.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the CV named by the "cvUUID" extra as the page CvHtmlBuilder makes, and offers editing it
 * on the dashboard and saving it as a PDF.
 */
public class CvViewActivity extends AppCompatActivity implements PdfPrinter.PrintCallback {

    /**
     * The CV shown last; PDFViewActivity reads it.
     */
    public static String selectedCvId = "";
    /**
     * Set in onCreate and reloaded in each onResume; PdfPrinter prints whatever page it currently
     * shows.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cv_view);
        // Must be set before onResume, which reads every section by this id; the static field
        // outlives this activity, so later screens can still find the CV.
        selectedCvId = getIntent().getStringExtra("cvUUID");
        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.webView);
        // Lets MainActivity reload its list, which may show an edited CV.
        setResult(RESULT_OK, new Intent());
    }

    /**
     * Builds the page on every return too, so it shows what the dashboard just saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            String html = new CvHtmlBuilder(readCv(), this).buildHtml();
            // Using the asset folder as base URL lets relative references in the page resolve
            // against the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored CV in the keys that CvHtmlBuilder reads.
     */
    private Map readCv() throws JSONException {
        // A fresh helper and DAO on each call; nothing is cached between resumes.
        CvDao dao = new CvDao(new CvDao.CvDbHelper(this), this);
        BasicDetail basic = dao.getBasicDetail(selectedCvId);
        SocialLinks links = dao.getSocialLinks(selectedCvId);
        // The address goes under "addressOne" and the website under "webOne"; renaming a key here
        // changes what the page receives.
        Map<String, String> cv = new HashMap<>();
        cv.put("name", basic.getName());
        cv.put("profession", basic.getProfession());
        cv.put("imagepath", basic.getImage());
        cv.put("CV_ID", selectedCvId);
        cv.put("phoneOne", basic.getPhoneOne());
        cv.put("phoneTwo", basic.getPhoneTwo());
        cv.put("addressOne", basic.getAddress());
        cv.put("email", basic.getEmail());
        cv.put("webOne", basic.getWebsite());
        cv.put("Facebook", links.getFacebook());
        cv.put("LinkedIn", links.getLinkedIn());
        cv.put("Twitter", links.getTwitter());

        // Each list section becomes a JSON array of objects; one skill Java at level 70 gives one
        // object with SkillName "Java" and ProgressValue 70.
        JSONArray skills = new JSONArray();
        // The DAO returns raw lists, hence the unchecked casts; entries keep the order the DAO
        // returns them in.
        for (SkillItem s : (List<SkillItem>) dao.getSkillList(selectedCvId)) {
            skills.put(new JSONObject().put("SkillName", s.getName()).put("ProgressValue", s.getLevel()));
        }
        JSONArray education = new JSONArray();
        for (Education e : (List<Education>) dao.getEducationList(selectedCvId)) {
            education.put(new JSONObject().put("StartDate", e.getStartDate()).put("EndDate", e.getEndDate())
                    .put("Institute", e.getInstituteName()).put("DegreeTittle", e.getDegree())
                    .put("Description", e.getDescription()));
        }
        JSONArray experience = new JSONArray();
        for (ExperienceItem e : (List<ExperienceItem>) dao.getExperienceList(selectedCvId)) {
            experience.put(new JSONObject().put("StartDate", e.getStartDate()).put("EndDate", e.getLastDate())
                    .put("OrgName", e.getOrganization()).put("JobTittle", e.getJobTitle())
                    .put("JobDescription", e.getDescription()));
        }
        JSONArray references = new JSONArray();
        for (Reference r : (List<Reference>) dao.getReferenceList(selectedCvId)) {
            references.put(new JSONObject().put("RefName", r.getName()).put("RefDesig", r.getDesignation())
                    .put("RefEmail", r.getEmail()).put("PhoneNumber", r.getPhoneNumber()));
        }
        // The arrays go in as strings because the map holds only strings; an empty section gives
        // "[]".
        cv.put("SkillData", skills.toString());
        cv.put("EduData", education.toString());
        cv.put("ExpData", experience.toString());
        cv.put("RefData", references.toString());
        return cv;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cv_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.editCv) {
            Intent intent = new Intent(this, DeshBoard.class);
            // isEdit 1 with cvID makes DeshBoard load this CV instead of a new one; onResume then
            // shows the edits on return.
            intent.putExtra("isEdit", 1);
            intent.putExtra("cvID", selectedCvId);
            startActivity(intent);
        } else if (id == R.id.savePdf) {
            // Prints the page currently loaded; the outcome arrives in onFileSaved or
            // onPrintFailed.
            PdfPrinter.printToPdf(this, webView, "Cv.pdf", this);
        } else if (id == android.R.id.home) {
            finish();
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFileSaved(String uri) {
        // The saved path is not passed along to the viewer.
        startActivity(new Intent(this, PDFViewActivity.class));
    }

    @Override
    public void onPrintFailed() {
        Toast.makeText(this, getString(R.string.pdfFailed), Toast.LENGTH_LONG).show();
    }
}
