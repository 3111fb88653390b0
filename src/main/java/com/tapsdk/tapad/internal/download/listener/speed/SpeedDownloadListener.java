/*
 * Wraps the engine's download callbacks and adds speed figures to them. Each task id gets a
 * SpeedModel in a concurrent map; the model is made on first use, replaced when the task's info is
 * ready and dropped at task end. Every progress call feeds the bytes to both the task speed and
 * the block speed and flushes both. It then reports the block offset and the task offset, both
 * read from the task's breakpoint info. Subclasses implement the variants of the callbacks that
 * carry speeds.
 */
package com.tapsdk.tapad.internal.download.listener.speed;

import com.tapsdk.tapad.internal.download.DownloadListener;
import com.tapsdk.tapad.internal.download.DownloadSpeed;
import com.tapsdk.tapad.internal.download.DownloadTask;
import com.tapsdk.tapad.internal.download.core.breakpoint.BlockInfo;
import com.tapsdk.tapad.internal.download.core.breakpoint.BreakpointInfo;
import com.tapsdk.tapad.internal.download.core.cause.EndCause;
import com.tapsdk.tapad.internal.download.listener.speed.assist.extension.SpeedModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the raw callbacks into progress with speeds: progress reports the task's offset, blockEnd the
 * finished block, taskEnd the task's speed.
 */
public abstract class SpeedDownloadListener implements DownloadListener {
    /**
     * Keyed by task id; an entry lives from infoReady, or from the first callback, until taskEnd.
     */
    private final Map<Integer, SpeedModel> models = new ConcurrentHashMap<>();

    public abstract void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, SpeedModel model);

    public abstract void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, DownloadSpeed blockSpeed);

    public abstract void progress(DownloadTask task, long currentOffset, DownloadSpeed taskSpeed);

    public abstract void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, DownloadSpeed blockSpeed);

    public abstract void taskEnd(DownloadTask task, EndCause cause, Exception realCause, DownloadSpeed taskSpeed);

    /**
     * Makes and stores a model when the id has none, so a callback that comes before infoReady
     * still has speeds to update.
     */
    private SpeedModel model(DownloadTask task) {
        SpeedModel model = models.get(task.getId());
        if (model == null) {
            model = new SpeedModel();
            models.put(task.getId(), model);
        }
        return model;
    }

    @Override
    public final void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint) {
        // Removing first gives a fresh model, so speeds from an earlier run under the same id do
        // not carry over.
        models.remove(task.getId());
        infoReady(task, info, fromBreakpoint, model(task));
    }

    @Override
    public final void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        SpeedModel model = model(task);
        model.taskSpeed.downloading(increaseBytes);
        model.blockSpeed.downloading(increaseBytes);
        model.taskSpeed.flush();
        model.blockSpeed.flush();
        BreakpointInfo info = task.getInfo();
        // Without breakpoint info both offsets read as 0; with a single block, the block offset
        // and the task offset are the same value.
        progressBlock(task, blockIndex, info == null ? 0 : info.getBlock(blockIndex).getCurrentOffset(), model.blockSpeed);
        progress(task, info == null ? 0 : info.getTotalOffset(), model.taskSpeed);
    }

    @Override
    public final void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
        BreakpointInfo info = task.getInfo();
        blockEnd(task, blockIndex, info == null ? null : info.getBlock(blockIndex), model(task).blockSpeed);
    }

    @Override
    public final void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        // The model is fetched before it is removed, so its final task speed can still be handed
        // on. A task that ends with no earlier callbacks gets a new, empty model.
        SpeedModel model = model(task);
        models.remove(task.getId());
        taskEnd(task, cause, realCause, model.taskSpeed);
    }
}
