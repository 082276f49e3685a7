/*
 * Drives the app's main screen through Robolectric the way a user would, covering user-made song
 * lists, search, the per-song bottom menu, favourites and the play-history screen. Each test
 * starts the app with Host.start, reaches a screen by switching the home pager's tab or tapping a
 * view, finds the fragment it needs in a fragment manager, and waits with Host.await until the
 * expected rows appear. The static helpers at the end turn taps into performClick calls, locate a
 * row by the text it shows, and read dialogs from a host fragment's child fragment manager by
 * their tag. Song titles and files come from Host.SONGS and Host.file, so assertions are written
 * against those entries rather than literal names.
 */
package com.pelnotra;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.favorite.FavoriteFragment;
import com.pelnotra.modules.history.PlayHistoryActivity;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.modules.main.MainFragment;
import com.pelnotra.modules.main.MainListFragment;
import com.pelnotra.modules.playdetails.PlayDetailsFragment;
import com.pelnotra.modules.search.SearchFragment;
import com.pelnotra.modules.song.BottomSongDialog;
import com.pelnotra.modules.song.SongListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the program's start: song lists, search, the song menu, favourites and the play history.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Test
    public void songLists() throws Exception {
        Main2Activity main = Host.start();
        // Tab 5 of the home pager holds the song-list screen; rows keeps its RecyclerView for the
        // add and duplicate checks below.
        MainListFragment lists = tab(main, 5, MainListFragment.class);
        RecyclerView rows = lists.getView().findViewById(R.id.recyclerView);

        // A blank name is refused and the dialog stays for another; a name in use is refused.
        click(lists.getView().findViewById(R.id.tv_add_play_list));
        // Two spaces count as blank, so the toast must be input_no_null; the next call reuses the
        // same dialog tag, which only works if the dialog stayed open after the refusal.
        type(lists, "addPlayListDialog", "  ");
        assertEquals(main.getString(R.string.input_no_null), ShadowToast.getTextOfLatestToast());
        // The accepted name must show up as a row before the duplicate check, otherwise the second
        // "Trip" would not meet an existing list.
        type(lists, "addPlayListDialog", "Trip");
        Host.await(() -> Host.texts(rows).contains("Trip"));
        click(lists.getView().findViewById(R.id.tv_add_play_list));
        type(lists, "addPlayListDialog", "Trip");
        assertEquals(main.getString(R.string.play_list_existed), ShadowToast.getTextOfLatestToast());
        // A second list gives the picker two entries and lets each list's song count be checked on
        // its own.
        click(lists.getView().findViewById(R.id.tv_add_play_list));
        type(lists, "addPlayListDialog", "Later");

        // The song menu's "add to song list" opens the picker; a tap on a list adds the song.
        for (String name : new String[]{"Trip", "Later"}) {
            // Each pass reopens the songs tab, opens the first song's menu and picks the named
            // list from the picker, whose list is looked up inside the fl_main container; the same
            // song goes into both lists.
            SongListFragment songs = tab(main, 0, SongListFragment.class);
            menu(songs, songs.getView().findViewById(R.id.recyclerView), Host.SONGS[0][1], R.id.iv_add_playlist);
            click(rowView(main.findViewById(R.id.fl_main).findViewById(R.id.recyclerView), name));
        }

        lists = tab(main, 5, MainListFragment.class);
        RecyclerView listRows = lists.getView().findViewById(R.id.recyclerView);
        String more = main.getString(R.string.more_button);
        // Each list row shows three texts in order, its name, its song count and the more-button
        // text, so two lists with one song each give exactly six entries.
        Host.await(() -> Host.texts(listRows).equals(Arrays.asList("Trip", "1 songs", more, "Later", "1 songs", more)));

        click(rowView(listRows, "Trip").findViewById(R.id.iv_more));
        // The row's more icon opens a bottom sheet tagged bottomMainPlayListDialog; play all must
        // start the list's only song and make the service's queue exactly that list, of size 1.
        click(dialog(lists, "bottomMainPlayListDialog").findViewById(R.id.iv_play_all));
        Host.await(() -> main.mPlayService.isPlaying());
        assertEquals(Host.SONGS[0][1], main.mPlayService.getPlayingSong().getTitle());
        assertEquals(1, main.mPlayService.getPlayList().getSongs().size());

        click(rowView(listRows, "Trip").findViewById(R.id.iv_more));
        click(dialog(lists, "bottomMainPlayListDialog").findViewById(R.id.iv_rename));
        // Rename takes its input through a dialog under the addPlayListDialog tag too, so the type
        // helper serves it; the wait needs both the new name present and the old one gone.
        type(lists, "addPlayListDialog", "Road");
        Host.await(() -> Host.texts(listRows).contains("Road") && !Host.texts(listRows).contains("Trip"));

        // Opening a list shows its songs in fl_main; the back tap returns before the songs tab is
        // used again.
        click(rowView(listRows, "Road"));
        View details = main.findViewById(R.id.fl_main);
        Host.await(() -> Host.texts(details).contains(Host.SONGS[0][1]));
        click(details.findViewById(R.id.iv_back));

        // Deleting a song through its menu takes it out of both lists and off the device.
        SongListFragment songs = tab(main, 0, SongListFragment.class);
        RecyclerView songsAfter = songs.getView().findViewById(R.id.recyclerView);
        // The delete item asks for confirmation, answered by Host.confirm; afterwards the row must
        // vanish and Host.file(0), the first song's file, must no longer exist.
        menu(songs, songsAfter, Host.SONGS[0][1], R.id.iv_delete_song);
        Host.confirm();
        Host.await(() -> !Host.texts(songsAfter).contains(Host.SONGS[0][1]));
        assertFalse(Host.file(0).exists());

        lists = tab(main, 5, MainListFragment.class);
        RecyclerView after = lists.getView().findViewById(R.id.recyclerView);
        // Both lists drop to 0 songs, so deleting the song reaches every list that held it.
        Host.await(() -> Host.texts(after).equals(Arrays.asList("Road", "0 songs", more, "Later", "0 songs", more)));
        click(rowView(after, "Road").findViewById(R.id.iv_more));
        // Deleting a list goes through its sheet and a confirmation as well; only the Later row's
        // three texts may remain.
        click(dialog(lists, "bottomMainPlayListDialog").findViewById(R.id.iv_delete_playlist));
        Host.confirm();
        Host.await(() -> Host.texts(after).equals(Arrays.asList("Later", "0 songs", more)));
    }

    @Test
    public void search() throws Exception {
        Main2Activity main = Host.start();
        MainFragment home = home(main);
        click(home.getView().findViewById(R.id.tv_search));
        // The search screen is looked for in the activity's fragment manager, not in the home
        // fragment's child manager.
        Host.await(() -> find(main.getSupportFragmentManager(), SearchFragment.class) != null);
        SearchFragment search = find(main.getSupportFragmentManager(), SearchFragment.class);
        RecyclerView results = search.getView().findViewById(R.id.recyclerView);

        // A part of an album, a title or an artist finds the song, in any case.
        search(search, "road");
        // titles keeps only texts that are song titles, so each expected list holds exactly one
        // title per match.
        Host.await(() -> titles(results).equals(Arrays.asList(Host.SONGS[0][1])));
        search(search, "LIGHT");
        Host.await(() -> titles(results).equals(Arrays.asList(Host.SONGS[1][1])));
        search(search, "hart");
        Host.await(() -> titles(results).equals(Arrays.asList(Host.SONGS[2][1])));
        search(search, "nothing like it");
        // A query that matches nothing shows the empty_search text inside the results list.
        Host.await(() -> Host.texts(results).contains(main.getString(R.string.empty_search)));
        search(search, "ana");
        // The query ana matches two songs; only their count is checked.
        Host.await(() -> titles(results).size() == 2);

        // Tapping a result plays it with the queue set to the results then shown, the two songs of
        // the ana search.
        click(rowView(results, Host.SONGS[1][1]));
        Host.await(() -> main.mPlayService.isPlaying());
        assertEquals(Host.SONGS[1][1], main.mPlayService.getPlayingSong().getTitle());
        assertEquals(2, main.mPlayService.getPlayList().getSongs().size());

        // The song menu on a result: its details.
        click(rowView(results, Host.SONGS[0][1]).findViewById(R.id.iv_more));
        // The result's menu sheet is the search fragment's child tagged dialog, while the info
        // dialog it opens is looked up as songDetailsDialog in the activity's manager.
        click(dialog(search, "dialog").findViewById(R.id.iv_song_info));
        Host.await(() -> main.getSupportFragmentManager().findFragmentByTag("songDetailsDialog") != null);
        List<String> shown = Host.texts(main.getSupportFragmentManager().findFragmentByTag("songDetailsDialog").getView());
        // The details must include the title, the entries at positions 2 and 3 of SONGS[0] and the
        // file's path; on failure the message lists every text shown.
        assertTrue(shown.toString(), shown.containsAll(
                Arrays.asList(Host.SONGS[0][1], Host.SONGS[0][2], Host.SONGS[0][3], Host.file(0).getPath())));

        // Deleting a result leaves this search's other one; no earlier search's results show again.
        List<List<String>> listed = new ArrayList<>();
        // Every onChanged records the titles the adapter holds at that moment, so results briefly
        // restored from an earlier search would leave their own entry here.
        results.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                List<String> now = new ArrayList<>();
                for (Object song : ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData()) now.add(((Song) song).getTitle());
                listed.add(now);
            }
        });
        menu(search, results, Host.SONGS[0][1], R.id.iv_delete_song);
        Host.confirm();
        Host.await(() -> titles(results).equals(Arrays.asList(Host.SONGS[1][1])));
        // Half a second of wall-clock time gives late updates after the delete a chance to arrive
        // before the record is checked.
        long settled = System.currentTimeMillis() + 500;
        Host.await(() -> System.currentTimeMillis() > settled);
        // The LinkedHashSet drops repeated snapshots but keeps their order; a single distinct
        // snapshot holding only SONGS[1][1] means no other list was shown after the observer was
        // registered.
        assertEquals(Arrays.asList(Arrays.asList(Host.SONGS[1][1])), new ArrayList<>(new LinkedHashSet<>(listed)));
    }

    @Test
    public void songMenu() throws Exception {
        Main2Activity main = Host.start();
        SongListFragment songs = tab(main, 0, SongListFragment.class);
        RecyclerView rows = songs.getView().findViewById(R.id.recyclerView);
        // SONGS[2] plays first so the queue has a current position for play next to insert after.
        click(rowView(rows, Host.SONGS[2][1]));
        Host.await(() -> main.mPlayService.isPlaying());

        menu(songs, rows, Host.SONGS[1][1], R.id.iv_add_queue);
        menu(songs, rows, Host.SONGS[0][1], R.id.iv_play_next);
        // add_queue appends SONGS[1] at the queue's end and play_next puts SONGS[0] right after
        // the playing index; with SONGS[2] at index i, SONGS[0] must be at i + 1 and SONGS[1]
        // last.
        PlayList queue = main.mPlayService.getPlayList();
        List<String> order = new ArrayList<>();
        for (Song song : queue.getSongs()) order.add(song.getTitle());
        assertEquals(Host.SONGS[2][1], queue.getCurrentSong().getTitle());
        assertEquals(Host.SONGS[0][1], order.get(queue.getPlayingIndex() + 1));
        assertEquals(Host.SONGS[1][1], order.get(order.size() - 1));

        // Without the grant to change system settings, the system's screen for it opens first.
        ShadowAppOpsManager appOps = shadowOf((AppOpsManager) main.getSystemService(Context.APP_OPS_SERVICE));
        String op = AppOpsManager.OPSTR_WRITE_SETTINGS;
        // Setting the WRITE_SETTINGS op to MODE_ERRORED for this app's uid withdraws the grant, so
        // the ringtone item must start the ACTION_MANAGE_WRITE_SETTINGS screen instead of writing.
        appOps.setMode(op, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu(songs, rows, Host.SONGS[0][1], R.id.iv_set_ringing);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The sheet must still be attached under the dialog tag, with its binding's view model
        // set, when the result comes back.
        BottomSongDialog sheet = (BottomSongDialog) songs.getChildFragmentManager().findFragmentByTag("dialog");
        assertNotNull("the sheet's layout has its view model", sheet.getViewDataBinding().getViewModel());
        // Granted there: back from it, the song becomes the ringtone (not the notification sound).
        appOps.setMode(op, Process.myUid(), main.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The grant is switched on before receiveResult, and the Intent handed back is the one the
        // app started.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Host.await(() -> true);
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
        assertNotNull(ringtone);
        try (InputStream in = main.getContentResolver().openInputStream(ringtone)) {
            // The ringtone's content has the byte count of the first song's file, which ties the
            // ringtone to that song.
            assertEquals(Host.file(0).length(), in.available());
        }
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_NOTIFICATION));
        // Already granted: another song becomes the ringtone at once.
        menu(songs, rows, Host.SONGS[1][1], R.id.iv_set_ringing);
        // The second song's ringtone URI must differ from the first one's.
        assertNotEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void favourites() throws Exception {
        Main2Activity main = Host.start();
        SongListFragment songs = tab(main, 0, SongListFragment.class);
        click(rowView(songs.getView().findViewById(R.id.recyclerView), Host.SONGS[2][1]));
        Host.await(() -> main.mPlayService.isPlaying());

        // The first pass marks the playing song a favourite and the second unmarks it; the icon
        // resource and the favourites tab (tab 4) must follow each time.
        for (boolean favourite : new boolean[]{true, false}) {
            click(main.findViewById(R.id.iv_to_details));
            Host.await(() -> find(main.getSupportFragmentManager(), PlayDetailsFragment.class) != null);
            View details = find(main.getSupportFragmentManager(), PlayDetailsFragment.class).getView();
            ImageView icon = details.findViewById(R.id.iv_favorite);
            click(icon);
            int shown = favourite ? R.drawable.ic_play_favorite_pre : R.drawable.ic_play_favorite_nor;
            // The icon is checked by the drawable resource it was created from: pre for a
            // favourite, nor otherwise.
            Host.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == shown);
            // back leaves the details screen so the home pager can be reached again.
            click(details.findViewById(R.id.back));

            RecyclerView rows = tab(main, 4, FavoriteFragment.class).getView().findViewById(R.id.recyclerView);
            Host.await(() -> titles(rows).equals(favourite ? Arrays.asList(Host.SONGS[2][1]) : Arrays.asList()));
        }
    }

    @Test
    public void playHistory() throws Exception {
        Main2Activity main = Host.start();
        SongListFragment songs = tab(main, 0, SongListFragment.class);
        RecyclerView rows = songs.getView().findViewById(R.id.recyclerView);
        // SONGS[2] and then SONGS[0] are played, each waited on until it is the playing song, so
        // the history receives them in that order.
        for (int song : new int[]{2, 0}) {
            click(rowView(rows, Host.SONGS[song][1]));
            Host.await(() -> main.mPlayService.isPlaying()
                    && main.mPlayService.getPlayingSong().getTitle().equals(Host.SONGS[song][1]));
        }

        click(home(main).getView().findViewById(R.id.tv_history));
        // The started Intent is taken from the shadow, and the history activity is built from it
        // by hand up to resume, so it is not yet visible.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ActivityController<PlayHistoryActivity> opening = Robolectric.buildActivity(PlayHistoryActivity.class, opened)
                .create().start().postCreate(null).resume();
        // A tap on the bar's toggle before the service's connection arrives does nothing.
        opening.get().findViewById(R.id.iv_toggle_play).performClick();
        // Made visible only after the early tap; the main service must still be playing, so that
        // tap changed nothing.
        PlayHistoryActivity history = opening.visible().get();
        assertTrue(main.mPlayService.isPlaying());
        RecyclerView played = history.findViewById(R.id.recyclerView);
        // The last played first.
        Host.await(() -> titles(played).equals(Arrays.asList(Host.SONGS[0][1], Host.SONGS[2][1])));

        // Row taps use the history activity's own service field, so it must be set before the
        // first tap.
        Host.await(() -> history.mPlayService != null);
        click(rowView(played, Host.SONGS[2][1]));
        Host.await(() -> history.mPlayService.isPlaying()
                && history.mPlayService.getPlayingSong().getTitle().equals(Host.SONGS[2][1]));
        // A tap on the song that plays pauses it.
        click(rowView(played, Host.SONGS[2][1]));
        assertFalse(history.mPlayService.isPlaying());

        // The action_delete menu item clears the history after confirmation.
        assertTrue(shadowOf(history).clickMenuItem(R.id.action_delete));
        Host.confirm();
        Host.await(() -> titles(played).isEmpty());
        // After recreating the activity the list must still show the empty_play_list text, so the
        // clear holds across a rebuild of the screen.
        history.recreate();
        RecyclerView again = history.findViewById(R.id.recyclerView);
        Host.await(() -> Host.texts(again).contains(history.getString(R.string.empty_play_list)));
    }

    // ---- helpers: the user's taps and what the screen shows ----

    static MainFragment home(Main2Activity main) {
        // Waits until the home fragment is added and has a view, since every caller goes straight
        // to its views.
        Host.await(() -> find(main.getSupportFragmentManager(), MainFragment.class) != null
                && find(main.getSupportFragmentManager(), MainFragment.class).getView() != null);
        return find(main.getSupportFragmentManager(), MainFragment.class);
    }

    /**
     * Sets the query text and then taps the search icon.
     */
    static void search(SearchFragment search, String text) {
        ((EditText) search.getView().findViewById(R.id.et_search)).setText(text);
        click(search.getView().findViewById(R.id.iv_search));
    }

    /** The song menu of the row showing this title, and a tap on one of its items. */
    static void menu(Fragment host, RecyclerView rows, String title, int item) {
        click(rowView(rows, title).findViewById(R.id.iv_more));
        // The sheet is looked for under the dialog tag in the host's child fragment manager, so
        // host must be the fragment that showed it.
        click(dialog(host, "dialog").findViewById(item));
    }

    /** The song titles a list shows, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (String text : Host.texts(list)) {
            // Texts that match no Host.SONGS title, such as counts or button labels, are dropped;
            // a title present twice among the texts is added twice.
            for (String[] song : Host.SONGS) if (song[1].equals(text)) titles.add(text);
        }
        return titles;
    }

    /**
     * Switches the home pager to a tab index and returns that tab's fragment once it has a view;
     * the indices used here are 0 for songs, 4 for favourites and 5 for song lists.
     */
    static <T extends Fragment> T tab(Main2Activity main, int position, Class<T> type) {
        MainFragment home = home(main);
        // As a tap on the tab, without the scroll that only drawing frames would finish here.
        ((ViewPager) home.getView().findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // The tab's fragment is looked up in the home fragment's child manager.
        Host.await(() -> find(home.getChildFragmentManager(), type) != null
                && find(home.getChildFragmentManager(), type).getView() != null);
        return find(home.getChildFragmentManager(), type);
    }

    /**
     * Returns the first added fragment of the type in the manager's list, or null, so callers wait
     * for a non-null result.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        }
        return null;
    }

    /**
     * Waits for the tagged DialogFragment and returns its dialog window's decor view, the root
     * under which the sheet's items are found.
     */
    static View dialog(Fragment host, String tag) {
        Host.await(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        Dialog dialog = ((DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
        return dialog.getWindow().getDecorView();
    }

    /**
     * Fills the et_name field of the tagged fragment's view and taps tv_ok; the same helper serves
     * adding and renaming, which both use addPlayListDialog.
     */
    static void type(Fragment host, String tag, String text) {
        Host.await(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        View view = host.getChildFragmentManager().findFragmentByTag(tag).getView();
        ((EditText) view.findViewById(R.id.et_name)).setText(text);
        click(view.findViewById(R.id.tv_ok));
    }

    static void click(View view) {
        // performClick returns true only when a click listener ran, so a tap on a view without a
        // handler fails the test.
        assertTrue(view.performClick());
        Host.await(() -> true);
    }

    /**
     * Waits until the text shows anywhere in the list, then returns the first attached child row
     * whose texts include it; if no attached child holds it, an AssertionError is thrown.
     */
    static View rowView(RecyclerView list, String text) {
        Host.await(() -> Host.texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not listed");
    }
}
