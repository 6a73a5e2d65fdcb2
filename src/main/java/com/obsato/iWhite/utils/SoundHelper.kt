/*
 * Loads short sound clips into one shared SoundPool and plays them by a small integer key. Either
 * init or initScan must run before play; each builds a fresh pool and a map from key to the sample
 * ID that load returns. The same key can mean a different clip depending on which initializer ran
 * last. release frees the pool and drops the map, after which play does nothing until an
 * initializer runs again.
 */
package com.obsato.iWhite.utils

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import com.obsato.iWhite.R
import java.util.HashMap

object SoundHelper {

    /**
     * Shared by every caller of this object; null before an initializer runs and after release.
     */
    var mSoundPool: SoundPool? = null
    /**
     * Maps a caller's key to a SoundPool sample ID. Keys run 0 to 19 after init and 0 to 11 after
     * initScan.
     */
    var soundPoolMap: HashMap<Int, Int>? = null

    fun init(context: Context) {
        // Only one stream may sound at a time, so starting a clip while another plays leaves just
        // one of them audible.
        mSoundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0)
        soundPoolMap = HashMap()
        // load returns at once while decoding goes on in the background, so playing a key too
        // early may be silent. Keys that share a resource, such as 0 and 5, each get their own
        // sample ID.
        soundPoolMap?.put(0, mSoundPool!!.load(context, R.raw.guide_begin_0, 1));
        soundPoolMap?.put(1, mSoundPool!!.load(context, R.raw.guide_begin_5, 1));
        soundPoolMap?.put(2, mSoundPool!!.load(context, R.raw.guide_begin_1, 1));
        soundPoolMap?.put(3, mSoundPool!!.load(context, R.raw.guide_begin_6, 1));
        soundPoolMap?.put(4, mSoundPool!!.load(context, R.raw.guide_begin_2, 1));
        soundPoolMap?.put(5, mSoundPool!!.load(context, R.raw.guide_begin_0, 1));
        soundPoolMap?.put(6, mSoundPool!!.load(context, R.raw.guide_begin_7, 1));
        soundPoolMap?.put(7, mSoundPool!!.load(context, R.raw.guide_begin_3, 1));
        soundPoolMap?.put(8, mSoundPool!!.load(context, R.raw.guide_begin_4, 1));
        soundPoolMap?.put(9, mSoundPool!!.load(context, R.raw.end_0, 1));
        soundPoolMap?.put(10, mSoundPool!!.load(context, R.raw.end_1, 1));
        soundPoolMap?.put(11, mSoundPool!!.load(context, R.raw.end_2, 1));
        soundPoolMap?.put(12, mSoundPool!!.load(context, R.raw.end_3, 1));
        soundPoolMap?.put(13, mSoundPool!!.load(context, R.raw.end_4, 1));
        soundPoolMap?.put(14, mSoundPool!!.load(context, R.raw.audio3, 1));
        soundPoolMap?.put(15, mSoundPool!!.load(context, R.raw.end_0, 1));
        soundPoolMap?.put(16, mSoundPool!!.load(context, R.raw.end_1, 1));
        soundPoolMap?.put(17, mSoundPool!!.load(context, R.raw.audio3, 1));
        soundPoolMap?.put(18, mSoundPool!!.load(context, R.raw.audio2, 1));
        soundPoolMap?.put(19, mSoundPool!!.load(context, R.raw.audio19, 1));
    }

    fun initScan(context: Context) {
        mSoundPool = SoundPool(1, AudioManager.STREAM_MUSIC, 0).apply {
            // The listener only logs. Nothing records which samples are ready, so play never waits
            // for loading to finish.
            setOnLoadCompleteListener { sp, sampleId, status -> LogUtils.error("加载完成...") }
        }
        LogUtils.error("加载开始...")
        soundPoolMap = HashMap()
        soundPoolMap?.put(0, mSoundPool!!.load(context, R.raw.guide_begin_0, 1));
        soundPoolMap?.put(1, mSoundPool!!.load(context, R.raw.guide_begin_1, 1));
        soundPoolMap?.put(2, mSoundPool!!.load(context, R.raw.guide_begin_2, 1));
        soundPoolMap?.put(3, mSoundPool!!.load(context, R.raw.guide_begin_3, 1));
        soundPoolMap?.put(4, mSoundPool!!.load(context, R.raw.guide_begin_4, 1));
        soundPoolMap?.put(5, mSoundPool!!.load(context, R.raw.audio2, 1));
        soundPoolMap?.put(6, mSoundPool!!.load(context, R.raw.end_0, 1));
        soundPoolMap?.put(7, mSoundPool!!.load(context, R.raw.end_1, 1));
        soundPoolMap?.put(8, mSoundPool!!.load(context, R.raw.end_2, 1));
        soundPoolMap?.put(9, mSoundPool!!.load(context, R.raw.end_3, 1));
        soundPoolMap?.put(10, mSoundPool!!.load(context, R.raw.audio19, 1));
        soundPoolMap?.put(11, mSoundPool!!.load(context, R.raw.audio3, 1));
    }

    fun play(position: Int) {
        LogUtils.debug("mSoundPool:$mSoundPool")
        LogUtils.debug("position:$position")
        if (soundPoolMap != null && mSoundPool != null) {
            // A key that is not in the map, such as 15 after initScan, makes the second !! throw
            // NullPointerException.
            val soundId: Int = soundPoolMap!!.get(position)!!
            // Plays at full volume on both channels, at priority 0, with no loop and at normal
            // rate.
            mSoundPool?.play(soundId, 1F, 1F, 0, 0, 1F)
        }
    }

    /**
     * Calling this again, or before any initializer, does nothing because both fields are
     * null-checked.
     */
    fun release() {
        mSoundPool?.release();
        mSoundPool = null
        soundPoolMap?.clear();
        soundPoolMap = null
    }
}
