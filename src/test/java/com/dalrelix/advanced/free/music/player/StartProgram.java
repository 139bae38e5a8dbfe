package com.dalrelix.advanced.free.music.player;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start under Robolectric (README: "How the program starts"): the application and
 * SplashActivity start as Android starts them, then each activity that the program starts; after
 * each step the screen's texts are printed and its picture saved in target/screens/. The program
 * is started twice, as a first run, where the user goes through the help pages, and as the next one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartProgram {
    @Rule
    public ProgramHost host = new ProgramHost();

    private int step;

    @Test
    public void start() throws Exception {
        for (int run = 1; run <= 2; run++) {
            System.out.println("=== Start " + run);
            Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                    .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity activity = ProgramHost.launch(SplashActivity.class, launch);
            while (activity != null) {
                ProgramHost.settle(2000);
                show(activity);
                if (activity instanceof HelpActivity) {
                    // The user goes through the help pages of the first run.
                    while (!activity.isFinishing()) {
                        System.out.println("    (the user taps " + ((TextView) activity.findViewById(R.id.btn_next)).getText() + ")");
                        activity.findViewById(R.id.btn_next).performClick();
                        ProgramHost.settle(200);
                    }
                }
                activity = ProgramHost.follow(activity);
            }
        }
    }

    private void show(Activity activity) throws Exception {
        step++;
        File file = new File("target/screens", String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
        ProgramHost.saveScreen(activity, file);
        System.out.println("--- " + activity.getClass().getSimpleName() + " (" + file + ")");
        for (String text : ProgramHost.visibleTexts(activity)) {
            System.out.println("    " + text);
        }
    }
}
