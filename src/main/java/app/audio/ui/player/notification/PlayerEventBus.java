package app.audio.ui.player.notification;

/**
 * Marks that someone listens for the player notification's button broadcasts
 * (play_state / close); while PlayerNotification holds none, its buttons get no click intents.
 */
public class PlayerEventBus {
}
