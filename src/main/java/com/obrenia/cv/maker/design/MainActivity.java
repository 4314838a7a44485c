/*
 * Shows the saved CVs in a list and serves as the entry point for creating, opening and deleting
 * them. loadCvList refills the shared cvList from CvDao and refreshes the adapter. It runs at
 * start, on pull-to-refresh, after a delete, and when a child launched with request code 1 returns
 * RESULT_OK. New CVs open DeshBoard either at once or, from the floating button when an
 * interstitial is loaded, after that ad closes, with pendingAction carrying the request to
 * onAdClosed. The navigation drawer offers sharing, rating, privacy and terms links through system
 * choosers.
 */
package com.obrenia.cv.maker.design;

import ads.OnAdClosedListener;
import ads.InterstitialAdManager;

import app.database.CvDao;

import app.model.CvEntry;

import resume.adapter.MainAdapter;

import listeners.RecyclerClickListener;
import app.ui.RecyclerTouchListener;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import netroz.professional.cv.maker.resume.builder.pdf.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, OnAdClosedListener
{
    Toolbar toolbar;
    FloatingActionButton addButton;
    RecyclerView cvRecycler;
    RelativeLayout errorView;
    MainAdapter cvAdapter;
    SwipeRefreshLayout swipeRefresh;
    DrawerLayout drawerLayout;
    /**
     * Raw list of CvEntry items shared by reference with the adapter, so it is cleared and
     * refilled in place rather than reassigned.
     */
    List cvList;
    NavigationView navigationView;
    ActionBarDrawerToggle drawerToggle;
    private final String privacyUrl = "https://www.cvmaker.example/privacy.html";
    private final String termsUrl   = "https://www.cvmaker.example/terms-and-conditions.html";

    /**
     * Set to NEW before an add. onAdClosed checks it to decide whether to open the dashboard after
     * the ad.
     */
    private String pendingAction = "";
    private InterstitialAdManager interstitialAd;

    /**
     * Builds a new manager with the ad unit id from resources and this activity as the close
     * listener, replacing any earlier manager.
     */
    private void loadInterstitialAd()
    {
        interstitialAd = new InterstitialAdManager(getApplicationContext(), getString(R.string.Interstitial), this);
    }

    private void setupCvList()
    {
        // Row taps are detected by a touch listener on the recycler, not by the adapter. Positions
        // index cvList, which matches the adapter's data because both hold the same list.
        cvRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, cvRecycler,new RecyclerClickListener()
        {
            @Override
            public void onItemClick(View view, final int position)
            {
                final CvEntry cvEntry = (CvEntry) cvList.get(position);
                Intent intent = new Intent(MainActivity.this, CvViewActivity.class);
                Log.v(cvEntry.getUuid(), "Check Main ID");
                intent.putExtra("cvUUID", cvEntry.getUuid());
                // Request code 1 makes onActivityResult reload the list when the viewer returns
                // RESULT_OK.
                startActivityForResult(intent, 1);

            }

            @Override
            public void onItemLongClick(View view, int position) {
                final CvEntry cvEntry = (CvEntry) cvList.get(position);
                // Deletion asks for confirmation in a dialog that cannot be cancelled by a tap
                // outside it. Yes deletes by the entry's uuid and reloads the list, and No only
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setMessage("Do You want to delete?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                CvDao db = new CvDao(new CvDao.CvDbHelper(getApplicationContext()), getApplicationContext());
                                db.deleteBasicDetail(cvEntry.getUuid());
                                loadCvList();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        }));
    }

    private void requestStoragePermission()
    {
        // The runtime permission request only exists from API 23 on, and 120 is the request code
        // passed with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 120);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            // Each drawer item builds an intent and routes it through a chooser. Sharing sends the
            // store page for this app's package name as plain text.
            case R.id.share_id:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String text = "https://play.google.com/store/apps/details?id="+getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Choose One"));
                break;

            case R.id.rate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+this.getPackageName()));
                startActivity(Intent.createChooser(rateIntent,"Choose One"));
                break;

            case R.id.privacy:
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                privacyIntent.setData(Uri.parse(privacyUrl));
                startActivity(Intent.createChooser(privacyIntent,"Choose One"));
                break;
            case R.id.term:
                Intent termIntent = new Intent(Intent.ACTION_VIEW);
                termIntent.setData(Uri.parse(termsUrl));
                startActivity(Intent.createChooser(termIntent,"Choose One"));
                break;
        }
        // The drawer closes after any item, including ids not matched above, and the event is
        // always reported as handled.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    public void loadCvList()
    {
        // Rebuilds the list from scratch on each call, so deleted CVs disappear. The empty-state
        // view shows only when no entries are read.
        cvList.clear();
        cvList.addAll(new CvDao(new CvDao.CvDbHelper(getApplicationContext()), getApplicationContext()).getAllBasicDetails());
        cvAdapter.notifyDataSetChanged();
        errorView.setVisibility(cvList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the list. Both the viewer and DeshBoard
        // launches use that code.
        if (requestCode == 1 && resultCode == RESULT_OK)
            loadCvList();
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.AddNEW) {
            pendingAction = "NEW";
            // With a loaded ad the dashboard opens once the ad is closed.
            if (interstitialAd.getInterstitialAd() != null) {
                interstitialAd.getInterstitialAd().showAd(this);
            } else {

                // When getInterstitialAd returns null, no ad is ready and the dashboard opens at
                // once.
                startActivityForResult(new Intent(MainActivity.this, DeshBoard.class),1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setBackgroundDrawable(null);
        errorView = findViewById(R.id.ErrorView);
        cvRecycler = findViewById(R.id.mainRecycler_id);
        toolbar = findViewById(R.id.toolbarMain);
        addButton = findViewById(R.id.AddNEW);
        swipeRefresh = findViewById(R.id.swipeContainer);
        drawerLayout = findViewById(R.id.drawer_id);
        navigationView = findViewById(R.id.nav);
        // The list must exist before the adapter, which receives this same instance.
        cvList = new ArrayList();
        setSupportActionBar(toolbar);
        toolbar.setTitle("CV Maker");
        cvAdapter = new MainAdapter(cvList, getApplicationContext());
        cvRecycler.setHasFixedSize(true);
        cvRecycler.setLayoutManager(new LinearLayoutManager(this));
        cvRecycler.setAdapter(cvAdapter);
        // The first load happens after the adapter is attached, so notifyDataSetChanged reaches
        // the recycler.
        loadCvList();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                loadCvList();
                swipeRefresh.setRefreshing(false);
            }
        });
        addButton.setOnClickListener(this);
        setupCvList();
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState afterwards
        // shows the icon that matches the drawer's current state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(drawerToggle);
        navigationView.setNavigationItemSelectedListener(this);
        drawerToggle.syncState();

        requestStoragePermission();
        // The first interstitial manager is created at startup, and the add button checks it for a
        // loaded ad.
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.plusAdd_id){
            pendingAction = "NEW";
            // The toolbar add opens the dashboard directly, with no ad.
            startActivityForResult(new Intent(MainActivity.this, DeshBoard.class), 1);
        }
        // Returns the superclass result for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAdClosed()
    {
        // Only a pending add request opens the dashboard here, with request code 1 so that a
        // finished CV reloads the list. Every close then schedules a fresh manager after 15000 ms,
        // which replaces interstitialAd.
        if (pendingAction.equals("NEW")) {
            startActivityForResult(new Intent(MainActivity.this, DeshBoard.class), 1);
        }
        // Load the next interstitial after a delay.
        new Handler(Looper.getMainLooper()).postDelayed(MainActivity.this::loadInterstitialAd, 15000);
    }
}
