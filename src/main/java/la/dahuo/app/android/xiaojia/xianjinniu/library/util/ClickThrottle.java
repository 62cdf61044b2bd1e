/*
 * Turns clicks on one view into a stream that emits a running click count once enough clicks
 * arrive close together. The Builder holds the interval and count, build() passes them to the
 * private constructor, which checks them, and observeClicks() wraps the view's clicks in a
 * Flowable and hands it to countClicks. There the clicks are timestamped, folded into a running
 * count by scan, and filtered against the threshold.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.IntRange;
import android.view.View;

import io.reactivex.Flowable;

/**
 * @Description: Detects repeated clicks on a view within a time interval
 */
public final class ClickThrottle {

    private final View view;
    /**
     * Largest gap in milliseconds between two consecutive clicks that still continues a run.
     */
    private final long intervalMillis;
    /**
     * Run length at which counts start passing through; longer runs keep emitting, e.g. 3, then 4.
     */
    private final int clickCount;
    private static final long DEFAULT_INTERVAL_MILLIS = 300;
    private static final int DEFAULT_CLICK_COUNT = 2;

    /**
     * Only reached through Builder.build, so these checks are where an interval below 1 or a count
     * below 2 is rejected; the Builder's range annotations are lint hints only.
     */
    private ClickThrottle(View target, long intervalMillis, int clickCount) {
        Preconditions.checkNotNull(target, "target must be non-null");
        Preconditions.checkArgument(intervalMillis >= 1, "maxIntervalMillis must >= 1");
        Preconditions.checkArgument(clickCount >= 2, "maxIntervalMillis must >= 2");

        this.view = target;
        this.intervalMillis = intervalMillis;
        this.clickCount = clickCount;
    }

    @VisibleForTesting
    static Flowable<Integer> countClicks(Flowable<Integer> clickOccurs, final long intervalMillis, final int clickCount) {
        // timestamp() stamps each click in milliseconds; scan without a seed passes the first
        // stamped item through unchanged and folds every later one into the running count.
        return clickOccurs.timestamp().scan(new io.reactivex.functions.BiFunction<io.reactivex.schedulers.Timed<Integer>, io.reactivex.schedulers.Timed<Integer>, io.reactivex.schedulers.Timed<Integer>>() {
            @Override
            public io.reactivex.schedulers.Timed<Integer> apply(io.reactivex.schedulers.Timed<Integer> countTime, io.reactivex.schedulers.Timed<Integer> nextCountTime) throws Exception {
                // The gap is measured from the previous click, because each result carries the
                // newer time; with interval 300, clicks at 0, 250 and 500 ms form one run of
                // three.
                if (nextCountTime.time() - countTime.time() <= intervalMillis) {
                    //noinspection ConstantConditions
                    return new io.reactivex.schedulers.Timed<>(countTime.value() + 1, nextCountTime.time(), nextCountTime.unit());
                }
                // A gap larger than the interval starts a new run at 1.
                return new io.reactivex.schedulers.Timed<>(1, nextCountTime.time(), nextCountTime.unit());
            }
        }).map(new io.reactivex.functions.Function<io.reactivex.schedulers.Timed<Integer>, Integer>() {
            @Override
            public Integer apply(io.reactivex.schedulers.Timed<Integer> countTime) throws Exception {
                return countTime.value();
            }
        }).filter(new io.reactivex.functions.Predicate() {
            @Override
            public boolean test(Object value) throws Exception {
                // Example with count 2: running values 1, 2, 1 let only the 2 through.
                return hasEnoughClicks((Integer) value);
            }

            public boolean hasEnoughClicks(Integer count) throws Exception {
                return count.intValue() >= clickCount;
            }
        });
    }

    /**
     * Observe the clicks for given target.
     *
     * @return A rx observable will emits the value as soon as the click count reaches the configured count.
     */
    public Flowable<Integer> observeClicks() {
        // Each call builds a new click source; LATEST keeps only the newest undelivered click if
        // the subscriber falls behind.
        return countClicks(Flowable.create(new ViewClickOnSubscribe(view), io.reactivex.BackpressureStrategy.LATEST), intervalMillis, clickCount);
    }

    /**
     * Used to construct {@link ClickThrottle}.
     */
    public static final class Builder {
        private long intervalMillis;
        private int clickCount;

        /**
         * Defaults of 300 ms and 2 clicks describe a double click.
         */
        public Builder() {
            this(DEFAULT_INTERVAL_MILLIS, DEFAULT_CLICK_COUNT);
        }

        public Builder(@IntRange(from = 1L) long intervalMillis, @IntRange(from = 2L) int clickCount) {
            this.intervalMillis = intervalMillis;
            this.clickCount = clickCount;
        }

        public Builder setIntervalMillis(@IntRange(from = 1L) long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setClickCount(@IntRange(from = 2L) int clickCount) {
            this.clickCount = clickCount;
            return this;
        }

        public ClickThrottle build(@NonNull View target) {
            return new ClickThrottle(target, intervalMillis, clickCount);
        }
    }
}
