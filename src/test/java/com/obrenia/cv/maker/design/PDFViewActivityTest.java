/*
 * Checks that the CV preview screen loads the saved Cv.pdf from the app's private Invoice folder,
 * and that its share button hands that file to other apps. The stub PDFView shows a loaded file's
 * path as its text, so each test reads that text to see what was loaded.
 */
package com.obrenia.cv.maker.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.github.barteksc.pdfviewer.PDFView;
import java.io.File;
import java.nio.file.Files;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PDFViewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same private folder and file name the activity must read; getDir creates the folder if
     * needed, so the write below cannot fail for a missing directory.
     */
    private final File pdf = new File(app.getDir("Invoice", 0), "Cv.pdf");

    private PDFViewActivity start() {
        // setup() runs create, start and resume, so everything done in onCreate is visible when
        // get() returns.
        return Robolectric.buildActivity(PDFViewActivity.class).setup().get();
    }

    @Test
    public void showsInvoiceCvPdfOnlyWhenSaved() throws Exception {
        // No file is saved yet, so the view is expected to be left unloaded with empty text.
        assertEquals("", ((PDFView) start().findViewById(R.id.ViewPdf)).getText().toString());
        // Four bytes are enough: the stub viewer never parses them, it only shows the path.
        Files.write(pdf.toPath(), "%PDF".getBytes());
        // A new activity is needed because the first one read the folder before the file existed.
        assertEquals(pdf.getAbsolutePath(), ((PDFView) start().findViewById(R.id.ViewPdf)).getText().toString());
    }

    @Test
    public void shareSendsReadableProviderUri() throws Exception {
        Files.write(pdf.toPath(), "%PDF".getBytes());
        PDFViewActivity a = start();
        a.findViewById(R.id.fab).performClick();
        // The share click is expected to wrap the send intent in a chooser rather than start it
        // directly.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // Without this flag the receiving app could not open the content uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The uri must come from the app's own provider, registered under the package name plus
        // ".provider", rather than being a file uri.
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        // Reading through the content resolver proves the uri maps back to the bytes written
        // above.
        assertEquals("%PDF", new String(app.getContentResolver().openInputStream(uri).readAllBytes()));
    }
}
