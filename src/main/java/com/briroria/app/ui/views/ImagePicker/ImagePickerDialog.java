/*
 * Builds a choice dialog on top of BaseNiceDialog with rows for taking a photo, picking from the
 * album, recording video and cancelling, and reports each tap as one int code to a listener.
 * Callers create it with init(), then set the two visibility flags and the listener; convertView
 * reads the flags when it binds the layout. Taps are ignored while no listener is set.
 */
package com.briroria.app.ui.views.ImagePicker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briroria.app.R;
import com.briroria.app.ui.views.nicedialog.BaseNiceDialog;
import com.briroria.app.ui.views.nicedialog.ViewHolder;

public class ImagePickerDialog extends BaseNiceDialog {
    // 拍照
    public static final int PAI_ZHAO = 100;
    // 相册
    public static final int XIANG_CE = 200;
    //录视频
    public static final int LU_SHI_PIN = 300;
    //取消
    public static final int CANCEL = 400;

    private TextView tv_take_photo;//拍照
    private TextView tv_photo_album;//相册
    private TextView tv_video;//录视频
    private TextView tv_cancel; // 取消
    /**
     * Defaults to false, so the video row stays hidden unless setShowVideo(true) is called;
     * isPhoto defaults to true instead.
     */
    private boolean isVideo;                //是否显示录视频
    private boolean isPhoto = true;     //是否显示拍照


    public static ImagePickerDialog init() {
        return new ImagePickerDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The flag only affects the rows when convertView next runs, so set it before the dialog's
     * view is bound.
     */
    public void setShowVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setShowPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    @Override
    public int intLayoutId() {
        return R.layout.image_picker_dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        tv_take_photo = holder.getView(R.id.tv_take_photo);
        tv_photo_album = holder.getView(R.id.tv_photo_album);
        tv_video = holder.getView(R.id.tv_video);
        tv_cancel = holder.getView(R.id.tv_cancel);

        // GONE rather than INVISIBLE, so a hidden row takes no space in the layout.
        if (isVideo) {
            tv_video.setVisibility(View.VISIBLE);
        } else {
            tv_video.setVisibility(View.GONE);
        }
        if (isPhoto) {
            tv_take_photo.setVisibility(View.VISIBLE);
        } else {
            tv_take_photo.setVisibility(View.GONE);
        }
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read on every tap, so one set after binding still receives
                // clicks.
                if (onMyClickListener != null) {
                    onMyClickListener.onClick(PAI_ZHAO);
                }
            }
        });
        tv_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyClickListener != null) {
                    onMyClickListener.onClick(XIANG_CE);
                }
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyClickListener != null) {
                    onMyClickListener.onClick(LU_SHI_PIN);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyClickListener != null) {
                    onMyClickListener.onClick(CANCEL);
                }
            }
        });



    }

    /**
     * Package-private and nullable; the click handlers null-check it before use.
     */
    OnMyClickListener onMyClickListener;

    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }

    public interface OnMyClickListener {
        void onClick(int type);
    }

}
