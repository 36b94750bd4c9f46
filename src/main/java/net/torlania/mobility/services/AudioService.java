/*
 * Plays short sound assets for app events through one shared SoundPool. Each play call loads the
 * file from the www asset folder and blocks until loading finishes. It then starts playback at the
 * current system stream volume and returns a stream id that stop accepts.
 */
package net.torlania.mobility.services;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioService {
  private final int STREAM_TYPE = AudioManager.STREAM_SYSTEM;
  private final SoundPool soundPool;
  private final Context context;

  /**
   * Each event maps to a path relative to the www asset folder, which play prepends.
   */
  public enum EVENT {
    ERROR("media/error.mp3"),
    NOTIFY("media/notify.wav"),
    OK("media/ok.wav"),
    SUCCESS("media/success.ogg");
    private final String file;

    EVENT(String file) {
      this.file = file;
    }

    public String getFile() {
      return file;
    }
  }

  @Inject
  public AudioService(Context context) {
    // Up to four streams can sound at once, all on the system audio stream.
    this.soundPool = new SoundPool(4, STREAM_TYPE, 0);
    this.context = context;
  }

  public int play(String file) throws AudioUnplayableException {
    try {
      final CountDownLatch latch = new CountDownLatch(1);
      AssetFileDescriptor afd = context.getApplicationContext().getAssets().openFd("www/" + file);
      // The listener is replaced on every call. It releases the latch once the pool reports the
      // sample loaded, whatever the status.
      this.soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> latch.countDown());
      int id;
      try {
        id = soundPool.load(afd, 1);
        // This blocks the calling thread until loading completes; an interrupt surfaces as
        // AudioUnplayableException.
        latch.await();
      } finally {
        afd.close();
      }
      float volume = getVolume();
      // Plays once at normal rate, with equal left and right volume and no looping.
      int streamId = soundPool.play(id, volume, volume, 0, 0, 1);
      soundPool.unload(id);
      return streamId;
    } catch (IOException e) {
      throw new AudioUnplayableException(e);
    } catch (InterruptedException e) {
      throw new AudioUnplayableException(e);
    }
  }

  public int play(EVENT event) throws AudioUnplayableException {
    return play(event.getFile());
  }

  public void stop(int streamId) {
    soundPool.stop(streamId);
  }

  private float getVolume() {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    return audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
  }

  public static class AudioUnplayableException extends Throwable {
    public AudioUnplayableException(Exception cause) {
      super(cause);
    }
  }
}
