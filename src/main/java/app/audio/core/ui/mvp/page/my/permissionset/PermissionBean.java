/*
 * A plain holder whose fields are public and also exposed through getters and setters. The
 * presenter fills in enabled, and the page reads the rest.
 */
package app.audio.core.ui.mvp.page.my.permissionset;

/**
 * One row of the permission page: the Android permission, its name and purpose, and whether it is
 * granted now.
 */
public class PermissionBean {

    /**
     * The permission string passed to the grant check, for example
     * android.permission.RECORD_AUDIO.
     */
    public String permission;
    public String name;
    public String desc;
    /**
     * Stays false until PermissionSetPresenter.bindItems sets it from a live grant check.
     */
    public boolean enabled;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
