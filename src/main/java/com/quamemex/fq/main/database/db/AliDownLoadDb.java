package com.quamemex.fq.main.database.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao;
import com.welvoria.ll.git.core.App;

/**
 * Downloaded videos, audios and live replays (table aliDownResourseTable).
 * Room finds the implementation, {@link AliDownLoadDb_Impl}, by name.
 */
public abstract class AliDownLoadDb extends RoomDatabase {

    private static volatile AliDownLoadDb instance;

    public static AliDownLoadDb getInstance() {
        // Double-checked: volatile makes other threads see a fully built database, and the lock
        // builds it once.
        if (instance == null) {
            synchronized (AliDownLoadDb.class) {
                if (instance == null) {
                    // Built on the application context, so it outlives any screen. Main-thread
                    // queries are allowed. On a version change with no migration the table is
                    // dropped and recreated, which loses the download records.
                    instance = Room.databaseBuilder(App.Companion.getInstance(), AliDownLoadDb.class, "aliDownLoad.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AliVodDownloadResourceDao resourceDao();
}
