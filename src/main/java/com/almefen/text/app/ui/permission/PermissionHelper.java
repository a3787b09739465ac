/*
 * Builds the PermissionItem entries shown by the permission dialog and checks grants through
 * PermissionUtils. Each factory call creates a new item with a title, description, icon, flag set
 * to false and the Android permission string, and each list variant wraps one such item in a new
 * ArrayList. filterNotGranted narrows a list to the entries still missing a grant, while the
 * boolean methods each check one fixed permission. Nothing is cached, so every check asks
 * PermissionUtils again.
 */
package com.almefen.text.app.ui.permission;

import android.Manifest;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import cn.calnotec.speechtotext.R;

/**
 * 权限信息构造与授权检查
 */

public class PermissionHelper {


    public static PermissionItem recordAudioPermission() {
        PermissionItem permission = new PermissionItem();
        permission.setTitle("麦克风权限");
        permission.setDescription("用于录音功能");
        permission.setIconRes(R.drawable.permisson_record);
        permission.setFlag(false);
        // This string is what filterNotGranted later passes to PermissionUtils.isGranted.
        permission.setPermission(Manifest.permission.RECORD_AUDIO);
        return permission;
    }

    /**
     * A new list is built on each call, so a caller can change it without affecting later calls.
     */
    public static List<PermissionItem> recordAudioPermissions() {
        List<PermissionItem> permissions = new ArrayList<>();
        PermissionItem record = recordAudioPermission();
        permissions.add(record);
        return permissions;
    }


    public static PermissionItem storagePermission() {
        PermissionItem storage = new PermissionItem();
        storage.setTitle("存储权限");
        // Two numbered points joined by a newline, so the description holds two lines.
        storage.setDescription("1.用于读取您手机上的视频、音频进行列表展示，以方便您执行视频转文字，音频转文字、剪辑等操作\n" +
                "2.用于缓存、保存处理后的音频、视频、保存转写文本。");
        storage.setIconRes(R.drawable.permisson_write);
        storage.setFlag(false);
        storage.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return storage;
    }

    public static List<PermissionItem> storagePermissions() {
        List<PermissionItem> permissions = new ArrayList<>();
        PermissionItem storagePermission = storagePermission();
        permissions.add(storagePermission);
        return permissions;
    }

    public static boolean isRecordAudioGranted() {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        return false;
    }

    /**
     * Keeps input order and leaves the input list unchanged; for example, [record, storage] with
     * only recording granted returns [storage], and an empty input returns an empty list.
     */
    public static List<PermissionItem> filterNotGranted(List<PermissionItem> permissions) {
        List<PermissionItem> notGranted = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i).getPermission();
            if (!PermissionUtils.isGranted(permission)) {
                notGranted.add(permissions.get(i));
            }
        }
        return notGranted;
    }

    public static boolean isStorageGranted() {
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        }
        return false;
    }


    public static boolean hasRecordAudioPermission() {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            return true;
        }
        return false;
    }


    /** The list the write-storage explanation dialog shows (ad presenter's name for storagePermissions). */
    public static List<PermissionItem> getDialogTitle() {
        return storagePermissions();
    }

    /** Whether write storage is granted (ad presenter's name for isStorageGranted). */
    public static boolean isGranted() {
        return isStorageGranted();
    }
}
