/*
 * Runs one Robolectric test on class b. It hands three runnables to a, waits for them, pauses,
 * then hands over a fourth, and requires the recorded numbers to read 1, 2, 3, 4.
 */
package com.alipay.apmobilesecuritysdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {

    @Test
    public void runsTasksInOrderAndAgainAfterADrainEnded() throws Exception {
        b queue = new b();
        // The list accepts adds from any thread while the test thread reads it.
        List<Integer> ran = new CopyOnWriteArrayList<>();
        CountDownLatch first = new CountDownLatch(3);
        for (int i = 1; i <= 3; i++) {
            int n = i;
            queue.a(() -> { ran.add(n); first.countDown(); });
        }
        // await returns false after five seconds, so the assert fails rather than the test
        // hanging.
        assertTrue(first.await(5, TimeUnit.SECONDS));
        // The pause lets the first batch wind down before the fourth runnable is handed over,
        // which is the case the test name describes.
        Thread.sleep(100);

        CountDownLatch later = new CountDownLatch(1);
        queue.a(() -> { ran.add(4); later.countDown(); });
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(1, 2, 3, 4), ran);
    }
}
