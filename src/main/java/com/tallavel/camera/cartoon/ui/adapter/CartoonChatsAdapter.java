/*
 * Binds chat rows. The nickname and content pass through AppConfig's formatName and formatContent
 * before display, and the time is shown as given. The avatar is rounded and loaded through the
 * shared ImageLoader.
 */
package com.tallavel.camera.cartoon.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.crane.salvage.emergency.R;
import com.tallavel.camera.cartoon.entity.Chat;

import lib.common.base.view.RoundOutlineProvider;
import lib.common.base.util.AppConfig;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.ScreenUtils;

import java.util.List;

public class CartoonChatsAdapter extends BaseQuickAdapter<Chat, BaseViewHolder> {

    public CartoonChatsAdapter(@Nullable List<Chat> data) {
        super(R.layout.item_cartoon_chats, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Chat item) {
        // Null items are skipped, leaving whatever the recycled row last showed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.item_chat_nickname, AppConfig.getInstance().formatName(item.getName()))
                .setText(R.id.item_chat_time, item.getTime()).setText(R.id.item_chat_content, AppConfig.getInstance().formatContent(item.getContent()));

        ImageView avatar = helper.getView(R.id.item_chat_avatar);
        // Outline providers exist only from API 21, so older devices show the avatar without the 4
        // dp rounded outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            avatar.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dpToPx(4)));
        }
        ImageLoader.getInstance().loadImage(avatar, item.getAvatar());
    }
}
