/*
 * Checks library data rules through the real database. Before each test the device is prepared and
 * scanned once. Tests call view-model methods and read results back with value, which observes a
 * LiveData until a value passes a predicate. Direct DAO reads go through Host.offMain, since Room
 * refuses queries on the main thread. The expected numbers follow from Host.SONGS: three different
 * albums, two songs sharing an artist and a folder, and one song alone in another artist and
 * folder.
 */
package com.pelnotra;

import android.arch.lifecycle.LiveData;

import com.pelnotra.app.App;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.modules.allsong.AllSongsViewModel;
import com.pelnotra.modules.favorite.FavoriteViewModel;
import com.pelnotra.modules.history.PlayHistoryViewModel;
import com.pelnotra.modules.listdetails.ListDetailsViewModel;
import com.pelnotra.modules.main.MainViewModel;
import com.pelnotra.modules.playdetails.PlayDetailsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the library's jobs, through the real AppDatabase and the view models that use
 * it: grouping and counts, a song list renamed and deleted with its songs, favourites, history.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryDataTest {

    /**
     * The absolute paths of Host's three files, used to load songs and favourites by path.
     */
    private String p0, p1, p2;

    /** The device, and its storage scanned as the start screen scans it. */
    @Before
    public void scan() throws Exception {
        Host.prepareDevice();
        p0 = Host.file(0).getPath();
        p1 = Host.file(1).getPath();
        p2 = Host.file(2).getPath();
        MainViewModel start = new MainViewModel();
        // Runs the same storage scan the start screen triggers; mObservableEnd turns TRUE once it
        // has finished.
        start.insertSongsCall(false);
        // Waiting for TRUE means every test begins with the three songs stored.
        value(start.mObservableEnd, Boolean.TRUE::equals);
    }

    @Test
    public void groupsCountTheirSongsAndARescanDoublesNothing() throws Exception {
        // A second scan over the same files; if it inserted again, the counts below would come out
        // doubled.
        MainViewModel again = new MainViewModel();
        again.insertSongsCall(false);
        value(again.mObservableEnd, Boolean.TRUE::equals);

        Map<String, Integer> albums = new HashMap<>();
        albums.put(Host.SONGS[0][3], 1);
        albums.put(Host.SONGS[1][3], 1);
        albums.put(Host.SONGS[2][3], 1);
        AllSongsViewModel byAlbum = new AllSongsViewModel();
        byAlbum.loadAlbumPlayList();
        assertEquals(albums, counts(value(byAlbum.mObservablePlayLists, l -> true)));

        // Only two keys: songs 0 and 1 share an artist, giving 2, and song 2's artist has 1.
        Map<String, Integer> artists = new HashMap<>();
        artists.put(Host.SONGS[0][2], 2);
        artists.put(Host.SONGS[2][2], 1);
        AllSongsViewModel byArtist = new AllSongsViewModel();
        byArtist.loadArtistPlayList();
        List<PlayList> artistLists = value(byArtist.mObservablePlayLists, l -> true);
        assertEquals(artists, counts(artistLists));
        // Besides the counts, each artist list may hold only songs tagged with that artist.
        for (PlayList list : artistLists) {
            for (Song song : list.getSongs()) assertEquals(list.getName(), song.getArtist());
        }

        // Folders are keyed by the parent directory path: the Road Trip folder holds songs 0 and
        // 1, Download holds song 2.
        Map<String, Integer> folders = new HashMap<>();
        folders.put(Host.file(0).getParent(), 2);
        folders.put(Host.file(2).getParent(), 1);
        AllSongsViewModel byFolder = new AllSongsViewModel();
        byFolder.loadFolderPlayList();
        assertEquals(folders, counts(value(byFolder.mObservablePlayLists, l -> true)));

        // Deleting a grouping's songs takes the group away.
        byFolder.deleteSongs(songs(p0, p1));
        // The LiveData may still hold the earlier two-folder value, so the predicate waits for a
        // single group.
        byFolder.loadFolderPlayList();
        Map<String, Integer> left = new HashMap<>();
        left.put(Host.file(2).getParent(), 1);
        assertEquals(left, counts(value(byFolder.mObservablePlayLists, l -> l.size() == 1)));
    }

    @Test
    public void aSongListKeepsItsSongsWhenRenamedAndTakesThemAlongWhenDeleted() throws Exception {
        MainViewModel lists = new MainViewModel();
        // loadPlayLists first, so mObservablePlayLists follows the later inserts and renames.
        lists.loadPlayLists();
        lists.insertPlayList("Road");
        AllSongsViewModel grouping = new AllSongsViewModel();
        // Two link rows put songs 0 and 1 under "Road"; the wait below expects the list then to
        // report 2 songs.
        grouping.insertPlayLists(Arrays.asList(new ListAndSong("Road", p0), new ListAndSong("Road", p1)));
        grouping.updatePlayList("Road");
        value(lists.mObservablePlayLists, l -> l.size() == 1 && l.get(0).getNumOfSongs() == 2);

        // After the rename, the wait skips values still named "Road". The checks show both link
        // rows moved to "Trip" and none remain under the old name.
        lists.updatePlayList("Road", "Trip");
        PlayList trip = value(lists.mObservablePlayLists, l -> l.size() == 1 && l.get(0).getName().equals("Trip")).get(0);
        assertEquals(2, trip.getNumOfSongs());
        ListDetailsViewModel details = new ListDetailsViewModel();
        details.loadSongPath("Trip");
        Set<String> paths = new HashSet<>();
        for (ListAndSong row : value(details.mObservableListAndSongs, l -> true)) paths.add(row.getSongPath());
        assertEquals(new HashSet<>(Arrays.asList(p0, p1)), paths);
        // loadPlayListCount counts link rows for a list name, so 0 means nothing is left under
        // "Road".
        assertEquals(0, (int) Host.offMain(() -> App.getDatabase().listAndSongDao().loadPlayListCount("Road")));

        // Creating a list under a name that exists keeps the list as it is.
        lists.insertPlayList("Trip");
        // "Empty" gives a second list. Waiting for exactly two lists shows the duplicate "Trip"
        // added no third.
        lists.insertPlayList("Empty");
        value(lists.mObservablePlayLists, l -> l.size() == 2);
        assertEquals(2, (int) Host.offMain(() -> App.getDatabase().playListDao().loadPlayList("Trip").getNumOfSongs()));

        lists.deletePlayList(trip);
        value(lists.mObservablePlayLists, l -> l.size() == 1 && l.get(0).getName().equals("Empty"));
        // Deleting the list removes its link rows but not the songs: all three paths still load.
        assertEquals(0, (int) Host.offMain(() -> App.getDatabase().listAndSongDao().loadPlayListCount("Trip")));
        assertEquals(3, (int) Host.offMain(() -> App.getDatabase().songDao().loadSongsByPath(Arrays.asList(p0, p1, p2)).size()));
    }

    @Test
    public void favouritesToggleListAndGoWithTheirSong() throws Exception {
        PlayDetailsViewModel nowPlaying = new PlayDetailsViewModel();
        nowPlaying.loadSongFavorite(p1);
        // Song 1 starts out not a favourite.
        value(nowPlaying.mObservableFavorite, Boolean.FALSE::equals);
        nowPlaying.toggleSongFavorite(p1);
        value(nowPlaying.mObservableFavorite, Boolean.TRUE::equals);
        nowPlaying.toggleSongFavorite(p2);
        // mObservableFavorite follows the last song toggled, so it now reports song 2 as TRUE.
        value(nowPlaying.mObservableFavorite, Boolean.TRUE::equals);
        assertEquals(new HashSet<>(Arrays.asList(p1, p2)), paths(favourites()));

        // A second toggle on song 1 removes it, leaving only song 2 listed.
        nowPlaying.toggleSongFavorite(p1);
        value(nowPlaying.mObservableFavorite, Boolean.FALSE::equals);
        assertEquals(new HashSet<>(Arrays.asList(p2)), paths(favourites()));

        // Deleting song 2 itself empties the favourites list, and its favourite row is gone too.
        new AllSongsViewModel().deleteSongs(songs(p2));
        assertTrue(favourites().isEmpty());
        assertEquals(0, (int) Host.offMain(() -> App.getDatabase().songAndFavoriteDao().loadFavorite(p2)));
    }

    @Test
    public void historyKeepsOneRowPerPlayedSongAndClears() throws Exception {
        // Host.service is the service that prepareDevice created and registered for binding.
        PlaybackService service = Host.service.get();
        // Song 0 is played twice out of three plays, so history must hold two rows, not three.
        for (String path : new String[]{p0, p2, p0}) {
            service.play(songs(path).get(0));
            Host.await(() -> service.isPlaying() && path.equals(service.getPlayingSong().getPath()));
            // Each play's history write must land before the next play starts, or the next check
            // could pass too early.
            Host.await(() -> {
                try {
                    return paths(history()).contains(path);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
        assertEquals(2, history().size());
        assertEquals(new HashSet<>(Arrays.asList(p0, p2)), paths(history()));

        PlayHistoryViewModel history = new PlayHistoryViewModel();
        history.deleteAll();
        history.loadSongs();
        // After deleteAll, the reload must come back empty.
        value(history.mObservableSongs, List::isEmpty);
    }

    // ---- helpers ----

    private List<Song> favourites() {
        // A new view model on each call reads the database as it stands now; the predicate that
        // always passes takes the first non-null value.
        FavoriteViewModel favourites = new FavoriteViewModel();
        favourites.loadSongsByFavorite();
        return value(favourites.mObservableSongs, l -> true);
    }

    private List<Song> history() {
        PlayHistoryViewModel history = new PlayHistoryViewModel();
        history.loadSongs();
        return value(history.mObservableSongs, l -> true);
    }

    /**
     * Runs off the main thread. With one path, get(0) is that path's song, if it is stored.
     */
    private static List<Song> songs(String... paths) throws Exception {
        return Host.offMain(() -> App.getDatabase().songDao().loadSongsByPath(Arrays.asList(paths)));
    }

    private static Set<String> paths(List<Song> songs) {
        Set<String> paths = new HashSet<>();
        for (Song song : songs) paths.add(song.getPath());
        return paths;
    }

    private static Map<String, Integer> counts(List<PlayList> lists) {
        Map<String, Integer> counts = new HashMap<>();
        for (PlayList list : lists) {
            // Each list's stored song count must equal the number of songs it carries. Lists
            // sharing a name overwrite one another in the map.
            assertEquals(list.getSongs().size(), list.getNumOfSongs());
            counts.put(list.getName(), list.getNumOfSongs());
        }
        return counts;
    }

    /** Observes the live data as a screen would, until a value that the test waits for comes. */
    private static <T> T value(LiveData<T> data, Predicate<T> wanted) {
        List<T> seen = new ArrayList<>();
        // seen records every emitted value; observeForever also delivers the current value at once
        // if one is set.
        android.arch.lifecycle.Observer<T> observer = seen::add;
        data.observeForever(observer);
        try {
            // Only the latest value counts, so stale or null values emitted earlier are passed
            // over.
            Host.await(() -> !seen.isEmpty() && seen.get(seen.size() - 1) != null && wanted.test(seen.get(seen.size() - 1)));
            return seen.get(seen.size() - 1);
        } finally {
            // Removed in finally, so a timed-out wait does not leave the observer attached for
            // later tests.
            data.removeObserver(observer);
        }
    }
}
