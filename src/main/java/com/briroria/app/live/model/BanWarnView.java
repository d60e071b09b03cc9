/*
 * Shows a ban notice in the live chat message list. The constructor inflates the system-message
 * layout into this view, and setContent ignores both arguments and always shows the same red text.
 */
package com.briroria.app.live.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.briroria.app.R;
import com.briroria.app.live.messageview.BaseMsgView;

import io.rong.imlib.model.MessageContent;

public class BanWarnView extends BaseMsgView {
    private TextView tvInfo;

    public BanWarnView(Context context) {
        super(context);
        // Passing this as root attaches the inflated layout to the view, so tvInfo is found within
        // this view's own children.
        this.tvInfo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_system_view, this).findViewById(R.id.tv_system_info);
    }

    @Override
    public void setContent(MessageContent content, String userId) {
        this.tvInfo.setText("系统消息  已被管理员禁言");
        this.tvInfo.setTextColor(getResources().getColor(R.color.red));
    }
}
