/*
 * Plain mutable holder for one permission entry: the Android permission string, a display title
 * and description, an icon resource id and a boolean flag.
 */
package com.almefen.text.app.ui.permission;

/**
 * 权限
 */

public class PermissionItem {
    public String description;
    /**
     * The fields are public, so they can also be written directly instead of through the setters.
     */
    public String permission;
    public String title;
    public int iconRes;
    /**
     * Every factory in PermissionHelper starts this at false.
     */
    public boolean flag;

    public String getPermission() {
        return permission;
    }


    public boolean isFlag() {
        return flag;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
