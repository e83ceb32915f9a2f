/*
 * Runs PrioritizedTask objects one at a time on a single background thread, taking them from a
 * priority queue in compareTo order. The thread starts lazily on the first enqueue. A task that
 * throws is logged and given onFailure, and the loop continues.
 */
package com.uzmap.app.lifecycle;

import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class TaskQueueThread extends Thread {

    private final BlockingQueue<PrioritizedTask> queue;
    private boolean started;
    private volatile boolean quit = false;

    public TaskQueueThread()
    {
        started = false;
        queue = new PriorityBlockingQueue<PrioritizedTask>();
    }

    public synchronized void launch()
    {
        // The flag is set under the same lock as enqueue, so the thread is started once only;
        // calling Thread.start a second time throws IllegalThreadStateException.
        started = true;
        start();
    }

    @Override
    public void run()
    {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        StringBuilder sb = new StringBuilder("##");
        sb.append("Thread-").append(Thread.currentThread().getId()).append("####");
        setName(sb.toString());

        while (true) {
            PrioritizedTask task = null;
            try {
                // take blocks until a task arrives. An interrupt ends the loop only when quit is
                // set; otherwise waiting resumes.
                task = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                } else {
                    continue;
                }
            }

            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
                task.onFailure();
            }
        }
    }

    public final synchronized void enqueue(PrioritizedTask task)
    {
        queue.add(task);
        if(!started){
            launch();
        }
    }
}
