/*
 * Shows picked media in a three-column grid and uses the PictureSelector library to add or preview
 * items. The host sets options through the setters, then calls initPicker with its activity, which
 * builds the grid and adapter. Tapping the adapter's add slot opens an ImagePickerDialog, and the
 * chosen button is routed to a SelectPickerUtils call according to type. The host must forward its
 * onActivityResult to setOnActivityResult, which puts the returned list into the adapter and
 * passes it to the OnSelectListener. maxSelectNum reaches the adapter only once, in initPicker,
 * but reaches the picker each time the dialog opens.
 */
package com.briroria.app.ui.views.ImagePicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectView extends LinearLayout {
    /**
     * These are the values for type, which decides which picker call each dialog button makes.
     */
    public static final int IMAGE =100;
    public static final int VIDEO =200;
    public static final int IMAGE_VIDEO =300;
    private AppCompatActivity activity;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList;
    private int maxSelectNum=9;
    private int type=IMAGE;
    private int themeId= R.style.picture_default_style;
    /**
     * Passed to the dialog's setShowVideo, but overridden to true when type is VIDEO.
     */
    private boolean isVideo;
    OnSelectListener onSelectListener;
    public PictureSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.picture_select_recyclerview,this);

    }

    /**
     * Call this before initPicker so that both the adapter limit and the picker limit use the new
     * value.
     */
    public void setMaxImgCount(int maxImgCount){
        this.maxSelectNum=maxImgCount;
    }
    public void setVideo(boolean isVideo){
        this.isVideo=isVideo;
    }
    public void setType(int type){
        this.type=type;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    /**
     * This must run before any tap or result forwarding, because with a null activity initWidget
     * returns early and adapter stays null.
     */
    public void initPicker(AppCompatActivity activity){
        this.activity=activity;
        initWidget();
    }

    private void initWidget() {
        if (activity==null){
            return;
        }
        RecyclerView recyclerView=findViewById(R.id.recycler);
        // Starts empty and is shared with the adapter, and it is also passed to each picker call
        // as the current selection.
        selectList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, and the guard skips taps while the list is empty.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    // A media type other than 1, 2 or 3 matches no case, and the tap does nothing.
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(activity).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(activity).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(activity).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showSelectDialog();
        }
    };
    private void showSelectDialog(){
        // A new dialog and picker are built on every add tap, so setter changes made after
        // initPicker still apply here.
        ImagePickerDialog dialog=ImagePickerDialog.init();
        SelectPickerUtils picker=SelectPickerUtils.init(activity);
        picker.setMaxSelectNum(maxSelectNum);
        picker.setThemeId(themeId);
        dialog.setShowVideo(isVideo);
        // Runs after setShowVideo(isVideo), so the VIDEO type always shows video and hides photos,
        // whatever isVideo is.
        if (type==VIDEO){
            dialog.setShowVideo(true);
            dialog.setShowPhoto(false);
        }
        dialog.setOnMyClickListener(new ImagePickerDialog.OnMyClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case ImagePickerDialog.PAI_ZHAO:
                        // The camera button passes 1 as the first argument and the album button
                        // passes 2, while IMAGE_VIDEO uses selectPhotoVideo for both.
                        if (type==IMAGE||type==VIDEO){
                            picker.selectPhoto(1,selectList);
                        }else if (type==IMAGE_VIDEO){
                            picker.selectPhotoVideo(selectList);
                        }
                        dialog.dismiss();
                        break;
                    case ImagePickerDialog.XIANG_CE:
                        if (type==IMAGE){
                            picker.selectPhoto(2,selectList);
                        }else if (type==VIDEO){
                            picker.selectVideo(2,selectList);
                        }else if (type==IMAGE_VIDEO){
                            picker.selectPhotoVideo(selectList);
                        }
                        dialog.dismiss();
                        break;
                    // Unlike the camera and album branches, this branch does not dismiss the
                    // dialog.
                    case ImagePickerDialog.LU_SHI_PIN:
                        picker.selectVideo(1,selectList);
                        break;
                    case ImagePickerDialog.CANCEL:
                        dialog.dismiss();
                        break;
                }
            }
        });
        // The dialog sits at the bottom with half dimming and closes on an outside touch, and it
        // needs the activity's fragment manager.
        dialog.setPosition(Gravity.BOTTOM).setDimAmount(0.5f).setMargin(30) .setOutCancel(true).show(activity.getSupportFragmentManager());
    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent data){
        // Only request code CHOOSE_REQUEST with RESULT_OK is handled. Other codes and cancelled
        // picks leave the list unchanged. The adapter exists only after initPicker, so this must
        // not run before it.
        if (resultCode == Activity.RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST) {

            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // The result is a new list, so the adapter is given the new reference, and
            // notifyDataSetChanged redraws the whole grid.
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            if (onSelectListener!=null){
                // The listener receives the same list object that the adapter now shows.
                onSelectListener.onSelectBack(selectList);
            }
        }
    }
    public interface OnSelectListener{
        void onSelectBack(List<LocalMedia> selectList);
    }
    /**
     * The listener can be set at any time; while it is null, results update the grid only.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener){
        this.onSelectListener=onSelectListener;
    }
}
