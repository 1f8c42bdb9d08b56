/*
 * Runs one game round by tying a draw-side object (mSPB), which also keeps the timer, distance and
 * crash state, to a Box2D physics engine and a sound pool. Each frame, a step call advances
 * physics and hands the new body and rope positions to the draw side. The touch variant first
 * drops the current rope or attaches one at the touched point. isOver polls both sides and records
 * the result once, guarded by the overed flag that reset clears. init must run before any other
 * call, because every method uses the objects it creates.
 */
package com.lorlaza.ninja.gameengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.lorlaza.ninja.R;
import com.lorlaza.ninja.music.BackGroudPlayer;
import com.lorlaza.ninja.music.SinglePlayer;

import java.util.HashMap;

public class SpiderEngine {

	/*sound ids*/
    public static int SOUND_ADDLINE = 1;
    public static int SOUND_BREAKLINE = 2;
    public static int SOUND_GAMEOVER = 3;
    public static int SOUND_SHOWTIME = 5;
    public static int SOUND_FLY = 4;
    public static int SOUND_WARNING=6;
    /*TIME*/
    public static final int Period = 40;
    private int mWidth;
    private int mHeight;
    private int mFps;
    private SpiderDrawEngine mSPB;
    private SpiderPhysicsEngine2 mSPE2;
    private Context mContex;
    private BackGroudPlayer mBackgroundPlayer;
    private SpiderManWidget mSMW;
    private int mSpeed;
    private boolean overed=false;
    private boolean started=false;
    private boolean firstBegin=true;
    /**
     * Stays -1 until isOver records the first game-over result. reset does not clear it, so the
     * getters return the last round's values until the next game over.
     */
    private int Result_distance=-1;
    private int Result_time=-1;

    /**
     * Latch that makes drawGame play the show-time sound once each time getShowTime() turns from 0
     * to nonzero.
     */
    private boolean showTime=false;

    /*sound pool*/
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;

    /**
     * Last time-left value that triggered a warning. drawGame runs many times per value, and this
     * keeps it to one warning for each value.
     */
    private int warned=0;

    /**
     * Builds the draw side before backToMain, which calls into it, and it always returns true.
     * SoundPool.load is asynchronous, so a sound played before its load finishes may be silent.
     */
    public boolean init(Context c, int width, int height, int fps, int speed) {
        mContex = c;
        mWidth = width;
        mHeight = height;
        mFps = fps;
        mSpeed = speed;
        mSPB = new SpiderDrawEngine();
        mSPE2 = new SpiderPhysicsEngine2();
        mSMW = new SpiderManWidget();
        mSPB.init(c, width, height);
        mSPE2.init(c, fps);
        mSMW.init(30);

        /*init the sound pool*/
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(SOUND_ADDLINE,soundPool.load(c, R.raw.addline, 1));
        soundPoolMap.put(SOUND_FLY,soundPool.load(c, R.raw.jet, 1));
        soundPoolMap.put(SOUND_BREAKLINE,soundPool.load(c, R.raw.breakline, 1));
        soundPoolMap.put(SOUND_GAMEOVER,soundPool.load(c, R.raw.gameover, 1));
        soundPoolMap.put(SOUND_SHOWTIME, soundPool.load(c, R.raw.reset, 1));
        soundPoolMap.put(SOUND_WARNING, soundPool.load(c, R.raw.warning, 1));
        /*background*/
        mBackgroundPlayer = new BackGroudPlayer(null);

        backToMain();

        // Starts the music through the SinglePlayer singleton. playBackGroundMusic and
        // stopBackGroundMusic use the separate mBackgroundPlayer instead.
        SinglePlayer.getInstance().start(mContex,R.raw.background);

        return true;
    }

    /**
     * Frame without touch. Physics steps first, so the draw side gets this step's positions. The
     * show-time sound plays on every frame where getShowTime() equals exactly 1.
     */
    public void step() {
        if(mSPB.getShowTime()==1){
            playSound(SOUND_SHOWTIME);
        }
        mSPE2.step();
        mSPB.step(mSPE2.getSpiderManWorldPosion(), mSPE2.getRopeWorldPosion());
    }

