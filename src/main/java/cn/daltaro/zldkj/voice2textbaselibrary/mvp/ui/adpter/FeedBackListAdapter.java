/*
 * Renders the user's feedback entries, each with a question and, once status is 2, a reply. Both
 * are cut to about three lines, with a toggle that shows the full text. convert resets the toggle
 * rows and then posts ellipsizeText calls so widths are measured after layout. Click listeners
 * flip the expansion flags stored on each UserFeedbackListBean, so the chosen state is read again
 * when the row is rebound.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.adpter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import cn.calnotec.speechtotext.R;
import app.common.ui.decor.DebouncedClickListener;
import app.util.TimeFormatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * des 意见反馈列表 adapter
 */
public class FeedBackListAdapter extends BaseQuickAdapter<UserFeedbackListBean, BaseViewHolder> {


    public FeedBackListAdapter(@Nullable List<UserFeedbackListBean> data) {
        super(R.layout.item_feedback_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserFeedbackListBean item) {
        LinearLayout ll_more_q = helper.getView(R.id.ll_more_q);
        LinearLayout ll_more_a = helper.getView(R.id.ll_more_a);

        TextView tv_q = helper.getView(R.id.tv_q); //问题
        TextView tv_a = helper.getView(R.id.tv_a); //回复
        TextView tv_expand_q = helper.getView(R.id.tv_expand_q); //问题展开
        TextView tv_expand_a = helper.getView(R.id.tv_expand_a); //回复展开
        ImageView iv_expand_q = helper.getView(R.id.iv_expand_q); //问题展开
        ImageView iv_expand_a = helper.getView(R.id.iv_expand_a); //回复展开

        // Holders are reused, so both toggle rows start hidden. Only ellipsizeText shows one
        // again, and only when its text is too long.
        ll_more_q.setVisibility(View.GONE);
        ll_more_a.setVisibility(View.GONE);

        //延时 获取 控件宽度
        tv_q.post(() -> {
            ellipsizeText(item.getContent(), tv_q, ll_more_q, tv_expand_q, iv_expand_q, item.isExpansionQ());
        });

        // Any status other than 2 skips measuring a reply. It shows the red awaiting-reply
        // placeholder and hides the reply time instead.
        if (item.getStatus() == 2) {
            tv_a.setTextColor(Color.parseColor("#222222"));
            tv_a.post(() -> {
                ellipsizeText(item.getReply(), tv_a, ll_more_a, tv_expand_a, iv_expand_a, item.isExpansionA());
            });
        } else {
            tv_a.setText("待回复");
            tv_a.setTextColor(Color.parseColor("#FA2222"));
            helper.setVisible(R.id.tv_a_time, false);
        }
        //时间
        helper.setText(R.id.tv_q_time, TimeFormatter.formatDateTime(item.getCreate_time()*1000L));
        // Both timestamps are multiplied by 1000L, which reads them as seconds and passes
        // milliseconds. The long literal makes the product a long.
        helper.setText(R.id.tv_a_time, TimeFormatter.formatDateTime(item.getUpdate_time()*1000L));

        ll_more_q.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Flips the flag on the item itself. Expanding shows the full content at once,
                // while collapsing reruns the trimming with the new false flag.
                item.setExpansionQ(!item.isExpansionQ());
                if (item.isExpansionQ()) {
                    tv_q.setText(item.getContent());
                    tv_expand_q.setText("收起");
                    iv_expand_q.setImageResource(R.mipmap.item_msg_more_up);
                } else {
                    ellipsizeText(item.getContent(), tv_q, ll_more_q, tv_expand_q, iv_expand_q, item.isExpansionQ());
                }
            }
        });

        if (item.getStatus() == 2) {
            // Reply toggling is wired only for answered entries, matching the reply measurement
            // above.
            ll_more_a.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    item.setExpansionA(!item.isExpansionA());
                    if (item.isExpansionA()) {
                        tv_a.setText(item.getReply());
                        tv_expand_a.setText("收起");
                        iv_expand_a.setImageResource(R.mipmap.item_msg_more_up);
                    } else {
                        ellipsizeText(item.getReply(), tv_a, ll_more_a, tv_expand_a, iv_expand_a, item.isExpansionA());
                    }
                }
            });

        }

    }


    /*
     * 文本收起，展开
     * */
    public void ellipsizeText(String str, TextView textView
            , LinearLayout ll_more
            , TextView tv_ms_expand
            , ImageView iv_expand
            , boolean b) {
        //处理 收起
        float textWidth = textView.getPaint().measureText(str);
        //判断文字宽度是否超过一定宽度
        int tvWidth = textView.getWidth();
        // Text counts as fitting when its one-line width is at most three view widths. In that
        // case it is shown whole and the toggle row is hidden.
        if (tvWidth >= (textWidth / 3)) {
            textView.setText(str);
            ll_more.setVisibility(View.GONE);
        } else {
            ll_more.setVisibility(View.VISIBLE);
            textWidth = textView.getPaint().measureText(str);
            float ellipsisWidth = textView.getPaint().measureText("...");  //三个点占用的宽度
            // This is the space left on three lines after an 80-pixel reserve. Characters are
            // dropped from the end until that space exceeds the ellipsis width. For example, width
            // 300 and text 1200 give a = 900 - 1200 - 80 = -380, so trimming continues until the
            // text measures below 820 minus the ellipsis width.
            float a = tvWidth * 3 - textWidth - 80f;
            while (a <= ellipsisWidth) {
                str = str.substring(0, str.length() - 1);
                textWidth = textView.getPaint().measureText(str);
                a = tvWidth * 3 - textWidth - 80f;
            }
            textView.setText(str + "...");
            if (b) {
                tv_ms_expand.setText("收起");
                iv_expand.setImageResource(R.mipmap.item_msg_more_up);
            } else {
                tv_ms_expand.setText("展开全部");
                iv_expand.setImageResource(R.mipmap.item_msg_more);
            }
        }
    }
}
