/*
 * Builds and shows a membership-rights dialog whose icon, title, expiry or remaining-time line and
 * rule text depend on a type string "1", "2" or "3". The constructor inflates the layout and
 * creates the AlertDialog once, but leaves the texts empty; refresh fills them from the parallel
 * arrays and from stored preferences, and show displays the dialog at 80% of screen width. refresh
 * can be called again with another type to reuse the same dialog. Both buttons only close it.
 */
package app.audio.ui.core.widget.voice.voice;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnotec.speechtotext.R;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import androidx.appcompat.app.AlertDialog;
import app.common.ui.decor.DebouncedClickListener;
import app.util.TimeFormatter;
import app.voice.text.core.util.settings.BasePresenter;
import app.user.prefs.UserPrefs;

//会员权益与有效期规则弹窗
public class VoicePresenter {
    //type=1黄金会员 type=2语音转文字 type=3钻石会员
    public String type;
    public Context context;
    public BaseMvpActivity2 activity;
    
    public AlertDialog dialog;
    public ImageView ivIcon;
    public TextView tvTitle,tvEndTimeTitle, tvEndTime,tvTitleRule,tvDialogContent,tvDialogContent1,tvDialogLeftBtn,tvDialogRightBtn;
    
    // 数据数组
    public String[] titles = {"您的黄金会员权益", "您的语音转文字权益", "您的钻石会员权益"};
    /**
     * titles, ruleTitles, descriptions and notes are read in step: type "1" uses index 0, "2" uses
     * 1, "3" uses 2.
     */
    public String[] ruleTitles = {"有效期计算方法", "语音转文字规则", "有效期计算方法"};
    public String[] descriptions = {
        "如您同时购买了不同身份的会员套餐，会依次消耗钻石会员、黄金会员的有效期天数，享受对应的权益。",
        "语音转文字剩余时长，不受任何会员到期的影响，且无有效期的限制，你可以放心购买和使用。",
        "如您同时购买了不同身份的会员套餐，会依次消耗钻石会员、黄金会员的有效期天数，享受对应的权益。",
    };
    
    /**
     * notes[1] is empty, so the second content line shows nothing for type "2".
     */
    public String[] notes = {
        "在您购买钻石会员后，若账号内仍有剩余未过期的黄金会员，将会先立即生效钻石会员权益，剩余的黄金会员到期时间将顺延，待钻石会员过期时继续依次生效。",
        "",
        "在您购买石会员后，若账号内仍有剩余未过期的黄金会员，将会先立即生效钻石会员权益，剩余的黄金会员到期时间将顺延，待钻石会员过期时继续依次生效。"
    };
    
    
    public VoicePresenter(Context context,String type){
        this.context = context;
        // The context must be a BaseMvpActivity2; any other Context throws ClassCastException
        // here.
        activity = (BaseMvpActivity2) context;
        this.type = type;
        // type must already be set because initView reads it for the right button.
        initView();
    }
    
    private void initView(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calculate_way, null);
        
