/*
 * Reaches the board as a user does, going from home to the picture grid and then the board. Each
 * next activity is built from the intent the previous one asked to start. PuzzleActivity's order
 * is private, so piecesShown reads the board back by cutting vikram_v1_05 the same way and
 * matching each cell's bitmap with sameAs. The tests then tap cells in pairs with performItemClick
 * and check the board read back and the toasts.
 */
package com.apps.dkr.vikram.live.wallpapers.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.GridView;

import com.apps.dkr.vikram.live.wallpapers.HomeActivity;
import com.apps.dkr.vikram.live.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The puzzle: from home to a picture's board, solved by swaps. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    /** Opens the board of the picture at position 4 of the selection, as a user does from home. */
    private GridView openBoard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.button_puzzle).performClick();
        Intent selection = shadowOf(home).getNextStartedActivity();
        PuzzleHomeActivity puzzleHome = Robolectric.buildActivity(PuzzleHomeActivity.class, selection).setup().get();
        GridView pictures = puzzleHome.findViewById(R.id.gridView);
        // The picture grid is expected to offer 29 pictures.
        assertEquals(29, pictures.getAdapter().getCount());
        // Position 4 with id 4; the board receives the drawable at position 4 of the selection.
        pictures.performItemClick(null, 4, 4);
        Intent board = shadowOf(puzzleHome).getNextStartedActivity();
        assertEquals(R.drawable.vikram_v1_05, board.getIntExtra("image", 0));
        return Robolectric.buildActivity(PuzzleActivity.class, board).setup().get().findViewById(R.id.gridView);
    }

    /** For each cell, the index of the piece of vikram_v1_05 (read left to right, top to bottom) it shows. */
    private static int[] piecesShown(GridView board) {
        Bitmap picture = BitmapFactory.decodeResource(board.getResources(), R.drawable.vikram_v1_05);
        // The same integer division as PuzzleActivity, so the crops line up pixel for pixel.
        int width = picture.getWidth() / 3, height = picture.getHeight() / 3;
        int[] shown = new int[9];
        boolean[] seen = new boolean[9];
        for (int cell = 0; cell < 9; cell++) {
            Bitmap piece = (Bitmap) board.getAdapter().getItem(cell);
            shown[cell] = -1;
            for (int i = 0; i < 9; i++) {
                if (piece.sameAs(Bitmap.createBitmap(picture, (i % 3) * width, (i / 3) * height, width, height))) {
                    shown[cell] = i;
                }
            }
            // Every cell must match some piece no other cell has shown, so shown ends as a
            // permutation of 0..8.
            assertTrue(shown[cell] >= 0 && !seen[shown[cell]]);
            seen[shown[cell]] = true;
        }
        return shown;
    }

    @Test
    public void theChosenPictureIsShuffledAndSwapsSolveIt() {
        GridView board = openBoard();
        int[] shown = piecesShown(board);
        boolean shuffled = false;
        // The board is expected to start with at least one piece out of place, never solved.
        for (int cell = 0; cell < 9; cell++) shuffled |= shown[cell] != cell;
        assertTrue(shuffled);

        // Fills cells left to right. Earlier cells already hold their own pieces, so the piece for
        // this cell lies at or after it, and the search cannot run past 8. With shown = {2, 0, 1,
        // ...}, cell 0 finds piece 0 at cell 1 and swaps them, giving {0, 2, 1, ...}.
        for (int cell = 0; cell < 9; cell++) {
            int from = cell;
            while (shown[from] != cell) from++;
            if (from != cell) {
                // Two taps make one swap: the first selects, the second swaps and clears the
                // selection.
                board.performItemClick(null, cell, cell);
                board.performItemClick(null, from, from);
                shown = piecesShown(board);
                assertEquals(cell, shown[cell]);
            }
        }
        // Only the last swap completes the board, so the latest toast must be the solved message.
        assertEquals("Puzzle solved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSwapThatLeavesAPieceOutOfPlaceTellsNothing() {
        GridView board = openBoard();
        int[] before = piecesShown(board);
        // Two cells whose swap cannot solve the board: one that holds a wrong piece and any other
        // that does not hold the first one's own piece.
        int a = 0;
        while (before[a] == a) a++;
        // With before = {3, 1, ...}, a is 0 and b is 1. After the swap cell 0 holds piece 1, so it
        // stays wrong.
        int b = 0;
        while (b == a || before[b] == a) b++;
        board.performItemClick(null, a, a);
        board.performItemClick(null, b, b);
        int[] after = piecesShown(board);
        // The two cells traded pieces and nothing else moved between them.
        assertEquals(before[a], after[b]);
        assertEquals(before[b], after[a]);
        assertNotEquals(a, after[a]);
        // showedToast looks at every toast in this test, not just the latest, so no solved message
        // may appear at any point.
        assertFalse(ShadowToast.showedToast("Puzzle solved!"));
    }
}
