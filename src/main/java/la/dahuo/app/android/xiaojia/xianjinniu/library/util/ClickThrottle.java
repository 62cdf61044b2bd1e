package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import android.support.annotation.ad;
import android.support.annotation.as;
import android.support.annotation.x;
import android.view.View;

import b.a.k_2;

/**
 * @Description: Detects repeated clicks on a view within a time interval
 */
public final class ClickThrottle {

    private final View view;
    private final long intervalMillis;
    private final int clickCount;
    private static final long DEFAULT_INTERVAL_MILLIS = 300;
    private static final int DEFAULT_CLICK_COUNT = 2;

    /**
     * Ranges are enforced only here, when build() runs. The Builder setters store any value.
     */
    private ClickThrottle(View target, long intervalMillis, int clickCount) {
        Preconditions.checkNotNull(target, "target must be non-null");
        Preconditions.checkArgument(intervalMillis >= 1, "maxIntervalMillis must >= 1");
        Preconditions.checkArgument(clickCount >= 2, "maxIntervalMillis must >= 2");

        this.view = target;
        this.intervalMillis = intervalMillis;
        this.clickCount = clickCount;
    }

    @as
    static k_2<Integer> countClicks(k_2<Integer> clickOccurs, final long intervalMillis, final int clickCount) {
        return clickOccurs.R().b(new b.a.f.c_2<b.a.m.c_2<Integer>, b.a.m.c_2<Integer>, b.a.m.c_2<Integer>>() {
            @Override
            public b.a.m.c_2<Integer> a(b.a.m.c_2<Integer> countTime, b.a.m.c_2<Integer> nextCountTime) throws Exception {
                // A gap of at most intervalMillis extends the run, and a longer gap restarts it at
                // 1. With the defaults 300 and 2, a second click 200 ms after the first gives 2
                // and emits, while a 400 ms gap gives 1.
                if (nextCountTime.c() - countTime.c() <= intervalMillis) {
                    //noinspection ConstantConditions
                    return new b.a.m.c_2<>(countTime.a() + 1, nextCountTime.c(), nextCountTime.b());
                }
                return new b.a.m.c_2<>(1, nextCountTime.c(), nextCountTime.b());
            }
        }).o(new b.a.f.h<b.a.m.c_2<Integer>, Integer>() {
            @Override
            public Integer a(b.a.m.c_2<Integer> countTime) throws Exception {
                return countTime.a();
            }
        }).c(new b.a.f.r() {
            @Override
            public boolean c_(Object value) throws Exception {
                // Every count at or above clickCount passes, so with clickCount 2 a third quick
                // click emits 3 as well.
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
    public k_2<Integer> observeClicks() {
        // Each call builds a separate stream over the same view.
        return countClicks(k_2.a(new ViewClickOnSubscribe(view), b.a.b_2.LATEST), intervalMillis, clickCount);
    }

    /**
     * Used to construct {@link ClickThrottle}.
     */
    public static final class Builder {
        private long intervalMillis;
        private int clickCount;

        /**
         * The defaults are 300 and 2, meaning two clicks at most 300 ms apart.
         */
        public Builder() {
            this(DEFAULT_INTERVAL_MILLIS, DEFAULT_CLICK_COUNT);
        }

        public Builder(@x(a = 1L) long intervalMillis, @x(a = 2L) int clickCount) {
            this.intervalMillis = intervalMillis;
            this.clickCount = clickCount;
        }

        public Builder setIntervalMillis(@x(a = 1L) long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setClickCount(@x(a = 2L) int clickCount) {
            this.clickCount = clickCount;
            return this;
        }

        public ClickThrottle build(@ad View target) {
            return new ClickThrottle(target, intervalMillis, clickCount);
        }
    }
}
