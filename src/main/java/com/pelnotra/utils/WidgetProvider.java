/*
 * Home-screen widget receiver that binds the previous, next and play/pause buttons to broadcasts
 * sent back to itself. When those broadcasts arrive, it hands the action to PlaybackService as a
 * command. Broadcasts with the boolean extra "isService" are state updates instead: the song and
 * playing flag they carry redraw the title, artist, toggle icon and album cover. onUpdate and
 * updateWidget build the same three button bindings, because each updateAppWidget call replaces
 * the widget's views with the RemoteViews it is given.
 */
package com.pelnotra.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;

public class WidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each widget id gets a fresh RemoteViews with only the button bindings; the name, artist
        // and cover stay as the layout defines them until a state broadcast arrives.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget);
            views.setOnClickPendingIntent(R.id.image_view_play_last, createActionPendingIntent(context,PlaybackService.ACTION_PLAY_LAST));
            views.setOnClickPendingIntent(R.id.image_view_play_next, createActionPendingIntent(context,PlaybackService.ACTION_PLAY_NEXT));
            views.setOnClickPendingIntent(R.id.image_view_play_toggle, createActionPendingIntent(context,PlaybackService.ACTION_PLAY_TOGGLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass turns standard widget broadcasts, such as updates, into onUpdate calls;
        // an intent with no action stops here.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // A state broadcast carries "song" and "isPlaying"; if the song extra is missing,
        // updateWidget returns without drawing.
        if (intent.getBooleanExtra("isService", false)) {
            Song currentPlayMusic = intent.getParcelableExtra("song");
            updateWidget(context, currentPlayMusic, intent.getBooleanExtra("isPlaying", false));
        } else {
            // A button broadcast is passed on unchanged as a PlaybackService command; any other
            // action is ignored.
            if (PlaybackService.ACTION_PLAY_TOGGLE.equals(action)) {
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_TOGGLE);
            } else if (PlaybackService.ACTION_PLAY_LAST.equals(action)) {
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_LAST);
            } else if (PlaybackService.ACTION_PLAY_NEXT.equals(action)) {
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_NEXT);
            }
        }
    }

    private void updateWidget(Context context, Song song, boolean isPlaying) {
        if (song == null){
            return;
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget);
        views.setOnClickPendingIntent(R.id.image_view_play_last, createActionPendingIntent(context,PlaybackService.ACTION_PLAY_LAST));
        views.setOnClickPendingIntent(R.id.image_view_play_next, createActionPendingIntent(context,PlaybackService.ACTION_PLAY_NEXT));
        views.setOnClickPendingIntent(R.id.image_view_play_toggle, createActionPendingIntent(context,PlaybackService.ACTION_PLAY_TOGGLE));
        views.setTextViewText(R.id.text_view_name, song.getDisplayName());
        views.setTextViewText(R.id.text_view_artist, song.getArtist());
        views.setImageViewResource(R.id.image_view_play_toggle,
                isPlaying ? R.drawable.ic_toggle_pause : R.drawable.ic_toggle_play);
        // The cover is looked up by album id while the broadcast is being handled; when none is
        // found, the default playlist drawable is shown.
        Bitmap bitmap = MusicUtils.loadCoverFromMediaStore(context, song.getAlbumId());
        if (bitmap == null) {
            views.setImageViewResource(R.id.image_view_album, R.drawable.ic_play_list_default);
        } else {
            views.setImageViewBitmap(R.id.image_view_album, bitmap);
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Pushing by component name updates every instance of this widget at once, where onUpdate
        // updates one id at a time.
        ComponentName componentName = new ComponentName(context, WidgetProvider.class);
        appWidgetManager.updateAppWidget(componentName, views);
    }

    /**
     * 创建发送指定广播动作的PendingIntent
     */
    private PendingIntent createActionPendingIntent(Context context, String action) {
        // All three PendingIntents use request code 0 and differ only by action, and the action is
        // enough for Intent.filterEquals to tell them apart.
        Intent intent = new Intent(context, WidgetProvider.class).setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
}
