/*
 * Prints a WebView's content to a PDF file through PdfGenerator and relays the outcome to the
 * caller's PrintCallback. Output goes to an app-private directory, and the page setup is fixed to
 * A4 at 300 dpi without margins.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.print.PrintAttributes;
import android.webkit.WebView;

import java.io.File;

import netroz.professional.cv.maker.resume.builder.pdf.R;
import pdf.PdfGenerator;

public abstract class PdfPrinter {

    /**
     * Receives the result of one printToPdf call: the saved file's URI string, or a failure
     * signal.
     */
    public interface PrintCallback {
        void onFileSaved(String uri);

        void onPrintFailed();
    }

    public static void printToPdf(Activity activity, WebView view, String fileName, PrintCallback callback) {
        ContextWrapper contextWrapper = new ContextWrapper(activity);
        // getDir returns the app-private directory named Invoice and creates it if it does not
        // exist yet.
        File directory = contextWrapper.getDir("Invoice", Context.MODE_PRIVATE);
        String jobName = activity.getString(R.string.app_name) + " Document";

        // A4 page, 300 dpi, no margins
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();

        // Create a new instance of the pdf generator
        new PdfGenerator(attributes).print(view.createPrintDocumentAdapter(jobName), directory, fileName, new PdfGenerator.Callback() {
            @Override
            public void onFileSaved(String uri) {
                callback.onFileSaved(uri);
            }

            @Override
            public void onPrintFailed() {
                callback.onPrintFailed();
            }
        });
    }
}
