/*
 * Supplies the shared frame for the screen activities. It inflates one layout with a toolbar and a
 * fragment container, makes the toolbar the action bar with a menu indicator, creates the drawer,
 * and routes every back press through one callback. Subclasses call super.onCreate first and then
 * fill fragment_container. Back closes the drawer, pops a fragment, or finishes when nothing is
 * left to pop.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.databinding.ActivityBaseBinding;
import com.zalnolia.tissuetalk.ui.drawer.Drawer;
import com.zalnolia.tissuetalk.utilities.ExtensionKt;
import com.zalnolia.tissuetalk.utilities.UtilMethods;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.google.firebase.ktx.Firebase;

import java.util.Objects;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {

    private Drawer navDrawer;
    protected ActivityBaseBinding binding;
    public FirebaseAnalytics firebaseAnalytics;

    protected final ActivityBaseBinding getBinding() {
        return binding;
    }

    protected final void setBinding(ActivityBaseBinding binding) {
        this.binding = binding;
    }

    public Drawer getDrawer() {
        return navDrawer;
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public final void setFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public final Toolbar getToolBar() {
        return findViewById(R.id.toolbar);
    }

    /**
     * The callback is registered enabled, so it always intercepts back and the default finish
     * never runs; that is why an empty back stack calls finish() explicitly. Example: a list with
     * one detail pushed has count 1, so back pops to the list. Pressed again, the count is 0 and
     * the activity finishes.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (navDrawer.isOpen()) {
                navDrawer.close();
            } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    };

    /**
     * Runs the same drawer and back-stack logic for callers outside the back dispatcher.
     */
    public void backPressed() {
        onBackPressedCallback.handleOnBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and setSupportActionBar, which both read
        // from it.
        setBinding(ActivityBaseBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        UtilMethods.INSTANCE.setStrictMode(false);
        // NOSENSOR keeps the screen in the device's natural orientation whatever the device's
        // rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setFirebaseAnalytics(AnalyticsKt.getAnalytics(Firebase.INSTANCE));
        setSupportActionBar(getBinding().toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu_drawer);
        }

        // navDrawer is assigned only here, so getDrawer and the back callback see null until
        // onCreate has reached this line.
        navDrawer = new Drawer(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Throws at once on a null base context. Views inflated later go through the ViewPump
        // wrapper.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(Objects.requireNonNull(newBase)));
    }

    public final void setCurrentScreenEventForAnalytics(String screenName) {
        ParametersBuilder params = new ParametersBuilder();
        params.param(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // The screen class is always the literal "BaseActivity" whatever subclass logs, so only
        // screenName tells screens apart. Needs onCreate to have set firebaseAnalytics first.
        params.param(FirebaseAnalytics.Param.SCREEN_CLASS, "BaseActivity");
        getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.getBundle());
    }

    public final void setFragmentVisibility() {
        FrameLayout frameLayout = findViewById(R.id.fragment_container);
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ExtensionKt.hideKeyboard(this);
    }
}
