/*
 * A choice's index in the dialog is the sort type, so the array order must stay in step with the
 * list's sort types.
 */
package app.common.base.lib.config;

import cn.calnotec.speechtotext.R;

/**
 * The "more" menu's sort dialog: its choices, in the order of the sort types the audio list
 * knows (0..6), and the dialog style.
 */
public class Constants {

    public static final String[] SORT_TYPE_ITEMS = {"创建时间降序", "创建时间升序", "名称正序", "大小降序", "大小升序", "时长降序", "时长升序"};

    public static final int DIALOG_STYLE = R.style.QMUI_Dialog;
}