        ivIcon = view.findViewById(R.id.iv_icon);
        tvTitle = view.findViewById(R.id.tv_title);
        tvEndTimeTitle = view.findViewById(R.id.tv_endtime_title);
        tvEndTime = view.findViewById(R.id.tv_end_time);
        tvTitleRule = view.findViewById(R.id.tv_title_rule);
        tvDialogContent = view.findViewById(R.id.tv_dialog_content);
        tvDialogContent1 = view.findViewById(R.id.tv_dialog_content1);
        tvDialogLeftBtn = view.findViewById(R.id.tv_dialog_left_btn);
        tvDialogRightBtn = view.findViewById(R.id.tv_dialog_right_btn);
        // The right button is hidden only for type "2" when the rank string lacks "2"; every other
        // type shows it. refresh repeats this check because the type can change.
        if (type.equals("2")&&!BasePresenter.getGoodsTypeRankNumsString().contains("2")){
            tvDialogRightBtn.setVisibility(View.GONE);
        }else {
            tvDialogRightBtn.setVisibility(View.VISIBLE);
        }
        // Both buttons only dismiss; the debounced listener keeps quick double taps from acting
        // twice.
        tvDialogRightBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        tvDialogLeftBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
               dismiss();
            }
        });
        
        dialog.setView(view);
        this.dialog = dialog.create();
        // Clearing the window background leaves only what the inflated layout draws itself.
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
    }
    
    public void show(){
        dialog.show();
        // 获取屏幕尺寸
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        
        // 设置Dialog宽度占屏幕宽度的80%
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is set after dialog.show(), and the height is left as it was; e.g. a 1080 px
        // wide screen gives 864 px.
        layoutParams.width = (int) (screenWidth * 0.8);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setAttributes(layoutParams);
    }
    /**
     * A type other than "1", "2" or "3" matches no case, so the views keep their previous content
     * and only the right button's visibility is updated.
     */
    public  void refresh(String mType ){
        type = mType;
        if (type.equals("2")&&!BasePresenter.getGoodsTypeRankNumsString().contains("2")){
            tvDialogRightBtn.setVisibility(View.GONE);
        }else {
            tvDialogRightBtn.setVisibility(View.VISIBLE);
        }
        
        switch (mType) {
            case "1":
                ivIcon.setImageResource(R.drawable.icon_gold);
                tvTitle.setText(titles[0]);
                tvEndTimeTitle.setText("有效期：");
                // A stored flag of 1 means lifetime membership and replaces the date with
                // permanent-use text.
                if ((Integer) UserPrefs.getPreference("is_all_lift_vip",0)==1){
                    tvEndTime.setText("永久使用");
                }else {
                    // The stored end time is in seconds and is multiplied by 1000 to milliseconds;
                    // e.g. 1700000000 becomes 1700000000000.
                    tvEndTime.setText(TimeFormatter.formatDate((Long) UserPrefs.getPreference("vip_end_time",0L)*1000));
                }
                tvTitleRule.setText(ruleTitles[0]);
                tvDialogContent.setText(descriptions[0]);
                tvDialogContent1.setText(notes[0]);
                ivIcon.setPadding(0,0, 0, 0);
                break;
                
            case "2":
                ivIcon.setImageResource(R.drawable.sw);
                tvTitle.setText(titles[1]);
                tvEndTimeTitle.setText("剩余时长：");
                // Zero or negative remaining time is shown as "0秒" rather than formatted.
                if (BasePresenter.getSurplusSwitchTime()>0){
                    tvEndTime.setText(TimeFormatter.formatChineseDuration(BasePresenter.getSurplusSwitchTime()));
                }else {
                    tvEndTime.setText("0秒");
                }
                tvTitleRule.setText(ruleTitles[1]);
                tvDialogContent.setText(descriptions[1]);
                tvDialogContent1.setText(notes[1]);
                // Only the type "2" icon gets this inset; the other cases set padding back to zero
                // so a reused dialog does not keep it.
                ivIcon.setPadding(10,12, 10, 12);
                break;
                
            case "3":
                ivIcon.setImageResource(R.drawable.icon_diamond);
                tvTitle.setText(titles[2]);
                tvEndTimeTitle.setText("有效期：");
                if ((Integer) UserPrefs.getPreference("is_all_lift_svip",0)==1){
                    tvEndTime.setText("永久使用");
                }else {
                    tvEndTime.setText(TimeFormatter.formatDate((Long) UserPrefs.getPreference("svip_end_time",0L)*1000));
                }
                tvTitleRule.setText(ruleTitles[2]);
                tvDialogContent.setText(descriptions[2]);
                tvDialogContent1.setText(notes[2]);
                ivIcon.setPadding(0,0, 0, 0);
                break;
        }
    }
    
    public void dismiss(){
        dialog.dismiss();
    }
}