    /**
     * A touch toggles the rope. If a rope is attached, any touch detaches it and plays the fly
     * sound, whatever the coordinates. Otherwise isValidPoint maps the screen point to a world
     * point or returns null, and a rope is tried only while getTime() is at least 0. addLine can
     * still refuse (already connected, game over, rope limit reached), and then no sound plays.
     */
    public void step(int x,int y) {

        if(mSPB.getShowTime()==1){
            playSound(SOUND_SHOWTIME);
        }

        if(mSPE2.isLine()){
            mSPE2.breakLine();
            playSound(SOUND_FLY);
        }else{
            Point worldP=mSPB.isValidPoint(x,y);
            if(worldP!=null&&mSPB.getTime()>=0){
                if(mSPE2.addLine(worldP.x,worldP.y))
                playSound(SOUND_ADDLINE);
            }
        }
        mSPE2.step();
        mSPB.step(mSPE2.getSpiderManWorldPosion(), mSPE2.getRopeWorldPosion());
    }

    public void breakLine(){
        if(mSPE2.isLine())
        mSPE2.breakLine();
    }

    /**
     * Advances only the draw side; no physics step runs here.
     */
    public void stepForBegining() {
        mSPB.step(2);
    }

    public boolean drawTeaching(Canvas c){
       return mSPB.drawTeaching(c);
    }

    /**
     * Example: time left goes 11, 10, 10, 9. A warning plays at the first 10 and at 9, and a value
     * of 0 never warns.
     */
    private void playWarning(){
        if(mSPB.getTimeLeft()<=10&&mSPB.getTimeLeft()!=0&&warned!=mSPB.getTimeLeft()){
            playSound(SOUND_WARNING);
            warned=mSPB.getTimeLeft();
        }

    }

    /**
     * Plays the warning check and the show-time edge, then draws. step may also play the show-time
     * sound on the same frame.
     */
    public void drawGame(Canvas c) {
        playWarning();
        if(mSPB.getShowTime()==0){
            showTime=false;
        }
        if (mSPB.getShowTime() != 0) {
            if (!showTime) {
                showTime = true;
                Log.i("play", "ShowTime");
                playSound(SOUND_SHOWTIME);
            }
        }


        mSPB.drawGaming(c);
    }

    public void drawSplash(Canvas c){
        mSPB.drawSplash(c);
    }
    public void resetSplash(){
        mSPB.resetSplash();
    }
    public boolean isSplashFinished(){
        return mSPB.isSplashFinished();
    }
    /**
     * After a crash, only the background goes under the results. Otherwise the last game frame is
     * drawn under them.
     */
    public boolean drawResult(Canvas c){

        if(mSPB.getCrash())
            mSPB.drawBGOnliy(c);
        else
            mSPB.drawGaming(c);

       return mSPB.drawResults(c);
    }
    public void drawMainMenu(Canvas c,int type){

        mSPB.drawBGOnliy(c);
        mSPB.drawMainMenu(c,type);

    }
    public void drawOption(Canvas c){
        mSPB.drawBGOnliy(c);
        mSPB.drawOption(c);
    }
    public boolean drawSwitchSmooth(Canvas c){
      return   mSPB.drawWhiteStepByStep(c);
    }
    public int whatMenuOnTouched(int x,int y,int type){
       return mSPB.whatMenu(x, y, type);
    }
    public boolean doMenuItemOnSelected(int x,int y){
       return mSPB.doSelectMenuItem(x,y);
    }

    public void stopTimer(){
        mSPB.pauseTimer();
    }

    public void playBackGroundMusic(){
        if(mBackgroundPlayer!=null){
            mBackgroundPlayer.play(mContex, R.raw.background, true, AudioManager.STREAM_MUSIC);
            Log.i("play background", "play background");
        }

    }

    public void stopBackGroundMusic(){
        if(mBackgroundPlayer!=null){
            mBackgroundPlayer.stop();
        }
        Log.i("stop background", "stop background");
    }

