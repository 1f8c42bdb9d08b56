package com.lorlaza.ninja.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.util.Log;

/**
 * Plays a series of audio clips sequentially on a background thread.
 * This allows you to implement playing audio without having to deal
 * with asynchronously loading the clip from disk.  Additionally, you
 * can enqueue a series of play and stop commands that are handled in order.
 */
public class BackGroudPlayer {
    private static final int PLAY = 1;
    private static final int STOP = 2;

    /**
     * One queued request. Nodes form a singly linked list from mHead to mTail, and that list is
     * guarded by mLock.
     */
    private static final class Command {
        int code;
        Context context;
        int resID;
        boolean looping;
        int stream;
        Command next;

        public String toString() {
            return "{ code=" + code + " looping=" + looping + " stream=" + stream
                    + " resid=" + resID + " }";
        }
    }

    private Object mLock = new Object();
    private Command mHead = null;
    private Command mTail = null;
    private Thread mThread;
    private MediaPlayer mPlayer;
    private PowerManager.WakeLock mWakeLock;
    private String mTag;
    /**
     * Tracks the state the queue will end in, not what is audible now. This lets stop() skip
     * enqueueing when the last request was already a stop.
     */
    private int mState = STOP;

    /**
     * Construct a BackGroudPlayer object.
     * 
     * @param tag a string to use for debugging
     */
    public BackGroudPlayer(String tag)
    {
        if (tag != null) {
            mTag = tag;
        } else {
            mTag = "BackGroudPlayer";
        }
    }

    /**
     * Start playing the sound.  It will actually start playing at some
     * point in the future.  There are no guarantees about latency here.
     * Calling this before another audio file is done playing will stop
     * that one and start the new one.
     *
     * @param context Your application's context.
     * @param resID The resource ID of the sound to play.
     * @param looping Whether the sound should loop forever.
     * @param stream The AudioStream to use.
     */
    public void play(Context context, int resID, boolean looping, int stream)
    {
        Command cmd = new Command();
        cmd.code = PLAY;
        cmd.context = context;
        cmd.resID = resID;
        cmd.looping = looping;
        cmd.stream = stream;
        synchronized (mLock) {
            enqueueLocked(cmd);
            // Set under the same lock as the enqueue, so a later stop() sees the pending play and
            // queues a matching STOP.
            mState = PLAY;
        }
    }

    /**
     * Stop a previously played sound.  It can't be played again or unpaused
     * at this point.  Calling this multiple times has no ill effects.
     */
    public void stop() {
        synchronized (mLock) {
            if (mState != STOP) {
                Command cmd = new Command();
                cmd.code = STOP;
                enqueueLocked(cmd);
                mState = STOP;
            }
        }
    }

    /**
     * Caller must hold mLock. Appending at the tail keeps commands in call order. A worker starts
     * only when none is running, so the wake lock is acquired once per worker.
     */
    private void enqueueLocked(Command cmd) {
        if (mTail == null) {
            mHead = cmd;
        } else {
            mTail.next = cmd;
        }
        mTail = cmd;
        if (mThread == null) {
            acquireWakeLock();
            mThread = new Thread();
            mThread.start();
        }
    }

    /**
     * Makes the player hold a partial wake lock while its worker thread is
     * processing commands.  Must be called before anything has been played.
     */
    public void setUsesWakeLock(Context context)
    {
        // The lock is acquired when a worker starts and released when it exits. Creating it while
        // a worker runs would release a lock that was never acquired.
        if (mWakeLock != null || mThread != null) {
            // if either of these has happened, we've already played something.
            // and our releases will be out of sync.
            throw new RuntimeException("assertion failed mWakeLock=" + mWakeLock
                    + " mThread=" + mThread);
        }
        PowerManager pm =
            (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, mTag);
    }

    private void acquireWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    /**
     * This nested class shadows java.lang.Thread inside the file, so "new Thread()" in
     * enqueueLocked creates this worker.
     */
    private final class Thread extends java.lang.Thread {
        Thread() {
            super("AsyncPlayer-" + mTag);
        }

        public void run() {
            while (true) {
                Command cmd = null;

                synchronized (mLock) {
                    if (mHead != null) {
                        cmd = mHead;
                        mHead = cmd.next;
                        if (mTail == cmd) {
                            mTail = null;
                        }
                    }
                }

                switch (cmd.code) {
                    case PLAY:
                        try {
                            // The new clip starts before the old player is released, so there is
                            // no silent gap. If loading fails, the old player keeps playing.
                            MediaPlayer player = MediaPlayer.create(cmd.context, cmd.resID);
                            player.setAudioStreamType(cmd.stream);
                            player.setLooping(cmd.looping);
                            player.start();
                            if (mPlayer != null) {
                                mPlayer.release();
                            }
                            mPlayer = player;
                            Log.i("play background", "play background");
                        }
                        catch (Exception e) {
                            Log.w(mTag, "error loading sound for " + cmd.resID, e);
                        }
                        break;
                    case STOP:
                        if (mPlayer != null) {
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = null;
                            Log.i("stop background", "stop background");
                        } else {
                            Log.w(mTag, "STOP command without a player");
                        }
                        break;
                }

                // Checked under the lock, so a command enqueued meanwhile is either picked up here
                // or starts a new worker once mThread is cleared.
                synchronized (mLock) {
                    if (mHead == null) {
                        // nothing left to do, quit
                        // do it here so we can hold the wake lock across the whole tear down
                        mThread = null;
                        // Released only after mThread is cleared inside the lock. The next enqueue
                        // then acquires the wake lock again for its own worker.
                        releaseWakeLock();
                        return;
                    }
                }
            }
        }
    }
}
