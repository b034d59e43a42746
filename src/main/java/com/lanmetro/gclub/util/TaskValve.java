package com.lanmetro.gclub.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds submitted tasks until open() is called, then runs them in order; after that, tasks run
 * as soon as they are submitted. Use from one thread (the main thread).
 */
public class TaskValve {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean opened;

    private TaskValve() {
    }

    public static TaskValve create() {
        return new TaskValve();
    }

    public void submit(Runnable task) {
        if (task == null) {
            return;
        }
        if (opened) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public void open() {
        if (opened) {
            return;
        }
        opened = true;
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
