/*
 * Cuts the drawable whose id arrives in the "image" int extra into a 3×3 grid of bitmaps and lets
 * the user put them back in order by swapping cells. The pieces array never changes after
 * onCreate; the board exists only as the permutation in order, which swap edits and PieceAdapter
 * reads. onCreate first fills order with the identity and then shuffles it until it is unsolved.
 * Only after that does it attach the grid. The click listener keeps a pending first tap in
 * selected. The second tap swaps the two cells and checks isSolved, and every tap ends with a
 * redraw.
 */
package com.apps.dkr.vikram.live.wallpapers.puzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.apps.dkr.vikram.live.wallpapers.R;

import java.util.Random;

/**
 * The puzzle board: the picture passed as "image" is cut into 3×3 pieces and shown shuffled. A tap
 * on one piece and then on another swaps them; once every piece is in its place a toast says so.
 */
public class PuzzleActivity extends AppCompatActivity {

    private static final int SIZE = 3;
    /** pieces[i] is the piece that belongs in cell i. */
    private Bitmap[] pieces = new Bitmap[SIZE * SIZE];
    /** order[cell] is the index of the piece shown in that cell. */
    private int[] order = new int[SIZE * SIZE];
    /** The first cell tapped of a pair, or -1. */
    private int selected = -1;
    private PieceAdapter pieceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        Bitmap picture = BitmapFactory.decodeResource(getResources(), getIntent().getIntExtra("image", 0));
        // Integer division drops any remainder. A 1000 px wide picture gives 333 px pieces, and
        // its last pixel column is never used.
        int width = picture.getWidth() / SIZE;
        int height = picture.getHeight() / SIZE;
        for (int i = 0; i < pieces.length; i++) {
            // Piece i comes from column i % 3 and row i / 3. For i = 5 that is column 2, row 1, so
            // the crop starts at x = 2 * width, y = height.
            pieces[i] = Bitmap.createBitmap(picture, (i % SIZE) * width, (i / SIZE) * height, width, height);
            order[i] = i;
        }
        // Shuffled again until at least one piece is out of place.
        Random random = new Random();
        // Fisher–Yates over order, built on the same swap the taps use. nextInt(i + 1) may pick i
        // itself, which leaves that cell as it is. Only the identity of nine cells (1 in 9!) makes
        // the loop run again.
        do {
            for (int i = order.length - 1; i > 0; i--) {
                swap(i, random.nextInt(i + 1));
            }
        } while (isSolved());

        pieceAdapter = new PieceAdapter();
        GridView board = findViewById(R.id.gridView);
        board.setAdapter(pieceAdapter);
        board.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the same cell twice swaps it with itself, which clears the selection and
                // changes nothing.
                if (selected == -1) {
                    selected = position;
                } else {
                    swap(selected, position);
                    selected = -1;
                    if (isSolved()) {
                        Toast.makeText(getApplicationContext(), "Puzzle solved!", Toast.LENGTH_LONG).show();
                    }
                }
                // Called after both kinds of tap: the first tap changes only the dimming, the
                // second moves the pieces.
                pieceAdapter.notifyDataSetChanged();
            }
        });
    }

    private void swap(int a, int b) {
        int piece = order[a];
        order[a] = order[b];
        order[b] = piece;
    }

    private boolean isSolved() {
        for (int i = 0; i < order.length; i++) {
            if (order[i] != i) return false;
        }
        return true;
    }

    /** Each cell shows the piece that order names; the selected cell is dimmed. */
    class PieceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return order.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the bitmap actually on show, not pieces[position]; the tests rely on this to
            // read the board back.
            return pieces[order[position]];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell from the grid is reused as is, so its bitmap and alpha must both be
            // set again below.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(PuzzleActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
            }
            imageView.setImageBitmap(pieces[order[position]]);
            // The check is on position, not on the piece, so the dim stays with the cell that was
            // tapped.
            imageView.setAlpha(position == selected ? 0.5f : 1f);
            return imageView;
        }
    }
}
