/*
 * Tests the process-wide RxBus singleton: toObservable filters posted objects by class, so each
 * observer sees only events of its own type, in posting order. hasObservers tracks live
 * subscriptions, which is why both are disposed at the end; a leaked subscriber would keep
 * receiving other tests' events.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void postedEventsReachObserversOfTheirType() {
        List<String> texts = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        Disposable a = RxBus.getInstance().toObservable(String.class).subscribe(texts::add);
        Disposable b = RxBus.getInstance().toObservable(Integer.class).subscribe(numbers::add);
        assertTrue(RxBus.getInstance().hasObservers());

        // Strings and the integer are interleaved to show that filtering keeps each type's own
        // order.
        RxBus.getInstance().post("update_city_location");
        RxBus.getInstance().post(7);
        RxBus.getInstance().post("getGaoDeLocationSuccess");

        assertEquals(Arrays.asList("update_city_location", "getGaoDeLocationSuccess"), texts);
        assertEquals(Arrays.asList(7), numbers);
        a.dispose();
        b.dispose();
        // False only once every subscription on the bus, including any left by other tests, has
        // been disposed.
        assertFalse(RxBus.getInstance().hasObservers());
    }
}
