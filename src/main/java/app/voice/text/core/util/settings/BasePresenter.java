/*
 * Static helpers that read and write app settings, membership flags and usage counters in the
 * UserPrefs store, each under a string key with a default used when the key is unset.
 * getShowPayChannels reads the comma-separated channel preference and hands it to
 * parsePayChannels, which turns it into six display flags. The counter methods read a stored
 * number and save a new value in two separate calls, and the decrease methods post an
 * AddUserAppNumEvent afterwards. checkAudioFormat probes a file with FFmpeg and rates its format
 * and sample rate. The class holds no state of its own, so all shared state lives in the
 * preference store.
 */
package app.voice.text.core.util.settings;

import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.my.AddUserAppNumEvent;

import java.util.Arrays;
import java.util.List;

import app.base.library.common.app.EventBus;
import cn.calnotec.speechtotext.R;
import app.voice.text.core.constants.ClassNameLists;
import app.audio.base.ui.util.AgreementNavigator;
import app.util.TimeFormatter;
import app.util.StringUtils;
import app.user.prefs.UserPrefs;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.arthenica.mobileffmpeg.StreamInformation;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.FFmpeg;

public class BasePresenter {

    /**
     * 获取付费渠道配置并转换
     * @return 渠道 [1, 6, 2, 7, 9, 10] 是否显示
     */
    public static Boolean[] getShowPayChannels() {
        String payChannels = getShowPayChannel();
        return parsePayChannels(payChannels);
    }

    /**
     * 付费渠道配置转换
     * @return 渠道 [1, 6, 2, 7, 9, 10] 是否显示
     */
    public static Boolean[] parsePayChannels(String payChannels) {
        // Slots map to channels in the fixed order 1, 6, 2, 7, 9, 10, so index 1 is channel 6 and
        // index 2 is channel 2, not channel 2 and 3.
        Boolean[] booleans = new Boolean[6];

        // A null or empty string gives the fallback of channels 1 and 2 only, the same fallback
        // used further down when no known channel appears.
        if (TextUtils.isEmpty(payChannels)) {
            booleans[0] = true;
            booleans[1] = false;
            booleans[2] = true;
            booleans[3] = false;
            booleans[4] = false;
            booleans[5] = false;
            return booleans;
        }

        // Tokens are matched by exact equality with no trimming, so "1, 2" yields "1" and " 2",
        // and only channel 1 is seen; unknown and repeated tokens have no effect.
        String[] split = payChannels.split(",");

        boolean show1 = false;
        boolean show2 = false;
        boolean show6 = false;
        boolean show7 = false;
        boolean show9 = false;
        boolean show10 = false;

        for (int i = 0; i < split.length; i++) {
            if (split[i].equals("1")) {
                show1 = true;
            }
            if (split[i].equals("2")) {
                show2 = true;
            }
            if (split[i].equals("6")) {
                show6 = true;
            }
            if (split[i].equals("7")) {
                show7 = true;
            }
            if (split[i].equals("9")) {
                show9 = true;
            }
            if (split[i].equals("10")) {
                show10 = true;
            }
        }

        // Input such as "3,5" contains no known channel and falls back to showing channels 1 and
        // 2.
        if (!show1 && !show2 && !show6 && !show7 && !show9 && !show10) {
            booleans[0] = true;
            booleans[1] = false;
            booleans[2] = true;
            booleans[3] = false;
            booleans[4] = false;
            booleans[5] = false;
            return booleans;
        }

        // 1、6、9 中出现多个时只保留 1
        if ((show1 && show6) || (show1 && show9) || (show6 && show9)) {
            show1 = true;
            show6 = false;
            show9 = false;
        }

        // 2、7、10 中出现多个时只保留 2
        if ((show2 && show7) || (show2 && show10) || (show7 && show10)) {
            show2 = true;
            show7 = false;
            show10 = false;
        }

        booleans[0] = show1;
        booleans[1] = show6;
        booleans[2] = show2;
        booleans[3] = show7;
        booleans[4] = show9;
        booleans[5] = show10;

        return booleans;
    }

    /**
     * 获取付费渠道配置，逗号分隔
     */
    public static String getShowPayChannel() {
        // With the default "1,2", parsePayChannels returns [true, false, true, false, false,
        // false].
        return (String) UserPrefs.getPreference("show_pay_channel", "1,2");
    }

    /**
     * 获取退款话术标题
     */
    public static String getRefoundTitle() {
        return (String) UserPrefs.getPreference("refound_title", "退款申请");
    }

