/*
 * Persists the logged-in user's account, membership and quota data in one private
 * SharedPreferences file and reads it back by key. Every writer goes through savePreference, which
 * picks the typed put from the value's runtime class and applies each key on its own.
 * getPreference picks the typed get from the default's class, so a key must be read with a default
 * of the same boxed type it was written with. The save methods turn server response objects into
 * flags and remaining amounts, comparing end times against BasePresenter.serverTime. resetUserInfo
 * returns the file to a logged-out state, restores a default folder and then posts logout and
 * file-list events; clear only drops recording-recovery keys.
 */
package app.user.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.library.common.app.EventBus;
import app.audio.base.ui.BasePresenter;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.audiofile.VoiceCloudDelBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.auth.LogoutEvent;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.main.UpdataAudioFileListEvent;

import java.util.Map;

/**
 * 【单一职责】 专门用来写、读登录用户的本地偏好设置
 */
public class UserPrefs {
    /**
     * 用户信息 存储文件 名称
     */
    public static final String SP_FILE_NAME = "sp_about_user";

    /**
     * *******↓**** 用户 "属性" **** ↓********
     */
    // user
    public static final String KEY_USER_ID = "user_id"; // user_id 唯一标识用户的信息
    /**
     * resetUserInfo clears this to an empty string; together with KEY_USER_ID set to TMP_VALUE, it
     * marks the logged-out state.
     */
    public static final String KEY_TOKEN = "token"; // 用户token
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_LAST_LOGIN_TYPE = "last_login_type";
    /**
     * Written as the user id on reset and also passed as the owner id when looking up the default
     * folder, so both steps use the same placeholder.
     */
    public static final String TMP_VALUE = "tmp";// 用来判断是否登录过的值
    public static final String KEY_MOBILE = "mobile"; // mobile

    // 用户信息
    public static final String KEY_NICKNAME = "nickname"; // 昵称
    /**
     * The three memory keys are written together by every cloud save, and surplus is the count
     * minus the use, computed at save time from the response.
     */
    public static final String KEY_MEMORY_USE = "memory_use"; //  使用的云存储容量
    public static final String KEY_MEMORY_TOTAL = "memory_total"; //   购买的云存储总容量
    public static final String KEY_SURPLUS_MEMORY = "surplus_memory"; //  剩余的云存储容量
    /**
     * Stored as Integer 1 or 0, so read it with an Integer default; a Boolean default would make
     * the SharedPreferences getter throw ClassCastException.
     */
    public static final String KEY_IS_VIP = "is_vip";// 是否是VIP
    /**
     * The persisted key string, not the constant name, is what installed apps already have on
     * disk, so changing the string orphans saved values.
     */
    public static final String KEY_ICON_URL = "iocn_url";// icon_url
    public static final String KEY_IS_BVIP = "isbvip";// 是否是BVIP
    public static final String KEY_IS_CLOSE_AD = "is_close_ad";// is_close_ad


    public static final long ZERO_LONG = 0L;
    public static final String KEY_VIP_TYPE = "vip_type";// VIP类型
    public static final String KEY_VIP_END_TIME = "vip_end_time";// VIP截止时间
    public static final String KEY_SVIP_END_TIME = "svip_end_time";// SVIP截止时间
    public static final String KEY_IS_SVIP = "is_svip";// 是否是SVIP
    public static final String KEY_IS_ALL_LIFT_BVIP = "is_all_lift_bvip";// 是否是开通了bvip终身会员
    public static final String KEY_BVIP_END_TIME= "bvip_end_time";// BVIP截止时间
    public static final String KEY_IS_ALL_LIFT_VIP= "is_all_lift_vip";// 是否是开通了vip终身会员
    public static final String KEY_IS_ALL_LIFT_SVIP= "is_all_lift_svip";// 是否是开通了svip终身会员
    public static final String KEY_SURPLUS_SWITCH_TIME= "surplus_switch_time";// 剩余转写时间
    public static final String KEY_QUEUE_LIST_ID= "quenu_list_id";// 队列ID
    public static final String KEY_SURPLUS_DOWN_NUM= "surplus_down_num";// 剩余下载次数
    public static final String KEY_SURPLUS_EXPORT_NUM= "surplus_exprot_num";// 剩余导出次数
    public static final String KEY_SURPLUS_SHARE_NUM= "surplus_share_num";// 剩余分享次数
    public static final String KEY_SURPLUS_SWITCH_TIME_OF_SVIP= "surplus_switch_time_of_svip";// 剩余svip转写时间
    public static final String KEY_SURPLUS_SWITCH_TIME_OF_BVIP= "surplus_switch_time_of_bvip";// 剩余bvip转写时间
    /**
     * Set to 1 only when server time exceeds create time by more than 864000 (3600*24*10).
     */
    public static final String KEY_REG_MORE_THAN_TEN_DAY= "reg_more_than_ten_day";// 是否注册了超过10天
    public static final String KEY_TRY_FIVE_START= "try_five_start";
    public static final String KEY_IS_TRY_SWITCH_TEXT= "is_try_switch_text";// 是否尝试转写


