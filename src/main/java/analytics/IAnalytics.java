/*
 * Defines a Binder contract for an analytics service along with both of its ends. Proxy turns each
 * interface call into a parcel transaction on a remote IBinder, and Stub.onTransact decodes that
 * parcel and runs the matching method on the implementing object. Every transaction starts with
 * the interface token, which the Stub checks before reading any argument, and arguments must be
 * read in the exact order the sender wrote them. Besides the codes the Proxy sends, onTransact
 * accepts many further codes that act directly on static state in AppMonitorDelegate, EventType
 * and SamplingManager, and it logs most of their failures so the caller still gets a normal reply.
 */
package analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import util.Logger;
import util.StringUtils;
import delegate.AppMonitorDelegate;
import delegate.UploadDelegate;
import event.EventDispatcher;
import event.EventType;
import error.ErrorHandler;
import monitor.MonitorEvent;
import monitor.EventRegistry;
import sampling.SamplingRate;
import sampling.SamplingManager;
import config.UploadConfig;
import model.DimensionSet;
import model.DimensionValueSet;
import model.MeasureValue;
import model.MeasureValueSet;
import model.CounterSet;

/**
 * Each abstract method below is the server-side work for one transaction code. A Stub subclass
 * implements them for real, and the Proxy implements them again as remote calls.
 */
public interface IAnalytics  extends IInterface  {
    /**
     * Sent as code 1 with nothing beyond the interface token. Code 13 also calls this method, but
     * it logs any failure instead of letting it escape.
     */
    void init() throws RemoteException ;

    /**
     * Sent as code 4 with one string, which may be null because Parcel strings carry null through.
     */
    void setChannel(String channel) throws RemoteException;

    /**
     * Sent as code 15. Each boolean travels as an int, 1 for true and 0 for false, and the Stub
     * turns any nonzero int back into true; the two strings follow in this order.
     */
    void setFlags(boolean useLocation, boolean useGoogleAd, String userId, String channelId) throws RemoteException;

    /**
     * Sent as code 3 with one string.
     */
    void setVersion(String version) throws RemoteException;

    /**
     * Sent as code 16. The map is written with Parcel.writeMap and arrives as a HashMap read with
     * the Stub's class loader, so its values must be types a Parcel can write and that loader can
     * resolve.
     */
    void setGlobalProperties(Map properties) throws RemoteException ;

    /**
     * Sent as code 2 with module, point and value written and read in that order. Changing the
     * order on one side only would silently swap the fields.
     */
    void commitEvent(String module, String point, String value) throws RemoteException;

    /**
     * Sent as code 5 with a map, decoded the same way as in setGlobalProperties.
     */
    void commitAlarm(Map alarm)  throws RemoteException ;

    /**
     * Sent as code 8 with a map.
     */
    void commitStat(Map stat)  throws RemoteException ;

    /**
     * Sent as code 6 with a map.
     */
    void commitCounter(Map counter)  throws RemoteException ;

    /**
     * Sent as code 17 with no arguments.
     */
    void stop()  throws RemoteException ;

    /**
     * Sent as code 7 with no arguments.
     */
    void clear()  throws RemoteException ;

    /**
     * Sent as code 10 with no arguments.
     */
    void flush()  throws RemoteException ;

    /**
     * Sent as code 55. The returned string is written after writeNoException, so the Proxy reads
     * it only when no remote exception was reported.
     */
    String getConfig(String key) throws RemoteException;

    /**
     * Sent as code 12 and answered the same way as getConfig.
     */
    String getValue(String key) throws RemoteException;

    /**
     * Sent as code 11. Code 19 is a separate path that uploads every event type directly, without
     * calling this method.
     */
    void triggerUpload() throws RemoteException;


    /**
     * Server-side base class: a subclass supplies the abstract methods, and this class turns
     * incoming transactions into calls on them. Because it is a Binder, one instance can be handed
     * to the system and reached from other processes.
     */
    public abstract static class Stub extends Binder implements IAnalytics {
        public static final int DEFAULT_VALUE = 0;