    /**
     * 退款是否开启
     */
    public static boolean isRefoundOn() {
        return (boolean) UserPrefs.getPreference("refound_on", false);
    }

    /**
     * 获取申诉话术标题
     */
    public static String getAppealTitle() {
        return (String) UserPrefs.getPreference("appeal_title", "软件申诉");
    }

    /**
     * 是否开启申诉
     */
    public static boolean isAppealOn(){
        return (boolean) UserPrefs.getPreference("appeal_on", false);
    }

    /**
     * 是否关闭语音转文字的开关
     */
    public static boolean isCloseVoicetext() {
        // The flag is stored as a string; only "1" counts as closed, and an unset key also reads
        // as closed.
        return ((String) UserPrefs.getPreference("is_close_voicetext", "1")).equals("1");
    }

    /**
     * 当前文件夹id，默认取保存文件夹id
     */
    public static long getCurFolderId() {
        // Falls back in two steps: the current folder id, then the save folder id, then 0 when
        // neither is stored.
        return (long) UserPrefs.getPreference("cur_folder_id", UserPrefs.getPreference("save_folder_id", 0L));
    }

    public static String getCurFolderName() {
        // The default name is loaded from resources on every call, so the context from
        // app.audio.base.ui.BasePresenter must already be available even when a name is stored.
        return (String) UserPrefs.getPreference("cur_folder_name", app.audio.base.ui.BasePresenter.getContext().getResources().getString(R.string.default_folder));
    }

    public static long getSaveFolderId() {
        return (long) UserPrefs.getPreference("save_folder_id", 0L);
    }

    public static String getSaveFolderName() {
        return (String) UserPrefs.getPreference("save_folder_name", app.audio.base.ui.BasePresenter.getContext().getResources().getString(R.string.default_folder));
    }

    /**
     * 获取排序类型
     */
    public static int getSortType() {
        return (int) UserPrefs.getPreference("sort_type", 0);
    }

    /**
     * 获取文件播放速度默认值
     */
    public static String getPlaySpeed() {
        return (String) UserPrefs.getPreference("play_speed", "100");
    }

    public static int getRecordLaunch() {
        return (int) UserPrefs.getPreference("record_launch", 0);
    }

    /**
     * 录音文件格式
     */
    public static String getRecordFormat() {
        return (String) UserPrefs.getPreference("record_format", ".mp3");
    }

    /**
     * 录音采样率
     */
    public static int getRecordSampleRate() {
        return (int) UserPrefs.getPreference("record_samplerate", 16000);
    }

    public static String getShareTitle(String defaultTitle) {
        return (String) UserPrefs.getPreference("share_title", defaultTitle);
    }

    public static String getShareDes(String defaultTitle) {
        return (String) UserPrefs.getPreference("share_des", defaultTitle);
    }

    public static String getShareUrl() {
        return (String) UserPrefs.getPreference("share_url", AgreementNavigator.shareAppUrl());
    }

    /**
     * 是否首次安装app
     */
    public static boolean isFirstInstallApp() {
        // An unset key counts as a first install; any stored value other than 1 means it is not.
        int i = (int) UserPrefs.getPreference("is_first_install_app", 1);
        return i == 1;
    }

    public static int getPermissionCameraGranted() {
        return (int) UserPrefs.getPreference("permission_camera_granted", 0);
    }

    public static int getPermissionReadWriteGranted() {
        return (int) UserPrefs.getPreference("permission_readwrite_granted", 0);
    }

    public static int getAdJumpPageNum() {
        return (int) UserPrefs.getPreference("AD_jump_page_num", 0);
    }

    /**
     * 广告跳转页面数加一
     */
    public static void increaseAdJumpPageNum() {
        // Starts from 0 when unset, so the first call stores 1.
        UserPrefs.savePreference("AD_jump_page_num", getAdJumpPageNum() + 1);
    }

    public static String getNickname() {
        return (String) UserPrefs.getPreference("nickname", "");
    }

    public static String getIconUrl() {
        return (String) UserPrefs.getPreference("iocn_url", "");
    }

    public static String getAndroidId() {
        // "000000" is the marker for an id that has not been read yet, and is also what is stored
        // when the device gives no id.
        String id = (String) UserPrefs.getPreference("ANDROID_ID", "000000");
        if (!TextUtils.isEmpty(id) && !id.equals("000000")) {
            return id;
        } else {
            // 同意隐私政策后才读取设备id
            boolean isAgree = (boolean) UserPrefs.getPreference("is_agree_privacy", false);
            // Without privacy consent the device is not queried and the stored value is returned
            // unchanged, which is "000000" when nothing was saved.
            if (isAgree) {
                id = DeviceUtils.getAndroidID();
                if (TextUtils.isEmpty(id)) {
                    id = "000000";
                }
                // Caching a real id lets later calls return early; a stored "000000" makes the
                // next call query the device again.
                UserPrefs.savePreference("ANDROID_ID", id);
            }
        }
        return id;
    }