    /**
     * FolderBean相关
     */
    public static final String KEY_SAVE_FOLDER_NAME = "save_folder_name"; // 保存到的 文件夹的名称
    /**
     * Saved as Long by resetUserInfo, so reads need a Long default such as 0L.
     */
    public static final String KEY_SAVE_FOLDER_ID = "save_folder_id";  // 保存到的 文件夹的Id(唯一标识)
    public static final String KEY_CUR_FOLDER_NAME = "cur_folder_name"; // 当前的 文件夹的名称
    public static final String KEY_CUR_FOLDER_ID = "cur_folder_id"; // 当前的 文件夹的Id(唯一标识)



    /**
     * 【更新本地存储的用户信息】 更新"单个"属性
     *
     * @param key   键
     * @param value 值
     */
    public static void savePreference(String key, Object value) {
        // Opens the shared file and a fresh editor on every call, so each single-key save is its
        // own commit.
        SharedPreferences sp = BasePresenter.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The runtime type of value picks the put; autoboxing stores an int literal as Integer and
        // 0L as Long, and the key must later be read with that same type. A null or any other
        // type, such as Double, matches no branch, so nothing is written, but apply still runs.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }

        // apply updates the in-memory map at once and writes to disk in the background; a
        // multi-key save is therefore many separate applies, not one atomic write.
        editor.apply();
    }

    /**
     * 【用户获取指定属性值】
     *
     * @param key      :key
     * @param defValue :key不存在时，返回的默认值
     * @return Object
     */
    public static Object getPreference(String key, Object defValue) {
        SharedPreferences sp = BasePresenter.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);

