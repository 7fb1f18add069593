/*
 * Opens a SoundCloud search in a WebView for the song title passed from the lyrics screen, or for
 * the app name when no title arrives.
 */
package com.garrovo.pitbull;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class View_Web extends Activity {
    //Deklarasi
    WebView ppWebView;
    private String judul;
    private String artist;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview);

        //WebView pada Layout kedua
        ppWebView = findViewById(R.id.MainView);
        ppWebView.getSettings().setJavaScriptEnabled(true);
        ppWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        ppWebView.getSettings().setSupportZoom(false);

        ppWebView.getSettings().setBuiltInZoomControls(false);

        ppWebView.getSettings().setSupportMultipleWindows(true);
        // With a WebViewClient set, links tapped in the page load in this WebView instead of being
        // handed to another app.
        ppWebView.setWebViewClient(new WebViewClient() {});

        //Menerima Parameter dari Activity_Page
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            judul = extras.getString("judul");

        }
        // get Strings from Local resource to show in Main
        artist = this.getResources().getString(R.string.app_name);


        // Based on User selection load that particular URL
        if(judul != null) {
            // Uri.encode percent-encodes the title, so a space becomes %20 and characters such as
            // & do not split the query.
            ppWebView.loadUrl("http://soundcloud.com/search/sounds?q=" + Uri.encode(judul));
        }else {ppWebView.loadUrl("http://soundcloud.com/search/sounds?q=" + artist);}

    }
}
