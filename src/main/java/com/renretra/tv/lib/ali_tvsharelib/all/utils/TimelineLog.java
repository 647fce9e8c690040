/*
 * Records named timelines of events, each measured in milliseconds since a start point. Instances
 * live in one of two static registries keyed by name, chosen by the thread-safety flag, and are
 * reached through get. close stops a timeline and drops it from its registry, so the next get with
 * that name creates a fresh one. The expected order is start, then any occur and addProp calls,
 * then output, then stop or close; events and properties are recorded only while started.
 * Thread-safe instances guard their state with a private lock, while the others take no lock.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class TimelineLog {
    /**
     * Returns the registered instance for name, creating it on first use. The same name can exist
     * independently in both registries, since each flag value has its own map. In the thread-safe
     * case, lookup and insertion happen under the map's lock, so two threads cannot create two
     * instances for one name.
     */
    public static TimelineLog get(String name, boolean isThreadSafe) {
        if (isThreadSafe) {
            synchronized (s_mTimelineLogs_threadSafe) {
                TimelineLog tl = null;
                if (s_mTimelineLogs_threadSafe.containsKey(name)) {
                    tl = s_mTimelineLogs_threadSafe.get(name);
                } else {
                    tl = new TimelineLog(name, true);
                    s_mTimelineLogs_threadSafe.put(name, tl);
                }
                // Holds because each map only ever receives instances built with its own flag.
                AssertEx.logic(tl.mThreadSafe == isThreadSafe);
                return tl;
            }
        } else {
            TimelineLog tl = null;
            if (s_mTimelineLogs.containsKey(name)) {
                tl = s_mTimelineLogs.get(name);
            } else {
                tl = new TimelineLog(name, false);
                s_mTimelineLogs.put(name, tl);
            }
            AssertEx.logic(tl.mThreadSafe == isThreadSafe);
            return tl;
        }
    }

    /**
     * Called only from close, with the instance's own name and flag, so it removes from the right
     * map.
     */
    private static void remove(String name, boolean isThreadSafe) {
        if (isThreadSafe) {
            synchronized (s_mTimelineLogs_threadSafe) {
                s_mTimelineLogs_threadSafe.remove(name);
            }
        } else {
            s_mTimelineLogs.remove(name);
        }
    }

    /**
     * One recorded event: its lowercased name, the name of the thread that reported it, and
     * milliseconds since start.
     */
    public static class TimelineLogItem {
        String mEvt;
        String mThreadName;
        long mTick;

        private TimelineLogItem() {
        }

        public void add2Prop(Properties p) {
            // Keys by event name, so for a repeated event the last item written wins; load at 120
            // and again at 480 leaves load=480.
            p.setProperty(mEvt, String.valueOf(mTick));
        }

        @Override
        public String toString() {
            // Renders as [thread]event-tick, e.g. "[main]load-120".
            return "[" + mThreadName + "]" + mEvt + "-" + mTick;
        }
    }

    private final String mName;
    private final boolean mThreadSafe;
    /**
     * Its started state is the timeline's started state; every recording method checks it first.
     */
    private TimeUtil.ElapsedTick mElapsedTick;
    /**
     * Events are kept in arrival order, which both output methods preserve.
     */
    private List<TimelineLogItem> mEvts;
    private Properties mProp;
    /**
     * Lock used by instances created thread-safe; non-thread-safe instances never touch it.
     */
    private final Object mLocker;

    /**
     * Registry for instances created with isThreadSafe false; it is read and written without any
     * lock.
     */
    private static final HashMap<String, TimelineLog> s_mTimelineLogs = new HashMap<String, TimelineLog>();
    /**
     * Registry for thread-safe instances; every access synchronizes on this map.
     */
    private static final HashMap<String, TimelineLog> s_mTimelineLogs_threadSafe = new HashMap<String, TimelineLog>();

    private TimelineLog(String name, boolean threadSafe) {
        AssertEx.logic(StrUtil.isValidStr(name));
        mName = name;
        mThreadSafe = threadSafe;
        mElapsedTick = new TimeUtil.ElapsedTick();
        mEvts = new LinkedList<TimelineLogItem>();
        mProp = new Properties();
        mLocker = new Object();
    }

    private String tag() {
        return LogEx.tag("TimelineLog", this);
    }

    /**
     * Ignored while not started, so properties set before start are dropped; stop clears whatever
     * was stored. Returns this for chaining.
     */
    public TimelineLog addProp(String k, String v) {
        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    PropUtil.safePutProp(mProp, k, v);
                }
            }
        } else {
            if (mElapsedTick.isStarted()) {
                PropUtil.safePutProp(mProp, k, v);
            }
        }
        return this;
    }

    /**
     * Clears data through stop, then unregisters. A later get with the same name builds a new
     * instance, while existing references to this one keep working but are no longer in the
     * registry.
     */
    public void close() {
        stop();
        remove(mName, mThreadSafe);
    }

    /**
     * Returns -1 when not started rather than calling ElapsedTick, whose assertion requires a
     * started stopwatch.
     */
    public long elapsedMilliseconds() {
        long v = -1;
        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    v = mElapsedTick.elapsedMilliseconds();
                }
            }
        } else {
            if (mElapsedTick.isStarted()) {
                v = mElapsedTick.elapsedMilliseconds();
            }
        }
        return v;
    }

    /**
     * Same -1 convention as elapsedMilliseconds; seconds are truncated, so 1999 ms reports 1.
     */
    public long elapsedSeconds() {
        long v = -1;
        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    v = mElapsedTick.elapsedSeconds();
                }
            }
        } else {
            if (mElapsedTick.isStarted()) {
                v = mElapsedTick.elapsedSeconds();
            }
        }
        return v;
    }

    /**
     * Matches case-insensitively; since occur stores names lowercased, "Load" and "load" find the
     * same event. Returns false after stop because stop empties the list.
     */
    public boolean isOccured(String evt) {
        AssertEx.logic(StrUtil.isValidStr(evt));

        boolean isOccur = false;
        if (mThreadSafe) {
            synchronized (mLocker) {
                for (TimelineLogItem tli : mEvts) {
                    if (evt.equalsIgnoreCase(tli.mEvt)) {
                        isOccur = true;
                        break;
                    }
                }
            }
        } else {
            for (TimelineLogItem tli : mEvts) {
                if (evt.equalsIgnoreCase(tli.mEvt)) {
                    isOccur = true;
                    break;
                }
            }
        }

        return isOccur;
    }

    public boolean isStarted() {
        if (mThreadSafe) {
            synchronized (mLocker) {
                return mElapsedTick.isStarted();
            }
        } else {
            return mElapsedTick.isStarted();
        }
    }

    /**
     * Lowercases the event name and stamps it with the elapsed milliseconds and the current
     * thread's name. Calls made before start are dropped without error. Returns this for chaining.
     */
    public TimelineLog occur(String evt) {
        AssertEx.logic(StrUtil.isValidStr(evt));

        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    if (LogEx.need(LogExDef.LogLvl.INFO)) {
                        LogEx.i(tag(), "occur: " + evt);
                    }
                    TimelineLogItem tli = new TimelineLogItem();
                    tli.mThreadName = Thread.currentThread().getName();
                    tli.mEvt = evt.toLowerCase();
                    tli.mTick = mElapsedTick.elapsedMilliseconds();
                    mEvts.add(tli);
                }
            }
        } else {
            if (mElapsedTick.isStarted()) {
                if (LogEx.need(LogExDef.LogLvl.INFO)) {
                    LogEx.i(tag(), "occur: " + evt);
                }
                TimelineLogItem tli = new TimelineLogItem();
                tli.mThreadName = Thread.currentThread().getName();
                tli.mEvt = evt.toLowerCase();
                tli.mTick = mElapsedTick.elapsedMilliseconds();
                mEvts.add(tli);
            }
        }
        return this;
    }

    /**
     * Builds "name: " followed by the events joined with "; " and, when any properties exist,
     * PropUtil's description of them. If the timeline is not running, the result is "name:
     * NOT_START". Example: "boot: [main]load-120; [ui]show-340". The string is also logged at the
     * given level when that level is enabled; that logging happens outside the lock.
     */
    public String output(LogExDef.LogLvl logLvl) {
        StringBuilder sb = new StringBuilder();
        List<String> evtList = null;
        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    evtList = new LinkedList<>();
                    for (TimelineLogItem tli : mEvts) {
                        evtList.add(tli.toString());
                    }
                }

                sb.append(mName);
                sb.append(": ");
                if (evtList != null) {
                    sb.append(TextUtils.join("; ", evtList));
                    if (!mProp.isEmpty()) {
                        sb.append(PropUtil.desc(mProp));
                    }
                } else {
                    sb.append("NOT_START");
                }
            }
        } else {
            if (mElapsedTick.isStarted()) {
                evtList = new LinkedList<>();
                for (TimelineLogItem tli : mEvts) {
                    evtList.add(tli.toString());
                }
            }

            sb.append(mName);
            sb.append(": ");
            if (evtList != null) {
                sb.append(TextUtils.join("; ", evtList));
                if (!mProp.isEmpty()) {
                    sb.append(PropUtil.desc(mProp));
                }
            } else {
                sb.append("NOT_START");
            }
        }

        String str = sb.toString();
        if (LogEx.need(logLvl)) {
            LogEx.log(logLvl, tag(), "output timeline log for " + str);
        }
        return str;
    }

    /**
     * Copies each event into the caller's Properties as name to tick and returns the same object.
     * Properties added through addProp are not copied, and nothing is added when not started.
     */
    public Properties output(Properties prop) {
        AssertEx.logic(prop != null);

        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    for (TimelineLogItem tli : mEvts) {
                        tli.add2Prop(prop);
                    }
                }
            }
        } else {
            if (mElapsedTick.isStarted()) {
                for (TimelineLogItem tli : mEvts) {
                    tli.add2Prop(prop);
                }
            }
        }
        return prop;
    }

    /**
     * Restarts the clock without clearing recorded events. If start is called twice, earlier
     * events keep ticks measured from the old start point, while new events use the new one.
     */
    public void start() {
        if (LogEx.need(LogExDef.LogLvl.INFO)) {
            LogEx.i(tag(), "hit, name: " + mName);
        }
        if (mThreadSafe) {
            synchronized (mLocker) {
                mElapsedTick.start();
            }
        } else {
            mElapsedTick.start();
        }
    }

    /**
     * Does nothing when not started. Otherwise it clears events and properties and resets the
     * clock, so a later start begins an empty timeline. The instance stays registered; close is
     * what removes it.
     */
    public void stop() {
        if (mThreadSafe) {
            synchronized (mLocker) {
                if (mElapsedTick.isStarted()) {
                    if (LogEx.need(LogExDef.LogLvl.INFO)) {
                        LogEx.i(tag(), "hit, name: " + mName);
                    }
                    mEvts.clear();
                    mProp.clear();
                    mElapsedTick.stop();
                }
            }
        } else {
            if (mElapsedTick.isStarted()) {
                if (LogEx.need(LogExDef.LogLvl.INFO)) {
                    LogEx.i(tag(), "hit, name: " + mName);
                }
                mEvts.clear();
                mProp.clear();
                mElapsedTick.stop();
            }
        }
    }
}
