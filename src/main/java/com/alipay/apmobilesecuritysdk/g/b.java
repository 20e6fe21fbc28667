package com.alipay.apmobilesecuritysdk.g;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Queues tasks and runs them in order on a background thread; c drains the deque, and
 * onDrainEnded is told when a drain ends.
 */
public final class b {
    final LinkedBlockingDeque<Runnable> tasks = new LinkedBlockingDeque<Runnable>();
    private boolean draining = false;

    public final synchronized void a(Runnable task) {
        tasks.addLast(task);
        if (!draining) {
            draining = true;
            new Thread(new c(this)).start();
        }
    }

    static void onDrainEnded(b owner) {
        synchronized (owner) {
            // Runs under the same lock as a(), so a task queued while a drain is ending still gets
            // a new thread instead of waiting with draining left true.
            owner.draining = !owner.tasks.isEmpty();
            if (owner.draining) {
                new Thread(new c(owner)).start();
            }
        }
    }
}
