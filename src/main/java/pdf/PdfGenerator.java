/*
 * Writes a printable document straight to a file by calling a PrintDocumentAdapter's onLayout and
 * onWrite itself. print first lays the adapter out with the stored attributes; only when layout
 * finishes does it open the target file and ask for every page. The descriptor is closed before
 * reporting, and every failure path ends in onPrintFailed while the success path ends in
 * onFileSaved with the file's absolute path.
 */
package pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/**
 * Drives a PrintDocumentAdapter without the print spooler: lays the document out with the given
 * attributes, then writes all its pages into one file.
 */
public class PdfGenerator {

    public interface Callback {
        void onFileSaved(String uri);

        void onPrintFailed();
    }

    /**
     * Page size, resolution and margins for the layout pass; fixed for this generator's lifetime.
     */
    private final PrintAttributes attributes;

    public PdfGenerator(PrintAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Reports the written file's path, or the failure of the layout or the write.
     */
    public void print(final PrintDocumentAdapter adapter, File directory, String fileName, final Callback callback) {
        final File file = new File(directory, fileName);
        // A null old attributes value marks this as the first layout; the trailing null passes no
        // extras Bundle.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor output;
                try {
                    // Creates the file if needed and truncates it, so a shorter PDF never keeps
                    // bytes of an older, longer one.
                    output = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    callback.onPrintFailed();
                    return;
                }
                // Asks for all pages at once; the adapter writes them into the open descriptor.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // The descriptor is released before the caller is told the file is ready
                        // to read.
                        close(output);
                        callback.onFileSaved(file.getAbsolutePath());
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(output);
                        callback.onPrintFailed();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.onPrintFailed();
            }
        }, null);
    }

    /**
     * A failed close is only logged, so it never turns a finished write into a failure.
     */
    private static void close(ParcelFileDescriptor output) {
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
