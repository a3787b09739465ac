package app.voice.text.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.LocalAudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import app.audio.base.ui.BasePresenter;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.voice.text.base.util.format.FormatChecker;
import app.user.prefs.UserPrefs;
import app.util.AudioFileChecker;
import app.util.AudioMetaUtils;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * Description: 接口 跳转
 */
public class transport {


    public static final String VOICE_TO_TEXT_PKG = "com.example.gamma.delta.epsilon.voicetotext";
    public static final String RECORDER_VOICE_TO_TEXT_PKG = "com.example.zeta.recorder.voicetotext";
    public static final String VOICE_RECORDER_PKG = "com.example.gamma.voice.recorder.luyinji";
    public static final String AUDIO_RECORDER_PKG = "com.example.beta.recoder.audio";
    public static final String AUDIO_RECORDING_PKG = "com.example.zeta.audio.recording";
    public static final String RECORDER_LUYIN_PKG = "com.example.alpha.recorder.luyin";
    public static final String SPEECH_RECORD_PKG = "com.example.beta.speechtotext.record";
    public static final String SPEECH_TO_TEXT_PKG = "com.example.alpha.speechtotext";




    /**
     * Returns true unconditionally; it reads no state.
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * Every URL method follows this shape, so they all resolve to the app that owns the context;
     * only the path and, for vipComboUrl, the query string differ.
     */
    public static String mainUrl() {
        return "scheme://" + BasePresenter. getContext().getPackageName() + "/mainActy";
    }

    public static String loginUrl() {
        return "scheme://" + BasePresenter. getContext().getPackageName() + "/loginActy";
    }

    public static String vipComboUrl() {
        return "scheme://" + BasePresenter. getContext().getPackageName() + "/vipCombo?is_back=true";
    }

    public static String switchTextDetailUrl() {
        return "scheme://" + BasePresenter. getContext().getPackageName() + "/switch-text-detail";
    }

    public static String switchOrderSubmitUrl() {
        return "scheme://" + BasePresenter. getContext(). getPackageName() + "/switch-order-submit";
    }

    public static String editUrl() {
        return "scheme://" + BasePresenter. getContext().getPackageName() + "/edit";
    }

    public static String cheapEditUrl() {
        return "scheme://" + BasePresenter. getContext().getPackageName() + "/cheap-edit";
    }

