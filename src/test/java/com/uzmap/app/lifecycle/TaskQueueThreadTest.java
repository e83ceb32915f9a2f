/*
 * Drives a TaskQueueThread with tasks that append their names to a shared list, to show that tasks
 * queued while the worker is busy run highest priority first, and that a task throwing from run
 * gets its onFailure and does not stop the tasks after it. The first task blocks on a latch so the
 * other three can be enqueued before any of them is taken, and the done latch counts all four
 * runs.
 */
package com.uzmap.app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueThreadTest {

    /**
     * A copy-on-write list, because the worker thread appends to it while the test thread reads it
     * at the end.
     */
    private final List<String> ran = new CopyOnWriteArrayList<>();
    /**
     * Four counts, one for each task run; the failing task counts down before it throws, so it
     * still releases its share.
     */
    private final CountDownLatch done = new CountDownLatch(4);

    /** A task of a priority (higher runs first) that records its run and, if it fails, its failure. */
    private class Task extends PrioritizedTask {
        final String name;
        final int priority;

        Task(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public void run() {
            ran.add(name);
            done.countDown();
            if (name.startsWith("broken")) {
                throw new IllegalStateException(name);
            }
        }

        @Override
        public int comparePriority(PrioritizedTask other) {
            // The result is negative when this task has the higher priority: high (5) against low
            // (1) gives 1 - 5 = -4. The cast holds only because every task queued here is a Task.
            return ((Task) other).priority - priority;
        }

        @Override
        protected void onFailure() {
            ran.add(name + " failed");
        }
    }

    @Test
    public void waitingTasksRunByPriorityOneAtATimeAndAFailureDoesNotStopTheWorker() throws Exception {
        TaskQueueThread worker = new TaskQueueThread();
        worker.setDaemon(true);
        CountDownLatch busy = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        worker.enqueue(new Task("first", 0) {
            @Override
            public void run() {
                busy.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                super.run();
            }
        });
        // Waiting until the first task is running makes sure the next three sit in the queue
        // together, so their order comes from priority and not from arrival.
        assertTrue(busy.await(5, TimeUnit.SECONDS));
        worker.enqueue(new Task("low", 1));
        worker.enqueue(new Task("broken", 3));
        worker.enqueue(new Task("high", 5));
        release.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // first runs alone, then priorities 5, 3 and 1; "broken failed" comes right after broken,
        // so the failure is handled before the next task starts.
        assertEquals(Arrays.asList("first", "high", "broken", "broken failed", "low"), ran);
    }
}
