/*
 * Stand-in for nl.bravobit.ffmpeg.FFmpeg of the FFmpeg-Android wrapper (nl.bravobit:android-ffmpeg 1.1.x,
 * not served by any registry). Instead of the ffmpeg binary bundled in the AAR it runs the system's
 * /usr/bin/ffmpeg with the given arguments on a background thread, and delivers each output line
 * (onProgress), then onSuccess or onFailure with the whole output, then onFinish, on the main Looper.
 */
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.bravobit.ffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

public class FFmpeg {

    private static final String BINARY = "/usr/bin/ffmpeg";
    private static FFmpeg instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Task runningTask;

    private FFmpeg() {
    }

    /**
     * The context is ignored here, whereas the library uses it to reach the app's private files,
     * where it installs its bundled ffmpeg binary.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * True only when the fixed system path holds an executable file, whereas the library checks
     * the device's CPU architecture and the ffmpeg binary it bundles.
     */
    public boolean isSupported() {
        File binary = new File(BINARY);
        return binary.isFile() && binary.canExecute();
    }

    public synchronized FFtask execute(String[] cmd, ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        if (isCommandRunning()) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        if (cmd.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        List<String> command = new ArrayList<>();
        command.add(BINARY);
        command.addAll(Arrays.asList(cmd));
        runningTask = new Task(command, handler);
        runningTask.start();
        return runningTask;
    }

    public synchronized boolean isCommandRunning() {
        return runningTask != null && !runningTask.finished;
    }

    public synchronized boolean killRunningProcesses() {
        if (runningTask == null || runningTask.finished) {
            return false;
        }
        runningTask.kill();
        return true;
    }

    private void deliver(Runnable callback) {
        mainHandler.post(callback);
    }

    /** One ffmpeg run on its own thread. */
    private final class Task extends Thread implements FFtask {
        private final List<String> command;
        private final ExecuteBinaryResponseHandler handler;
        private volatile Process process;
        private volatile boolean finished;
        private volatile boolean killed;

        Task(List<String> command, ExecuteBinaryResponseHandler handler) {
            super("ffmpeg");
            this.command = command;
            this.handler = handler;
        }

        @Override
        public void run() {
            deliver(handler::onStart);
            StringBuilder output = new StringBuilder();
            boolean success = false;
            try {
                Process started = new ProcessBuilder(command).redirectErrorStream(true).start();
                synchronized (this) {
                    process = started;
                    if (killed) {
                        started.destroy();
                    }
                }
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        final String progress = line;
                        output.append(line).append('\n');
                        deliver(() -> handler.onProgress(progress));
                    }
                }
                success = started.waitFor() == 0 && !killed;
            } catch (IOException e) {
                output.append(e.getMessage());
            } catch (InterruptedException e) {
                output.append(e.getMessage());
                Thread.currentThread().interrupt();
            }
            final String result = output.toString();
            final boolean succeeded = success;
            synchronized (FFmpeg.this) {
                finished = true;
            }
            deliver(() -> {
                if (succeeded) {
                    handler.onSuccess(result);
                } else {
                    handler.onFailure(result);
                }
                handler.onFinish();
            });
        }

        @Override
        public void sendQuitSignal() {
            Process running = process;
            if (running == null || finished) {
                return;
            }
            try {
                OutputStream stdin = running.getOutputStream();
                stdin.write('q');
                stdin.flush();
            } catch (IOException e) {
                // ffmpeg has already closed its input; it is ending anyway.
            }
        }

        synchronized void kill() {
            killed = true;
            if (process != null) {
                process.destroy();
            }
        }
    }
}
