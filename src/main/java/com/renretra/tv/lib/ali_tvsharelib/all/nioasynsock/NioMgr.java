/*
 * Runs one background thread that owns a Selector and drives every registered NioDev through
 * repeated passes: queued closes run first, then each working device may start a request, which
 * registers its interest ops, then a select of at most 2000 ms dispatches ready keys back to their
 * devices, and finally each device is polled for timed-out ops. Other threads only add devices or
 * request their close, through two sets guarded by mLocker, and must not do so from the loop
 * thread itself. The instance is a process-wide singleton: createInst starts the thread, and
 * freeInstIf interrupts it, after which one last close pass runs and the selector is closed.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class NioMgr extends Thread {
	/**
	 * Static singleton, set only by createInst and cleared by freeInstIf before shutdown begins.
	 */
	private static NioMgr mInst = null;
	/**
	 * Upper bound in milliseconds on one select wait, so checkTimeout still runs about every two
	 * seconds when no channel becomes ready.
	 */
	private static final int SELECT_DURATION = 2000;

	private final Object mLocker = new Object();
	/**
	 * Devices owned by the loop; a device moves from here into mToCloseDevs in
	 * removeAndReqCloseDev, and both sets are only touched under mLocker.
	 */
	private Set<NioDev> mWorkDevs = new HashSet<NioDev>();
	private Set<NioDev> mToCloseDevs = new HashSet<NioDev>();
	private Selector mSelector;
	/**
	 * Set on the loop thread in run, so isSameThread lets addDev and removeAndReqCloseDev assert
	 * they are not called from a device callback.
	 */
	private ThreadUtil.SameThreadUtil mNioThreadUtil;

	public static void createInst() {
		AssertEx.logic("duplicate createInst", null == mInst);
		mInst = new NioMgr();
	}

	/**
	 * The static field is cleared before closeObj runs, so haveInst already reports false while
	 * shutdown proceeds; with no instance this does nothing.
	 */
	public static void freeInstIf() {
		NioMgr inst = mInst;
		if (null != inst) {
			mInst = null;
			inst.closeObj();
		}
	}

	public static boolean haveInst() {
		return null != mInst;
	}

	public static NioMgr getInst() {
		AssertEx.logic("createInst not called", null != mInst);
		return mInst;
	}

	private String tag() {
		return LogEx.tag(this);
	}

	/**
	 * Copies the set under the lock so device callbacks run without holding mLocker and other
	 * threads can add or remove devices meanwhile.
	 */
	private NioDev[] workDevs_toArray() {
		synchronized (mLocker) {
			NioDev[] devs = new NioDev[mWorkDevs.size()];
			mWorkDevs.toArray(devs);
			return devs;
		}
	}

	/**
	 * Drains the set in the same locked step, so each queued device is handed to onNioCloseChannel
	 * exactly once.
	 */
	private NioDev[] toCloseDevs_toArray() {
		NioDev[] devs = null;
		synchronized (mLocker) {
			devs = new NioDev[mToCloseDevs.size()];
			mToCloseDevs.toArray(devs);
			mToCloseDevs.clear();
		}
		return devs;
	}

	private void processWorkDevs() {
		NioDev[] devs = workDevs_toArray();
		for (NioDev dev : devs) {
			handleDevReqStart(dev);
		}
	}

	private void processToCloseDevs() {
		NioDev[] devs = toCloseDevs_toArray();
		for (NioDev dev : devs) {
			dev.onNioCloseChannel();
		}
	}

	private void selectEvent() {
		try {
			mSelector.select(SELECT_DURATION);
		} catch (IOException e) {
			LogEx.e(tag(), "nio select failed: " + e.toString());
		}

		Set<SelectionKey> selKeys = mSelector.selectedKeys();
		if (null != selKeys && selKeys.size() > 0) {
			for (Iterator<SelectionKey> iter = selKeys.iterator(); iter.hasNext();) {
				SelectionKey key = iter.next();
				// The Selector never clears its selected-key set itself; without this removal the
				// same key would be dispatched again on the next pass.
				iter.remove();

				// The attachment is the NioDev passed as the third argument to register in
				// registerChannelOps.
				NioDev dev = (NioDev) key.attachment();
				int selectedOps = key.readyOps();
				handleDevReqFinish(dev, selectedOps, false);
			}
		}
	}

	private void checkTimeout() {
		NioDev[] devs = workDevs_toArray();
		for (NioDev dev : devs) {
			// A non-zero result holds the ops that expired; they are finished with timeout true,
			// exactly as if the selector had reported them.
			int timeoutOps = dev.onNioReqCheckTimeout();
			if (0 != timeoutOps) {
				handleDevReqFinish(dev, timeoutOps, true);
			}
		}
	}

	private void handleDevReqStart(NioDev dev) {
		int newInterestOps = dev.onNioReqStart();
		if (0 != newInterestOps) {
			registerChannelOps(dev, newInterestOps);
		}
	}

	private void handleDevReqFinish(NioDev dev, int selectedOps, boolean timeout) {
		AssertEx.logic(null != dev);
		AssertEx.logic(0 != selectedOps);

		int newInterestOps = dev.onNioReqFinish(selectedOps, timeout);

		// don't assert that the channel is still open, because
		// onNioReqFinish() may have closed this channel and returned a non-0 value.
		if (!dev.getNioChannel().isOpen()) {
			if (AsynSockModule.fullLog()) {
				LogEx.w(tag(), "nio channel is closed, dev: " + dev);
			}
		} else {
			registerChannelOps(dev, newInterestOps);
		}
	}

	private void registerChannelOps(NioDev dev, int interestOps) {
		// Accepted values are 0, READ, WRITE, READ|WRITE, CONNECT and ACCEPT; any other
		// combination trips the assertion.
		if (0 != interestOps && SelectionKey.OP_READ != interestOps
				&& SelectionKey.OP_WRITE != interestOps && (SelectionKey.OP_READ | SelectionKey.OP_WRITE) != interestOps
				&& SelectionKey.OP_CONNECT != interestOps && SelectionKey.OP_ACCEPT != interestOps) {
			AssertEx.logic("invalid interest ops: " + interestOps, false);
		}

		SelectableChannel nioChannel = dev.getNioChannel();
		try {
			// Registering a channel already registered with this selector updates the existing
			// key's interest set and attachment, so this also serves to change ops, and 0 keeps
			// the key while selecting nothing.
			nioChannel.register(mSelector, interestOps, dev);
		} catch (IOException e) {
			LogEx.e(tag(), "failed to register nio channel with interest ops " + interestOps + ", ex: " + e.toString());
		}
	}

	public void addDev(NioDev dev) {
		ThreadUtil.SameThreadUtil nioThreadUtil = mNioThreadUtil;
		AssertEx.logic(null == nioThreadUtil || !nioThreadUtil.isSameThread());
		AssertEx.logic(null != dev);

		synchronized (mLocker) {
			// add returning false means the device was already registered, which the assertion
			// rejects; a device still queued for closing must not be added back.
			AssertEx.logic(mWorkDevs.add(dev));
			AssertEx.logic(!mToCloseDevs.contains(dev));
		}
	}

	// caller is not required to call wakeup
	public void removeAndReqCloseDev(NioDev dev) {
		// simply avoid re-enter checking
		ThreadUtil.SameThreadUtil nioThreadUtil = mNioThreadUtil;
		AssertEx.logic(null == nioThreadUtil || !nioThreadUtil.isSameThread());

		AssertEx.logic(null != dev);
		synchronized (mLocker) {
			AssertEx.logic(mWorkDevs.remove(dev));
			AssertEx.logic(mToCloseDevs.add(dev));
		}
		// Wakes the loop so the close is handled now instead of after a select that may wait the
		// full 2000 ms.
		wakeup();
	}

	/**
	 * Runs on the caller's thread; devices still working are logged and asserted on, and
	 * interrupting the loop thread also makes a blocked select return.
	 */
	private void closeObj() {
		synchronized (mLocker) {
			boolean isWorkDevsEmpty = mWorkDevs.isEmpty();
			if (!isWorkDevsEmpty) {
				for (NioDev dev : mWorkDevs) {
					LogEx.e(tag(), "unclosed item: " + dev.toString());
				}
				AssertEx.logic(mWorkDevs.size() + " NioDev is not closed", isWorkDevsEmpty);
			}
			LogEx.w(tag(), "remain to-close dev count: " + mToCloseDevs.size());
		}
		LogEx.i(tag(), "hit");
		this.interrupt();
	}

	@Override
	public void run() {
		LogEx.i(tag(), "nio thread start");
		// Created here, on the loop thread itself, so later isSameThread checks identify this
		// thread.
		mNioThreadUtil = ThreadUtil.createSameThreadUtil();

		try {
			mSelector = Selector.open();

			while (!isInterrupted()) {
				// Closes come first in each pass so a device removed by another thread is not
				// started again.
				processToCloseDevs();
				processWorkDevs();
				selectEvent();
				checkTimeout();
			}
			// Devices queued after the last pass still get onNioCloseChannel before the selector
			// is closed.
			processToCloseDevs();
			mSelector.close();
		} catch (IOException e) {
			// allow crash directly
			throw new RuntimeException(e);
		} catch (Exception e) {
			// IOException, such as from Selector.open, always ends the thread with a
			// RuntimeException; other exceptions do so only when AssertEx allows a crash and are
			// otherwise logged.
			if (AssertEx.isAllowCrash()) {
				// allow crash directly
				throw new RuntimeException(e);
			}
			LogEx.e(tag(), "Exception: " + e.toString());
		}

		mNioThreadUtil = null;
		LogEx.i(tag(), "nio thread exit");
	}

	public void wakeup() {
		// Read once into a local because the loop thread assigns mSelector; before that assignment
		// this does nothing.
		Selector selector = mSelector;
		if (null != selector) {
			try {
				selector.wakeup();
			} catch (Exception e) {
				LogEx.e(tag(), "Exception: " + e.toString());
			}
		}
	}

	private NioMgr() {
		LogEx.i(tag(), "hit");
		setName("NioAsynSock");
		// Starting in the constructor means the loop is already running when createInst returns.
		start();
	}
}
