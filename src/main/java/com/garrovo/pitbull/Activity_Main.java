/*
 * Reads the song titles and site paths from two parallel string arrays, pairs them by index as
 * Page_Activity items, and hands the list to Adapter for the RecyclerView to show.
 */
package com.garrovo.pitbull;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: lists the songs of the judul_lagu and link_lagu arrays; a tapped row opens its
 * lyrics in Activity_Page.
 */
public class Activity_Main extends AppCompatActivity {
    private RecyclerView ppRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        String[] judul = getResources().getStringArray(R.array.judul_lagu);
        String[] link = getResources().getStringArray(R.array.link_lagu);
        List<Object> items = new ArrayList<>();
        // The loop runs over the titles only, so link_lagu needs at least as many entries as
        // judul_lagu or link[i] throws; extra links are ignored.
        for (int i = 0; i < judul.length; i++) {
            items.add(new Page_Activity(judul[i], link[i]));
        }

        ppRecyclerView = findViewById(R.id.recycler_view);
        ppRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ppRecyclerView.setAdapter(new Adapter(this, items));
    }
}
