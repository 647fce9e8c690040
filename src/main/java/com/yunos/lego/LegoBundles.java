/*
 * Keeps the single registry of bundles read from asset config files and takes each bundle through
 * create and then start when asked. loadBundles first adds an asset, which builds every class
 * listed for the current process and marks the asset ADDED. It then loads the asset, which starts
 * that asset's bundles in list order and marks it LOADED; each asset passes through each step
 * once. getBundle finds a bundle by name, ignoring case, and starts it along with every earlier
 * bundle of its group. The asset map and the bundle list each have their own lock, and lifecycle
 * changes run under the instance lock.
 */
package com.yunos.lego;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.TimeUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class LegoBundles {

    //===================================================
    // inner class
    //===================================================

    public static class BundleItem {

        /**
         * Moves only from IDLE to CREATED to STARTED, and only inside startBundleIf.
         */
        BundleStat mStat = BundleStat.IDLE;
        final String mGroup, mName;
        final LegoBundle mBundle;

        public BundleItem(String group, String name, LegoBundle bundle) {
            mGroup = group;
            mName = name;
            mBundle = bundle;
        }

        @Override public String toString() {
            return "[" + mName + "@" + mGroup + ", " + mStat + "]";
        }
    }

    public enum BundleStat {
        IDLE, CREATED, STARTED;

        /**
         * Comparing ordinals means a STARTED bundle also counts as created.
         */
        public boolean isCreated() { return ordinal() >= CREATED.ordinal(); }
        public boolean isStarted() { return ordinal() >= STARTED.ordinal(); }
    }

    /**
     * ADDED is recorded before the asset's classes are built and LOADED before its bundles are
     * started, so a repeated or concurrent call for the same asset returns early.
     */
    public enum AssetStat { NONE, ADDED, LOADED };

    //===================================================
    // static interface
    //===================================================

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new LegoBundles();
    }

    public static void freeInstIf() {
        // Clearing mInst before closeObj makes getInst assert from then on; a second call finds
        // null and does nothing.
        LegoBundles inst = mInst; // assignment is atomic
        if (null != inst) {
            mInst = null;
            inst.closeObj();
        }
    }

    public static LegoBundles getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    //===================================================
    // member data
    //===================================================

    private final Map<String, AssetStat> mAssetsStat = new HashMap<>();
    private final List<BundleItem> mBundles = new LinkedList<>();
    private static LegoBundles mInst;

    //===================================================
    // create/destroy method group
    //===================================================

    private LegoBundles() {
        if (LogEx.need(LogExDef.LogLvl.INFO)) LogEx.i(tag(), "hit");
    }

    //===================================================
    // bundle load method group
    //===================================================

    private void addBundlesFromAsset(String assetName) {
        AssertEx.logic(StrUtil.isValidStr(assetName));

        final AssetStat stat;
        synchronized (mAssetsStat) {
            // An asset with no entry counts as NONE; any recorded state means it was already
            // added, so the call is skipped.
            stat = mAssetsStat.containsKey(assetName) ? mAssetsStat.get(assetName) : AssetStat.NONE;
            if (stat != AssetStat.NONE) {
                LogEx.d(tag(), "asset: " + assetName + ", unexpected stat: " + stat);
                return;
            }
            mAssetsStat.put(assetName, AssetStat.ADDED);
        } // sync

        LogEx.i(tag(), "hit, add bundle from asset: " + assetName);

        List<String> bundleClsList = LegoBundlesHelper.parseBundleClsList(assetName);
        for (String bundleCls : bundleClsList) {
            LegoBundle bundle = LegoBundlesHelper.createBundle(bundleCls);
            // Classes that fail to load or construct are dropped, so the group may hold fewer
            // bundles than its list names.
            if (null == bundle) continue;

            synchronized (mBundles) {
                mBundles.add(new BundleItem(assetName, bundleCls, bundle));
            } // sync
        }

        LogEx.i(tag(), "done, asset: " + assetName);
    }

    private BundleItem[] bundleItems() {
        synchronized (mBundles) {
            // Returns a copy, so callers can iterate without holding the list lock while bundle
            // callbacks run.
            return mBundles.toArray(new BundleItem[0]);
        }
    }

    private void closeObj() {
        if (LogEx.need(LogExDef.LogLvl.INFO)) LogEx.i(tag(), "hit");
    }

    private void loadBundlesFromAssetIf(String assetName) {
        AssertEx.logic(StrUtil.isValidStr(assetName));

        AssetStat stat;
        synchronized (mAssetsStat) {
            stat = mAssetsStat.containsKey(assetName) ? mAssetsStat.get(assetName) : AssetStat.NONE;
            // Only an asset that was added but not yet loaded goes on; loading the same asset a
            // second time returns here.
            if (stat != AssetStat.ADDED) {
                LogEx.d(tag(), "asset: " + assetName + ", unexpected stat: " + stat);
                return;
            }
            mAssetsStat.put(assetName, AssetStat.LOADED);
        } // sync

        LogEx.i(tag(), "hit, load bundle from asset: " + assetName);

        // The asset name serves as the group name and is matched ignoring case.
        for (BundleItem bi : bundleItems()) {
            if (bi.mGroup.equalsIgnoreCase(assetName)) {
                startBundleIf(bi);
            }
        }

        LogEx.i(tag(), "done, asset: " + assetName);
    }

    /**
     * Synchronized on the instance so two threads cannot run the create or start pass for the same
     * bundle at the same time.
     */
    private synchronized void startBundleIf(BundleItem tgtBundle) {
        AssertEx.logic(null != tgtBundle);

        if (!tgtBundle.mStat.isCreated()) {
            TimeUtil.ElapsedTick tick = new TimeUtil.ElapsedTick();

            // Creates every idle bundle of the target's group up to and including the target, in
            // list order; e.g. in group [A, B, C], asking for B creates A and then B and leaves C
            // idle.
            for (BundleItem bi : bundleItems()) {
                if (bi.mGroup.equalsIgnoreCase(tgtBundle.mGroup)) {
                    if (BundleStat.IDLE == bi.mStat) {
                        tick.start();
                        // The state is set before the callback, so a getBundle call made from
                        // inside onBundleCreate sees this bundle as already created.
                        bi.mStat = BundleStat.CREATED;
                        bi.mBundle.onBundleCreate();
                        LogEx.i(tag(), "bundle created: " + bi.toString()
                                + ", elapsed: " + tick.elapsedMilliseconds());
                    }

                    if (bi.mName.equals(tgtBundle.mName)) {
                        break;
                    }
                }
            }

            AssertEx.logic(tgtBundle.mStat.isCreated());
        }

        if (!tgtBundle.mStat.isStarted()) {
            TimeUtil.ElapsedTick tick = new TimeUtil.ElapsedTick();

            // The start pass follows the create pass, so a group's bundles start in the same order
            // they were created and stop at the target.
            for (BundleItem bi : bundleItems()) {
                if (bi.mGroup.equalsIgnoreCase(tgtBundle.mGroup)) {
                    if (BundleStat.CREATED == bi.mStat) {
                        tick.start();
                        bi.mStat = BundleStat.STARTED;
                        bi.mBundle.onBundleStart();
                        LogEx.i(tag(), "bundle started: " + bi.toString()
                                + ", elapsed: " + tick.elapsedMilliseconds());
                    }

                    if (bi.mName.equals(tgtBundle.mName)) {
                        break;
                    }
                }
            }

            AssertEx.logic(tgtBundle.mStat.isStarted());
        }
    }

    ////// helper method group //////
    private String tag() { return LogEx.tag(this); }

    //===================================================
    // API method group
    //===================================================

    public LegoBundle getBundle(String bundleName) {
        BundleItem tgtBundle = null;

        // Takes the first name match ignoring case, so when two assets list the same name the
        // bundle added earlier wins.
        for (BundleItem bi : bundleItems()) {
            if (bi.mName.equalsIgnoreCase(bundleName)) {
                tgtBundle = bi;
                break;
            }
        }

        AssertEx.logic("bundle not existed: " + bundleName, null != tgtBundle);
        // Starting here also creates and starts every earlier bundle in the target's group, even
        // if its asset was never loaded.
        startBundleIf(tgtBundle);
        AssertEx.logic(tgtBundle.mStat.isStarted());
        return tgtBundle.mBundle;
    }

    public boolean hasBundle(String bundleName) {
        boolean result = false;

        for (BundleItem bi : bundleItems()) {
            if (bi.mName.equalsIgnoreCase(bundleName)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Each step runs only once per asset, so calling this again with the same asset name only
     * logs.
     */
    public void loadBundles(String assetName) {
        AssertEx.logic(StrUtil.isValidStr(assetName));
        addBundlesFromAsset(assetName);
        loadBundlesFromAssetIf(assetName);
    }
}
