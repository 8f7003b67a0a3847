package com.telriren.android;

public final class ScanTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final BaseWorker worker;

    public ScanTask(TaskDispatcher taskDispatcher, BaseWorker baseWorker) {
        this.dispatcher = taskDispatcher;
        this.worker = baseWorker;
    }

    @Override
    public final void run() {
        // Every task built with one dispatcher hands the worker that dispatcher's seenLines set,
        // so those tasks share it.
        this.worker.scanLine(this.dispatcher.seenLines);
    }
}
