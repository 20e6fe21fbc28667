/*
 * Runnable that drains the owner's task deque from the front at default thread priority, running
 * each non-null task, then calls onDrainEnded on the owner even if a task throws.
 */
package com.alipay.apmobilesecuritysdk.g;

final class c implements Runnable {
    final b owner;

    c(b owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
            while(!owner.tasks.isEmpty()) {
                Runnable task = owner.tasks.pollFirst();
                if (task != null) {
                    task.run();
                }
            }
        } catch (Exception e) {
            return;
        } finally {
            b.onDrainEnded(owner);
        }
    }
}
