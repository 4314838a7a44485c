/*
 * Checks the CV preview screen and PDF export under Robolectric. CV sections saved through CvDao
 * must appear in the HTML the activity loads into its WebView. The edit menu item must send the
 * same id back to DeshBoard in edit mode, and a restart after a database change must rebuild the
 * page. PdfGenerator is driven by a hand-written print adapter whose mode picks success, layout
 * failure or write failure, and its callback reports are gathered into a string. The activity's
 * own saved and failed callbacks are checked for opening the viewer and showing a toast.
 */
package com.obrenia.cv.maker.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;
import app.database.CvDao;
import app.model.*;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import pdf.PdfGenerator;

@RunWith(RobolectricTestRunner.class)
public class CvViewActivityTest {

    /**
     * Builds one education row for the given CV id with fixed dates and degree. Only the institute
     * varies, so the second row saved in the restart check can be told apart from the first.
     */
    private static Education edu(String id, String institute) {
        Education e = new Education();
        e.setUserId(id); e.setStartDate("2010"); e.setEndDate("2014"); e.setInstituteName(institute);
        e.setDegree("BSc"); e.setDescription("Maths");
        return e;
    }

    @Test
    public void showsStoredCvEditsAndRebuildsOnReturn() {
        String id = "cv-13";
        // The DAO is built on the same application the activity is started with, so rows written
        // here are the ones the activity can read.
        CvDao dao = new CvDao(new CvDao.CvDbHelper(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        BasicDetail b = new BasicDetail();
        b.setCvId(id); b.setName("Jane Roe"); b.setProfession("Pilot"); b.setEmail("j@r.io");
        dao.saveBasicDetail(b);
        SocialLinks l = new SocialLinks();
        l.setUserId(id); l.setFacebook("fb.com/jane");
        dao.saveSocialLinks(l);
        dao.saveEducation(edu(id, "Oak College"));
        ExperienceItem x = new ExperienceItem();
        x.setUserId(id); x.setStartDate("2015"); x.setLastDate("2020"); x.setOrganization("Acme"); x.setJobTitle("Flight Lead"); x.setDescription("d");
        dao.saveExperience(x);
        SkillItem s = new SkillItem();
        // A level of 70 is expected to appear in the page as the text 70%, which is checked below.
        s.setUserId(id); s.setName("Navigation"); s.setLevel(70);
        dao.saveSkill(s);
        Reference r = new Reference();
        r.setUserId(id); r.setName("Ann Ref"); r.setDesignation("Boss"); r.setEmail("a@r.io"); r.setPhoneNumber("1");
        dao.saveReference(r);

        ActivityController<CvViewActivity> c = Robolectric.buildActivity(CvViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CvViewActivity.class).putExtra("cvUUID", id)).setup();
        CvViewActivity a = c.get();
        // The page is the data of the last loadDataWithBaseURL call recorded by the WebView
        // shadow, so the check sees only what was loaded most recently.
        String page = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // Each expected text doubles as the assertion message, so a failure names the missing
        // section.
        for (String t : new String[]{"Jane Roe", "fb.com/jane", "Oak College", "Flight Lead", "Ann Ref", "Navigation", "70%"})
            assertTrue(t, page.contains(t));

        shadowOf(a).clickMenuItem(R.id.editCv);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(DeshBoard.class.getName(), edit.getComponent().getClassName());
        // The default of 0 passed to getIntExtra makes a missing isEdit extra fail the check.
        assertEquals(1, edit.getIntExtra("isEdit", 0));
        assertEquals(id, edit.getStringExtra("cvID"));

        // Stopping before the second education row is saved and restarting after it shows that the
        // page is rebuilt on return. The last loaded data must then contain the new institute.
        c.pause().stop();
        dao.saveEducation(edu(id, "Elm University"));
        c.restart().start().resume();
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Elm University"));
    }

    /** mode 0 writes, 1 fails the layout, 2 fails the write. */
    private static String print(File dir, int mode) {
        // The string is read as soon as print returns, so these checks rely on the callback having
        // fired by then.
        StringBuilder out = new StringBuilder();
        PrintDocumentAdapter adapter = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes o, PrintAttributes n, CancellationSignal cs, LayoutResultCallback cb, Bundle e) {
                // Mode 1 reports a layout failure. The other modes finish layout with a document
                // named Cv.pdf and report the layout as changed.
                if (mode == 1) cb.onLayoutFailed("no");
                else cb.onLayoutFinished(new PrintDocumentInfo.Builder("Cv.pdf").build(), true);
            }

            @Override
            public void onWrite(PageRange[] p, ParcelFileDescriptor d, CancellationSignal cs, WriteResultCallback cb) {
                try {
                    // Only mode 0 writes bytes into the descriptor PdfGenerator supplies. Mode 2
                    // writes nothing and then reports failure. The IOException is rethrown
                    // unchecked because onWrite cannot declare it.
                    if (mode == 0) new FileOutputStream(d.getFileDescriptor()).write("%PDF-1.4 cv".getBytes());
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // A finished write echoes the requested page ranges back.
                if (mode == 2) cb.onWriteFailed("no"); else cb.onWriteFinished(p);
            }
        };
        // The attributes are A4 at 300 dpi with no margins. Both the resolution id and its label
        // are the text pdf.
        PrintAttributes attrs = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
        new PdfGenerator(attrs).print(adapter, dir, "Cv.pdf", new PdfGenerator.Callback() {
            public void onFileSaved(String uri) { out.append("saved ").append(uri); }
            public void onPrintFailed() { out.append("failed"); }
        });
        return out.toString();
    }

    @Test
    public void pdfGeneratorWritesFileOrReportsFailure() throws Exception {
        // getDir gives a private app directory. The successful print runs first, so Cv.pdf already
        // exists when the two failure modes run, and those must still report failure.
        File dir = RuntimeEnvironment.getApplication().getDir("Invoice", 0), pdf = new File(dir, "Cv.pdf");
        // On success the callback must receive the absolute path of Cv.pdf inside dir, and the
        // file must hold exactly the bytes the adapter wrote.
        assertEquals("saved " + pdf.getAbsolutePath(), print(dir, 0));
        assertEquals("%PDF-1.4 cv", new String(Files.readAllBytes(pdf.toPath())));
        assertEquals("failed", print(dir, 1));
        assertEquals("failed", print(dir, 2));
    }

    @Test
    public void savedPdfOpensViewerAndFailureTells() {
        // No CV data is stored for id x. The activity must still start, because the callbacks are
        // tested on their own.
        CvViewActivity a = Robolectric.buildActivity(CvViewActivity.class,
                new Intent().putExtra("cvUUID", "x")).setup().get();
        // A saved file must start PDFViewActivity, and a print failure must show the pdfFailed
        // string as the latest toast.
        a.onFileSaved("Cv.pdf");
        assertEquals(PDFViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onPrintFailed();
        assertEquals(a.getString(R.string.pdfFailed), ShadowToast.getTextOfLatestToast());
    }
}
