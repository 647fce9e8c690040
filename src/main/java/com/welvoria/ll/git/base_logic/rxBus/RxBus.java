/*
 * Process-wide event bus built on one serialized PublishSubject. post pushes any object into it;
 * subscribe filters the stream by class, delivers on the Android main thread and files the
 * resulting Disposable under a key for the subscribing object; unSubscribe disposes everything
 * filed under that key at once. Because the subject replays nothing and post skips sending when no
 * one is subscribed, only subscribers registered before a post receive it.
 */
package com.welvoria.ll.git.base_logic.rxBus;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

/**
 * 用法：
 * 1、RxBus.getIntance().subscribe(this, BaseEvent.class, event -> { ... });
 * 2、RxBus.getIntance().post(new BaseEvent(BaseEvent.REFRESH_LEARN));
 * 3、RxBus.getIntance().unSubscribe(this);
 * <p>
 * 一个简单的通过RxJava封装的事件总线
 */
public class RxBus {

    /**
     * volatile so the double-checked locking in getIntance publishes a fully built instance.
     */
    private static volatile RxBus instance;

    /**
     * PublishSubject只会把在订阅发生的时间点之后来自原始Observable的数据发射给观察者
     * 发送数据必须在订阅之后才能被订阅者接收到
     */
    private final Subject<Object> mSubject;

    //管理一下订阅（多个订阅通过CompositeDisposable添加到一个订阅中）
    private HashMap<String, CompositeDisposable> mSubscriptionMap;

    //构造函数
    private RxBus() {
        // toSerialized makes onNext calls from different threads reach subscribers one at a time.
        mSubject = PublishSubject.create().toSerialized();
    }

    //单例模式
    public static RxBus getIntance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 发送事件
     */
    public <T> void post(T t) {
        // With no subscribers the event is dropped, not queued for later subscribers.
        if (hasObservers())
            mSubject.onNext(t);
    }

    /**
     * @param eventType 返回指定类型的Flowable实例
     */
    private <T> Flowable<T> getObservable(Class<T> eventType) {
        // BUFFER queues events for a slow subscriber; ofType keeps instances of eventType,
        // subclasses included, and casts them.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }

    /**
     * @param eventType  事件类型
     * @param onNext     onNext consumer实例
     * @param onError    onError consumer实例
     */
    private <T> Disposable doSubscribe(Class<T> eventType, Consumer<T> onNext, Consumer<Throwable> onError) {
        // Subscription work starts on the io scheduler, but the consumer always runs on the main
        // thread.
        return getObservable(eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * @return true,当且仅当被观察者Subject至少被一个订阅者观察时返回
     */
    private boolean hasObservers() {
        return mSubject.hasObservers();
    }

    /**
     * 添加一个订阅
     */
    private void addSubscription(Object sub, Disposable subscription) {
        if (mSubscriptionMap == null) {
            // Created lazily on the first subscribe.
            mSubscriptionMap = new HashMap<>(20);
        }

        // The key is the class name plus the identity hash, so each live object has its own container.
        String key = sub.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(sub));
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(subscription);
        } else {
            // 一次性容器,可以持有多个并提供 添加和移除。
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(subscription);
            mSubscriptionMap.put(key, disposables);
        }
    }

    /**
     * @param eventType 事件类型
     * @param act       发生什么
     */
    public <T> void subscribe(Object subscribe, Class<T> eventType, Consumer<T> act) {
        // The error consumer logs with the exception text as the tag; an exception thrown by act
        // ends that subscription, so it receives no further events.
        addSubscription(subscribe, doSubscribe(eventType, act, e -> Log.e(e.toString(), e.getMessage())));
    }

    public void unSubscribe(Object subscribe) {
        if (mSubscriptionMap == null) {
            return;
        }

        // The key must be built exactly as in addSubscription to find the same container.
        String key = subscribe.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(subscribe));
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }

        if (mSubscriptionMap.get(key) != null) {
            // Disposing ends every subscription this object registered.
            mSubscriptionMap.get(key).dispose();
        }

        // Removing the entry means a later subscribe by the same object gets a new container
        // instead of the disposed one.
        mSubscriptionMap.remove(key);

    }


}
