/*
 * Startup screen that checks Google Play services, then either opens MainActivity at once when the
 * playback queue already has tracks, or after a 300 ms delay checks storage, asks for the storage
 * and overlay permissions, and shows an interstitial ad before opening MainActivity or
 * HelpActivity. The flags servicesChecked and launchStarted gate each pass, so onResume runs the
 * check again only after a resolvable Play services error or after the user chooses the memory
 * card settings. Permission and settings answers come back through onRequestPermissionsResult
 * (request 1001) and onActivityResult (request 1002). Each of them continues to
 * startInitialization when granted and exits the app otherwise.
 */
package com.dalrelix.advanced.free.music.player;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dalrelix.advanced.free.music.player.view.CircularProgressBar;

import unnamed.AppPreferences;
import unnamed.Callback;
import unnamed.FileStorage;
import unnamed.Logger;
import unnamed.PlaybackQueue;

public class SplashActivity extends DBFragmentActivity {
    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Set by the first checkAndLaunch of a pass and cleared only by the memory card settings
     * choice, so duplicate calls in the same pass do nothing.
     */
    private boolean launchStarted;
    private ImageView logoView;
    private CircularProgressBar progressBar;
    /**
     * Stops onResume from repeating the Play services check; it is cleared before the resolvable
     * error dialog or the settings screen, so returning from either runs the check again.
     */
    private boolean servicesChecked;
    private GoogleApiAvailability apiAvailability;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        currentScreen = "SplashScreen";
        Logger.setEnabled(false);
        setLocaleFromCountry();
        logoView = (ImageView) findViewById(R.id.img_logo);
        progressBar = (CircularProgressBar) findViewById(R.id.progressBar1);

