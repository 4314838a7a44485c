/*
 * Tests the CV list screen MainActivity. The checks cover launch wiring, the list filled from
 * CvDao with its empty view and pull-to-refresh, and AccountHelper's date labels. They also cover
 * the add button and toolbar plus opening DeshBoard for result, long-press delete after
 * confirmation, and drawer items that close the drawer and start choosers. save stores a bare
 * basic row through the DAO, and start launches through the package's launch intent. idle and
 * settle advance the main looper so posted work and drawer movement finish before assertions.
 */
package com.obrenia.cv.maker.design;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.database.CvDao;
import app.model.BasicDetail;
import app.ui.AccountHelper;
import com.obrenia.cv.maker.design.AppConfig.AppInstance;
import de.hdodenhof.circleimageview.CircleImageView;
import java.time.Duration;
import java.util.Calendar;
import netroz.professional.cv.maker.resume.builder.pdf.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final CvDao dao = new CvDao(new CvDao.CvDbHelper(app), app);

    private void save(String id, String name) {
        // The static DeshBoard.cvId is set to the same id before the row is stored. Only the name
        // is filled.
        DeshBoard.cvId = id;
        BasicDetail b = new BasicDetail();
        b.setCvId(id);
        b.setName(name);
        dao.saveBasicDetail(b);
    }

    private MainActivity start() {
        // Starting from the package's launch intent also ties these tests to MainActivity being
        // the launcher entry, which the first test asserts.
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, i).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void settle(MainActivity a) { // the drawer slides on draw passes (computeScroll)
        // Forty passes of 20 ms, 800 ms of looper time in all, each with a scroll step, let the
        // drawer reach its fully open or closed state.
        for (int i = 0; i < 40; i++) {
            a.drawerLayout.computeScroll();
            idle(20);
        }
    }

    @Test
    public void appStartsWithListToolbarAndDrawer() {
        // The running application must be the app's own AppInstance class.
        assertTrue(app instanceof AppInstance);
        MainActivity a = start();
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        assertNotNull(a.getSupportActionBar());
        assertNotNull(((RecyclerView) a.findViewById(R.id.mainRecycler_id)).getAdapter());
        // The drawer menu must hold exactly the four items the drawer test clicks.
        assertEquals(4, a.navigationView.getMenu().size());
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void listShowsSavedCvsEmptyViewAndRefreshes() {
        MainActivity a = start();
        // With nothing stored, the error view shows and the list has no rows.
        assertEquals(View.VISIBLE, a.errorView.getVisibility());
        assertEquals(0, a.cvRecycler.getChildCount());
        save("cv-1", "Ann Lee");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.swipeRefresh, "mListener")).onRefresh();
        idle(10);
        assertEquals(View.GONE, a.errorView.getVisibility());
        assertEquals(1, a.cvRecycler.getChildCount());
        View row = a.cvRecycler.getChildAt(0);
        assertTrue(row.findViewById(R.id.image_id) instanceof CircleImageView);
        assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.cvName_id)).getText().toString());
        // A row saved now is labelled Today, with a trailing space.
        assertEquals("Today ", ((TextView) row.findViewById(R.id.date_id)).getText().toString());
        save("cv-2", "Bo Kim");
        // A fresh start reads both stored rows without any refresh.
        assertEquals(2, start().cvRecycler.getChildCount());
    }

    @Test
    public void formatDateRules() {
        AccountHelper h = new AccountHelper();
        Calendar c = Calendar.getInstance();
        // Today and Yesterday carry a trailing space. Other dates in the current year show month
        // and unpadded day. Older dates show a zero-padded day and the year.
        assertEquals("Today ", h.formatDate(c.getTimeInMillis(), app));
        c.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("Yesterday ", h.formatDate(c.getTimeInMillis(), app));
        c = Calendar.getInstance();
        // In the first two days of the year, January 1 is today or yesterday, so December 31 of
        // the same year is used instead. For example, on January 2, January 1 would be labelled
        // Yesterday.
        boolean early = c.get(Calendar.DAY_OF_YEAR) <= 2;
        c.set(c.get(Calendar.YEAR), early ? Calendar.DECEMBER : Calendar.JANUARY, early ? 31 : 1);
        assertEquals(early ? "Dec 31" : "Jan 1", h.formatDate(c.getTimeInMillis(), app));
        // March 5 two years back must read Mar 05 followed by that year.
        c.set(c.get(Calendar.YEAR) - 2, Calendar.MARCH, 5);
        assertEquals("Mar 05 " + c.get(Calendar.YEAR), h.formatDate(c.getTimeInMillis(), app));
    }

    @Test
    public void fabAndToolbarPlusOpenDashboard() {
        MainActivity a = start();
        View fab = a.findViewById(R.id.AddNEW);
        fab.performClick(); // ad at hand: shown, its close opens the dashboard
        // Every path must start DeshBoard for result with request code 1.
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeshBoard.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1, r.requestCode);
        fab.performClick(); // no ad at hand yet
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeshBoard.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1, r.requestCode);
        // After 15 seconds of looper time, a third click must still open the dashboard with
        // request code 1.
        idle(15000);
        fab.performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // The toolbar plus item must behave like the add button.
        shadowOf(a).clickMenuItem(R.id.plusAdd_id);
        r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DeshBoard.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(1, r.requestCode);
    }

    @Test
    public void longPressConfirmDeletesCv() {
        save("cv-1", "Ann Lee");
        MainActivity a = start();
        View row = a.cvRecycler.getChildAt(0);
        // The touch lands at the centre of the first row, in list coordinates.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.cvRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, plus 100 ms, fires the long press before the up
        // event arrives.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        a.cvRecycler.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming must remove the row from the list and from the database, and bring the empty
        // view back.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(0, a.cvRecycler.getChildCount());
        assertEquals(View.VISIBLE, a.errorView.getVisibility());
        assertEquals(0, dao.countCvs("cv-1"));
    }

    @Test
    public void drawerItemsOpenChoosersAndClose() {
        MainActivity a = start();
        // Share and rate both point at this package's store page. The privacy and terms links are
        // read from MainActivity's private fields, so the test follows whatever they hold.
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        String privacy = ReflectionHelpers.getField(a, "privacyUrl"), terms = ReflectionHelpers.getField(a, "termsUrl");
        int[] ids = {R.id.share_id, R.id.rate, R.id.privacy, R.id.term};
        String[] links = {store, store, privacy, terms};
        for (int i = 0; i < 4; i++) {
            // Each item is picked with the drawer fully open. The drawer must then close and a
            // chooser must start.
            a.drawerLayout.openDrawer(GravityCompat.START);
            settle(a);
            assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));
            a.navigationView.getMenu().performIdentifierAction(ids[i], 0);
            settle(a);
            assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
            Intent c = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, c.getAction());
            Intent in = c.getParcelableExtra(Intent.EXTRA_INTENT);
            // Share sends the store link as plain text, while the other items view their own link.
            if (i == 0) {
                assertEquals(Intent.ACTION_SEND, in.getAction());
                assertEquals("text/plain", in.getType());
                assertEquals(store, in.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(Intent.ACTION_VIEW, in.getAction());
                assertEquals(links[i], in.getDataString());
            }
        }
    }
}
