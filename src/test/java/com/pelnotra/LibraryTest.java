/*
 * Tests the library screens by clicking through the UI of the main screen that Host.start returns.
 * tab clicks the tab strip and returns the page that becomes visible. row and findRow find list
 * rows by the texts they show. menu and awaitDialog wait for the dialog fragments that the more
 * buttons open. openAndShow opens a details screen and checks that it shows exactly the expected
 * songs. Every wait goes through the local await, which advances the clock and draws the window on
 * each poll, so lists lay out new rows.
 */
package com.pelnotra;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.album.AlbumFragment;
import com.pelnotra.modules.artist.ArtistFragment;
import com.pelnotra.modules.favorite.FavoriteFragment;
import com.pelnotra.modules.folder.FolderFragment;
import com.pelnotra.modules.listdetails.ListDetailsFragment;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.modules.main.MainFragment;
import com.pelnotra.modules.main.MainListFragment;
import com.pelnotra.modules.playlist.PlayListFragment;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the main screen: the library tabs, the Songs list, the Album / Artist /
 * Folder groupings with their menu, and the list details screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private Main2Activity main;
    private PlaybackService service;

    @Before
    public void start() throws Exception {
        main = Host.start();
        // Kept separately because one test replaces main, and the checks must still reach the
        // service Host bound.
        service = main.mPlayService;
    }

    @Test
    public void tabsSwitchToEachLibraryPage() {
        // The tab indexes match the page types: 0 songs, 1 albums, 2 artists, 3 folders, 4
        // favourites, 5 song lists.
        Fragment songs = tab(0, SongListFragment.class);
        await(() -> Host.texts(songs.getView()).containsAll(titles(0, 1, 2)));
        // Row counts follow Host.SONGS: one song in song 1's album, two for the shared artist, one
        // in the Download folder.
        assertTrue(Host.texts(row(tab(1, AlbumFragment.class), Host.SONGS[1][3])).contains("1 songs"));
        assertTrue(Host.texts(row(tab(2, ArtistFragment.class), Host.SONGS[0][2])).contains("2 songs"));
        assertTrue(Host.texts(row(tab(3, FolderFragment.class), Host.file(2).getParent())).contains("1 songs"));
        Fragment favourites = tab(4, FavoriteFragment.class);
        // Nothing has been made a favourite, so the page shows the empty-list text.
        await(() -> Host.texts(favourites.getView()).contains(main.getString(R.string.empty_play_list)));
        assertTrue(Host.texts(tab(5, MainListFragment.class).getView()).contains(main.getString(R.string.add_play_list_button)));
        // Returning to tab 0 gives the same fragment instance; the page is kept, not created anew.
        assertSame(songs, tab(0, SongListFragment.class));
        await(() -> Host.texts(songs.getView()).containsAll(titles(0, 1, 2)));
    }

    @Test
    public void songsTapPlaysTapAgainPausesAndResumesMoreOpensTheSongMenu() {
        Fragment songs = tab(0, SongListFragment.class);
        // Tapping a row plays that song with the whole Songs list of three as the queue.
        row(songs, Host.SONGS[2][1]).performClick();
        await(service::isPlaying);
        assertEquals(Host.file(2).getPath(), service.getPlayingSong().getPath());
        assertEquals(3, service.getPlayList().getSongs().size());
        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        // The playing row's title turns the accent colour once the list redraws.
        await(() -> ((TextView) findRow(songs, Host.SONGS[2][1]).findViewById(R.id.tv_song_name)).getCurrentTextColor() == accent);

        // A tap on the playing song pauses it, and the next tap resumes it; the current song stays
        // song 2 throughout.
        row(songs, Host.SONGS[2][1]).performClick();
        await(() -> !service.isPlaying());
        assertEquals(Host.file(2).getPath(), service.getPlayingSong().getPath());
        row(songs, Host.SONGS[2][1]).performClick();
        await(service::isPlaying);
        assertEquals(Host.file(2).getPath(), service.getPlayingSong().getPath());

        // A tap on a different row switches playback to it.
        row(songs, Host.SONGS[0][1]).performClick();
        await(() -> service.isPlaying() && Host.file(0).getPath().equals(service.getPlayingSong().getPath()));

        row(songs, Host.SONGS[1][1]).findViewById(R.id.iv_more).performClick();
        // The song menu is a child dialog fragment tagged "dialog", titled with the song whose
        // more button was tapped.
        DialogFragment menu = awaitDialog(songs, "dialog");
        assertTrue(menu instanceof BottomSongDialog);
        assertEquals(Host.SONGS[1][1], ((TextView) menu.getDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    /** A song tapped before the player is bound: nothing plays and the screen stays. */
    @Test
    public void songTappedBeforeThePlayerIsBoundPlaysNothing() {
        // Makes bindService for PlaybackService fail, so the new activity built below never gets a
        // service.
        shadowOf(main.getApplication()).declareComponentUnbindable(new ComponentName(main, PlaybackService.class));
        main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        row(tab(0, SongListFragment.class), Host.SONGS[2][1]).performClick();
        await(() -> true);
        // The Host service was never started in this test, so a tap that reached it would have set
        // it playing.
        assertFalse(service.isPlaying());
    }

    @Test
    public void groupingOpensItsSongsAndBackReturnsToTheTabs() {
        // Each grouping's details show only its songs. Each back click is checked by the next tab
        // call, which waits for MainFragment to be current.
        openAndShow(tab(1, AlbumFragment.class), Host.SONGS[1][3], 1).getView().findViewById(R.id.iv_back).performClick();
        openAndShow(tab(2, ArtistFragment.class), Host.SONGS[0][2], 0, 1).getView().findViewById(R.id.iv_back).performClick();
        openAndShow(tab(3, FolderFragment.class), Host.file(2).getParent(), 2).getView().findViewById(R.id.iv_back).performClick();
    }

    @Test
    public void groupingMenuPlaysAllAddsAllToASongListAndDeletes() throws Exception {
        Fragment artists = tab(2, ArtistFragment.class);
        // Play all on the shared artist queues exactly that artist's two songs.
        menu(artists, Host.SONGS[0][2]).getDialog().findViewById(R.id.iv_play_all).performClick();
        await(service::isPlaying);
        assertEquals(Host.SONGS[0][2], service.getPlayingSong().getArtist());
        assertEquals(2, service.getPlayList().getSongs().size());

        PlayList drives = new PlayList();
        drives.setName("Drives");
        // Inserted straight through the DAO, off the main thread; the Callable returns null since
        // only the side effect matters.
        Host.offMain(() -> {
            App.getDatabase().playListDao().insertPlayList(drives);
            return null;
        });
        Fragment folders = tab(3, FolderFragment.class);
        // Add-to-list on the Road Trip folder opens PlayListFragment in place of the tabs, listing
        // existing song lists.
        menu(folders, Host.file(0).getParent()).getDialog().findViewById(R.id.iv_add_playlist).performClick();
        await(() -> current() instanceof PlayListFragment && findRow(current(), "Drives") != null);
        // Picking "Drives" adds the folder's two songs and returns to the tabs, where the list
        // then shows "2 songs".
        row(current(), "Drives").performClick();
        await(() -> current() instanceof MainFragment);
        Fragment lists = tab(5, MainListFragment.class);
        await(() -> Host.texts(findRow(lists, "Drives")).contains("2 songs"));

        // The album played is not the queue: a song queued from the Songs tab stays out of it.
        Fragment albums = tab(1, AlbumFragment.class);
        // The album of song 2 holds one song, so the queue starts with one entry.
        menu(albums, Host.SONGS[2][3]).getDialog().findViewById(R.id.iv_play_all).performClick();
        await(() -> Host.file(2).getPath().equals(service.getPlayingSong().getPath()));
        Fragment songTab = tab(0, SongListFragment.class);
        row(songTab, Host.SONGS[0][1]).findViewById(R.id.iv_more).performClick();
        awaitDialog(songTab, "dialog").getDialog().findViewById(R.id.iv_add_queue).performClick();
        // Two entries: the album's single song plus the one just added to the queue.
        assertEquals(2, service.getPlayList().getSongs().size());

        // Switches back to the albums tab so its rows are laid out before the menu is opened.
        tab(1, AlbumFragment.class);
        // Deleting the grouping removes its song from the library, so the Songs tab loses "River
        // Song" and keeps the other two.
        menu(albums, Host.SONGS[2][3]).getDialog().findViewById(R.id.iv_delete_playlist).performClick();
        Host.confirm();
        await(() -> findRow(albums, Host.SONGS[2][3]) == null);
        Fragment songs = tab(0, SongListFragment.class);
        await(() -> !Host.texts(songs.getView()).contains(Host.SONGS[2][1]));
        assertTrue(Host.texts(songs.getView()).containsAll(titles(0, 1)));

        Fragment shown = tab(3, FolderFragment.class);
        // The Road Trip folder holds the last two songs, so after its deletion the Songs tab shows
        // the empty-list text.
        menu(shown, Host.file(0).getParent()).getDialog().findViewById(R.id.iv_delete_playlist).performClick();
        Host.confirm();
        await(() -> findRow(shown, Host.file(0).getParent()) == null);
        await(() -> Host.texts(tab(0, SongListFragment.class).getView()).contains(main.getString(R.string.empty_play_list)));
        // The song list that held the folder's songs shows none.
        tab(5, MainListFragment.class);
        // The list keeps its entry after its songs are deleted, with the count now 0.
        await(() -> Host.texts(findRow(lists, "Drives")).contains("0 songs"));
    }

    @Test
    public void listDetailsPlaysTapsRandomPlaysAndGoesBack() {
        Fragment details = openAndShow(tab(2, ArtistFragment.class), Host.SONGS[0][2], 0, 1);
        // Playing from details queues the details' songs; the queue is compared as a set because
        // its order is not checked.
        row(details, Host.SONGS[1][1]).performClick();
        await(service::isPlaying);
        assertEquals(Host.file(1).getPath(), service.getPlayingSong().getPath());
        Set<String> queue = new HashSet<>();
        for (Song song : service.getPlayList().getSongs()) queue.add(song.getPath());
        assertEquals(new HashSet<>(Arrays.asList(Host.file(0).getPath(), Host.file(1).getPath())), queue);

        // A second tap on the playing song pauses it.
        row(details, Host.SONGS[1][1]).performClick();
        await(() -> !service.isPlaying());

        // Random play must pick from the same two songs.
        details.getView().findViewById(R.id.tv_random_play).performClick();
        await(service::isPlaying);
        assertTrue(queue.contains(service.getPlayingSong().getPath()));

        details.getView().findViewById(R.id.iv_back).performClick();
        await(() -> current() instanceof MainFragment);
        // Back returns to the tabs, where the artist page still lists the other artist.
        assertTrue(Host.texts(tab(2, ArtistFragment.class).getView()).contains(Host.SONGS[2][2]));
    }

    @Test
    public void deletingInASongListsDetailsKeepsTheSongButInAnAlbumsRemovesIt() throws Exception {
        PlayList drives = new PlayList();
        drives.setName("Drives");
        Host.offMain(() -> {
            App.getDatabase().playListDao().insertPlayList(drives);
            App.getDatabase().listAndSongDao().insertPlayLists(Arrays.asList(
                    new ListAndSong("Drives", Host.file(0).getPath()), new ListAndSong("Drives", Host.file(1).getPath())));
            // Sets the list's count to 2 alongside its name, matching the two link rows just
            // inserted.
            App.getDatabase().playListDao().updatePlayList(2, "Drives");
            return null;
        });
        Fragment list = openAndShow(tab(5, MainListFragment.class), "Drives", 0, 1);
        // Deleting from a song list's details only unlinks the song: the count drops to 1, and the
        // song stays in the library and on disk.
        deleteInDetails(list, Host.SONGS[0][1]);
        list.getView().findViewById(R.id.iv_back).performClick();
        Fragment lists = tab(5, MainListFragment.class);
        await(() -> Host.texts(findRow(lists, "Drives")).contains("1 songs"));
        Fragment all = tab(0, SongListFragment.class);
        await(() -> Host.texts(all.getView()).containsAll(titles(0, 1, 2)));
        assertTrue(Host.file(0).exists());

        Fragment album = openAndShow(tab(1, AlbumFragment.class), Host.SONGS[2][3], 2);
        // Deleting from an album's details removes the song everywhere, including its file in
        // storage.
        deleteInDetails(album, Host.SONGS[2][1]);
        await(() -> !Host.file(2).exists());
        album.getView().findViewById(R.id.iv_back).performClick();
        Fragment songs = tab(0, SongListFragment.class);
        await(() -> !Host.texts(songs.getView()).contains(Host.SONGS[2][1]));
    }

    // ---- helpers: what a user's taps reach ----

    private void deleteInDetails(Fragment details, String title) {
        row(details, title).findViewById(R.id.iv_more).performClick();
        awaitDialog(details, "dialog").getDialog().findViewById(R.id.iv_delete_song).performClick();
        Host.confirm();
        // The dialog's delete is complete only once the row has left the details list.
        await(() -> findRow(details, title) == null);
    }

    /** Opens the row (a grouping or a song list): the details show exactly those songs. */
    private Fragment openAndShow(Fragment page, String name, int... songs) {
        // The wait uses the first expected title, so songs must name at least one song.
        row(page, name).performClick();
        await(() -> current() instanceof ListDetailsFragment && findRow(current(), Host.SONGS[songs[0]][1]) != null);
        Fragment details = current();
        List<String> shown = Host.texts(details.getView());
        assertTrue(shown.toString(), shown.containsAll(titles(songs)));
        // Every song not expected must be absent, so the details show exactly the given songs.
        for (int i = 0; i < Host.SONGS.length; i++) {
            if (!titles(songs).contains(Host.SONGS[i][1])) assertFalse(shown.contains(Host.SONGS[i][1]));
        }
        return details;
    }

    private DialogFragment menu(Fragment page, String name) {
        row(page, name).findViewById(R.id.iv_more).performClick();
        // Grouping menus sit in the page's child fragment manager under "bottomPlayListDialog".
        DialogFragment dialog = awaitDialog(page, "bottomPlayListDialog");
        assertEquals(name, ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        return dialog;
    }

    private DialogFragment awaitDialog(Fragment parent, String tag) {
        // The fragment is found before its dialog exists; getDialog stays null until the fragment
        // has created it.
        await(() -> parent.getChildFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) parent.getChildFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) parent.getChildFragmentManager().findFragmentByTag(tag);
    }

    private Fragment current() {
        // fl_main holds the top-level screen: MainFragment with the tabs, or a details or
        // list-picker screen that replaces it.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    /** Taps the tab and returns the page it shows. */
    private <T extends Fragment> T tab(int index, Class<T> type) {
        // After a back click the transaction may still be pending, so this waits until the tabs
        // are current with a view.
        await(() -> current() instanceof MainFragment && current().getView() != null);
        // The tab layout's first child is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) current().getView().findViewById(R.id.tab_layout)).getChildAt(0);
        strip.getChildAt(index).performClick();
        List<T> page = new ArrayList<>();
        // Pages that are not shown can also have views; the user-visible hint picks the one now
        // selected.
        await(() -> {
            for (Fragment f : current().getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) page.add(type.cast(f));
            }
            return !page.isEmpty();
        });
        return page.get(0);
    }

    private View row(Fragment page, String text) {
        // Rows appear only once the list has laid them out, so this waits before returning.
        await(() -> findRow(page, text) != null);
        return findRow(page, text);
    }

    private static View findRow(Fragment page, String text) {
        // Only laid-out children of the RecyclerView are searched; a row that is not laid out
        // returns null.
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static List<String> titles(int... songs) {
        List<String> titles = new ArrayList<>();
        // Titles come back in the order of the indexes given.
        for (int i : songs) titles.add(Host.SONGS[i][1]);
        return titles;
    }

    /** Waits as Host does, with the device's clock running, so frames are laid out and drawn. */
    private void await(BooleanSupplier condition) {
        Host.await(() -> {
            // Each poll advances the main looper's clock by 20 ms. Drawing into a one-pixel bitmap
            // then runs layout, so newly bound rows become children.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            return condition.getAsBoolean();
        });
    }
}
