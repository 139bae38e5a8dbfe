/*
 * Pairs the two help string arrays by index into pages for the pager. The button's label follows
 * the current page through the page-change listener. A click either moves one page on or ends the
 * help. Ending sets the seen flag, then starts the main screen and closes this one.
 */
package com.dalrelix.advanced.free.music.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.dalrelix.advanced.free.music.player.model.HelpModel;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.HelpPagerAdapter;

/**
 * The help pages of the first run. Going through them, or skipping them, records the first run
 * so that the next start opens the main screen, and opens it.
 */
public class HelpActivity extends DBFragmentActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private HelpPagerAdapter pagerAdapter;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        currentScreen = "HelpScreen";
        String[] titles = getResources().getStringArray(R.array.help_titles);
        String[] infos = getResources().getStringArray(R.array.help_infos);
        ArrayList<HelpModel> pages = new ArrayList<>();
        // Iterates over the titles; infos needs at least as many entries, or indexing it throws.
        for (int i = 0; i < titles.length; i++) {
            pages.add(new HelpModel(titles[i], infos[i]));
        }
        pagerAdapter = new HelpPagerAdapter(this, pages, boldFont, regularFont);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is recomputed on every page change, including swipes that bypass the
                // button.
                updateNextButton();
            }
        });
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setTypeface(boldFont);
        nextButton.setOnClickListener(this);
        Button skipButton = (Button) findViewById(R.id.btn_skip);
        skipButton.setTypeface(regularFont);
        skipButton.setOnClickListener(this);
        // Sets the label for the starting page, since no page-change event fires for it.
        updateNextButton();
    }

    private boolean isLastPage() {
        // With 3 pages, item 2 gives 2 >= 2, so it is the last page. With no pages, 0 >= -1 also
        // holds, so the button shows done at once.
        return viewPager.getCurrentItem() >= pagerAdapter.getCount() - 1;
    }

    private void updateNextButton() {
        nextButton.setText(isLastPage() ? R.string.title_done : R.string.title_next);
    }

    @Override
    public void onClick(View v) {
        // The skip button, and next on the last page, both fall to the else branch.
        if (v.getId() == R.id.btn_next && !isLastPage()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else {
            AppPreferences.setHelpSeen(this, true);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing keeps the back key from returning to the help pages.
            finish();
        }
    }
}
