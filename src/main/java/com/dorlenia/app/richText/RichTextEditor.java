/*
 * A ScrollView whose single child is a vertical LinearLayout holding, in display order, EditText
 * boxes and FrameLayouts that each wrap one ImageView and a delete label. lastFocusEdit tracks the
 * box that most recently gained focus or was added, and insertImage places new images after it. An
 * image's position is never stored: imagePosition recomputes it by counting the FrameLayouts
 * before it. insertImage returns that position, the delete handler reports it to the listener, and
 * buildEditData records it in each image entry.
 */
package com.dorlenia.app.richText;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlenia.app.R;
import com.dorlenia.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑器：竖直排列的文字框和图片，图片可删除
 */
public class RichTextEditor extends ScrollView {

    /**
     * Called after the image's frame has already been removed from the layout.
     */
    public interface ImageDeleteListener {
        /**
         * @param position 被删除的是第几张图片（从0开始）
         */
        void imageDelete(int position);
    }

    /**
     * 一段内容：文字段inputStr不为空，图片段imagePath不为空，position为它是第几张图片
     */
    public static class EditData {
        /**
         * For a text child only inputStr is set. imagePath stays null and position stays 0.
         */
        public String inputStr;
        /**
         * For an image child this is the tag of its frame: the local path or the URL it was added
         * with.
         */
        public String imagePath;
        public int position;
    }

    /**
     * The only direct child of the ScrollView, which allows just one. Every edit box and image
     * frame lives inside it.
     */
    private final LinearLayout allLayout;
    private ImageDeleteListener listener;
    /**
     * Set when an EditText gains focus and when a new one is added. clearAllLayout sets it to
     * null, and insertImage then appends at the end.
     */
    private EditText lastFocusEdit;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The editor starts with one empty box so there is always somewhere to type and a focus
        // target for insertImage.
        EditText first = addEditTextAtIndex(0, "");
        first.setHint("请输入内容");
    }

    public void setListener(ImageDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the initial edit box too, and does not notify the listener about removed images.
     */
    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    /**
     * Returns the child count, which is the index that appends after the last child.
     */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    /**
     * index follows ViewGroup.addView: 0 to the child count inserts there, and -1 appends.
     */
    public EditText addEditTextAtIndex(int index, CharSequence text) {
        EditText editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setGravity(Gravity.TOP);
        editText.setText(text);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The insertion point follows whichever box the user last focused.
                    lastFocusEdit = (EditText) v;
                }
            }
        });
        allLayout.addView(editText, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The new box becomes the insertion point even before it receives focus.
        lastFocusEdit = editText;
        return editText;
    }

    /**
     * 在index处插入网络图片
     */
    public void addHtmlAtIndex(int index, String url) {
        // The frame is tagged with the URL, so buildEditData reports the URL as imagePath. Loading
        // is handed to PicassoUtils with bg_none as the placeholder.
        ImageView imageView = addImageViewAtIndex(index, url);
        PicassoUtils.loadImageViewHolder(getContext(), url, R.drawable.bg_none, imageView);
    }

    /**
     * 在最后编辑的文字框后插入本地图片，返回它是第几张图片
     */
    public int insertImage(String imagePath, int width) {
        // Starts just after the last focused box, then skips any frames already there. Example:
        // children [Edit0, Img1, Edit2] with focus on Edit0 gives index 1; child 1 is a frame, so
        // index becomes 2 and the new image lands between Img1 and Edit2.
        int index = lastFocusEdit == null ? getLastIndex() : allLayout.indexOfChild(lastFocusEdit) + 1;
        while (index < allLayout.getChildCount() && allLayout.getChildAt(index) instanceof FrameLayout) {
            index++;
        }
        ImageView imageView = addImageViewAtIndex(index, imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // A width of 0 or less falls back to the screen width.
        int reqWidth = width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
        options.inSampleSize = 1;
        // Doubles the sample size while the image, sampled one step further, would still be at
        // least reqWidth wide. Example: outWidth 4000 and reqWidth 1080 give 4000/2=2000≥1080, so
        // inSampleSize becomes 2; 4000/4=1000<1080 stops the loop, and the decoded width is 2000.
        // The reqWidth>0 check keeps the loop from running forever.
        while (reqWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= reqWidth) {
            options.inSampleSize *= 2;
        }
        // The second decode allocates the real, downsampled bitmap.
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));
        if (width > 0) {
            // Takes effect because addImageViewAtIndex turns on adjustViewBounds.
            imageView.setMaxWidth(width);
        }
        // The frame is the ImageView's parent, so this counts the images before it.
        return imagePosition((View) imageView.getParent());
    }

    /**
     * Builds a frame holding the image, tagged with imagePath, and a delete label pinned to its
     * top-right corner. Inserts the frame into allLayout at index and returns the still-empty
     * ImageView for the caller to fill.
     */
    private ImageView addImageViewAtIndex(int index, String imagePath) {
        final FrameLayout imageLayout = new FrameLayout(getContext());
        imageLayout.setTag(imagePath);
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView delete = new TextView(getContext());
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.rgb(250, 102, 17));
        delete.setPadding(12, 6, 12, 6);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position must be taken before removal. Once the frame is gone, imagePosition
                // would run to the end and return the total count of remaining images.
                int position = imagePosition(imageLayout);
                allLayout.removeView(imageLayout);
                if (listener != null) {
                    listener.imageDelete(position);
                }
            }
        });
        imageLayout.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        allLayout.addView(imageLayout, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return imageView;
    }

    /**
     * 图片在全部图片中的序号
     */
    private int imagePosition(View imageLayout) {
        int position = 0;
        for (int i = 0; i < allLayout.getChildCount() && allLayout.getChildAt(i) != imageLayout; i++) {
            if (allLayout.getChildAt(i) instanceof FrameLayout) {
                position++;
            }
        }
        return position;
    }

    /**
     * Returns one entry per child in display order, so text and images keep their interleaving.
     */
    public List<EditData> buildEditData() {
        List<EditData> dataList = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            EditData data = new EditData();
            if (child instanceof EditText) {
                data.inputStr = ((EditText) child).getText().toString();
            } else {
                // Any non-EditText child is treated as an image frame, and its tag is cast to
                // String.
                data.imagePath = (String) child.getTag();
                data.position = imagePosition(child);
            }
            dataList.add(data);
        }
        return dataList;
    }
}