    public static int getStartAppNums() {
        return (int) UserPrefs.getPreference("start_app_nums", 0);
    }

    public static void increaseStartAppNums() {
        int num = getStartAppNums();
        UserPrefs.savePreference("start_app_nums", num + 1);
    }

    /**
     * 拿当前日期和之前日期对比，不相等的话显示广告
     */
    public static boolean isAdShownToday() {
        // 上次显示的日期
        Object lastShowDataOfAD = UserPrefs.getPreference("last_show_data_of_ad", "");
        // Returns true whenever the stored day differs from today's compact day string, so a value
        // saved on any earlier day gives true, and only a value saved today gives false.
        String nowDay = TimeFormatter.formatDayCompact(System.currentTimeMillis());
        if (!lastShowDataOfAD.equals(nowDay)) {
            return true;
        }
        return false;
    }

    /**
     * 服务端处理文件的开关是否为"2"
     */
    public static boolean isServerDisposeFileOfSwitch() {
        // Only the string "2" turns this on; the default "1" and any other value leave it off.
        return ((String) UserPrefs.getPreference("is_server_dispose_file_of_switch", "1")).equals("2");
    }

    /**
     * 是否关闭广告
     */
    public static boolean isCloseAd(){
        // Only a stored 2 closes ads; the default 1 keeps them.
        return (int) UserPrefs.getPreference("is_close_ad", 1) == 2;
    }

    /**
     * 是否关闭好评
     */
    public static boolean isPraiseClose() {
        // Any nonzero value counts as closed, including negatives.
        return (int) UserPrefs.getPreference("praise_close", 0) != 0;
    }

    /**
     * 获取语音转文字最大时长
     */
    public static int getVoiceTextMaxTime() {
        return (int) UserPrefs.getPreference("voicetext_maxtime", 18000);
    }

    /**
     * 广告是否疯狂显示
     */
    public static boolean isNotCrazyAd(){
          // The value is compared with equals without a cast; the default "2" yields false, and
          // any other stored value yields true.
          boolean type=!UserPrefs.getPreference("is_crazy_ad", "2").equals("2");
          return type;
    }

    public static String getGoodsTypeRankNumsString() {
        return (String) UserPrefs.getPreference("goods_type_ranknum", "2,4");
    }

    public static String[] getGoodsTypeRankNums() {
        String numString = (String) UserPrefs.getPreference("goods_type_ranknum", "2,4");
        return numString.split(",");
    }

    public static boolean hasGoodsType4() {
        String numString = (String) UserPrefs.getPreference("goods_type_ranknum", "2,4");
        // This is a substring test, so a value such as "14" or "40" also returns true, not only a
        // "4" entry.
        return numString.contains("4");
    }

    /**
     * 监测是否点击客服
     */
    public static boolean needsServiceRetry() {
        // Both values are epoch milliseconds written elsewhere; 0 means never recorded.
        long clickServiceTime = (long) UserPrefs.getPreference("click_service_time", 0L);
        long clickServiceSucessTime = (long) UserPrefs.getPreference("click_service_sucess_time", 0L);
        if (clickServiceTime == 0) {
            return false;
        }
        // 点击客服是3天前的事
        if (System.currentTimeMillis() - clickServiceTime > 3 * 24 * 60 * 60 * 1000) {
            return false;
        }
        // 2分钟后反馈是否成功
        if (System.currentTimeMillis() - clickServiceSucessTime > 2 * 60 * 1000) {
            return true;
        }
        return false;
    }

    /**
     * 点击客服，记录时间
     */
    public static void recordClickServiceTime() {
        // Clicks by users without a token are not recorded, so needsServiceRetry keeps returning
        // false for them.
        boolean hasToken = hasToken();
        if (hasToken) {
            UserPrefs.savePreference("click_service_time", System.currentTimeMillis());
        }
    }

    /**
     * true，启用
     * false，不启用
     */
    public static boolean isCheckModeEnabled() {
        // An unset key counts as enabled.
        return ((int) UserPrefs.getPreference("check_mode", 1) == 1);
    }

    public static boolean isSvip() {
        return (int) UserPrefs.getPreference("is_svip", 0) == 1;
    }