    /**
     * The resolved activity must declare an intent filter for this scheme, host and path; the
     * intent carries no extras.
     */
    public static void openMain(Context context) {
        String url = mainUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static void openLogin(Context context) {
        String url = loginUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static void openVipCombo(Context context) {
        String url = vipComboUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Both ids go in unchanged; the receiving page reads them under "key_voice_id" and
     * "key_order_id".
     */
    public static void openSwitchTextDetail(Context context, String audioFileInfoId, String serverFileId) {
        String url = switchTextDetailUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle bundle = new Bundle();
        bundle.putString("key_voice_id", audioFileInfoId);
        bundle.putString("key_order_id", serverFileId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 本地文件
     *
     * @param context       当前的activity/fragment
     * @param localFileBean 本地录音文件
     */
    public static void openSwitchOrderSubmit(Context context, LocalAudioFileBean localFileBean) {
        String url = switchOrderSubmitUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle bundle = new Bundle();
        // A bare local file has no order, record or server file yet, so those keys get fixed
        // placeholder values ("", -1, "") and key_status is 0; the page receives the same keys as
        // from the AudioFileBean overload.
        bundle.putInt("key_from", 3);
        bundle.putString("key_order_id", "");
        bundle.putLong("key_file_id", -1L);
        bundle.putString("key_server_file_id", "");
        // The name loses its extension, while key_format takes the extension from the path; for
        // "a/b/meeting.mp3" that gives "meeting" and "mp3".
        bundle.putString("key_name", StringUtils.removeExtension(localFileBean.getName()));
        // The duration is read from the file's metadata on each call rather than taken from the
        // bean.
        bundle.putInt("key_dur", AudioMetaUtils.getDuration(localFileBean.getPath()));
        bundle.putLong("key_size", localFileBean.getSize());
        bundle.putString("key_format", StringUtils.getExtension(localFileBean.getPath()));
        bundle.putInt("key_status", 0);
        bundle.putString("key_path", localFileBean.getPath());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Like the local-file overload, this fills every key the submit page reads, but the values
     * come from a stored audio record and key_from is 0.
     */
    public static void openSwitchOrderSubmit(Context context, AudioFileBean audioFileBean) {
        String url = switchOrderSubmitUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The stored duration is kept only when the record has a server file id; otherwise it is
        // replaced below by one read from the local file.
        int duration = audioFileBean.getDuration();

        //没有服务端文件时检测本地文件是否存在
        if (TextUtils.isEmpty(audioFileBean.getServerFileId())) {
            // When the file is missing, a toast is shown and the method returns before
            // startActivity, so nothing opens; when a server file id exists, the local file is not
            // checked at all.
            boolean isExist = AudioFileChecker.isFileExists(audioFileBean.getFileLocalPath());
            if (!isExist) {
                ToastUtils.show("音频文件异常或者丢失");
                return;
            }
            duration = AudioMetaUtils.getDuration(audioFileBean.getFileLocalPath());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", 0);
        bundle.putLong("key_file_id", audioFileBean.getAudioId());
        // TextUtils.isEmpty treats null and "" alike, so a null id is sent as "" and the receiver
        // never reads null for these two keys.
        if (!TextUtils.isEmpty(audioFileBean.getSwitchTextOrderId())) {
            bundle.putString("key_order_id", audioFileBean.getSwitchTextOrderId());
        } else {
            bundle.putString("key_order_id", "");
        }
        if (!TextUtils.isEmpty(audioFileBean.getServerFileId())) {
            bundle.putString("key_server_file_id", audioFileBean.getServerFileId());
        } else {
            bundle.putString("key_server_file_id", "");
        }
        // Unlike the local-file overload, the title is passed as stored, with no extension
        // removed.
        bundle.putString("key_name", audioFileBean.getTitle());
        bundle.putInt("key_dur", duration);
        bundle.putLong("key_size", audioFileBean.getFileSize());
        bundle.putString("key_format", StringUtils.getExtension(audioFileBean.getFileLocalPath()));
        bundle.putInt("key_status", audioFileBean.getSwitchTextStatus());
        bundle.putString("key_path", audioFileBean.getFileLocalPath());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param activity 发起跳转的页面
     * @param fileName 文件名
     * @param path     文件路径
     */
    public static void openEdit(final BaseMvpActivity2 activity, String fileName, String path) {
        // The same two extras go to whichever page is chosen below; only the URL changes.
        Bundle bundle = new Bundle();
        bundle.putString("key_filename", fileName);
        bundle.putString("key_path", path);
        String url = editUrl();
        //审核版
        int auditEditType = (Integer) UserPrefs.getPreference("audit_edit_type", 0);
        // A value of 1 always opens cheap-edit without reading the file; any other value goes
        // through the format and length check.
        if (auditEditType == 1) {
            url = cheapEditUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            //支持长音频的格式按3小时判断，其他格式按10分钟判断
            String suffix = StringUtils.getExtension(path);
            // The suffix decides the limit: 3 * 60 * 60 = 10800 for formats that FormatChecker
            // accepts, 600 otherwise, both compared with getDuration taken as seconds.
            boolean isAliFormat = FormatChecker.supportsLongAudio(suffix);
            if (isAliFormat) {
                //3小时
                int duration = AudioMetaUtils.getDuration(path);
                // The test is strictly greater, so a file of exactly 10800 still opens the edit
                // page; at 4000 seconds it also opens edit.
                if (duration > 3 * 60 * 60) {
                    url = cheapEditUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            } else {
                //其他格式10分钟限制
                int duration = AudioMetaUtils.getDuration(path);
                // For example, a 4000-second file in another format gives 4000 > 600 and opens
                // cheap-edit, while a 600-second file still opens edit.
                if (duration > 10 * 60) {
                    url = cheapEditUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }

        }
    }
}
