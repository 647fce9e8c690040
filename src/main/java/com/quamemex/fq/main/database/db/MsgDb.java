package com.quamemex.fq.main.database.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quamemex.fq.main.database.dao.MsgDao;
import com.quamemex.fq.main.database.dao.MsgUserDao;
import com.welvoria.ll.git.core.App;

/**
 * Chat messages (msgTable) and chat partners (msgUserTable) of the logged-in user.
 * Room finds the implementation, {@link MsgDb_Impl}, by name.
 */
public abstract class MsgDb extends RoomDatabase {

    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a half-built
     * database.
     */
    private static volatile MsgDb instance;

    public static MsgDb getInstance() {
        if (instance == null) {
            synchronized (MsgDb.class) {
                if (instance == null) {
                    // Queries may run on the main thread. On a schema version change with no
                    // migration, Room drops and recreates the tables, so stored messages and
                    // partners are lost.
                    instance = Room.databaseBuilder(App.Companion.getInstance(), MsgDb.class, "msg.db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MsgDao msgDao();

    public abstract MsgUserDao msgUserDao();
}
