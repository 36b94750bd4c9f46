/*
 * Exposes audio playback to the JavaScript side under the name "AudioPlugin". play turns an event
 * name into an AudioService.EVENT and returns the int from the service, and stop takes an int of
 * that kind.
 */
package net.torlania.mobility.plugins;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.AudioService;

@Singleton
public class AudioPlugin {

  private final AudioService audioService;

  @Inject
  public AudioPlugin(JsExecutor jsExecutor, AudioService audioService) {
    this.audioService = audioService;

    jsExecutor.addInterface("AudioPlugin", this);
  }

  @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
  public int play(String eventName) throws AudioService.AudioUnplayableException {
    // Upper-cases the name first, so "alarm" and "ALARM" pick the same constant; a name with no
    // matching constant makes valueOf throw IllegalArgumentException.
    AudioService.EVENT event = AudioService.EVENT.valueOf(eventName.toUpperCase());
    return audioService.play(event);
  }

  @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
  public void stop(int audioId) {
    audioService.stop(audioId);
  }
}
