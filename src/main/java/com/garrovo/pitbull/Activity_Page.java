/*
 * Shows one song's lyrics. The song path and title arrive as intent extras, and the path is joined
 * to the lyrics site. A background task then fetches that page with Jsoup and fills the lyrics
 * view. The task shows a progress dialog before the fetch and dismisses it once the text is on
 * screen, and the activity also dismisses that shared dialog when destroyed. The play, forward and
 * back buttons all open the web view to search for the song title, and the menu shares a store
 * link to the app.
 */
package com.garrovo.pitbull;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Activity_Page extends AppCompatActivity {
    /**
     * Sent as the User-Agent header of the lyrics request in doInBackground.
     */
    public static String USER_AGENT ="Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:25.0) Gecko/20100101 Firefox/25.0";
    /**
     * The lyrics site that a song's path is joined to; a run or test on a machine without internet
     * points it at a local server.
     */
    public static String SITUS_LIRIK = "https://www.letras.com/";
    private String judul;
    private TextView ppLirik;
    private String ppurl;
    /**
     * Full page address, set only when extras are present; the fetch reads it on the background
     * thread.
     */
    private String repUrl;
    /**
     * Created in onPreExecute, so it is null until the fetch starts; onPostExecute and onDestroy
     * both dismiss it.
     */
    ProgressDialog ppProgressDialog;
    private AdView ppAdView;
    private ImageButton ppbtn_play, ppbtn_forward, ppbtn_backward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_activity_lirik);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            ppurl = extras.getString("linklirikkord");
            judul = extras.getString("text");

            // SITUS_LIRIK ends in a slash, so a path such as artist/song/ gives the site address
            // followed by artist/song/; a path starting with a slash would double it.
            repUrl = SITUS_LIRIK + ppurl;
        }

        setTitle(judul);

        ppLirik = findViewById(R.id.lirik);
        // Started only after ppLirik is found, because onPostExecute writes into it.
        new ContentLirik().execute();

        ppAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        ppAdView.loadAd(adRequest);

        ppbtn_play = findViewById(R.id.btn_play);
        ppbtn_play.setImageResource(R.drawable.ic_play_arrow_black_50dp);

        ppbtn_forward = findViewById(R.id.btn_forward);
        ppbtn_backward = findViewById(R.id.btn_backward);
        ppbtn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent();
            }
        });

        ppbtn_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent();
            }
        });

        ppbtn_backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    //Action Menu Bar
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();
        // The share chooser is built and started for every menu item, before the id is checked;
        // the id only decides whether the event is reported as handled.
        Intent share = new Intent(Intent.ACTION_SEND);
        String appName = getPackageName();
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Download and enjoy this good application");
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + appName);
        startActivity(Intent.createChooser(share, "Share Apps !!"));

        //action menu bar
        //noinspection SimplifiableIfStatement
        if (id == R.id.share) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //AsyncTask Lirik
    private class ContentLirik extends AsyncTask<Void, Void, Void>{

        /**
         * Built up on the worker thread and read in onPostExecute; it stays empty if the fetch or
         * parse fails, so the view is then cleared.
         */
        String text="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            ppProgressDialog = new ProgressDialog(Activity_Page.this);
            ppProgressDialog.setIndeterminate(false);
            ppProgressDialog.setMessage("Loading lyrics ...");
            ppProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try{

                Document doc = Jsoup.connect(repUrl).userAgent(USER_AGENT).get();

                Elements elementText = doc.select("article");

                // Only the first article element is read; a page with none leaves the text empty.
                Element el = elementText.get(0);

                Elements eleText = el.select("p");
                for (Element element : eleText) {

                    // Each paragraph's inner HTML is kept, so markup other than line breaks stays
                    // in the text as written.
                    text += element.html() + "<br><br>";

                }
                // Turns both the added separators and any <br> inside a paragraph into newlines:
                // paragraphs a<br>b and c become a\nb\n\nc\n\n, with a blank line after each.
                text = text.replaceAll("<br>", "\n");

            }catch (IOException | IndexOutOfBoundsException e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread, so the view can be updated here once the worker has finished.
            ppLirik.setText(text);
            ppProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fetch still loading must not leave its dialog on a closed screen.
        ppProgressDialog.dismiss();
    }

    /**
     * Only the title is passed on, and the web page searches for it.
     */
    void startIntent() {
        Intent intentPage = new Intent(getApplicationContext(), View_Web.class);
        intentPage.putExtra("judul", judul);
        startActivity(intentPage);
    }
}
