/*
 * Walks the app end to end under Robolectric and prints each screen: the song rows, then the
 * chosen song's lyrics, the address each player button opens and the shared text. It reuses
 * AppTest's static helpers, so the same waits and intent checks apply. It starts no server, so the
 * fetch uses whatever SITUS_LIRIK holds unless the site property replaces it.
 */
package com.garrovo.pitbull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a person uses it and prints what it shows:
 * mvn test -Dtest=Start [-Dsite=http://localhost:8000/] [-Dsong=2]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ViewGroup list = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.page_title)).getText()
                    + "\n   " + ((TextView) row.findViewById(R.id.page_name)).getText());
        }

        // The song number counts from 1: -Dsong=2 clicks child index 1; a number outside the rows
        // makes getChildAt return null and the click throws.
        list.getChildAt(Integer.getInteger("song", 1) - 1).performClick();
        if (System.getProperty("site") != null) {
            Activity_Page.SITUS_LIRIK = System.getProperty("site");
        }
        Activity_Page page = AppTest.ikuti(main, Activity_Page.class);
        AppTest.tungguLirik();
        System.out.println("\n== " + page.getTitle() + " ==\n" + AppTest.teks(page, R.id.lirik));

        System.out.println("play:     " + AppTest.alamatWeb(page, R.id.btn_play));
        System.out.println("forward:  " + AppTest.alamatWeb(page, R.id.btn_forward));
        System.out.println("backward: " + AppTest.alamatWeb(page, R.id.btn_backward));
        System.out.println("share:    " + AppTest.bagikan(page).getStringExtra(Intent.EXTRA_TEXT));
    }
}
