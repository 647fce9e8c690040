package com.quamemex.fq.main.database.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quamemex.fq.main.database.dao.SearchHistoryDao;
import com.welvoria.ll.git.core.App;

/**
 * Search keywords per user (table search_history_table).
 * Room finds the implementation, {@link SearchHistoryDb_Impl}, by name.
 */
public abstract class SearchHistoryDb extends RoomDatabase {

    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a half-built
     * database.
     */
    private static volatile SearchHistoryDb instance;

    public static SearchHistoryDb getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryDb.class) {
                if (instance == null) {
                    // Queries may run on the main thread. On a schema version change with no
                    // migration, Room drops and recreates the table, losing the history.
                    instance = Room.databaseBuilder(App.Companion.getInstance(), SearchHistoryDb.class, "searchHistory.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SearchHistoryDao searchHistoryDao();
}
