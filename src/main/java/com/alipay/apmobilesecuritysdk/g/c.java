package com.alipay.apmobilesecuritysdk.g;

/**
 * Drains b's deque on this thread, running each queued task in order until the deque is empty.
 */
final class c implements Runnable {
    final b a;

    c(b owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(0);
            while(!a.c.isEmpty()) {
                Runnable task = (Runnable)a.c.pollFirst();
                if (task != null) {
                    task.run();
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            // Runs on every exit, normal or by exception, so b is always told this drain has
            // ended.
            b.access$1400(a);
        }
    }
}
