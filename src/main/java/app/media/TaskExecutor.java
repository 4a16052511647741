/*
 * Runs Task objects on a shared thread pool and runs tasks that share a tag one at a time. enqueue
 * schedules a task at once unless a queued task with the same tag is already pending, in which
 * case it is only recorded in pendingTasks. When a tagged task finishes, finish removes it and
 * enqueues the oldest pending task with that tag, so same-tag tasks run in arrival order. Named or
 * tagged tasks stay in pendingTasks until they finish. enqueue and finish share the
 * TaskExecutor.class lock.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskExecutor {
    /**
     * Two threads per processor, for example 8 on 4 cores. Being a ScheduledExecutorService, the
     * pool accepts delayed tasks.
     */
    public static final Executor executor = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2);
    public static Executor currentExecutor;
    public static final List<Task> pendingTasks;
    public static final ThreadLocal<String> threadTag;

    static {
        currentExecutor = executor;
        pendingTasks = new ArrayList<>();
        threadTag = new ThreadLocal<>();
    }

    public TaskExecutor() {

    }

    public static ThreadLocal getThreadTag() {
        return threadTag;
    }

    public static List getPendingTasks() {
        return pendingTasks;
    }

    /**
     * Removes and returns the first pending task with the tag, queued or not, or returns null.
     * List order makes this first-in, first-out, and the callers in this class hold the
     * TaskExecutor.class lock.
     */
    public static Task removeTaskByTag(String tag) {
        for (int i = 0, size = pendingTasks.size(); i < size; ++i) {
            if (tag.equals(Task.getTag(pendingTasks.get(i)))) {
                return pendingTasks.remove(i);
            }
        }
        return null;
    }

    public static Task takeTask(String tag) {
        return removeTaskByTag(tag);
    }

    public static boolean hasTask(String tag) {
        for (Task task : pendingTasks) {
            // A task blocks its tag once it is queued, and it still does while running, since
            // queued is never reset and the task leaves the list only in finish.
            if (Task.isQueued(task) && tag.equals(Task.getTag(task))) return true;
        }
        return false;
    }

    /**
     * A positive delay needs a ScheduledExecutorService, or this throws. With no delay, the
     * returned future is null when the executor is not an ExecutorService.
     */
    public static Future<?> schedule(Runnable runnable, long delay) {
        Future<?> future;
        if (delay > 0) {
            if (currentExecutor instanceof ScheduledExecutorService) {
                future = ((ScheduledExecutorService) currentExecutor).schedule(runnable, delay,
                        TimeUnit.MILLISECONDS);
            } else {
                throw new IllegalArgumentException("The executor set does not support scheduling");
            }
        } else {
            if (currentExecutor instanceof ExecutorService) {
                future = ((ExecutorService) currentExecutor).submit(runnable);
            } else {
                currentExecutor.execute(runnable);
                future = null;
            }
        }
        return future;
    }

    public static synchronized void enqueue(Task task) {
        Future<?> future = null;
        if (Task.getTag(task) == null || !hasTask(Task.getTag(task))) { // a no-tag task or the tag not found
            Task.setQueued(task,true);
            future = schedule(task, Task.getDelay(task));
        }

        if (Task.getName(task) != null || Task.getTag(task) != null) { // add to pending task if it's a named or tagged task
            // A task whose run has already started is not added again.
            if (!Task.getRunning(task).get()) {
                Task.setFuture(task, future);
                pendingTasks.add(task);
            }
        }
    }

    public static abstract class Task implements Runnable {

        public String name;
        public long delay;
        public long runAt;
        public String tag;

        public boolean queued;

        public AtomicBoolean running = new AtomicBoolean();
        public Future<?> future;

        /**
         * An empty name or tag is stored as null, which leaves the task untracked and
         * unserialized. A delay of 0 or less leaves delay and runAt at 0.
         */
        public Task(String name, long delay, String tag) {
            if (!"".equals(name)) this.name = name;
            if (delay > 0) {
                this.delay = delay;
                this.runAt = System.currentTimeMillis() + delay;
            }
            if (!"".equals(tag)) this.tag = tag;
        }

        public static String getTag(Task task) {
            return task.tag;
        }

        public static boolean isQueued(Task task) {
            return task.queued;
        }

        public static boolean setQueued(Task task, boolean value) {
            return task.queued = value;
        }

        public static long getDelay(Task task) {
            return task.delay;
        }

        public static Future setFuture(Task task, Future future) {
            return task.future = future;
        }

        public static String getName(Task task) {
            return task.name;
        }

        public static AtomicBoolean getRunning(Task task) {
            return task.running;
        }

        @Override
        public void run() {
            // Makes execute run at most once per instance; a second run returns without calling
            // finish.
            if (running.getAndSet(true)) return;

            try {
                threadTag.set(tag);

                execute();
            } finally {
                // finish runs even if execute throws, so the next task with the same tag is still
                // released.
                finish();
            }
        }

        public abstract void execute();

        public final void finish() {
            if (name != null || tag != null) {
                threadTag.set(null);
                // Uses the same lock as the static synchronized enqueue, so removing this task and
                // starting its successor cannot interleave with another enqueue.
                synchronized (TaskExecutor.class) {
                    pendingTasks.remove(this);
                    if (tag != null) {
                        Task dependencyTask = takeTask(tag);
                        if (dependencyTask != null) {
                            if (dependencyTask.delay != 0) {
                                // Uses the waiting task's own runAt: a runAt 500 ms ahead gives a
                                // delay of 500, and a past runAt gives 0. A waiting task created
                                // with no delay stays immediate.
                                dependencyTask.delay = Math.max(0, dependencyTask.runAt - System.currentTimeMillis());
                            }
                            enqueue(dependencyTask);
                        }
                    }
                }
            }
        }
    }
}
