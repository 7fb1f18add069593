/*
 * Robolectric tests that run the app against a local HttpServer serving fixed lyrics pages. The
 * @Before method starts the server and points the static Activity_Page.SITUS_LIRIK at it, and
 * @After stops it. The static helpers follow a started activity, wait out the background fetch,
 * press player buttons and pick Share, and Start reuses them.
 */
package com.garrovo.pitbull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer situs;

    /** Serves timber's page, two paragraphs in its article; other pitbull/ pages have none; the rest 404. */
    @Before
    public void mulaiSitus() throws Exception {
        situs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        situs.createContext("/pitbull/", exchange -> {
            // Only /pitbull/timber/ gets an article; other /pitbull/ pages get a paragraph outside
            // any article, which must yield no lyrics.
            byte[] page = (exchange.getRequestURI().getPath().equals("/pitbull/timber/")
                    ? "<article><p>a<br>b</p><p>c</p></article>" : "<p>c</p>").getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        situs.start();
        // Port 0 let the system choose a free port, read back here; the field is static, so it is
        // set before any page is built.
        Activity_Page.SITUS_LIRIK = "http://127.0.0.1:" + situs.getAddress().getPort() + "/";
    }

    @After
    public void hentikanSitus() {
        situs.stop(0);
    }

    /** Starts the activity that `from` started last, as the system would. */
    static <T extends Activity> T ikuti(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
        // next start; setup runs create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the lyrics fetch and delivers its result to the main thread. */
    static void tungguLirik() throws Exception {
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order, so this empty task
        // completes only after a fetch queued before it, and get blocks until then.
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get();
        // The fetch's result reaches the main thread as a queued message; idling the main looper
        // runs it so the lyrics and dialog update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the lyrics page and returns the address that the opened View_Web loads. */
    static String alamatWeb(Activity_Page page, int tombol) {
        page.findViewById(tombol).performClick();
        return shadowOf(ikuti(page, View_Web.class).ppWebView).getLastLoadedUrl();
    }

    /** Chooses Share from the menu and returns the intent that the chooser offers. */
    static Intent bagikan(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.share));
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Activity_Page bukaLirik(String link) throws Exception {
        Intent intent = new Intent().putExtra("linklirikkord", link).putExtra("text", "Timber");
        Activity_Page page = Robolectric.buildActivity(Activity_Page.class, intent).setup().get();
        tungguLirik();
        return page;
    }

    static String teks(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void daftarLaguMembukaLirikLagu() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ViewGroup list = main.findViewById(R.id.recycler_view);
        String[] judul = main.getResources().getStringArray(R.array.judul_lagu);
        assertEquals(judul.length, list.getChildCount());
        for (int i = 0; i < judul.length; i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            assertEquals(judul[i], ((TextView) row.findViewById(R.id.page_title)).getText().toString());
            assertEquals("Pitbull", ((TextView) row.findViewById(R.id.page_name)).getText().toString());
        }

        // Row index 1 is the second song, so the extras must match the second entries of both
        // arrays.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Page.class.getName(), intent.getComponent().getClassName());
        assertEquals("pitbull/give-me-everything/", intent.getStringExtra("linklirikkord"));
        assertEquals("Give Me Everything", intent.getStringExtra("text"));
    }

    @Test
    public void lirikDariSitusAtauKosong() throws Exception {
        Activity_Page page = bukaLirik("pitbull/timber/");
        assertEquals("Timber", page.getTitle().toString());
        // Each <br> gives one newline and each paragraph ends in a blank line: a<br>b then c gives
        // a\nb\n\n plus c\n\n.
        assertEquals("a\nb\n\nc\n\n", teks(page, R.id.lirik));
        assertFalse(page.ppProgressDialog.isShowing());

        // tidak-ada/ lies outside /pitbull/ and gets 404; tanpa-artikel/ has no article; both must
        // leave empty text and close the dialog.
        for (String link : new String[] {"tidak-ada/", "pitbull/tanpa-artikel/"}) {
            page = bukaLirik(link);
            assertEquals("", teks(page, R.id.lirik));
            assertFalse(page.ppProgressDialog.isShowing());
        }

        // Closed while the fetch is held back: the dialog goes with the screen.
        CountDownLatch tahan = new CountDownLatch(1);
        // Queued first on the serial executor, this task holds back the next page's fetch until
        // the latch opens, so the page is destroyed with its dialog still pending.
        AsyncTask.SERIAL_EXECUTOR.execute(new FutureTask<>(() -> tahan.await(1, TimeUnit.MINUTES)));
        page = Robolectric.buildActivity(Activity_Page.class, page.getIntent()).setup().destroy().get();
        assertFalse(page.ppProgressDialog.isShowing());
        // Opening the latch and draining the queue lets the held fetch finish before @After stops
        // the server.
        tahan.countDown();
        tungguLirik();
    }

    @Test
    public void tombolMencariJudulDiSoundCloud() throws Exception {
        Activity_Page page = bukaLirik("pitbull/timber/");
        for (int tombol : new int[] {R.id.btn_play, R.id.btn_forward, R.id.btn_backward}) {
            // All three buttons open the same search, built from the title passed in the text
            // extra.
            assertEquals("http://soundcloud.com/search/sounds?q=Timber", alamatWeb(page, tombol));
        }

        View_Web web = Robolectric.buildActivity(View_Web.class).setup().get();
        assertEquals("http://soundcloud.com/search/sounds?q=Pitbull", shadowOf(web.ppWebView).getLastLoadedUrl());
    }

    @Test
    public void bagikanMengirimTautanPlayStore() throws Exception {
        Intent share = bagikan(bukaLirik("pitbull/timber/"));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.garrovo.pitbull",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
