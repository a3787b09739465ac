/*
 * Holds one constant: the dialog text shown while an import runs.
 */
package app.base.common.res;

/**
 * Texts the My audio list shows in its dialogs.
 */
public class AppRes {
    public static final String loading_intro_import = "正在导入...";
}