        /**
         * Registers this object under the descriptor, so queryLocalInterface with the same
         * descriptor returns it. That lets callers in the same process skip parceling.
         */
        public Stub() {
            this.attachInterface(this, "com.alibaba.analytics.IAnalytics");
        }

        /**
         * The Stub is itself the Binder, so it returns itself.
         */
        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Runs on a Binder thread for each incoming call, and the switch picks the work by code.
         * Each case checks the interface token, reads its arguments in the sender's order, does
         * the work, writes writeNoException and any result, then returns true to mark the call
         * handled.
         */
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            // Code 1 calls init without a guard, so an exception thrown here leaves onTransact
            // before writeNoException is written.
            case 1:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                this.init();
                reply.writeNoException();
                return true;
            // Code 2 reads three strings in the order the Proxy wrote them.
            case 2: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String point = data.readString();
                String value = data.readString();
                this.commitEvent(module, point, value);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String version = data.readString();
                this.setVersion(version);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String channel = data.readString();
                this.setChannel(channel);
                reply.writeNoException();
                return true;
            }
            // Code 5 reads the map's entries with this class's loader, so custom value classes
            // must be loadable from it.
            case 5: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                HashMap alarm = data.readHashMap(this.getClass().getClassLoader());
                IAnalytics.Stub.this.commitAlarm(alarm);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                HashMap counter = data.readHashMap(this.getClass().getClassLoader());
                this.commitCounter(counter);
                reply.writeNoException();
                return true;
            }
            case 7:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                this.clear();
                reply.writeNoException();
                return true;
            case 8: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                HashMap stat = data.readHashMap(this.getClass().getClassLoader());
                this.commitStat(stat);
                reply.writeNoException();
                return true;
            }
            // Code 12 returns a string. writeNoException must come first because the Proxy calls
            // readException before readString.
            case 12: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String key = data.readString();
                String _result = this.getValue(key);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Codes 10 and 11 take no arguments beyond the token.
            case 10:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                this.flush();
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                this.triggerUpload();
                reply.writeNoException();
                return true;
            // Code 55 mirrors code 12 but answers through getConfig.
            case 55: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String key = data.readString();
                String _result = this.getConfig(key);
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // The standard descriptor query writes the descriptor without checking a token. This
            // is how a remote caller learns which interface this Binder serves.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.alibaba.analytics.IAnalytics");
                return true;

            // Code 13 does the same work as code 1, but a failure is logged and the caller still
            // receives a normal reply.
            case 13:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                try {
                    this.init();
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;

            // Code 14 reads an int flag where any nonzero value means true, then switches
            // Logger.logEnabled for the whole process. For example, 2 enables logging just as 1
            // does.
            case 14: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");

                boolean enabled = 0 != data.readInt();
                try {
                    Logger.debug(new Object[]{"[enableLog]"}, "AppMonitorDelegate");
                    Log.i("Analytics", "set environment =" + enabled);
                    Logger.logEnabled = enabled;
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }

            // Code 15 reads two int-encoded booleans followed by two strings, matching the write
            // order in Proxy.setFlags.
            case 15: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                boolean useLocation = 0 != data.readInt();
                boolean useGoogleAd = 0 != data.readInt();
                String userId = data.readString();
                String channelId = data.readString();
                this.setFlags(useLocation, useGoogleAd, userId, channelId);
                reply.writeNoException();
                return true;
            }

            // Code 16 reads a map decoded the same way as in codes 5, 6 and 8.
            case 16: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                HashMap properties = data.readHashMap(this.getClass().getClassLoader());
                setGlobalProperties(properties);
                reply.writeNoException();
                return true;
            }

            case 17:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                this.stop();
                reply.writeNoException();
                return true;

            // Code 18 runs the delegate's debug routine; failures are only logged.
            case 18:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                try {
                    AppMonitorDelegate.AppMonitorDebug();
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;

            // Code 19 uploads every event type's eventId while holding the lock on
            // AppMonitorDelegate.class, so it cannot interleave with other code that locks on that
            // class. Nothing is uploaded until initialized is set.
            case 19:
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                try {
                    synchronized (AppMonitorDelegate.class) {
                        try {
                            Logger.debug(new Object[]{"triggerUpload"}, "AppMonitorDelegate");
                            if (AppMonitorDelegate.initialized) {
                                for (EventType type : EventType.values()) {
                                    EventDispatcher.getInstance().upload(type.eventId);
                                }
                            }
                        } catch (Throwable t) {
                            // Errors inside the locked section go to ErrorHandler rather than to
                            // the general logger.
                            ErrorHandler.handle(t);
                        }
                    }
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;

            // Code 20 applies one sampling value to every event type. It sets the enum's own
            // sampling field and, where SamplingManager already holds a SamplingRate for that
            // type, sets that rate too. A type with no entry in samplingRates only gets the enum
            // field.
            case 20: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int sampling = data.readInt();
                try {
                    Logger.debug(new Object[]{"[setSampling]"}, "AppMonitorDelegate");
                    for (EventType type : EventType.values()) {
                        type.sampling = sampling;
                        SamplingRate rate = SamplingManager.getInstance().samplingRates.get(type);
                        if (null != rate) {
                            rate.setRate(sampling);
                        }
                        Logger.debug(new Object[0], "setSampling end");
                    }
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }

            // Code 21 applies one limit to every event type, storing it on the enum and passing it
            // to the delegate for each type in turn.
            case 21: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int setOnceCount = data.readInt();
                try {
                    for (EventType type : EventType.values()) {
                        type.onceReportMaxCount = setOnceCount;
                        AppMonitorDelegate.setOnceReportMaxCount(type, setOnceCount);
                    }
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }

            // Code 22 uses its first int to pick a single event type through
            // EventType.getEventType. Unlike code 21, it does not write the enum's own
            // onceReportMaxCount field.
            case 22: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int module = data.readInt();
                int setOnceCount = data.readInt();
                try {
                    AppMonitorDelegate.setOnceReportMaxCount(EventType.getEventType(module), setOnceCount);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }

            // Codes 23 to 26 all call updateAlarmDimension and differ only in what the sender
            // includes. Code 23 sends a measure set only, 24 adds a success flag, 25 adds a
            // dimension set, and 26 sends both; any missing part becomes null or false.
            case 23: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                MeasureValueSet mv = null;
                // Nullable parcelable: a leading int of 0 means no object follows. Any other value
                // means the object's fields follow and CREATOR reads them.
                if (0 != data.readInt()) {
                    mv = MeasureValueSet.CREATOR.createFromParcel(data);
                }
                try {
                    AppMonitorDelegate.updateAlarmDimension(module, monitorPoint, mv, null, false);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }
            case 24: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                MeasureValueSet mv = null;
                if (0 != data.readInt()) {
                    mv = MeasureValueSet.CREATOR.createFromParcel(data);
                }
                // The flag is read after the optional measure set, so the sender must write it in
                // this position even when the set is absent.
                boolean isSuccess = 0 != data.readInt();
                try {
                    AppMonitorDelegate.updateAlarmDimension(module, monitorPoint, mv, null, isSuccess);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }
            case 25: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                MeasureValueSet mv_dim = null;
                if (0 != data.readInt()) {
                    mv_dim = MeasureValueSet.CREATOR.createFromParcel(data);
                }
                DimensionSet ds_dim = null;
                // The dimension flag is read only after the measure set has been consumed, so the
                // two optional objects must be written in this order.
                if (0 != data.readInt()) {
                    ds_dim = DimensionSet.CREATOR.createFromParcel(data);
                }
                try {
                    AppMonitorDelegate.updateAlarmDimension(module, monitorPoint, mv_dim, ds_dim, false);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }
            case 26: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                MeasureValueSet mv_dim_s = null;
                if (0 != data.readInt()) {
                    mv_dim_s = MeasureValueSet.CREATOR.createFromParcel(data);
                }

                DimensionSet ds_dim_s = null;
                if (0 != data.readInt()) {
                    ds_dim_s = DimensionSet.CREATOR.createFromParcel(data);
                }

                boolean isSuccess = 0 != data.readInt();

                try {
                    AppMonitorDelegate.updateAlarmDimension(module, monitorPoint, mv_dim_s, ds_dim_s, isSuccess);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }
            // Code 27 sets one measure on an already registered monitor event. All six values are
            // read before any check, so the parcel is fully consumed even when nothing is updated.
            case 27: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");

                String module = data.readString();
                String monitorPoint = data.readString();
                String _name = data.readString();
                double min = data.readDouble();
                double max = data.readDouble();
                double value = data.readDouble();

                Logger.debug(new Object[]{"[updateMeasure]"}, "AppMonitorDelegate");
                try {
                    // Nothing changes unless the delegate is initialized, both names are
                    // non-empty, and EventRegistry already holds an event with a measure value set
                    // for this module and point.
                    if (AppMonitorDelegate.initialized && !StringUtils.isEmpty(module) && !StringUtils.isEmpty(monitorPoint)) {
                        MonitorEvent event = EventRegistry.getInstance().getEvent(module, monitorPoint);
                        if (event != null && event.getMeasureValueSet() != null) {
                            MeasureValueSet measureValues = event.getMeasureValueSet();
                            // The bounds are boxed from primitive doubles, so neither can be null
                            // and setRange is reached on every update. For example, min 0, max 100
                            // and value 42 store a measure of 42 with range 0 to 100.
                            Double boxedValue = value;
                            Double boxedMin = min;
                            Double boxedMax = max;
                            MeasureValue measure = new MeasureValue(_name, boxedValue, null);
                            if (boxedMin != null || boxedMax != null) {
                                measure.setRange(boxedMin, boxedMax);
                            }
                            measureValues.setValue(measure);
                        }
                    }
                } catch (Exception e) {
                }

                reply.writeNoException();
                return true;
            }
            // Code 30 answers whether a counter for this module and point is sampled, as 1 or 0.
            // If the check throws, the reply still carries 0.
            case 30: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                int value_sampled_result = 0;
                try {
                    value_sampled_result = SamplingManager.getInstance().isSampled(EventType.COUNTER, module, monitorPoint) ? 1 : 0;
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                reply.writeInt(value_sampled_result);
                return true;
            }
            // Codes 28 and 33 do the same work: they set the once-report limit on the counter
            // type, both on the enum and through the delegate.
            case 28: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int count = data.readInt();
                try {
                    EventType type = EventType.COUNTER;
                    type.onceReportMaxCount = count;
                    AppMonitorDelegate.setOnceReportMaxCount(type, count);
                } catch (VerifyError t) {
                    Logger.logException(null, t);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }
            // Codes 29 and 34 set only the counter type's SamplingRate and leave
            // EventType.COUNTER.sampling unchanged. If no rate is registered for counters, only
            // the debug line runs.
            case 29: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int sampling = data.readInt();
                try {
                    SamplingRate rate = SamplingManager.getInstance().samplingRates.get(EventType.COUNTER);
                    if (null != rate) {
                        rate.setRate(sampling);
                    }
                    Logger.debug(new Object[0], "setSampling end");
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }

            // Code 31 commits a counter value with no dimension. Code 32 makes the same call with
            // a dimension string read between the point and the count.
            case 31: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                double count = data.readDouble();
                try {
                    AppMonitorDelegate.CounterDelegate.commitCount(module, monitorPoint, null, count);
                } catch (VerifyError t) {
                    Logger.logException(null, t);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }

            case 32: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                String dimension = data.readString();
                double count = data.readDouble();
                try {
                    AppMonitorDelegate.CounterDelegate.commitCount(module, monitorPoint, dimension, count);
                } catch (VerifyError t) {
                    Logger.logException(null, t);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                return true;
            }


            // Same work as code 28.
            case 33: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int count = data.readInt();
                try {
                    EventType type = EventType.COUNTER;
                    type.onceReportMaxCount = count;
                    AppMonitorDelegate.setOnceReportMaxCount(type, count);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
            }
            return true;
            // Code 34 has no try block around this work, so an exception from SamplingManager
            // leaves onTransact before writeNoException is written.
            case 34: {

                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int sampling = data.readInt();
                SamplingRate rate = SamplingManager.getInstance().samplingRates.get(EventType.COUNTER);
                if (null != rate) {
                    rate.setRate(sampling);
                }
                Logger.debug(new Object[0], "setSampling end");
            }
            // This reply and return sit after the case block. Only case 34 reaches them, by
            // running off the end of its block.
            reply.writeNoException();
            return true;
            // Code 35 does the same sampling check as code 30 but without the catch, so a failure
            // escapes instead of replying 0.
            case 35: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String m = data.readString();
                String p = data.readString();
                int isSampled_count = SamplingManager.getInstance().isSampled(EventType.COUNTER, m, p) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(isSampled_count);
            }
            return true;

            // Code 36 commits an offline counter value. Its checks run in order: both names
            // non-empty, delegate initialized, counter type enabled, then either ignoreSampling is
            // set or the point passes sampling. Any failed check logs a discard and sends nothing.
            case 36: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String m = data.readString();
                String p = data.readString();
                double cv = data.readDouble();
                try {
                    if (!TextUtils.isEmpty(m) && !TextUtils.isEmpty(p)) {
                        if (AppMonitorDelegate.initialized) {
                            EventType type = EventType.COUNTER;
                            if (type.enabled && (AppMonitorDelegate.ignoreSampling || SamplingManager.getInstance().isSampled(type, m, p))) {
                                Logger.debug(new Object[]{"module", m, "monitorPoint", p, "value", Double.valueOf(cv)}, "commitOffLineCount");
                                // The event goes out under the fixed id 65502 with the count in
                                // the fifth argument and every other optional slot null.
                                EventDispatcher.getInstance().dispatch(65502, m, p, null, cv, null, null, null);
                            } else {
                                Logger.error(new Object[]{""}, "log discard !");
                            }
                        } else {
                            Logger.error(new Object[]{""}, "log discard !");
                        }
                    } else {
                        Logger.error(new Object[]{"module & monitorPoint must not null"}, "AppMonitorDelegate");
                    }
                } catch (Throwable t) {
                    // Failures go to ErrorHandler, and the reply below still reports success.
                    ErrorHandler.handle(t);
                }

            }
            reply.writeNoException();
            return true;

            // Code 37 is the alarm counterpart of codes 28 and 33.
            case 37: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int count = data.readInt();
                try {
                    EventType type = EventType.ALARM;
                    type.onceReportMaxCount = count;
                    AppMonitorDelegate.setOnceReportMaxCount(type, count);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
            }
            return true;

            // Code 38 is the alarm counterpart of code 29 and likewise changes only the registered
            // SamplingRate.
            case 38: {

                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                int sampling = data.readInt();
                try {
                    SamplingRate rate = SamplingManager.getInstance().samplingRates.get(EventType.ALARM);
                    if (null != rate) {
                        rate.setRate(sampling);
                    }
                    Logger.debug(new Object[0], "setSampling end");
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
            }
            return true;

            // Code 39 checks alarm sampling through isAlarmSampled, passing Boolean.TRUE as its
            // third argument. It replies 1 or 0, and 0 on failure.
            case 39: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                int value_sampled_result = 0;
                try {
                    value_sampled_result = SamplingManager.getInstance().isAlarmSampled(module, monitorPoint, Boolean.TRUE) ? 1 : 0;
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();
                reply.writeInt(value_sampled_result);
            }
            return true;

            // Codes 40 to 43 commit through CommitDelegate. Codes 40 and 41 differ only by the
            // optional arg string, and 42 and 43 add an error code and message; each absent string
            // is passed as null.
            case 40: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");

                String module = data.readString();
                String monitorPoint = data.readString();
                try {
                    AppMonitorDelegate.CommitDelegate.commit(module, monitorPoint, null);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();

            }
            return true;

            case 41: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");

                String module = data.readString();
                String monitorPoint = data.readString();
                String arg = data.readString();
                try {
                    AppMonitorDelegate.CommitDelegate.commit(module, monitorPoint, arg);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();

            }
            return true;

            case 42: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");

                String module = data.readString();
                String monitorPoint = data.readString();
                String errorCode = data.readString();
                String errorMessage = data.readString();
                try {
                    AppMonitorDelegate.CommitDelegate.commit(module, monitorPoint, null, errorCode, errorMessage);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();

            }
            return true;

            case 43: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");

                String module = data.readString();
                String monitorPoint = data.readString();
                String arg = data.readString();
                String errorCode = data.readString();
                String errorMessage = data.readString();
                try {
                    AppMonitorDelegate.CommitDelegate.commit(module, monitorPoint, arg, errorCode, errorMessage);
                } catch (Throwable t) {
                    Logger.logException(null, t);
                }
                reply.writeNoException();

            }
            return true;

            // Codes 44 and 45 call StatMonitor.begin and StatMonitor.end, each reading the same
            // three strings in the same order.
            case 44: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    String module = data.readString();
                    String monitorPoint = data.readString();
                    String measureName = data.readString();
                    try {
                        AppMonitorDelegate.StatMonitor.begin(module, monitorPoint, measureName);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
                return true;
            }

            case 45: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    String module = data.readString();
                    String monitorPoint = data.readString();
                    String measureName = data.readString();
                    try {
                        AppMonitorDelegate.StatMonitor.end(module, monitorPoint, measureName);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
                return true;
            }

            // Codes 46, 47 and 48 are the stat counterparts of counter codes 33, 34 and 35: the
            // once-report limit, the sampling rate and the sampling check.
            case 46: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    int count = data.readInt();
                    try {
                        EventType type = EventType.STAT;
                        type.onceReportMaxCount = count;
                        AppMonitorDelegate.setOnceReportMaxCount(type, count);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
            }
            return true;

            case 47: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    int sampling_stat = data.readInt();
                    try {
                        SamplingRate rate = SamplingManager.getInstance().samplingRates.get(EventType.STAT);
                        if (null != rate) {
                            rate.setRate(sampling_stat);
                        }
                        Logger.debug(new Object[0], "setSampling end");
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
            }
            return true;

            // As in code 35, the check here is not caught, so a failure escapes before
            // writeNoException is written.
            case 48: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                String module = data.readString();
                String monitorPoint = data.readString();
                int value_sampled_stat = SamplingManager.getInstance().isSampled(EventType.STAT, module, monitorPoint) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(value_sampled_stat);
            }
            return true;

            // Codes 49 to 51 commit stat values. Code 49 has no dimensions, 50 adds an optional
            // DimensionValueSet, and 51 adds optional dimensions plus an optional CounterSet in
            // place of a single double.
            case 49: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    String module = data.readString();
                    String monitorPoint = data.readString();
                    double value = data.readDouble();
                    try {
                        AppMonitorDelegate.StatMonitor.commit(module, monitorPoint, null, value);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
                return true;
            }
            case 50: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    String module = data.readString();
                    String monitorPoint = data.readString();
                    DimensionValueSet dimensionValues = null;
                    if (0 != data.readInt()) {
                        dimensionValues = DimensionValueSet.CREATOR.createFromParcel(data);
                    }
                    // The double is read after the optional dimension set, so the sender must
                    // write it after that set.
                    double value = data.readDouble();
                    try {
                        AppMonitorDelegate.StatMonitor.commit(module, monitorPoint, dimensionValues, value);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
                return true;
            }
            case 51: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    String _m = data.readString();
                    String _p = data.readString();
                    DimensionValueSet dimensionValues = null;
                    if (0 != data.readInt()) {
                        dimensionValues = DimensionValueSet.CREATOR.createFromParcel(data);
                    }
                    CounterSet _cv = null;
                    if (0 != data.readInt()) {
                        _cv = CounterSet.CREATOR.createFromParcel(data);
                    }
                    try {
                        AppMonitorDelegate.StatMonitor.commit(_m, _p, dimensionValues, _cv);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
                return true;
            }
            // Codes 52 and 53 read an optional UploadConfig field by field in a fixed order, then
            // a feature string. They pass both to UploadDelegate.begin or UploadDelegate.end
            // respectively.
            case 52: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    UploadConfig defaultConfig = null;
                    if (0 != data.readInt()) {
                        defaultConfig = new UploadConfig();
                        // If reading any field throws, the stack trace is printed and the config
                        // keeps the fields read so far, with the rest left at their defaults.
                        try {
                            defaultConfig.dimensionValues = data.readParcelable(UploadConfig.class.getClassLoader());
                            defaultConfig.eventId = data.readInt();
                            defaultConfig.page = data.readString();
                            defaultConfig.module = data.readString();
                            defaultConfig.monitorPoint = data.readString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    // The feature string is read whether or not a config was sent.
                    String feature_string = data.readString();
                    try {
                        UploadDelegate.begin(defaultConfig, feature_string);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
                return true;
            }
            case 53: {
                data.enforceInterface("com.alibaba.analytics.IAnalytics");
                {
                    UploadConfig defaultConfig = null;
                    if (0 != data.readInt()) {
                        defaultConfig = new UploadConfig();
                        try {
                            defaultConfig.dimensionValues = data.readParcelable(UploadConfig.class.getClassLoader());
                            defaultConfig.eventId = data.readInt();
                            defaultConfig.page = data.readString();
                            defaultConfig.module = data.readString();
                            defaultConfig.monitorPoint = data.readString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    String feature_string = data.readString();

                    try {
                        UploadDelegate.end(defaultConfig, feature_string);
                    } catch (Throwable t) {
                        Logger.logException(null, t);
                    }
                    reply.writeNoException();
                }
                return true;
            }
            }
            // Codes not listed go to Binder.onTransact, which handles the standard system codes
            // and returns false for any other.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: wraps a remote IBinder and turns each of the fifteen interface methods into
         * one transaction. The extra codes the Stub accepts have no method here.
         */
        public static final class Proxy implements IAnalytics {
            /**
             * The handle every transaction is sent through; asBinder returns it so the Proxy can
             * be passed back into Binder APIs.
             */
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Every Proxy method follows this pattern. It obtains two pooled parcels, writes the
             * token and arguments, and transacts with flags 0 so the call blocks until the reply
             * arrives. It then rethrows any remote exception through readException and recycles
             * both parcels in finally, so they return to the pool even when the call fails.
             */
            @Override
            public final void init() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Writes one string under code 3, which the Stub passes straight to setVersion.
             */
            @Override
            public final void setVersion(String version) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeString(version);
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Booleans go out as 1 or 0 because they are written as ints. The Stub's case 15 reads
             * them back in this same order.
             */
            @Override
            public final void setFlags(boolean useLocation, boolean useGoogleAd, String userId, String channelId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeInt(useLocation?1:0);
                    _data.writeInt(useGoogleAd?1:0);
                    _data.writeString(userId);
                    _data.writeString(channelId);
                    this.remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * writeMap here pairs with readHashMap in case 16, so the receiving side always gets a
             * HashMap whatever Map type was passed in.
             */
            @Override
            public final void setGlobalProperties(Map properties) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeMap(properties);
                    this.remote.transact(16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public final void setChannel(String channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeString(channel);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The three map commits use different codes: 6 for counters, 5 for alarms and 8 for
             * stats. A mismatch with the Stub would route the data to the wrong handler.
             */
            @Override
            public final void commitCounter(Map counter) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeMap(counter);
                    this.remote.transact(6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public final void commitAlarm(Map alarm) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeMap(alarm);
                    this.remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The three strings must be written in the same order that case 2 reads them.
             */
            @Override
            public final void commitEvent(String module, String point, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeString(module);
                    _data.writeString(point);
                    _data.writeString(value);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public final void commitStat(Map stat) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeMap(stat);
                    this.remote.transact(8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public final void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    this.remote.transact(17, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public final void clear() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    this.remote.transact(7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public final void flush() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    this.remote.transact(10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * The result is read only after readException, so a remote failure throws before any
             * string is read. The string is held in _result and returned after the finally block
             * has recycled both parcels.
             */
            @Override
            public final String getConfig(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeString(key);
                    this.remote.transact(55, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The parameter named value is sent as the key for code 12.
             */
            @Override
            public final String getValue(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    _data.writeString(value);
                    this.remote.transact(12, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends code 11, which calls triggerUpload on the Stub. The direct all-types upload of
             * code 19 has no method on this Proxy.
             */
            @Override
            public final void triggerUpload() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.alibaba.analytics.IAnalytics");
                    this.remote.transact(11, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
