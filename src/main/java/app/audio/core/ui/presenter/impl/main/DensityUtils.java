/*
 * Presenter for an audio-file screen that runs RxJava timers, network calls and background setup
 * work and reports results to the attached view. Each subscription is registered through
 * addDisposable. Network results either go straight to the view (ad configs) or are saved in
 * SpHelper (common list, token) before or instead of notifying it. The ioToMain and observeOn
 * steps make every view callback run on the Android main thread.
 */
package app.audio.core.ui.presenter.impl.main;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBDownLoadQueneUtil;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.utils.DBFolderUtils;
import cn.daltaro.zldkj.voice2textbaselibrary.core.event.other.InitAppEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.base.library.common.app.EventBus;
import app.audio.ui.common.base.presenter.BasePresenter;
import app.audio.core.common.rx.BaseObserver;
import app.audio.core.ui.presenter.contract.main.AudioFileContract;
import app.util.RxUtils;
import app.audio.core.ui.util.sp.SpHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.RequestBody;

import com.blankj.utilcode.util.FileUtils;

public class DensityUtils extends BasePresenter<AudioFileContract.AudioFileListCallback>
        implements AudioFileContract.AudioFileTaskCallback {

    // Notifies the view once the app has finished initializing.
    private void subscribeInitEvent() {
        // observeOn keeps onAppInit on the main thread whatever thread posts the InitAppEvent.
        addDisposable(
                EventBus.getDefault()
                        .toObservable(InitAppEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                event -> {
                                    view.onAppInit();
                                }
                        )
        );
    }

    @Override
    public void startDelayedCheck() {
        // timer emits one value after 15 seconds on RxJava's computation scheduler; the value is
        // ignored and only the delay matters.
        addDisposable(
                Observable.timer(15, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> view.onDelayedCheck())
        );
    }

    public void loadAdConfig(){
        // handleResponse comes after ioToMain, so an unwrapped failure also arrives in onError on
        // the main thread.
        addDisposable(api.getAdTimePeriodConfigs()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<GetAdTimePeriodConfigBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        // Unlike loadCommonList, this onError does not call super.onError, so
                        // BaseObserver's own error handling is skipped here.
                        view.onAdError();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<GetAdTimePeriodConfigBean> adConfigList) {
                        view.onAdConfigs(adConfigList);
                    }
                })
        );
    }

    // Creates the default folder and the storage directories, then marks unfinished downloads as failed.
    @Override
    public void insertFolders(String storageFilePath, String tempStorageDirPath) {
        addDisposable(
                Observable.create(emitter -> {
                    DBFolderUtils.insertDefFolder(1);
                    FileUtils.createOrExistsDir(storageFilePath);
                    FileUtils.createOrExistsDir(tempStorageDirPath);
                    DBDownLoadQueneUtil.unComplete2Fail();
                    // The emitted 1 only signals that the work finished; the empty success handler
                    // ignores it.
                    emitter.onNext(1);
                    emitter.onComplete();
                }).compose(RxUtils.subscribeOnIo())
                        .subscribe(it -> {

                        }, error -> {

                        })
        );
    }

    public void fetchTxToken(String signature){
        // Builds a JSON body with "sign" and "userid"; if either put throws, the method returns
        // without sending a request.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("sign",signature);
            // Fully qualified because the simple name BasePresenter already refers to the imported
            // base class.
            jsonObject.put("userid",app.voice.text.core.util.settings.BasePresenter.getUserId());
        } catch (JSONException e) {
            return;
        }
        // The body is the JSON text sent with a UTF-8 JSON media type.
        RequestBody txTokenRequest=RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
        addDisposable(
                api.getTxToken(txTokenRequest)
                        .compose(RxUtils.ioToMain())
                        .subscribeWith(new BaseObserver<TxServiceBean>(null) {
                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(TxServiceBean resultBean) {
                                // The token is only persisted under "tx_yzf_token"; the view is
                                // not notified, and errors are ignored.
                                SpHelper.put("tx_yzf_token",resultBean.getData().getToken());
                            }
                        })
        );
    }

    @Override
    public void showAfterDelay() {
        // Single 200 ms delay before onDelayedShow is called on the main thread.
        addDisposable(
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> view.onDelayedShow())
        );
    }

    @Override
    public void loadCommonList() {
        addDisposable(api.getCommonList()
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.handleResponse())
                .subscribeWith(new BaseObserver<List<CommonListBean>>(null) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the view hides its loading state and gets the
                        // error callback.
                        super.onError(e);
                        e.printStackTrace();
                        view.hideLoading();
                        view.onCommonListError();
                    }

                    @Override
                    public void onNext(List<CommonListBean> list) {
                        view.hideLoading();
                        // The list is saved before onCommonListLoaded, so anything that callback
                        // triggers can read the stored list.
                        SpHelper.saveCommonList(list);
                        view.onCommonListLoaded();
                    }
                })
        );
    }

    @Override
    public void attachView(AudioFileContract.AudioFileListCallback view) {
        // The parent attach runs first; the InitAppEvent subscription is then added for this
        // attachment.
        super.attachView(view);
        subscribeInitEvent();
    }
}
