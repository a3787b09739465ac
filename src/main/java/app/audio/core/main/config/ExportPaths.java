/*
 * Gives other code one name for the export folder by reusing the popup's constant.
 */
package app.audio.core.main.config;

import app.export.popup.listener.ExportClickListener;

/**
 * Where exported audio goes: the same public folder the export popup writes to.
 */
public class ExportPaths {
    public static final String EXPORT_DIR = ExportClickListener.LISTENER;
}
