/*
 * Shows the PDF named Cv.pdf from the app's private Invoice directory and lets the user share it.
 * onCreate binds the views, sets up the toolbar with an up arrow, builds the file path and reads
 * CV data through CvDao. It then calls displayPdf, which renders only when the file already
 * exists. The share button routes to onClick, which turns the file into a content URI through
 * FileProvider and opens a chooser. Both the back key and the toolbar home item end the activity.
 */
package com.obrenia.cv.maker.design;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import app.database.CvDao;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.BasicDetail;
import app.model.Education;
import app.model.ExperienceItem;
import app.model.Reference;
import app.model.SkillItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import netroz.professional.cv.maker.resume.builder.pdf.R;

import org.json.JSONArray;

public class PDFViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate and read by displayPdf and onClick, so neither may run before onCreate.
     */
    File pdfFile;
    WebView webView;
    PDFView pdfViewer;
    FloatingActionButton fabShare;
    Toolbar toolbar;
    ContextWrapper contextWrapper;
    File directory ;
    Reference reference;
    ExperienceItem experience;
    Education education;
    SkillItem skill;
    BasicDetail basicDetail;
    LinearLayout layout;
    List inputText;
    List fonts;
    List imagePaths;
    List colorBackground;
    List pageBreak;
    List cvView;
    JSONArray array = new JSONArray();

    public PDFViewActivity() {
    }

    /**
     * A missing file leaves the viewer blank and raises no error.
     */
    public void displayPdf() {
        if (this.pdfFile.exists()) {
            // Loads straight from the file with vertical swiping and double tap turned off.
            this.pdfViewer.fromFile(this.pdfFile).enableSwipe(true).swipeHorizontal(false).enableDoubletap(false).load();
        }

    }

    /**
     * Runs the default back handling, then calls finish to close this screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            // The authority, the package name plus ".provider", must match a provider declared in
            // the manifest, and the file must lie in a path that provider exposes; otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), this.getApplicationContext().getPackageName() + ".provider", this.pdfFile);
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("application/pdf");
            i.putExtra(Intent.EXTRA_STREAM, uri);
            // These flags grant the receiving app read and write access to the content URI;
            // without them the target cannot open the shared file.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The chooser, titled with the share string, makes the user pick the receiving app
            // each time.
            this.startActivity(Intent.createChooser(i, this.getString(R.string.share)));
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pdfview);
        this.webView = findViewById(R.id.webView);
        this.pdfViewer = findViewById(R.id.ViewPdf);
        this.fabShare = findViewById(R.id.fab);
        this.toolbar = this.findViewById(R.id.toolbarMain);
        this.layout = findViewById(R.id.linear);
        this.toolbar.setTitle(getString(R.string.preview));
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        this.setSupportActionBar(this.toolbar);
        // Guarded because getSupportActionBar can return null, and the up arrow is enabled only
        // when a bar exists.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setHomeButtonEnabled(true);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.contextWrapper = new ContextWrapper(this.getApplicationContext());
        // getDir creates the directory on first use; Android places it as app_Invoice inside the
        // app's private data folder.
        this.directory = this.contextWrapper.getDir("Invoice", MODE_PRIVATE);
        // The fixed name means every launch reads, and every share sends, the same path.
        this.pdfFile = new File(this.directory, "Cv.pdf");
        CvDao cvDao = new CvDao(new CvDao.CvDbHelper(getApplicationContext()), getApplicationContext());
        // Reads the id held statically by CvViewActivity, so that screen must set it before this
        // one starts.
        this.basicDetail = cvDao.getBasicDetail(CvViewActivity.selectedCvId);
        this.inputText = new ArrayList();
        this.fonts = new ArrayList();
        this.imagePaths = new ArrayList();
        this.colorBackground = new ArrayList();
        this.pageBreak = new ArrayList();
        this.cvView = new ArrayList();
        this.education = new Education();
        this.experience = new ExperienceItem();
        this.reference = new Reference();
        this.skill = new SkillItem();
        this.basicDetail = new BasicDetail();
        // Called after pdfFile is built, because displayPdf reads it.
        this.displayPdf();
        // Registered last, and onClick acts only on the view with id R.id.fab.
        this.fabShare.setOnClickListener(this);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow reports android.R.id.home and is handled like the back key.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        // Every item, matched or not, returns true, so the menu event counts as consumed.
        return true;
    }

}
