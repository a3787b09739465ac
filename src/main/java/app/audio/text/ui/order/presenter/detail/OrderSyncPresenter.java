/*
 * Connects the order detail screen to the order API and to local file writing. Each public method
 * starts one RxJava chain, registers it with addSubscription and reports back through the view
 * callbacks: showMessage and onSyncFinished for a sync, showPath for an export, and
 * showOrderDetail for a load. Results reach the callbacks after RxUtils.ioToMain. File exports run
 * inside a map step, so an exception thrown while writing goes to onError.
 */
package app.audio.text.ui.order.presenter.detail;

import android.view.View;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.audio.ui.common.base.presenter.BasePresenter;
import app.voice.common.audio.config.StorageConfig;
import app.audio.text.ui.order.contract.detail.ChannelUtils;
import app.util.TemplateFiller;
import app.util.RxUtils;
import app.audio.core.common.rx.BaseObserver;

import com.blankj.utilcode.util.FileUtils;

import io.reactivex.Observable;

/**
 * Presenter for the order detail screen: loads the order, asks the server to sync it, and writes
 * its text to a .txt or .doc file under StorageConfig.rootDir. Each call shows loading first, and both
 * onNext and onError hide it again.
 */
public class OrderSyncPresenter extends BasePresenter<ChannelUtils.OrderDetailCallback> implements ChannelUtils.OrderSyncTaskCallback {

    @Override
    public void syncOrderTask(String orderId, String channelCode) {
        view.showLoading();
        // Only ioToMain is applied here, not handleResponse, so every response that reaches onNext
        // shows its message and calls onSyncFinished, whatever its status.
        addSubscription(apiCall.syncOrder(orderId, channelCode).compose(RxUtils.<BaseResponse>ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first, and then the spinner shown at
                        // the start of the call is hidden.
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        view.hideLoading();
                        view.showMessage(baseResponse.getMsg());

                        view.onSyncFinished();
                    }
                }));
    }

    @Override
    public void exportTxt(String targetName, String data) {
        view.showLoading();
        // The write runs inside map, so an IOException from creating or writing the file becomes
        // an onError event instead of escaping to the caller.
        addSubscription(Observable.just(data).map(templateData -> {
            FileUtils.createOrExistsDir(StorageConfig.rootDir);
            // The directory and the name are joined without a separator, so rootDir must end with
            // one. For example, "/sdcard/app/" plus "order1" gives "/sdcard/app/order1.txt".
            String mFilePath = StorageConfig.rootDir + targetName + ".txt";
            // 是否存在同名文件
            if (FileUtils.isFileExists(mFilePath)) {
                // Any file with the same name is removed, so the export replaces it instead of
                // keeping both.
                FileUtils.delete(mFilePath);
            }

            File file = new File(mFilePath);


            FileOutputStream out = new FileOutputStream(file);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            out.write(templateData.getBytes());
            out.close();

            return mFilePath;
        }).compose(RxUtils.<String>ioToMain()).subscribeWith(new BaseObserver<String>(view, "执行失败") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }

            @Override
            public void onNext(String s) {
                view.hideLoading();

                // The view receives the full path of the file that was written.
                view.showPath(s);
            }
        }));
    }

    @Override
    public void exportDoc(String targetName, String data) {
        view.showLoading();

        addSubscription(Observable.just(data).map((templateData) -> {
            FileUtils.createOrExistsDir(StorageConfig.rootDir);

            // word模板填充之后的目标文件
            String mFilePath = StorageConfig.rootDir + targetName + ".doc";
            // This runs without an existence check and removes an earlier export before the
            // template is filled into the same path.
            FileUtils.delete(mFilePath);
            // The Word template comes from the app's assets and is reached through the application
            // object held statically by the other BasePresenter.
            InputStream in = app.audio.base.ui.BasePresenter.getApp().getAssets().open("word_template.doc");
            Map<String, String> map = new HashMap<>();
            // The single "$content$" placeholder receives the whole text as one value.
            map.put("$content$", templateData);
            // TemplateFiller is given the template stream, the target path and the replacement
            // map, and the code here returns mFilePath once fill returns.
            TemplateFiller.fill(in, mFilePath, map);

            return mFilePath;
        }).compose(RxUtils.<String>ioToMain()).subscribeWith(new BaseObserver<String>(view, "执行失败") {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }

            @Override
            public void onNext(String s) {
                view.hideLoading();

                view.showPath(s);
            }
        }));
    }

    @Override
    public void loadOrderDetail(String tenant_id, String orderId) {
        view.showLoading();
        // The API takes orderId before tenant_id. handleResponse unwraps the BaseResponse so that
        // onNext receives the detail bean itself.
        addSubscription(apiCall.getOrderDetail(orderId, tenant_id).compose(RxUtils.<BaseResponse<VoiceTextOrderDetailBean>>ioToMain()).compose(RxUtils.<VoiceTextOrderDetailBean>handleResponse())
                .subscribeWith(new BaseObserver<VoiceTextOrderDetailBean>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(VoiceTextOrderDetailBean voiceTextOrderDetailBean) {
                        view.hideLoading();
                        view.showOrderDetail(voiceTextOrderDetailBean);
                    }
                }));
    }

    /** Export buttons: the screen checked the content; it picks the export by the tapped view. */
    @Override
    public void onContainerClick(View v) {
        // The click is passed to the view unchanged, and the view chooses the action.
        view.onContainerClick(v);
    }
}
