/*
 * Builds and updates an ongoing custom-layout playback notification. refreshBuilder calls
 * createBuilder, which loads the layout into contentView, wires its buttons to broadcasts through
 * bindPendingIntents, and stores the result in builder. updateIcon and setAlpha change the views,
 * and updateIcon reposts under NOTIFICATION_ID. Nothing here assigns notificationManager, so it
 * must be set before updateIcon runs.
 */
package app.audio.ui.player.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.IntRange;

import cn.calnotec.speechtotext.R;
import androidx.core.app.NotificationCompat;

/**
 * 播放器通知控制
 */
public class PlayerNotification {

    public Context context;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    public NotificationCompat.Builder builder;
    public Notification notification;
    public NotificationManager notificationManager;

    public final static int NOTIFICATION_ID = 123789;
    public final static String SET_IMAGE_ALPHA = "setImageAlpha";
    public PlayerEventBus eventBus;

    public PlayerNotification(Context context) {
        this.context = context;
    }

    /**
     * Returns early while builder is null. Passing -1 keeps the current image but still reposts
     * the notification.
     */
    private synchronized void updateIcon(int playPauseImgResId) {

        if (builder == null)
            return;

        if (playPauseImgResId != -1) {

            if (contentView != null)
                contentView.setImageViewResource(R.id.notificationPlayPause, playPauseImgResId);

            if (bigContentView != null)
                bigContentView.setImageViewResource(R.id.notificationPlayPause, playPauseImgResId);
        }

        // The notification is rebuilt from the builder each time. The notification field is left
        // unchanged.
        notificationManager.notify(NOTIFICATION_ID, builder.getNotification());
    }

    /**
     * 创建通知构建器
     */
    private NotificationCompat.Builder createBuilder() {
        // The layout is loaded from the fixed package name given here, not from context's package.
        contentView = new RemoteViews("cn.daltaro.zldkj.voice2textbaselibrary", R.layout.player_notification);

        // When eventBus is null the buttons get no click actions.
        bindPendingIntents(contentView);


        // setOngoing(true) keeps the user from swiping the notification away.
        return new NotificationCompat.Builder(context, "music_001")
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_start)

                .setVisibility(android.app.Notification.VISIBILITY_PUBLIC)
                .setCustomContentView(contentView)
                .setPriority(Notification.PRIORITY_MAX);
    }

    private void bindPendingIntents(RemoteViews rv) {

        if (eventBus == null)
            return;

        Intent it1 = new Intent("cn.daltaro.voice.recorder.luyinji.notify.play_state");
        // Both broadcasts use request code NOTIFICATION_ID, but their actions differ, so they stay
        // separate PendingIntents.
        PendingIntent intent1 = PendingIntent.getBroadcast(context, NOTIFICATION_ID, it1, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.notificationPlayPause, intent1);

        Intent it2 = new Intent("cn.daltaro.voice.recorder.luyinji.notify.close");
        PendingIntent intent2 = PendingIntent.getBroadcast(context, NOTIFICATION_ID, it2, PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.notificationStop, intent2);
    }


    /**
     * Replaces both contentView and builder. bigContentView is never created here.
     */
    private void refreshBuilder() {
        builder = createBuilder();
    }

    /**
     * The alpha runs from 0, fully transparent, to 255, opaque. It only shows after a later
     * notify, for example updateIcon(-1).
     */
    private void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (contentView != null)
            contentView.setInt(R.id.notificationPlayPause, SET_IMAGE_ALPHA, alpha);

        if (bigContentView != null)
            bigContentView.setInt(R.id.notificationPlayPause, SET_IMAGE_ALPHA, alpha);

        if (contentView != null)
            contentView.setInt(R.id.notificationFForward, SET_IMAGE_ALPHA, alpha);

        if (bigContentView != null)
            bigContentView.setInt(R.id.notificationFForward, SET_IMAGE_ALPHA, alpha);
    }

    /**
     * Does nothing when notificationManager was never set.
     */
    public void cancel() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }


}
