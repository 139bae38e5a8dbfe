/*
 * Drives the program's start from SplashActivity under Robolectric and checks where each start
 * leads. The paths covered are the help pages on a first run and the main screen on the next, the
 * storage dialog's two buttons, and refusals of the storage and overlay permissions. Each test
 * launches the splash through the ProgramHost rule and lets scheduled work run with settle before
 * asserting. ProgramHost.follow is used to get the activity that a finished one led to.
 */
package com.dalrelix.advanced.free.music.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {
    @Rule
    public ProgramHost host = new ProgramHost();

    /**
     * Launches SplashActivity with an explicit intent and runs 500 ms of scheduled work, so the
     * splash has already chosen its next step when the caller looks.
     */
    private static Activity startProgram() {
        Activity splash = ProgramHost.launch(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ProgramHost.settle(500);
        return splash;
    }

    @Test
    public void firstRunShowsHelpAndTheNextRunTheMainScreen() {
        Activity help = ProgramHost.follow(startProgram());
        assertTrue(help instanceof HelpActivity);
        // Clicks next until the help activity finishes; there is no cap, so a next button that
        // never finishes the activity would loop forever.
        while (!help.isFinishing()) {
            help.findViewById(R.id.btn_next).performClick();
        }
        assertTrue(ProgramHost.follow(help) instanceof MainActivity);

        // A second start in the same test must skip help, so finishing the help pages has to be
        // remembered across starts.
        assertTrue(ProgramHost.follow(startProgram()) instanceof MainActivity);
    }

    @Test
    public void withoutStorageTheProgramSaysSoAndLeavesOnCancel() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Activity splash = startProgram();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The negative button of the storage dialog must end the splash, and settle lets the
        // finish go through before the check.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ProgramHost.settle(100);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutStorageTheSettingsChoiceChecksAgainOnReturn() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // The controller is built here instead of through startProgram, so that the same splash
        // can later be paused and resumed.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        ProgramHost.settle(1000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProgramHost.settle(100);
        // The positive button sends the user to the memory card settings screen, seen as the next
        // started intent.
        assertEquals(Settings.ACTION_MEMORY_CARD_SETTINGS,
                shadowOf(splash.get()).getNextStartedActivity().getAction());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounting storage and then running pause and resume plays the user coming back from
        // settings; the splash checks again and goes on to help, as on a first run.
        splash.pause().resume();
        ProgramHost.settle(1000);
        assertTrue(ProgramHost.follow(splash.get()) instanceof HelpActivity);
    }

    @Test
    public void deniedStoragePermissionEndsTheProgram() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = startProgram();
        // With the permission denied, the splash asks for storage access, and that permission is
        // the first one in the request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand with request code 1001, so the splash must recognise
        // that code for the assertion to hold.
        splash.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedOverlayPermissionEndsTheProgram() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity splash = startProgram();
        // Overlays are refused beforehand, so the splash opens the overlay permission screen
        // instead of going on.
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        // A cancelled result for that request must finish the splash.
        shadowOf(splash).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }
}
