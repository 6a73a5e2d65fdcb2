/*
 * Inflates a seek bar with minus and plus buttons and ties it to the device's media stream volume.
 * The bar starts at the current volume as a percentage of the stream maximum. Every progress
 * change is mapped back to a volume and applied with the system volume UI shown. The buttons only
 * step the progress by one and go through the same listener.
 */
package com.obsato.iWhite.widget;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.obsato.iWhite.R;

public class MusicSeekBar extends RelativeLayout {
    SeekBar seekBar;
    View ivMusicDelete,ivMusicAdd;

    public MusicSeekBar(Context context) {
        this(context, null);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = View.inflate(context, R.layout.widget_layout_seekbar, this);
        seekBar = view.findViewById(R.id.seekBar2);
        ivMusicDelete = view.findViewById(R.id.iv_music_delete);
        ivMusicAdd = view.findViewById(R.id.iv_music_add);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int streamType = AudioManager.STREAM_MUSIC; // 调整多媒体音量
        int currentVolume = audioManager.getStreamVolume(streamType);
        int maxVolume = audioManager.getStreamMaxVolume(streamType);

        // 设置 SeekBar 的初始进度
        int initialProgress = (int) ((currentVolume * 100.0f) / maxVolume);
        // For example, volume 7 of 15 gives (int)(700/15) = 46. This is set before the listener is
        // attached, so building the view does not change the volume.
        seekBar.setProgress(initialProgress);
        // 设置滑动条变化监听器
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 将进度值映射到音量范围
                int volume = (int) (maxVolume * (progress / 100.0f));
                // 设置多媒体音量
                audioManager.setStreamVolume(streamType, volume, AudioManager.FLAG_SHOW_UI);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动时的回调
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动时的回调
            }
        });

        ivMusicDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting progress in code also fires onProgressChanged, since the listener
                // ignores fromUser, so each tap writes the volume; the SeekBar keeps the value
                // inside its own range.
                seekBar.setProgress(seekBar.getProgress()-1);
            }
        });
        ivMusicAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                seekBar.setProgress(seekBar.getProgress()+1);
            }
        });
    }

    public void setListener(Activity context) {

    }
}
