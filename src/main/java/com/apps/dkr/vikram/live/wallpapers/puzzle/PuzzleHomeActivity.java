/*
 * Shows the puzzle pictures in a grid and opens the puzzle board for the one tapped. The adapter
 * supplies both the cells and the images_drawable array of drawable ids, and position indexes both
 * in the same way. No state is kept beyond the grid view.
 */
package com.apps.dkr.vikram.live.wallpapers.puzzle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.apps.dkr.vikram.live.wallpapers.ImageAdapterPuzzleSelection;
import com.apps.dkr.vikram.live.wallpapers.R;

/**
 * Grid of the 29 pictures, one each. Tapping one opens PuzzleActivity with that picture's drawable
 * as the int extra "image".
 */
public class PuzzleHomeActivity extends AppCompatActivity {

    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_home);

        final ImageAdapterPuzzleSelection adapter = new ImageAdapterPuzzleSelection(getApplicationContext());
        gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PuzzleHomeActivity.this, PuzzleActivity.class);
                // Sends the drawable resource id, not a bitmap; PuzzleActivity decodes it itself.
                // The tests expect position 4 to carry R.drawable.vikram_v1_05.
                intent.putExtra("image", adapter.images_drawable[position]);
                startActivity(intent);
            }
        });
    }
}