        // The default's class picks the getter; if the stored value has another type, the getter
        // throws ClassCastException, e.g. reading KEY_MEMORY_TOTAL (saved as 0L on reset) with an
        // Integer default.
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof String) {
            return sp.getString(key, (String) defValue);
        }

        // Reached for a null default or an unsupported type; the caller gets null, not the
        // default.
        return null;
    }


    /**
     * 添加云存储容量时
     *
     * @param voiceCloudAddBean 添加云存储容量的实体类
     */
    public static void saveCloudAddInfo(VoiceCloudAddBean voiceCloudAddBean) {
        // Example: count 1000 and use 300 give 700 remaining; a negative result is stored as is,
        // because nothing clamps it here.
        long surplus_memory = voiceCloudAddBean.getCloud_size_count() - voiceCloudAddBean.getCloud_size_use();

        savePreference(KEY_MEMORY_USE, voiceCloudAddBean.getCloud_size_use());
        savePreference(KEY_MEMORY_TOTAL, voiceCloudAddBean.getCloud_size_count());
        savePreference(KEY_SURPLUS_MEMORY, surplus_memory);

    }
    /**
     * Same three writes and the same arithmetic as saveCloudAddInfo, read from a
     * VoiceCloudDelBean.
     */
    public static void saveCloudDelInfo(VoiceCloudDelBean voiceCloudAddBean) {
        long surplus_memory = voiceCloudAddBean.getCloud_size_count() - voiceCloudAddBean.getCloud_size_use();

        savePreference(KEY_MEMORY_USE, voiceCloudAddBean.getCloud_size_use());
        savePreference(KEY_MEMORY_TOTAL, voiceCloudAddBean.getCloud_size_count());
        savePreference(KEY_SURPLUS_MEMORY, surplus_memory);

    }


    /**
     * Refreshes only the VIP end time and the VIP and lifetime-VIP flags; SVIP, BVIP and quota
     * keys keep their stored values.
     */
    public static void saveAppNumInfo(AddUserAppNumBean addUserAppNumBean){

        savePreference(KEY_VIP_END_TIME, addUserAppNumBean.getVip_end_time());
        // The end time is compared to BasePresenter.serverTime rather than the device clock. A
        // difference of exactly 0 still counts as VIP.
        long surplus_vip_time = addUserAppNumBean.getVip_end_time() - BasePresenter.serverTime;
        Integer is_vip = 0;
        if (surplus_vip_time >= 0) {
            is_vip = 1;
            savePreference(KEY_IS_VIP, is_vip);

            // End times at or above 32503651200 are treated as lifetime. KEY_IS_ALL_LIFT_VIP is
            // rewritten only while VIP is active, so after expiry it keeps its last value.
            if (addUserAppNumBean.getVip_end_time() >= 32503651200L) {
                //终身VIP
                savePreference(KEY_IS_ALL_LIFT_VIP, 1);
            }else {
                savePreference(KEY_IS_ALL_LIFT_VIP, 0);
            }
        }else {
            // is_vip is still 0 here, so this stores Integer 0.
            savePreference(KEY_IS_VIP, is_vip);
        }



    }

    /**
     * Maps a user-detail response onto the preference keys, choosing the membership tier by the
     * running package name. Both branches write the profile, cloud and count keys, but each writes
     * only its own tier's flags.
     */
    public static void saveUserDetail(UserDetailBean dataBean) {


        // 按应用包名区分保存的会员信息
        String packageNamePre = BasePresenter.getContext().getPackageName();
        // The four recorder names get VIP and SVIP handling; the four texter names and any
        // unlisted package fall into the BVIP branch.
        switch (packageNamePre){

            case "com.example.recorder.first":
            case "com.example.recorder.second":
            case "com.example.recorder.third":
            case "com.example.recorder.fourth":
                savePreference(KEY_VIP_END_TIME, dataBean.getVip_end_time());
                savePreference(KEY_SVIP_END_TIME, dataBean.getSvip_end_time());

                savePreference(KEY_ICON_URL, dataBean.getAvator());
                savePreference(KEY_NICKNAME, dataBean.getNickname());
                savePreference(KEY_MEMORY_USE, dataBean.getCloud_size_use());
                savePreference(KEY_MEMORY_TOTAL, dataBean.getCloud_size_count());
                savePreference(KEY_SURPLUS_MEMORY, dataBean.getCloud_size_count() - dataBean.getCloud_size_use());
                savePreference(KEY_SURPLUS_SHARE_NUM, dataBean.getShare_count());
                savePreference(KEY_SURPLUS_EXPORT_NUM, dataBean.getExport_count());
                savePreference(KEY_SURPLUS_DOWN_NUM, dataBean.getCloud_count());
                savePreference(KEY_IS_CLOSE_AD, dataBean.getIs_close_ad());

                // Same rule as saveAppNumInfo: end 500 with serverTime 400 gives 100, which is >=
                // 0, so is_vip becomes 1.
                long surplus_vip_time = dataBean.getVip_end_time() - BasePresenter.serverTime;
                Integer is_vip = 0;
                if (surplus_vip_time >= 0) {
                    is_vip = 1;
                    savePreference(KEY_IS_VIP, is_vip);

                    if (dataBean.getVip_end_time() >= 32503651200L) {
                        //终身VIP
                        savePreference(KEY_IS_ALL_LIFT_VIP, 1);
                    }else {
                        savePreference(KEY_IS_ALL_LIFT_VIP, 0);
                    }
                }else {
                    savePreference(KEY_IS_VIP, is_vip);
                }

                // SVIP mirrors VIP with its own end time, and the lifetime SVIP flag is likewise
                // left untouched once expired.
                long surplus_surplus_svip_time = dataBean.getSvip_end_time() - BasePresenter.serverTime;
                Integer is_svip = 0;
                if (surplus_surplus_svip_time >= 0) {
                    is_svip = 1;

                    savePreference(KEY_IS_SVIP, is_svip);


                    if (dataBean.getSvip_end_time() >= 32503651200L) {
                        //终身SVIP
                        savePreference(KEY_IS_ALL_LIFT_SVIP, 1);
                    }else {
                        savePreference(KEY_IS_ALL_LIFT_SVIP, 0);
                    }
                }else {
                    savePreference(KEY_IS_SVIP, is_svip);
                }

                // Clamped at 0: count 600 with use 700 gives -100, which is stored as 0, so the
                // saved remainder is never negative.
                int surplus_switch_time = dataBean.getVoicetext_time_count() - dataBean.getVoicetext_time_use();
                if (surplus_switch_time > 0){
                    savePreference(KEY_SURPLUS_SWITCH_TIME, surplus_switch_time);
                }else {
                    savePreference(KEY_SURPLUS_SWITCH_TIME, 0);
                }

                // Monthly SVIP allowance, clamped at 0 the same way.
                int surplus_switch_time_of_svip = dataBean.getSvipcurrentmonth_voicetext_time_max() - dataBean.getSvipcurrentmonth_voicetext_time_use();
                if (surplus_switch_time_of_svip > 0){
                    savePreference(KEY_SURPLUS_SWITCH_TIME_OF_SVIP, surplus_switch_time_of_svip);
                }else {
                    savePreference(KEY_SURPLUS_SWITCH_TIME_OF_SVIP, 0);
                }

                // Strictly greater: a gap of exactly 864000 stores 0.
                if (BasePresenter.serverTime - dataBean.getCreate_time() > 3600*24*10){
                    savePreference(KEY_REG_MORE_THAN_TEN_DAY, 1);
                }else {
                    savePreference(KEY_REG_MORE_THAN_TEN_DAY, 0);
                }

                break;
            case "com.example.texter.first":
            case "com.example.texter.second":
            case "com.example.texter.third":
            case "com.example.texter.fourth":
            // This branch never writes KEY_VIP_END_TIME, KEY_SVIP_END_TIME, KEY_IS_VIP or
            // KEY_IS_SVIP, so those keep whatever was stored before.
            default:
                savePreference(KEY_ICON_URL, dataBean.getAvator());
                savePreference(KEY_NICKNAME, dataBean.getNickname());
                savePreference(KEY_BVIP_END_TIME, dataBean.getBvip_end_time());
                savePreference(KEY_MEMORY_USE, dataBean.getCloud_size_use());
                savePreference(KEY_MEMORY_TOTAL, dataBean.getCloud_size_count());
                savePreference(KEY_SURPLUS_MEMORY, dataBean.getCloud_size_count() - dataBean.getCloud_size_use());
                savePreference(KEY_SURPLUS_SHARE_NUM, dataBean.getShare_count());
                savePreference(KEY_SURPLUS_EXPORT_NUM, dataBean.getExport_count());
                savePreference(KEY_SURPLUS_DOWN_NUM, dataBean.getCloud_count());
                savePreference(KEY_IS_CLOSE_AD, dataBean.getIs_close_ad());

                // Total transcription time is clamped at 0, exactly as in the first branch.
                int surplus_surplus_bvip_switch_time = dataBean.getVoicetext_time_count() - dataBean.getVoicetext_time_use();
                if (surplus_surplus_bvip_switch_time > 0){
                    savePreference(KEY_SURPLUS_SWITCH_TIME, surplus_surplus_bvip_switch_time);
                }else {
                    savePreference(KEY_SURPLUS_SWITCH_TIME, 0);
                }

                if (BasePresenter.serverTime - dataBean.getCreate_time() > 3600*24*10){
                    savePreference(KEY_REG_MORE_THAN_TEN_DAY, 1);
                }else {
                    savePreference(KEY_REG_MORE_THAN_TEN_DAY, 0);
                }

                // BVIP status uses the same >= 0 test and the same lifetime threshold as VIP.
                long surplus_bvip_time = dataBean.getBvip_end_time() - BasePresenter.serverTime;
                Integer isbvip = 0;
                if (surplus_bvip_time >= 0) {
                    isbvip = 1;

                    savePreference(KEY_IS_BVIP, isbvip);

                    if (dataBean.getBvip_end_time() >= 32503651200L) {
                        //终身BVIP
                        savePreference(KEY_IS_ALL_LIFT_BVIP, 1);
                    }else {
                        savePreference(KEY_IS_ALL_LIFT_BVIP, 0);
                    }
                }else {
                    savePreference(KEY_IS_BVIP, isbvip);
                }

                // Monthly BVIP allowance, clamped at 0; e.g. max 300 and use 120 store 180.
                int surplus_bvip_switch_time = dataBean.getBvipcurrentmonth_voicetext_time_max() - dataBean.getBvipcurrentmonth_voicetext_time_use();
                if (surplus_bvip_switch_time > 0){
                    savePreference(KEY_SURPLUS_SWITCH_TIME_OF_BVIP, surplus_bvip_switch_time);
                }else {
                    savePreference(KEY_SURPLUS_SWITCH_TIME_OF_BVIP, 0);
                }

                break;
        }

    }

    /**
     * Removes the tmp_record_* values that a running recording keeps for recovery after a kill.
     */
    public static void clear() {
        // Removals are collected in one editor and applied once; keys without the tmp_record_
        // prefix, including all login data, are kept.
        SharedPreferences sp = BasePresenter.getContext().getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The map from getAll must not be modified, so removals go through the editor instead of
        // the key set.
        for (String key : sp.getAll().keySet()) {
            if (key.startsWith("tmp_record_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /**
     * 重置用户信息
     */
    public static void resetUserInfo() {

        // Each write is a separate apply, and values keep the types other code reads with: Long 0L
        // for memory and the BVIP end time, Integer 0 for counts and flags.
        savePreference(KEY_ICON_URL, "");
        savePreference(KEY_NICKNAME, "");

        savePreference(KEY_SURPLUS_SWITCH_TIME, 0);

        savePreference(KEY_IS_BVIP, 0);
        savePreference(KEY_IS_ALL_LIFT_BVIP, 0);
        savePreference(KEY_BVIP_END_TIME, 0L);
        // Ad closing is set to 1 on reset, not 0.
        savePreference(KEY_IS_CLOSE_AD, 1);
        savePreference(KEY_USER_ID, TMP_VALUE);
        savePreference(KEY_TOKEN, "");
        savePreference(KEY_MEMORY_TOTAL, 0L);
        savePreference(KEY_MEMORY_USE, 0L);

        savePreference(KEY_SURPLUS_SWITCH_TIME, 0);
        savePreference(KEY_SURPLUS_SHARE_NUM, 0);
        savePreference(KEY_SURPLUS_EXPORT_NUM, 0);
        savePreference(KEY_SURPLUS_DOWN_NUM, 0);

        savePreference("click_service_time", 0L);

        // 查询默认文件夹并更新
        Map<String, Object> defaultFolder = DBFolderUtils.queryDefFolderId(TMP_VALUE);
        // Looks up the default folder of the TMP_VALUE owner; the map values are cast to Long and
        // String, so any other stored type throws ClassCastException here.
        if (defaultFolder != null) {
            savePreference(KEY_SAVE_FOLDER_ID, (Long) defaultFolder.get("defFolderId"));
            savePreference(KEY_SAVE_FOLDER_NAME, (String) defaultFolder.get("defFolderName"));
            savePreference(KEY_CUR_FOLDER_ID, (Long) defaultFolder.get("defFolderId"));
            savePreference(KEY_CUR_FOLDER_NAME, (String) defaultFolder.get("defFolderName"));
        } else { // 如果defFolder为null(一律设置默认文件夹Id为0,name为"默认文件夹")
            // With no default folder found, both the save folder and the current folder fall back
            // to id 0L and the name shown.
            savePreference(KEY_SAVE_FOLDER_ID, 0L);
            savePreference(KEY_SAVE_FOLDER_NAME, "默认文件夹");
            savePreference(KEY_CUR_FOLDER_ID, 0L);
            savePreference(KEY_CUR_FOLDER_NAME, "默认文件夹");
        }

        // Posted only after every write; since apply updates memory immediately, subscribers that
        // read these preferences see the reset values.
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new UpdataAudioFileListEvent(true));

    }


}
