/*
 * Room database over five entity tables kept in a file named "music-db", built once per process by
 * getInstance and exposing one DAO per entity. A LiveData flag becomes true either when the file
 * already exists at first getInstance, or from Room's onCreate callback after the schema is first
 * created, posted from the disk executor. Callers can observe getDatabaseCreated to learn when the
 * database has been set up.
 */
package com.pelnotra.data;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;
import android.support.annotation.NonNull;

import com.pelnotra.app.AppExecutors;
import com.pelnotra.bean.ListAndSong;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.bean.SongAndFavorite;
import com.pelnotra.bean.SongAndHistory;
import com.pelnotra.data.dao.ListAndSongDao;
import com.pelnotra.data.dao.PlayListDao;
import com.pelnotra.data.dao.SongAndFavoriteDao;
import com.pelnotra.data.dao.SongAndHistoryDao;
import com.pelnotra.data.dao.SongDao;

/**
 * 数据库建立工具类
 * 分线程、单例
 */
@Database(entities = {Song.class, PlayList.class, ListAndSong.class, SongAndFavorite.class, SongAndHistory.class}, version = 1)
@TypeConverters(RoomDataConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    // Has no value until first set and is only ever set to true, through postValue, so it may be
    // set from any thread.
    private final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();
    private static AppDatabase instance;

    /**
     * 返回此类的单例形式或创建此类的新实例
     *
     * @param executors 应用程序执行器
     * @param context   应用程序上下文
     * @return 此类的实例
     */
    public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the long-lived singleton does not hold on
                    // to an Activity or other short-lived context.
                    instance = buildDatabase(context.getApplicationContext(), executors);
                    // Room opens the file lazily on first access, so on a fresh install the file
                    // is absent here and the flag is set from onCreate instead.
                    instance.notifyIfDatabaseExists(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 建立一个新的数据库
     *
     * @param appContext   应用程序上下文
     * @param executors    应用程序执行器
     * @return 新实例
     */
    private static AppDatabase buildDatabase(final Context appContext,
                                             final AppExecutors executors) {
        return Room.databaseBuilder(appContext, AppDatabase.class, "music-db")
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // By the time Room calls onCreate, build has returned and instance is
                        // assigned, so this returns the same database rather than building
                        // another.
                        AppDatabase database = AppDatabase.getInstance(appContext, executors);
                        executors.diskIO().execute(() -> populateDatabase(database));
                    }

                    /**
                     * 标记数据库已创建
                     * @param db AppDatabase instance
                     */
                    private void populateDatabase(AppDatabase db) {
                        db.notifyDatabaseCreated();
                    }
                }).build();
    }

    /**
     * 检查数据库文件
     *
     * @param context 应用程序上下文
     */
    private void notifyIfDatabaseExists(Context context) {
        // The name must match the one passed to databaseBuilder, or an existing database would
        // never be reported.
        if (context.getDatabasePath("music-db").exists()) {
            notifyDatabaseCreated();
        }
    }

    /**
     * 检查数据库使用是否可用
     *
     * @return 如果可以使用返回true，否之false
     */
    public LiveData<Boolean> getDatabaseCreated() {
        return databaseCreated;
    }

    /**
     * 设置数据库可以使用
     */
    private void notifyDatabaseCreated() {
        // postValue hands the value to the main thread later, so observers see true
        // asynchronously, and posts made before delivery collapse into one.
        databaseCreated.postValue(true);
    }

    /**
     * {@link Song}类的数据库处理
     */
    public abstract SongDao songDao();

    /**
     * {@link PlayList}类的数据库处理
     */
    public abstract PlayListDao playListDao();

    /**
     * {@link ListAndSong}类的数据库处理
     */
    public abstract ListAndSongDao listAndSongDao();

    /**
     * {@link SongAndFavorite}类的数据库处理
     */
    public abstract SongAndFavoriteDao songAndFavoriteDao();

    /**
     * {@link SongAndHistory}类的数据库处理
     */
    public abstract SongAndHistoryDao songAndHistoryDao();
}