        final TextView tvLoading = (TextView) findViewById(R.id.tv_loading);
        tvLoading.setTypeface(regularFont);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also fires after permission dialogs and settings screens, so without this flag
        // each return would start a new launch pass.
        if (!servicesChecked) {
            servicesChecked = true;
            checkPlayServices();
        }
    }

    /**
     * Without a base directory the app cannot go on, so the user may open the memory card settings
     * or exit. Otherwise the steps are storage permission, then overlay permission, then
     * initialization, and each waits for the result callback of the step before it.
     */
    private void checkStorageAndStart() {
        if (playlistManager.getBaseDir() == null) {
            createDialog(-1, R.string.title_info, R.string.title_settings, R.string.title_cancel,
                    getString(R.string.info_error_sdcard), new Callback() {
                        @Override
                        public void onComplete() {
                            // Both flags are cleared so the next onResume, after the settings
                            // screen closes, runs the whole check from Play services again;
                            // request code 0 gets no handling in onActivityResult.
                            servicesChecked = false;
                            launchStarted = false;
                            startActivityForResult(new Intent(
                                    Settings.ACTION_MEMORY_CARD_SETTINGS), 0);
                        }
                    }, new Callback() {
                        @Override
                        public void onComplete() {
                            prepareExit();
                            finish();

                        }
                    }).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The && short-circuits, so the overlay request is made only when no storage request
            // is pending. Initialization runs here only if neither screen was opened, because
            // otherwise the result callbacks start it.
            if (!requestStoragePermission() && !requestOverlayPermission()) {
                startInitialization();
            }
        }
    }

    /**
     * The ad callback opens the next screen, so navigation waits until the interstitial finishes.
     */
    private void startInitialization() {
        playlistManager.initGradient(this);
        showInterstitialAd(new Callback() {
            @Override
            public void onComplete() {
                openNextActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 300 ms storage check so it cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Disable the back key
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Help pages come first until they have been seen. Any exception is only printed, which leaves
     * the splash screen open.
     */
    private void openNextActivity() {
        try {
            if (PlaybackQueue.getInstance().hasTracks()) {
                inForeground = false;
            }
            if(progressBar != null){
                progressBar.setVisibility(View.INVISIBLE);
            }
            // Once the help pages were seen the program opens MainActivity, before that HelpActivity.
            Intent intent = AppPreferences.isHelpSeen(this) ? new Intent(this,
                    MainActivity.class) : new Intent(this, HelpActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndLaunch() {
        // Runs once per pass, even when the service check calls it from both the success and
        // the unresolvable error paths; the memory card settings choice starts a new pass.
        if (!launchStarted) {
            launchStarted = true;
            // A queue that already has tracks skips the storage check, the permissions and the ad,
            // and goes straight to MainActivity.
            if (PlaybackQueue.getInstance().hasTracks()) {
                inForeground = false;
                Intent playIntent = new Intent(this, MainActivity.class);
                startActivity(playIntent);
                finish();
            } else {
                // The 300 ms delay is posted on handler so onDestroy can cancel it if the
                // activity goes away first.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkStorageAndStart();
                    }
                }, 300L);
            }
        }
    }

    /**
     * There are three outcomes. SUCCESS launches. A resolvable error clears servicesChecked and
     * shows the library's dialog with request 1000, so the next onResume checks again. Any other
     * error shows its text in a toast and launches anyway.
     */
    private void checkPlayServices() {
        apiAvailability = GoogleApiAvailability.getInstance();
        try {
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
            if (resultCode == ConnectionResult.SUCCESS) {
                checkAndLaunch();
            } else if (apiAvailability.isUserResolvableError(resultCode)) {
                servicesChecked = false;
                apiAvailability.showErrorDialogFragment(this, resultCode, 1000);
            } else {
                showToast(apiAvailability.getErrorString(resultCode));
                checkAndLaunch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when a permission request or its rationale dialog is now pending, and false
     * when external storage is unavailable, the permission is already held, or an exception
     * occurs. Both paths request WRITE_EXTERNAL_STORAGE and WRITE_SETTINGS together under request
     * 1001.
     */
    private boolean requestStoragePermission() {
        try {
            if (FileStorage.isExternalAvailable()
                    && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat
                        .shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showDialogWithCancel(R.string.title_confirm,
                            String.format(getString(R.string.format_request_permision),
                                    getString(R.string.app_name)),
                            R.string.title_grant,
                            R.string.title_cancel,
                            new Callback() {
                                @Override
                                public void onComplete() {
                                    ActivityCompat.requestPermissions(SplashActivity.this,
                                            new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_SETTINGS},
                                            1001);
                                }
                            }, new Callback() {
                                @Override
                                public void onComplete() {
                                    // Declining the rationale exits the app, because startup
                                    // cannot go on without storage access.
                                    prepareExit();
                                    finish();
                                }
                            });

                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_SETTINGS},
                            1001);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == 1001) {
                // Only the first result, the one for WRITE_EXTERNAL_STORAGE, decides the outcome;
                // an empty results array counts as a denial.
                if (grantResults != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The overlay permission is asked next, and initialization starts here only if
                    // no overlay settings screen was opened.
                    if (!requestOverlayPermission()) {
                        startInitialization();
                    }
                } else {
                    showToastRes(R.string.info_permission_denied);
                    prepareExit();
                    finish();
                }
            }
        } catch (Exception e) {
            // Any failure while handling the result is treated the same as a denial.
            e.printStackTrace();
            showToastRes(R.string.info_permission_denied);
            prepareExit();
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and canDrawOverlays is checked again, because the overlay
        // settings screen reports the user's choice only through the permission state.
        if (requestCode == 1002) {
            if (!Settings.canDrawOverlays(this)) {
                prepareExit();
                finish();
            } else {
                startInitialization();
            }
        }
    }

    /**
     * Asks for the overlay permission: it returns true when the
     * settings screen was opened with request 1002, and false below API 23, when the permission is
     * already held, or when the launch fails.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean requestOverlayPermission() {
        // Below API 23 overlays need no runtime grant, so the method falls through to false and
        // startup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1002);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