    public static boolean isVipOrSvip() {
        // True when either the stored VIP flag or the SVIP flag is 1.
        return (int) UserPrefs.getPreference("is_vip", 0) == 1 || isSvip();
    }

    /**
     * 是否是b级vip
     */
    public static boolean isBvip() {
        return (int) UserPrefs.getPreference("isbvip", 0) == 1;
    }

    public static String getUserId() {
        return (String) UserPrefs.getPreference("user_id", "tmp");
    }

    public static String getTokenString(){
        return (String) UserPrefs.getPreference("token", "");
    }

    public static boolean isVip() {
        // This app's user detail stores its membership as BVIP only (see UserPrefs.saveUserDetail).
        return (int) UserPrefs.getPreference("is_vip", 0) == 1 || isBvip();
    }

    public static boolean hasToken() {
        String token = (String) UserPrefs.getPreference("token", "");
        return !TextUtils.isEmpty(token);
    }

    public static long getSurplusMemory() {
        return (long) UserPrefs.getPreference("surplus_memory", 0L);
    }

    public static boolean isSurplusMemoryGreaterThan(long beanMemory) {
        return getSurplusMemory() > beanMemory;
    }

    public static int getSurplusSwitchTime() {
        return (int) UserPrefs.getPreference("surplus_switch_time", 0);
    }

    public static int getSurplusSwitchTimeOfSvip() {
        return (int) UserPrefs.getPreference("surplus_switch_time_of_svip", 0);
    }

    public static int getSurplusSwitchTimeOfBvip() {
        return (int) UserPrefs.getPreference("surplus_switch_time_of_bvip", 0);
    }

    /**
     * 是否是5元开头会员
     */
    public static boolean isTryFiveStart() {
        return (int) UserPrefs.getPreference("try_five_start", 0) == 2;
    }

    /**
     * vip类型是否为2
     */
    public static boolean isVipTypeTwo() {
        return (int) UserPrefs.getPreference("vip_type", 0) == 2;
    }

    /**
     * 是否试用开启语音转文本匹配
     */
    public static boolean isTrySwitchTextEnabled() {
        // Both conditions must hold: the trial flag, which defaults to 1, and a registration age
        // of ten days or less.
        return  ((int) UserPrefs.getPreference("is_try_switch_text", 1) == 1 &&
                !isRegMoreThanTenDay());
    }

    /**
     * 注册时间是否超过10天
     */
    public static boolean isRegMoreThanTenDay() {
        return ((int) UserPrefs.getPreference("reg_more_than_ten_day", 0) == 1);
    }

