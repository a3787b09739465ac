/*
 * Lists phone-settings guides in a RecyclerView and opens the guide for a tapped row in
 * CommonWebviewActivity. The row texts come from titles through TutoriaListAdapter. A child click
 * on a row's ll_container looks up the page in fileList by the row position. The two static arrays
 * are therefore parallel by index. The back arrow closes the screen.
 */
package cn.calnotec.speechtotext.mvp.ui.home.activitys.recorder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.calnotec.speechtotext.R;
import cn.calnotec.speechtotext.mvp.ui.home.adapter.TutoriaListAdapter;

import java.util.Arrays;

import app.audio.core.common.ui.activity.BaseMvpActivity2;
import lib.core.app.kit.mvp.contract.recorder.settings.TutoriaContract;
import lib.core.app.kit.mvp.presenter.recorder.settings.TutoriaPresenter;
import app.util.StatusBarUtils;
import lib.core.app.kit.widget.RecyclerDivider;

public class TutoriaActivity extends BaseMvpActivity2<TutoriaPresenter> implements TutoriaContract.View {

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;

    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Null until initWebView builds it.
     */
    public TutoriaListAdapter tutoriaAdapter;

    /**
     * Ten row texts. Each row index i opens fileList[i], so both arrays must keep the same length
     * and order. A title without a matching page would throw ArrayIndexOutOfBoundsException when
     * tapped.
     */
    public static final String[] titles = new String[]{
            "\u534e\u4e3aEMUI v9.0\u53ca\u4ee5\u4e0a\u7248\u672c\u8bbe\u7f6e\u65b9\u6848",
            "\u534e\u4e3aEMUI v9.0\u4ee5\u4e0b\u7248\u672c\u8bbe\u7f6e\u65b9\u6848",
            "OPPO ColorOS v3.0\u4ee5\u4e0a\u7248\u672c\u8bbe\u7f6e\u65b9\u6848",
            "OPPO ColorOS v3.0\u53ca\u4ee5\u4e0b\u7248\u672c\u8bbe\u7f6e\u65b9\u6848",
            "\u5c0f\u7c73\u624b\u673a\u8bbe\u7f6e\u65b9\u6848",
            "VIVO\u624b\u673a\u8bbe\u7f6e\u65b9\u6848",
            "\u4e09\u661f\u624b\u673a\u8bbe\u7f6e\u65b9\u6848",
            "\u4e00\u52a0\u624b\u673a\u8bbe\u7f6e\u65b9\u6848",
            "\u9b45\u65cfFlymeOS v6.0\u53ca\u4ee5\u4e0a\u7248\u672c\u8bbe\u7f6e\u65b9\u6848",
            "\u9b45\u65cfFlymeOS v6.0\u4ee5\u4e0b\u7248\u672c\u8bbe\u7f6e\u65b9\u6848"
    };

    // tutorial page for each entry of titles, same order
    public static final String[] fileList = new String[]{
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_huawei_emui_v9_up.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_huawei_emui_v9_down.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_oppo_v3_up.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_oppo_v3_down.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_xiaomi.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_vivo.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_samsung.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_oneplus.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_meizu_flymev6_up.html",
            "http://res.tutorial.example/common/voice2text/tutorial/js/js_meizu_flymev6_down.html"
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutoria;
    }

    @Override
    public void initView() {
        tvNavigationBarCenter.setText("\u624b\u673a\u8bbe\u7f6e\u65b9\u6848");
        // Uses the initStatusBar overload that takes a context and a window, unlike the
        // sample-rate screen.
        StatusBarUtils.initStatusBar(context, getWindow());
    }

    @Override
    public void initWebView() {
        // Arrays.asList gives a fixed-size list backed by titles, so the adapter's list cannot
        // grow or shrink.
        tutoriaAdapter = new TutoriaListAdapter(R.layout.items_tutoria, Arrays.asList(titles));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerDivider(context, 1, 1, R.color.text_gray_666666));
        recyclerView.setAdapter(tutoriaAdapter);

        // Acts only when the clicked child is ll_container. i is the adapter position; for
        // example, a tap on the third row gives i = 2 and opens fileList[2].
        tutoriaAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.ll_container) {
                // The second argument is a fixed escaped literal passed along as the page title.
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.buildArgs(fileList[i], "\u6027\u80fd\u8bbe\u7f6e"));
            }
        });
    }

    @OnClick({R.id.iv_navigation_bar_left})
    public void onViewClicked() {
        // Returns early whenever isFastClick() is true, so the tap does not close the screen.
        if(isFastClick()){
            return;
        }
        
        finish();
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only when none exists, so repeated calls keep the first instance.
        if (presenter == null) {
            presenter = new TutoriaPresenter();
        }
    }
}
