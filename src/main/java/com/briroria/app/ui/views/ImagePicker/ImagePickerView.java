/*
 * Shows the chosen images in a three-column grid with an add cell, backed by selImageList, which
 * the adapter also holds. The host calls initPicker after inflation and forwards its activity
 * results to setOnActivityResult. Tapping an image opens the preview and delete screen. Tapping
 * the add cell offers camera or album and opens the picker grid limited to the remaining quota.
 * Results from either screen update the shared list, refresh the adapter and notify
 * OnSelectListener.
 */
package com.briroria.app.ui.views.ImagePicker;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.briroria.app.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerView extends LinearLayout implements ImagePickerAdapter.OnRecyclerViewItemClickListener{

    private AppCompatActivity activity;
    /**
     * Position the adapter reports for the add cell; -1 can never be a real list index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * The two request codes let setOnActivityResult tell picker results (100) from preview results
     * (101).
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Passed by value to the adapter in initWidget and read again on each add tap, so a change
     * after initPicker alters the picker quota but not the adapter's copy.
     */
    private int maxImgCount = 5;    //允许选择图片最大数
    ArrayList<ImageItem> images = null;
    public ImagePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.image_pick_recyclerview, this);

    }
    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setMaxImgCount(int maxImgCount) {
        this.maxImgCount = maxImgCount;
    }
    /**
     * Must run before any tap or result: until then selImageList and adapter are null. With a null
     * activity initWidget does nothing.
     */
    public void initPicker(AppCompatActivity activity) {
        this.activity = activity;
        initWidget();
    }
    private void initWidget() {
        if (activity!=null){
            //初始化控件
            RecyclerView add_image_recyclerView = findViewById(R.id.add_image_recyclerView);
            // The same list instance goes to the adapter and is later mutated in place by
            // setOnActivityResult.
            selImageList = new ArrayList<>();
            adapter = new ImagePickerAdapter(activity, selImageList,maxImgCount);
            add_image_recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            add_image_recyclerView.setHasFixedSize(true);
            add_image_recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);
        if (activity!=null){
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position != IMAGE_ITEM_ADD) {
            Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
            // Passes the current images and the tapped index so the preview opens on that image.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            activity.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else {
            List<String> names = new ArrayList();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    switch (position1) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(activity, ImageGridActivity.class);
                            // Asks the grid screen to open the camera at once instead of showing
                            // the gallery.
                            intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                            activity.startActivityForResult(intent1, REQUEST_CODE_SELECT);

                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                    }
                }
            }, names);
        }
    }

    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
         // RESULT_CODE_ITEMS comes from the picker and appends; RESULT_CODE_BACK comes from the
         // preview and replaces the whole list, since the preview returns the full list after any
         // deletions.
         if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images =(ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks follow the existing ones, e.g. 2 kept plus 3 picked gives 5.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (onSelectListener!=null){
                        onSelectListener.onSelectBack(selImageList);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // Clearing and refilling keeps the list instance the adapter holds, rather
                    // than swapping in a new one.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    if (onSelectListener!=null){
                        onSelectListener.onSelectBack(selImageList);
                    }
                }
            }
        }
    }

    public interface OnSelectListener{
        void onSelectBack(List<ImageItem> images);
    }
}
