/*
 * Exercises the gallery grid, the paging viewer, its menu actions and the automatic change
 * service, all under Robolectric. Menu actions are fired by calling onOptionsItemSelected with
 * items from a RoboMenu the activity inflated itself. Permission answers are delivered by calling
 * onRequestPermissionsResult directly. Wallpaper changes are seen as a change in
 * WallpaperManager's wallpaper id. Service timing is driven by idle() on the paused main looper,
 * so a two-minute period costs no real time.
 */
package com.apps.dkr.vikram.live.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The wallpaper screens: grid, viewer, set as wallpaper, share, automatic change. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Moves the main looper's clock forward and runs every task that falls due, including delayed
     * ones.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The viewer takes its starting page from the int extra "id", the same extra the grid sends.
     */
    private PageViewerActivity viewerAt(int id) {
        return Robolectric.buildActivity(PageViewerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PageViewerActivity.class).putExtra("id", id)).setup().get();
    }

    private static MenuItem menuItem(PageViewerActivity viewer, int id) {
        RoboMenu menu = new RoboMenu(viewer);
        // Lets the activity inflate its own menu, so the items carry the real ids that
        // onOptionsItemSelected switches on.
        viewer.onCreateOptionsMenu(menu);
        return menu.findItem(id);
    }

    @Test
    public void gridShowsEveryCellAndOpensTheViewerAtTheTappedCell() throws InterruptedException {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        // The grid must list all 87 pictures, though only the visible children get views.
        assertEquals(87, grid.getAdapter().getCount());
        assertTrue(grid.getChildCount() > 0);
        // Picasso decodes on its own threads, then delivers on the main looper's clock.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            // Up to 100 tries, each with 20 ms of real sleep for the image threads and then 100 ms
            // of looper time to deliver the result. That is at most about 2 s real, 10 s
            // simulated.
            for (int tries = 0; cell.getDrawable() == null && tries < 100; tries++) {
                Thread.sleep(20);
                idle(100);
            }
            assertNotNull(cell.getDrawable());
        }

        // Position 30 with id 0; the viewer must get the position, not the row id, as its "id"
        // extra.
        grid.performItemClick(null, 30, 0);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(30, viewer.getIntExtra("id", -1));
    }

    @Test
    public void viewerOpensAtTheGivenPage() {
        ViewPager pager = viewerAt(30).findViewById(R.id.viewpager);
        assertEquals(87, pager.getAdapter().getCount());
        // The pager is already on the requested page once setup() returns, without any scrolling
        // to it.
        assertEquals(30, pager.getCurrentItem());
    }

    @Test
    public void setWallperAppliesTheVisiblePicture() {
        PageViewerActivity viewer = viewerAt(30);
        // No real menu is shown; the item is passed straight to the handler as a tap would pass
        // it.
        viewer.onOptionsItemSelected(menuItem(viewer, R.id.setWallper));
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(viewer);
        // The test expects page 30 to set R.drawable.vikram_v1_02. hasResourceWallpaper checks
        // which resource was applied through the shadow.
        assertTrue(wallpaperManager.hasResourceWallpaper(R.drawable.vikram_v1_02));
        // Compared exactly, so the text must match the app's toast character for character.
        assertEquals("Sucessfully Wallpaper Applied...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSavedPictureOnceWriteStorageIsGranted() {
        PageViewerActivity viewer = viewerAt(30);
        // Read alone, as older Android versions grant it, is not enough to save the picture.
        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        viewer.onOptionsItemSelected(menuItem(viewer, R.id.share));
        // Under Robolectric, requestPermissions only records the request; its code and permission
        // are read back from that record.
        assertEquals(451, shadowOf(viewer).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
        // The request is also recorded as an ACTION_REQUEST_PERMISSIONS start. Popping it here
        // leaves the chooser as the next started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(viewer).getNextStartedActivity().getAction());

        shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stands in for the dialog's answer; the grant on the line above keeps the permission
        // check inside the handler consistent with it.
        viewer.onRequestPermissionsResult(viewer.STORAGE_PERMISSION_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content: URI, so the receiving app reads the saved picture through a provider rather
        // than a file path.
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void shareRefusedTellsTheUser() {
        // No permission is granted at all, so share must ask first.
        PageViewerActivity viewer = viewerAt(0);
        viewer.onOptionsItemSelected(menuItem(viewer, R.id.share));
        viewer.onRequestPermissionsResult(viewer.STORAGE_PERMISSION_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        // The permission request is the only start; after a denial nothing else is started, as the
        // null below shows.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(viewer).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void serviceChangesTheWallpaperEveryTwoMinutesUntilStopped() {
        WallpaperChangeActivity activity = Robolectric.buildActivity(WallpaperChangeActivity.class).setup().get();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        int before = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);

        activity.findViewById(R.id.button_start).performClick();
        // Only records the start. The service itself is built by hand from that intent on the next
        // line.
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(Myservice.class.getName(), started.getComponent().getClassName());
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class, started).create().startCommand(0, 1);
        // A first change must happen almost at once, not after a full period.
        idle(10);
        int first = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        assertTrue(first != before);
        // 120000 ms is one two-minute period, so exactly one more change is due.
        idle(120000);
        int second = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        assertTrue(second != first);

        activity.findViewById(R.id.button_stop).performClick();
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals(Myservice.class.getName(), stopped.getComponent().getClassName());
        // Stopping is only recorded too, so onDestroy is run by hand. The 240000 ms that follow
        // span two periods in which nothing may change.
        service.destroy();
        idle(240000);
        assertEquals(second, wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Change Service Stopped", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondStartOrARemovedTaskKeepsOneChangeEveryTwoMinutes() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // startId 1; the second start below uses startId 2, as the system would number a repeat
        // start.
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class).create().startCommand(0, 1);
        idle(60000);
        service.startCommand(0, 2);
        idle(10);
        int restarted = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        idle(120000);
        // Restarted halfway through a period: one change in the next two minutes means the old
        // schedule was dropped rather than left running beside the new one.
        assertEquals(restarted + 1, wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM));

        // Called directly, as the system would when the user swipes the app away; the same single
        // schedule must survive it.
        service.get().onTaskRemoved(null);
        idle(10);
        int removed = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        idle(120000);
        assertEquals(removed + 1, wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
    }
}