    /**
     * The end comes from two places. The draw side may report it, and on a crash the rope is
     * broken before physics is marked over. Physics may also end on its own. The timer stop, the
     * sound and the result snapshot happen only on the first call, and the snapshot is pushed back
     * to the draw side. Every later call returns true until reset.
     */
    public boolean isOver() {
        boolean isOver=false;

        if(mSPB.isOver()){
            if(mSPB.getCrash()){
                mSPE2.breakLine();
            }
            mSPE2.setOver();
        }

        if(mSPE2.isOver()){
            if (!isOvered()) {

                stopTimer();

                playSound(SOUND_GAMEOVER);
                Result_distance=mSPB.getDistance();
                Result_time=mSPB.getTime();

                mSPB.setDISTANCE_RESULT(Result_distance);
                mSPB.setTIME_RESULT(Result_time);
                setOvered();
            }
            isOver=true;
        }
        return isOver;
    }
    public boolean isOvered(){
        return overed;
    }
    public  void setOvered(){
        overed=true;
    }

    public boolean isPlaying(){
        return started;
    }
    /**
     * started is set only here and cleared by destroy.
     */
    public  void setPlaying(boolean m){
        started=m;
    }

    public int getResultDistance(){
        return Result_distance;
    }
    public int getResultTime(){
        return Result_time;
    }

    public boolean isFirstBegin() {
        return firstBegin;
    }

    public void setFirstBegin(boolean firstBegin) {
        this.firstBegin = firstBegin;
    }

    /**
     * Repeated physics destroy calls do nothing, because they check for a null world. After
     * release, playSound cannot play.
     */
    public void destroy(){
        setPlaying(false);
        if(mSPE2!=null)
            mSPE2.destroy();
        if(soundPool!=null)
            soundPool.release();
    }
    public void backToMain(){
        mSPB.initBegining();
    }
    /**
     * Settings are copied in from SpiderSetting, and the timer is restarted. The physics world is
     * then destroyed and rebuilt, so the body, the rope and the rope count start fresh. Clearing
     * overed lets isOver record the next result.
     */
    public void reset(){
        overed=false;
        setSpiderSetting();
        mSPB.initReStart();
        mSPB.resetTimer();
        mSPB.startTimer();
        mSPE2.destroy();
        mSPE2.init(mContex,mFps);
        mSMW.init(30);
    }

    /**
     * The volume is the ratio of the current to the maximum music volume. For example, 6 of 15
     * gives 0.4 on both channels. The sound plays once (loop 0) at normal rate with priority 1.
     */
    public void playSound(int sound){
        AudioManager mgr = (AudioManager)mContex.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = streamVolumeCurrent/streamVolumeMax;
        soundPool.play(soundPoolMap.get(sound), volume, volume, 1, 0, 1f);
    }

    /*set configure*/
    private void setSpiderSetting(){
        // Called only from reset, so a change in SpiderSetting reaches the draw side at the next
        // reset. GAME_MODE is passed here whatever its mode group.
        mSPB.setWeather(SpiderSetting.GAME_WEATHER);
        mSPB.setCity(SpiderSetting.GAME_CITY);
        mSPB.setLevelOfFreeMode(SpiderSetting.GAME_MODE);
    }

    /*pause game*/
    public boolean mPaused=false;
    /**
     * Only the timer pauses here. Physics advances whenever step is called.
     */
    public void pauseGame(){
      mSPB.pauseTimer();
      mPaused=true;

    }
    public void reStart(){
        mSPB.startTimer();
        mPaused=false;
    }
    public boolean isPaused(){
        return mPaused;
    }
    /**
     * mTime is set only by init, and both init and reset pass 30. isTimeOver is true once mTime is
     * 0 or below.
     */
    class SpiderManWidget {
        private long mDistance;
        private long mTime;

        void init(long time) {
            this.mTime = time;
        }

        void step(long distance) {
            mDistance = distance;
        }

        void draw(Canvas c) {

        }

        boolean isTimeOver() {
            return mTime <= 0;
        }
    }
}
