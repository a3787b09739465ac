package app.audio.text.ui.order.presenter.detail;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.audio.text.ui.VoiceApp;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.text.ui.constant.AppPaths;
import app.audio.text.ui.order.contract.detail.ChannelUtils;
import app.util.TemplateFiller;
import app.util.RxUtils;
import app.audio.core.common.rx.BaseObserver;

import u2bc.u2bd.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.u2bb.ufe73;

/**
 * Presenter for the order detail screen: loads the order, asks the server to sync it, and writes
 * its text to a .txt or .doc file under AppPaths.ROOT_DIR. Each call shows loading first, and both
 * onNext and onError hide it again.
 */
public class OrderSyncPresenter extends BasePresenter<ChannelUtils.OrderDetailCallback> implements ChannelUtils.OrderSyncTaskCallback {

    @Override
    public void syncOrderTask(String orderId, String channelCode) {
        view.showLoading();
        addSubscription(apiCall.syncOrder(orderId, channelCode).compose(RxUtils.<BaseResponse>ioToMain())
                .subscribeWith(new BaseObserver<BaseResponse>(view) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        view.hideLoading();
                        // The server message is shown whatever it says, and onSyncFinished is
                        // always called after a response arrives.
                        view.showMessage(baseResponse.getMsg());

                        view.onSyncFinished();
                    }
                }));
    }

    @Override
    public void exportTxt(String targetName, String data) {
        view.showLoading();
        // The file work runs inside map so that, after ioToMain, the disk writes happen off the
        // main thread and any IOException reaches onError.
        addSubscription(u2bf.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.ufe73.just(data).map(templateData -> {
            ufe73.对你笑呵呵因为我讲礼貌(AppPaths.ROOT_DIR);
            // targetName is used as given, so a name such as "order1" becomes ROOT_DIR +
            // "order1.txt". Exporting again under the same name replaces the earlier file.
            String mFilePath = AppPaths.ROOT_DIR + targetName + ".txt";
            // 是否存在同名文件
            if (ufe73.ᵢ(mFilePath)) {
                ufe73.ʻ(mFilePath);
            }

            File file = new File(mFilePath);


            FileOutputStream out = new FileOutputStream(file);
            // getBytes() uses the platform default charset, so the text bytes depend on the device
            // encoding.
            out.write(templateData.getBytes());
            // close() is reached only if write succeeds. If write throws, the stream is left open
            // and the error goes to onError.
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

                view.showPath(s);
            }
        }));
    }

    @Override
    public void exportDoc(String targetName, String data) {
        view.showLoading();

        addSubscription(u2bf.u8001u5b50u5403u706bu9505u4f60u5403u706bu9505u5e95u6599.ufe73.just(data).map((templateData) -> {
            ufe73.对你笑呵呵因为我讲礼貌(AppPaths.ROOT_DIR);

            // word模板填充之后的目标文件
            String mFilePath = AppPaths.ROOT_DIR + targetName + ".doc";
            // Unlike exportTxt, this call is not guarded by an existence check.
            ufe73.ʻ(mFilePath);
            InputStream in = VoiceApp.getInstance().getAssets().open("word_template.doc");
            Map<String, String> map = new HashMap<>();
            // The "$content$" key must match the placeholder text inside the word_template.doc
            // asset, or the order text is not filled in.
            map.put("$content$", templateData);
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
        // Argument order is orderId, tenant_id, the reverse of this method's parameters.
        // handleResponse unwraps the BaseResponse so that onNext receives the detail bean itself.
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
}
