package com.alipay.apmobilesecuritysdk.g;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Queues tasks and runs them in order on a background thread; c drains the deque, and
 * access$1400 is told when a drain ends.
 */
public final class b {
    final LinkedBlockingDeque<Runnable> c = new LinkedBlockingDeque<Runnable>();
    private boolean d = false;

    public final synchronized void a(Runnable task) {
        c.addLast(task);
        if (!d) {
            d = true;
            new Thread(new c(this)).start();
        }
    }

    static void access$1400(b owner) {
        synchronized (owner) {
            owner.d = !owner.c.isEmpty();
            if (owner.d) {
                new Thread(new c(owner)).start();
            }
        }
    }
}
