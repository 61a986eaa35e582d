/*
 * Runs one-second countdowns with RxJava, tied to an activity's lifecycle, and calls back on the
 * main thread. Both start methods emit count, count-1 and so on down to 1, then complete; values
 * reach the callback only while the activity is alive, and errors are ignored. The shared
 * singleton keeps only the subscription made by startByStop, and onStopCountDown disposes that
 * one. A countdown from start ends only by finishing or by the lifecycle event.
 */
package com.zl.zl_login_plugin.utlis;

import com.blankj.utilcode.util.ActivityUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CountDownUtil {

    /**
     * Holds the subscription of the latest startByStop. A later call overwrites it, so the earlier
     * countdown keeps running but can no longer be stopped here.
     */
    Disposable mDisposable;

    private static CountDownUtil instance;

    public static CountDownUtil getInstance() {
        if (instance == null) {
            synchronized (CountDownUtil.class) {
                if (instance == null) {
                    instance = new CountDownUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 倒计时
     */
    public void start(final RxAppCompatActivity rxAppCompatActivity, ActivityEvent type, int count, CountDownCallBack callback) {
        // interval emits 0, 1, 2 and so on, the first with no delay. take keeps count ticks and
        // map turns them into remaining seconds, so count 3 gives 3, 2, 1 and count 0 completes at
        // once. bindUntilEvent ends the stream when the given lifecycle event occurs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)
                .compose(rxAppCompatActivity.bindUntilEvent(type))
                .map(l -> count - l)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // The activity can be gone by the time a tick reaches the main thread, so
                        // the callback is skipped for a dead activity.
                        if (ActivityUtils.isActivityAlive(rxAppCompatActivity)) {
                            callback.onNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (ActivityUtils.isActivityAlive(rxAppCompatActivity)) {
                            callback.onComplete();
                        }
                    }
                });
    }


    /**
     * 倒计时
     */
    public void startByStop(final RxAppCompatActivity rxAppCompatActivity, ActivityEvent type, int count, CountDownCallBack callback) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)
                .compose(rxAppCompatActivity.bindUntilEvent(type))
                .map(l -> count - l)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mDisposable = disposable;
                    }
                })
                .subscribe(new ResourceObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (ActivityUtils.isActivityAlive(rxAppCompatActivity)) {
                            callback.onNext(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        if (ActivityUtils.isActivityAlive(rxAppCompatActivity)) {
                            callback.onComplete();
                        }
                    }
                });
    }

    public void onStopCountDown() {
        System.out.println("=====onStop33======");
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public interface CountDownCallBack {
        void onNext(Long aLong);

        void onComplete();
    }

}
