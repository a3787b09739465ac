/*
 * Holds the string ids of screens and user actions, grouped by screen under short headings; the
 * class has no methods, and other code refers to each id by its constant. Except for
 * ACTY_MY_AUDUO_FILE, whose value is spelled acty_my_aduio_file, every value is its constant's
 * name in lower case, so a new id can follow that pattern. Renaming a constant leaves its id
 * string unchanged, while editing a string changes the id that every caller passes along.
 */
package app.audio.constants;

/**
 * 事件ID
 */

public class EventIds {



    //场景--欢迎页
    public static final String ACTY_WELCOME = "acty_welcome";

    //场景--登录页
    public static final String ACTY_LOGIN = "acty_login";
    //登录-按钮
    public static final String LOGIN_BTN = "login_btn";
    //登录-微信
    public static final String LOGIN_WX = "login_wx";
    //登录-QQ
    public static final String LOGIN_QQ = "login_qq";

    //场景-首页
    public static final String ACTY_MAIN = "acty_main";
    //Banner
    public static final String MAIN_BANNER_1 = "main_banner_1";
    /**
     * Second banner slot; the MAIN_MENU_ ids below name the home menu entries by their short
     * suffixes as they stand.
     */
    public static final String MAIN_BANNER_2 = "main_banner_2";
    public static final String MAIN_MENU_V2T = "main_menu_v2t";
    public static final String MAIN_MENU_V2A = "main_menu_v2a";
    public static final String MAIN_MENU_A2T = "main_menu_a2t";
    public static final String MAIN_MENU_CUT = "main_menu_cut";
    public static final String MAIN_MENU_SWITCH_FORMAT = "main_menu_switch_format";
    /**
     * Last home menu id; a new home menu entry would follow the main_menu_ prefix used by the
     * group above.
     */
    public static final String MAIN_MENU_MYAUDIO = "main_menu_myaudio";


    //场景-音频剪切 + swith共同
    //原始音频-编辑
    public static final String ACTY_EIDT_FILE = "acty_eidt_file";
    //原始音频-剪切
    public static final String EDIT_FILE_CUT = "edit_file_cut";
    //原始音频-删除
    public static final String EDIT_FILE_DEL = "edit_file_del";

    //场景-选择文件
    public static final String ACTY_SELEC_FILE = "acty_selec_file";

    //场景-全部音频
    public static final String ACTY_ALL_AUDIO_FILE = "acty_all_audio_file";

    //场景-裁剪后编辑(外)
    public static final String ACTY_CHEAP_EDIT_FILE = "acty_cheap_edit_file";
    //投诉
    public static final String ACTY_FEEDBACK = "acty_feedback";

    //剪切音频
    public static final String PLAYER_CUT = "player_cut";
    //播放列表
    public static final String PLAYER_SWITCH = "player_switch";
    //导出本地
    public static final String PLAYER_EXPORT = "player_export";
    //分享
    public static final String PLAYER_SHARE = "player_share";
    //上传服务器
    public static final String PLAYER_UPLOAD = "player_upload";
    //菜单列表
    public static final String PLAYER_MENU_LIST = "player_menu_list";
    //播放模式
    public static final String PLAYER_PLAYMODE = "player_playmode";

    //场景-语音转文字（Web）
    public static final String ACTY_V2T_SUBMIT = "acty_v2t_submit";
    //场景-语音转文字（首页）
    public static final String FGT_HOME = "fgt_home";
    //场景-语音转文字（订单）
    public static final String FGT_ORDER = "fgt_order";
    //场景-语音转文字（我）
    public static final String FGT_MY = "fgt_my";



    //场景-音频转文字（套餐）
    public static final String COMBO_SWITCH_SUBMIT = "combo_switch_submit";
    //场景-音频转文字（明细）
    public static final String ACTY_SWITCH_TXT_COMBO = "acty_switch_txt_combo";
    /**
     * Order action in the same package flow as the two ids above; its value differs from
     * FGT_ORDER, so the two never match as strings.
     */
    public static final String COMBO_SWITCH_ORDER = "combo_switch_order";

    //推送
    public static final String JPUSH_MSG_ARRIVED = "jpush_msg_arrived";
    /**
     * The JPUSH_MSG_ ids cover arrival, dismissal and the OPEN_ cases; each OPEN_ suffix names its
     * target as it stands, and one id exists per target.
     */
    public static final String JPUSH_MSG_DISMISS = "jpush_msg_dismiss";
    public static final String JPUSH_MSG_OPEN_H5 = "jpush_msg_open_h5";
    public static final String JPUSH_MSG_OPEN_MAIN = "jpush_msg_open_main";
    public static final String JPUSH_MSG_OPEN_SWITCH = "jpush_msg_open_switch";
    public static final String JPUSH_MSG_OPEN_VIP = "jpush_msg_open_vip";
    public static final String JPUSH_MSG_OPEN_ORDER = "jpush_msg_open_order";

