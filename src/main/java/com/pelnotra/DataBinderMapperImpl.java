/*
 * Maps this app's Android layout resource ids and root-view tags to their data-binding classes.
 * getDataBinder first turns a layout resource id into a small index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId does the reverse, from tag
 * string to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns a numeric
 * binding property id into its name. All tables are static and filled once, so any layout added
 * must appear consistently in the index table, the switch and the tag table.
 */
package com.pelnotra;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.pelnotra.databinding.ActivityMain2BindingImpl;
import com.pelnotra.databinding.ActivityPlayHistoryBindingImpl;
import com.pelnotra.databinding.ActivitySettingBindingImpl;
import com.pelnotra.databinding.DialogAddPlayListBindingImpl;
import com.pelnotra.databinding.DialogBottomMainPlayListBindingImpl;
import com.pelnotra.databinding.DialogBottomPlayListBindingImpl;
import com.pelnotra.databinding.DialogBottomSongBindingImpl;
import com.pelnotra.databinding.EqualizerLayoutBindingImpl;
import com.pelnotra.databinding.FragmentAlbumBindingImpl;
import com.pelnotra.databinding.FragmentArtistBindingImpl;
import com.pelnotra.databinding.FragmentBottomListBindingImpl;
import com.pelnotra.databinding.FragmentEqualizerBindingImpl;
import com.pelnotra.databinding.FragmentFavoriteBindingImpl;
import com.pelnotra.databinding.FragmentFolderBindingImpl;
import com.pelnotra.databinding.FragmentImagePageBindingImpl;
import com.pelnotra.databinding.FragmentListDetailsBindingImpl;
import com.pelnotra.databinding.FragmentLrcBindingImpl;
import com.pelnotra.databinding.FragmentMainBindingImpl;
import com.pelnotra.databinding.FragmentMainListBindingImpl;
import com.pelnotra.databinding.FragmentPlayDetailsBindingImpl;
import com.pelnotra.databinding.FragmentPlayListBindingImpl;
import com.pelnotra.databinding.FragmentSearchBindingImpl;
import com.pelnotra.databinding.FragmentSongListBindingImpl;
import com.pelnotra.databinding.ItemAlbumBindingImpl;
import com.pelnotra.databinding.ItemArtistBindingImpl;
import com.pelnotra.databinding.ItemBottomListBindingImpl;
import com.pelnotra.databinding.ItemEqualizerBindingImpl;
import com.pelnotra.databinding.ItemFolderBindingImpl;
import com.pelnotra.databinding.ItemPlayListBindingImpl;
import com.pelnotra.databinding.ItemSongListBindingImpl;
import com.pelnotra.databinding.MusicLayoutBindingImpl;
import com.pelnotra.databinding.SongDetailsDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper and keeps no instance state, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by R.layout resource id and valued by an index from 1 to 32 that selects a case in
   * getDataBinder. The initial capacity of 32 matches the entry count. SparseIntArray.get returns
   * 0 for an absent key, which is why indexes start at 1: 0 means the layout does not belong to
   * this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each index must equal the number of the switch case that builds its binding. Renumbering one
    // side only would build the wrong binding or reject a valid tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main2, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_history, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_play_list, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_main_play_list, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_play_list, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_song, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.equalizer_layout, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_list, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equalizer, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_page, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_details, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lrc, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_list, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_details, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_list, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_list, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_artist, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_list, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_equalizer, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_play_list, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song_list, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_layout, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_details_dialog, 32);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. For example, the
   * fragment_lrc resource id looks up index 17, the tag must equal "layout/fragment_lrc_0", and
   * the method returns a new FragmentLrcBindingImpl wrapping the view. A layout id absent from the
   * table yields index 0, and the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for any id not put in the static block, because SparseIntArray.get defaults to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so views of other layouts never
      // need a tag for this method.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error rather than a miss: it
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are numbered by the dense index, not by the resource id, so the switch does not
      // depend on the values R assigns.
      switch(localizedLayoutId) {
        case  1: {
          // The suffix _0 marks the layout's root. The test calls equals on the String constant,
          // so a tag of any other type never matches and falls through to the exception.
          if ("layout/activity_main2_0".equals(tag)) {
            return new ActivityMain2BindingImpl(component, view);
          }
          // Every case throws when the tag names some other layout, which catches a view inflated
          // from one layout but bound as another. The message carries the received tag.
          throw new IllegalArgumentException("The tag for activity_main2 is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_play_history_0".equals(tag)) {
            return new ActivityPlayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_history is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_add_play_list_0".equals(tag)) {
            return new DialogAddPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_play_list is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_bottom_main_play_list_0".equals(tag)) {
            return new DialogBottomMainPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_main_play_list is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_bottom_play_list_0".equals(tag)) {
            return new DialogBottomPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_play_list is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_bottom_song_0".equals(tag)) {
            return new DialogBottomSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_song is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/equalizer_layout_0".equals(tag)) {
            return new EqualizerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for equalizer_layout is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_artist_0".equals(tag)) {
            return new FragmentArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_bottom_list_0".equals(tag)) {
            return new FragmentBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_list is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_equalizer_0".equals(tag)) {
            return new FragmentEqualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equalizer is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_folder_0".equals(tag)) {
            return new FragmentFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_image_page_0".equals(tag)) {
            return new FragmentImagePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_page is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_list_details_0".equals(tag)) {
            return new FragmentListDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_details is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_lrc_0".equals(tag)) {
            return new FragmentLrcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lrc is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_main_list_0".equals(tag)) {
            return new FragmentMainListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_list is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_play_details_0".equals(tag)) {
            return new FragmentPlayDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_details is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_play_list_0".equals(tag)) {
            return new FragmentPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_list is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_song_list_0".equals(tag)) {
            return new FragmentSongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song_list is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_album_0".equals(tag)) {
            return new ItemAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_artist_0".equals(tag)) {
            return new ItemArtistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_artist is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_bottom_list_0".equals(tag)) {
            return new ItemBottomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bottom_list is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_equalizer_0".equals(tag)) {
            return new ItemEqualizerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_equalizer is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_play_list_0".equals(tag)) {
            return new ItemPlayListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_play_list is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_song_list_0".equals(tag)) {
            return new ItemSongListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_song_list is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/music_layout_0".equals(tag)) {
            return new MusicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for music_layout is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/song_details_dialog_0".equals(tag)) {
            return new SongDetailsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for song_details_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from INTERNAL_LAYOUT_ID_LOOKUP. Every index
    // stored there is between 1 and 32, and each of those cases either returns or throws.
    return null;
  }

  /**
   * Variant for bindings spread over several root views, and it reads only the first view's tag.
   * There is no switch here, so once the tag check passes it returns null for every layout id,
   * including the 32 known ones.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so neither an index error nor a
    // null-pointer error can arise here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Same rule as in the single-view method: a known layout whose first view is untagged
      // throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its resource id, for example "layout/item_album_0" to
   * R.layout.item_album.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 stands for "no layout", both for a null tag and, below, for a tag absent from the table.
    if (tag == null) {
      return 0;
    }
    // Kept as Integer so that a missing key can be told apart. Unboxing a null lookup result
    // straight into an int would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding property id to its name, for example 1 to "song" and 8 to "viewModel". Ids
   * outside 0 to 10 give null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly one entry: the data binding library's base-adapters mapper, which is the
    // only dependency declared. A new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names for binding property ids, indexed from 0 to 10. Index 0, "_all", is the data binding
   * library's id for a change to every property.
   */
  private static class InnerBrLookup {
    /**
     * Because this is a nested class, its static block runs only when sKeys is first used, which
     * is the first convertBrIdToString call.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "song");
      sKeys.put(2, "dialog");
      sKeys.put(3, "fragment");
      sKeys.put(4, "placeDrawableId");
      sKeys.put(5, "activity");
      sKeys.put(6, "playList");
      sKeys.put(7, "equalizerBean");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "isHistory");
      sKeys.put(10, "isShow");
    }
  }

  /**
   * Table from tag string to resource id, read only by getLayoutId. Like InnerBrLookup, it is
   * initialized on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key must match, character for character, the tag string tested for the same layout in
      // getDataBinder. Each layout in INTERNAL_LAYOUT_ID_LOOKUP has exactly one entry here.
      sKeys.put("layout/activity_main2_0", R.layout.activity_main2);
      sKeys.put("layout/activity_play_history_0", R.layout.activity_play_history);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/dialog_add_play_list_0", R.layout.dialog_add_play_list);
      sKeys.put("layout/dialog_bottom_main_play_list_0", R.layout.dialog_bottom_main_play_list);
      sKeys.put("layout/dialog_bottom_play_list_0", R.layout.dialog_bottom_play_list);
      sKeys.put("layout/dialog_bottom_song_0", R.layout.dialog_bottom_song);
      sKeys.put("layout/equalizer_layout_0", R.layout.equalizer_layout);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_artist_0", R.layout.fragment_artist);
      sKeys.put("layout/fragment_bottom_list_0", R.layout.fragment_bottom_list);
      sKeys.put("layout/fragment_equalizer_0", R.layout.fragment_equalizer);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_folder_0", R.layout.fragment_folder);
      sKeys.put("layout/fragment_image_page_0", R.layout.fragment_image_page);
      sKeys.put("layout/fragment_list_details_0", R.layout.fragment_list_details);
      sKeys.put("layout/fragment_lrc_0", R.layout.fragment_lrc);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_main_list_0", R.layout.fragment_main_list);
      sKeys.put("layout/fragment_play_details_0", R.layout.fragment_play_details);
      sKeys.put("layout/fragment_play_list_0", R.layout.fragment_play_list);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_song_list_0", R.layout.fragment_song_list);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_artist_0", R.layout.item_artist);
      sKeys.put("layout/item_bottom_list_0", R.layout.item_bottom_list);
      sKeys.put("layout/item_equalizer_0", R.layout.item_equalizer);
      sKeys.put("layout/item_folder_0", R.layout.item_folder);
      sKeys.put("layout/item_play_list_0", R.layout.item_play_list);
      sKeys.put("layout/item_song_list_0", R.layout.item_song_list);
      sKeys.put("layout/music_layout_0", R.layout.music_layout);
      sKeys.put("layout/song_details_dialog_0", R.layout.song_details_dialog);
    }
  }
}
