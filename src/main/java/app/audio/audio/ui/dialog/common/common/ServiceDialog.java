/*
 * Builds an AlertDialog from the dialog_service layout that offers two contact options and a
 * cancel button, and sizes it to 80% of the screen width each time it is shown. The constructor
 * inflates the view once and keeps the context as a BaseMvpActivity2, whose showToast gives
 * install hints. Each option closes the dialog, logs an analytics event and checks whether a
 * package is installed before opening a chat link or showing a toast. All clicks go through
 * DebouncedClickListener, and the outside-touch flag is stored so show() can reapply it.
 */
package app.audio.audio.ui.dialog.common.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cn.calnotec.speechtotext.R;
import app.audio.core.common.ui.activity.BaseMvpActivity2;
import app.common.ui.decor.DebouncedClickListener;
import app.util.PackageUtils;

import androidx.appcompat.app.AlertDialog;

public class ServiceDialog {

    public BaseMvpActivity2 activity;
    public Context context;

    public AlertDialog dialog;

    public boolean canceledOnTouchOutside = true; //默认点击外部关闭

    public TextView cancelButton;

    public ServiceDialog(Context context){
        this.context = context;
        // The cast throws ClassCastException if the context is not a BaseMvpActivity2, so this
        // dialog can only be built from such an activity.
        activity = (BaseMvpActivity2) context;
        initView();
    }

    /**
     * Static accessor that the anonymous click listeners use to reach the owning activity.
     */
    public static BaseMvpActivity2 getActivity(ServiceDialog serviceDialog) {
        return serviceDialog.activity;
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated without a parent because the builder attaches the view through setView below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_service, null);

        cancelButton = view.findViewById(R.id.tv_dialog_left_btn);
        LinearLayout serviceQQLayout = view.findViewById(R.id.ll_container_service_qq);
        LinearLayout serviceWechatLayout = view.findViewById(R.id.ll_container_service_wechat);

        serviceQQLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismissDialog();

                MobclickAgent.onEvent(getActivity(ServiceDialog.this),"my_menu_service_qq");
                // Tries the first package and then a fallback package. Both open the same link
                // through ACTION_VIEW, and if neither is installed a toast asks the user to
                // install one.
                boolean qqIsInstall = PackageUtils.isAppInstalled(getActivity(ServiceDialog.this), "com.tencent.mobileqq");
                if(qqIsInstall){
                    String url="mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                    getActivity(ServiceDialog.this).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }else {
                    //尝试打开Tim
                    boolean timIsInstall = PackageUtils.isAppInstalled(getActivity(ServiceDialog.this), "com.tencent.tim");
                    if(timIsInstall){
                        String url="mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
                        getActivity(ServiceDialog.this).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }else {
                        getActivity(ServiceDialog.this).showToast("请先安装QQ或TIM");
                    }
                }
            }
        });

        serviceWechatLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismissDialog();

                MobclickAgent.onEvent(getActivity(ServiceDialog.this),"my_menu_service_wx");
                boolean wxIsInstall = PackageUtils.isAppInstalled(getActivity(ServiceDialog.this), "com.tencent.mm");
                // A toast is shown only when the checked package is missing.
                if(!wxIsInstall){
                    getActivity(ServiceDialog.this).showToast("请先安装微信");
                }

            }
        });

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismissDialog();
            }
        });

        builder.setView(view);
        dialog = builder.create();
        // The transparent window background lets the layout's own shape define the visible dialog.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show(){
        dialog.show();

        // The width is set after show() and then written back with setAttributes. For example, a
        // screen 1080 px wide gives a dialog width of (int)(1080 * 0.80) = 864 px.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels; //当前屏幕宽度
        int screenHeight = dm.heightPixels; //当前屏幕高度

        //设置对话框宽度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (screenWidth * 0.80);

        // Reapplies the stored flag so a value set through setCanceledOnTouchOutside before
        // showing takes effect.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.getWindow().setAttributes(params);
    }

    /**
     * 设置是否可以点击外部取消
     * @param canceledOnTouchOutside true:可以；false:不可以
     * */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        // Keeps the flag for later show() calls and also applies it at once when the dialog
        // exists.
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if(null != dialog){
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /**
     * Every click handler calls this before doing its own work.
     */
    public void dismissDialog(){
        dialog.dismiss();
    }

}
