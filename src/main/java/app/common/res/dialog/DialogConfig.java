package app.common.res.dialog;

/**
 * Texts of the home screen's notices.
 */
public class DialogConfig {
    /** What the notice says when "save to folder" has copied an audio file (export type 0). */
    public static final String SHOW_UPDATE = "导出成功";
}
