/*
 * Builds Glide request options for account avatars and turns a millisecond timestamp into a short
 * relative label. The two option builders share one crop, no-animation and automatic disk-cache
 * setup and differ only in the placeholder drawable; formatDate compares calendar fields against
 * the current time.
 */
package app.ui;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class AccountHelper {

    public RequestOptions accountIcon(){
        return new RequestOptions().centerCrop()
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_account);
    }
    public RequestOptions whiteAccountIcon(){
        return new RequestOptions().centerCrop()
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_account_white);
    }

    /**
     * Checks today first, then yesterday, then the current year. Yesterday is found by stepping
     * the current moment back one day, so on January 1 it falls in the previous year and both YEAR
     * and DAY_OF_YEAR still have to match.
     */
    public String formatDate(long date, Context mContext) {

        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);

        final Calendar today = Calendar.getInstance();
        final Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return mContext.getString(R.string.Today) + " ";
        } else if (yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return mContext.getString(R.string.Yesterday) + " ";
        } else if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
            // A date earlier or later in the current year gives a label like "Mar 5". A date in
            // any other year gets the full form with a zero-padded day.
            return DateFormat.format("MMM d", cal).toString();
        } else {
            return DateFormat.format("MMM dd yyyy", cal).toString();
        }
    }
}