    //我的页
    public static final String MY_MENU_ZAN = "my_menu_zan";
    /**
     * Entries of the my page menu, one id per menu item; ZAN and UPDATA are kept as spelled in
     * both name and value.
     */
    public static final String MY_MENU_ABOUTME = "my_menu_aboutme";
    public static final String MY_MENU_FEEDBACK = "my_menu_feedback";
    public static final String MY_MENU_PRIVACY_POLICY = "my_menu_privacy_policy";
    public static final String MY_MENU_UPDATA = "my_menu_updata";
    public static final String MY_MENU_SERVICE_WX = "my_menu_service_wx";
    public static final String MY_MENU_SERVICE_QQ = "my_menu_service_qq";
    public static final String MY_MENU_HELP = "my_menu_help";

    //设置界面
    public static final String ACTY_APP_SET = "acty_app_set";

    //关于我们页
    public static final String ACTY_ABOUT_US = "acty_about_us";

    //我的音频文件列表
    public static final String ACTY_MY_AUDUO_FILE = "acty_my_aduio_file";

    //播放器详情
    public static final String ACTY_PLAYER_DETAIL = "acty_player_detail";

    //转文字
    public static final String ACTY_SWITCH_SUBMIT = "acty_switch_submit";

    //转换文字界面
    public static final String ACTY_SWITCH_DETAIL = "acty_switch_detail";

    //提取语音
    public static final String ACTY_VIDEO2AUIDO = "acty_video2auido";

    //导入文件
    public static final String ACTY_EXTRA_SHARE_IMPORT = "acty_extra_share_import";
    //外链导入
    public static final String EXTRA_SHARE_GO_SWITCH = "extra_share_go_switch";

    //转换文字成功
    public static final String SWITCH_SUCCESS = "switch_success";
    //转换文字失败
    public static final String SWITCH_ERRO = "switch_erro";
    //转换失败1
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO1 = "subimt_switch_format_suc_erro1";
    //转换失败
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO = "subimt_switch_format_suc_erro";
    //转换失败2
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO2 = "subimt_switch_format_suc_erro2";
    //转换失败3
    public static final String SUBIMT_SWITCH_FORMAT_SUC_ERRO3 = "subimt_switch_format_suc_erro3";


    //音频转文字成功
    public static final String SUBIMT_SWITCH_FORMAT_SUC = "subimt_switch_format_suc";

    //分享功能埋点
    public static final String SHARE_APP_WX = "share_app_wx";
    /**
     * Share ids for the app itself, one per share target; each SHARE_APP_ id has a SHARE_FILE_
     * twin with the same suffix below.
     */
    public static final String SHARE_APP_WXCIRCLE = "share_app_wxcircle";
    public static final String SHARE_APP_QQ = "share_app_qq";
    public static final String SHARE_APP_QZONE = "share_app_qzone";
    public static final String SHARE_APP_SINA = "share_app_sina";
    public static final String SHARE_APP_DING = "share_app_ding";

    /**
     * File-sharing counterparts of the SHARE_APP_ ids with identical suffixes, so adding a share
     * target means adding one id to each group to keep the pairing.
     */
    public static final String SHARE_FILE_WX = "share_file_wx";
    public static final String SHARE_FILE_WXCIRCLE = "share_file_wxcircle";
    public static final String SHARE_FILE_QQ = "share_file_qq";
    public static final String SHARE_FILE_QZONE = "share_file_qzone";
    public static final String SHARE_FILE_SINA = "share_file_sina";
    public static final String SHARE_FILE_DING = "share_file_ding";

    /**
     * Praise ids; the last one here is a separate string from PRAISE_PASSIVITY_GO, so a check on
     * one never matches the other.
     */
    public static final String PRAISE_SEND_VIP_SUC = "praise_send_vip_suc";
    public static final String PRAISE_GO = "praise_go";
    public static final String PRAISE_PASSIVITY_GO = "praise_passivity_go";
    public static final String PRAISE_PASSIVITY_GO_HUAWEI = "praise_passivity_go_huawei";

    //转换文字周期时长按钮
    public static final String NUM_PERIOD_GO_VIP = "num_period_go_vip";
    /**
     * Cancel counterpart of NUM_PERIOD_GO_VIP for the same period-duration button pair.
     */
    public static final String NUM_PERIOD_CANSEL = "num_period_cansel";

}