    /**
     * 判断是否在集合一
     */
    public static boolean isInListOne(String cls) {
        // Membership is an equals check over the LIST_ONE array wrapped as a list, scanned in
        // order on each call.
        if (Arrays.asList(ClassNameLists.LIST_ONE).contains(cls)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否在集合三
     */
    public static boolean isInListThree(String cls) {
        if (Arrays.asList(ClassNameLists.LIST_THREE).contains(cls)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否在集合二
     */
    public static boolean isInListTwo(String cls) {
        if (Arrays.asList(ClassNameLists.LIST_TWO).contains(cls)) {
            return true;
        }
        return false;
    }

    /**
     * 是否存在下单次数
     */
    public static boolean hasSurplusDown() {
        // A count of zero or below is saved back as 0, which resets the negative values the
        // decrease method can leave behind.
        if ((int) UserPrefs.getPreference("surplus_down_num", 0) > 0) {
            return true;
        }
        UserPrefs.savePreference("surplus_down_num", 0);
        return false;
    }

    /**
     * 减少下单次数
     */
    public static void decreaseSurplusDownNum() {
        // VIP and SVIP users keep their count, and no event is posted for them.
        if (isVipOrSvip()) {
            return;
        }
        // No lower bound is applied, so decreasing from 0 stores -1 until hasSurplusDown resets
        // it.
        UserPrefs.savePreference("surplus_down_num", (int) UserPrefs.getPreference("surplus_down_num", 0) - 1);
        // The event is posted only after the new count is saved, with code "103" for this counter,
        // "102" for shares and "101" for exports.
        EventBus.getDefault().post(new AddUserAppNumEvent("103"));
    }

    /**
     * 是否存在分享次数
     */
    public static boolean hasSurplusShare() {
        if ((int) UserPrefs.getPreference("surplus_share_num", 0) > 0) {
            return true;
        }
        UserPrefs.savePreference("surplus_share_num", 0);
        return false;
    }

    /**
     * 减少分享次数
     */
    public static void decreaseSurplusShareNum() {
        if (isVipOrSvip()) {
            return;
        }
        // Same pattern as the order counter: it can drop below zero, and hasSurplusShare resets it
        // to 0.
        UserPrefs.savePreference("surplus_share_num", (int) UserPrefs.getPreference("surplus_share_num", 0) - 1);
        EventBus.getDefault().post(new AddUserAppNumEvent("102"));
    }

    /**
     * 是否存在导出次数
     */
    public static boolean hasSurplusExport() {
        // The key is spelled "surplus_exprot_num", and every read and write in this class must
        // keep that spelling to reach the same value.
        if ((int) UserPrefs.getPreference("surplus_exprot_num", 0) > 0) {
            return true;
        }
        UserPrefs.savePreference("surplus_exprot_num", 0);
        return false;
    }

    /**
     * 减少导出次数
     */
    public static void decreaseSurplusExportNum() {
        // Exports are exempt only for BVIP users, not for the VIP or SVIP users exempted by the
        // other two decrease methods.
        if (isBvip()) {
            return;
        }
        UserPrefs.savePreference("surplus_exprot_num", (int) UserPrefs.getPreference("surplus_exprot_num", 0) - 1);
        EventBus.getDefault().post(new AddUserAppNumEvent("101"));
    }

    /**
     * 未备份文件总大小
     */
    public static long getUnuploadedFileSize(List<AudioFileBean> list) {
        long size = 0;
        for (int i = 0; i < list.size(); i++) {
            // A status of 1 counts as backed up; every other status adds that file's local length
            // to the total.
            if (list.get(i).getUploadCloudStatus() != 1) {
                size = size + FileUtils.getLength(list.get(i).getFileLocalPath());
            }
        }
        return size;
    }


    /**
     * 判断是否支持需要检测的文件格式类型
     *
     * @return type
     * 0 - 格式不支持
     * 1 - 格式支持
     * -1 - 获取mediaInfo失败,校验失败
     */
    public static int checkAudioFormat(String fileLocalPath) {

        MediaInformation mediaInfo;
        // -1 is the result for every failure before the stream data is read, whether an exception
        // or a null MediaInformation.
        int result = -1;
        try {
            // Any exception from probing, as well as a null result just below, returns -1.
            mediaInfo = FFmpeg.getMediaInformation(fileLocalPath);
        } catch (Exception e) {
            return result;
        }

        if (mediaInfo == null) {
            return result;
        }

        // The path's extension is used only for the m4a case, where the check relies on the file
        // name instead of the container format reported by FFmpeg.
        String fileTypeProbably = StringUtils.getExtension(fileLocalPath);
        String fileType;
        long sampleRate;
        try {
            fileType = mediaInfo.getFormat();
            // Only the first stream's sample rate is checked; a file with no streams throws here
            // and returns -1.
            sampleRate = ((StreamInformation) mediaInfo.getStreams().get(0)).getSampleRate();
        } catch (Exception e) {
            return result;
        }

        // From this point the result is 0 or 1, since the media data was read successfully.
        result = 0;

        // Example: a 16000 Hz mp3 gives 1, a 44100 Hz wav gives 0, and an 8000 Hz file named .m4a
        // gives 1 whatever format FFmpeg reports.
        if ((sampleRate == 16000 || sampleRate == 8000) && (fileType.equals("wav") || fileType.equals("mp3") ||
                fileType.equals("flac") || fileType.equals("opus") || fileTypeProbably.equals("m4a"))) {
            result = 1;
        }

        return result;
    }

    /**
     * Whether a file extension names a WAV file (the waveform editor reads those itself).
     */
    public static boolean isWav(String extension) {
        // The comparison ignores case, so "WAV" matches and a null extension gives false.
        return "wav".equalsIgnoreCase(extension);
    }

    /** The share popup's names for getShareTitle / getShareDes / getShareUrl. */
    public static String titleOf(String defaultTitle) {
        // Delegates to getShareTitle, so the stored share title wins over the given default.
        return getShareTitle(defaultTitle);
    }

    public static String instance(String defaultDes) {
        // Delegates to getShareDes with the given text as the default description.
        return getShareDes(defaultDes);
    }

    public static String thumbnail() {
        // Delegates to getShareUrl, which falls back to the app share link from
        // AgreementNavigator.
        return getShareUrl();
    }

    /** The home page's name for {@link #hasGoodsType4}: VIP goods are on sale, so the button offers membership. */
    public static boolean isComboAvailable() {
        // Inherits the substring matching of hasGoodsType4.
        return hasGoodsType4();
    }
}
