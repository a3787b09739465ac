/*
 * Audio focus helper for MusicPlayerService. update asks for AUDIOFOCUS_GAIN only while the
 * service reports playing, through an AudioFocusRequest on API 26 and above and the stream-based
 * call below that. onAudioFocusChange posts each change to the handler, so the service reacts on
 * the handler's thread. release gives up focus through the API that matches the request.
 */
package app.audio.core.base.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import cn.daltaro.zldkj.voice2textbaselibrary.player.MusicPlayerService;

/**
 * Audio focus for the player: update() asks for focus while the service plays, and every focus
 * change goes to the service's handler as MSG_AUDIO_FOCUS (arg1 = the change).
 */
public class ActivityOrderCallbacks implements AudioManager.OnAudioFocusChangeListener {

    public final MusicPlayerService service;
    public final Handler handler;
    public final AudioManager audioManager;
    public AudioFocusRequest focusRequest;

    public ActivityOrderCallbacks(MusicPlayerService service, Handler handler) {
        this.service = service;
        this.handler = handler;
        // The AudioManager is looked up once from the service's context.
        audioManager = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
    }

    public void update() {
        // When not playing, no request is made, so a paused service never asks for focus.
        if (!service.isPlaying()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is built once and reused, so release abandons the same object that
            // update requested.
            if (focusRequest == null) {
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build())
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // arg1 carries the change code, e.g. AUDIOFOCUS_LOSS, and arg2 is an unused 0.
        handler.obtainMessage(MusicPlayerService.MSG_AUDIO_FOCUS, focusChange, 0).sendToTarget();
    }

    public void release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above nothing is abandoned if update never built a request.
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }
}
