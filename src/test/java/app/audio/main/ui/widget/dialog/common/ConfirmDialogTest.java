/*
 * Two Robolectric tests. ConfirmDialog should show its content text and call onConfirm for the
 * right button and onCancel for the left. CommonWebviewActivity, started with buildArgs extras,
 * should show the title in tv_title and load the link in its WebView.
 */
package app.audio.main.ui.widget.dialog.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.calnotec.speechtotext.R;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void rightButtonConfirmsAndLeftButtonCancels() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // The first string is what contentView is expected to show.
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除？", "取消", "删除");
        List<String> calls = new ArrayList<>();
        dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.showDialog();

        assertEquals("删除？", dialog.contentView.getText().toString());
        // Right is pressed before left, and the expected order proves each button reaches its own
        // callback rather than both reaching one.
        dialog.rightView.performClick();
        dialog.leftView.performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void webPageShowsItsTitleAndLoadsItsLink() {
        // buildArgs extras go on the launch intent so they are present when the activity is
        // created; setup then runs it through resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtras(CommonWebviewActivity.buildArgs("http://127.0.0.1/help", "帮助"));
        CommonWebviewActivity activity = Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();

        assertEquals("帮助", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        // The shadow records the last URL given to loadUrl without any network access.
        assertEquals("http://127.0.0.1/help", shadowOf(webView).getLastLoadedUrl());
    }
}
