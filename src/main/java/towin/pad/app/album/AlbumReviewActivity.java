/*
 * Shows a swipeable preview of picked media and lets the user toggle each item in or out of a
 * selection capped at maxCount, filtered by allowed file extensions and a size limit in MB.
 * launchReview passes the items in the Intent, while launchAllReview parks them in PickedResults
 * and sets all_list so onCreate reads them from there. The select button keeps selectedPaths (item
 * names) and selectedBeans (the items) in step. Send returns both lists with RESULT_OK, and back
 * returns them with RESULT_CANCELED only if anything was toggled.
 */
package towin.pad.app.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.util.ArrayList;

import app.model.StudyItem;

import app.picker.MultiPickerActivity;
import app.picker.PickedResults;

import app.util.ToastUtil;

import towin.pad.app.album.adapter.PreViewViewPagerAdapter;
import towin.pad.app30phone.R;

public class AlbumReviewActivity extends MultiPickerActivity
{
    public TextView backButton;
    public TextView titleText;
    public TextView sendButton;
    public ViewPager2 viewPager;
    public TextView editButton;
    public ImageView selectImage;
    public RelativeLayout bottomLayout;
    public int maxCount = 1;
    public ArrayList<StudyItem> items;
    public int startPosition;
    public ArrayList<String> selectedPaths;
    public ArrayList<StudyItem> selectedBeans;
    /**
     * Set by every tap on the select button, even one a limit refuses, and decides whether leaving
     * through back reports the selection.
     */
    public boolean changed = false;
    /**
     * Size cap in MB; 0 or less, which is also the value when the extra is absent, turns the size
     * check off.
     */
    public int fileSizeLimit;
    public ArrayList<String> typeList;
    public boolean allList = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity_review);
        backButton = findViewById(R.id.albrv_back);
        titleText = findViewById(R.id.albrv_title_text);
        sendButton = findViewById(R.id.albrv_comit);
        viewPager = findViewById(R.id.albrv_viewpager);
        editButton = findViewById(R.id.albrv_edit);
        selectImage = findViewById(R.id.albrv_select);
        bottomLayout = findViewById(R.id.albrv_bottom);
        allList = getIntent().getBooleanExtra("all_list", false);
        maxCount = getIntent().getIntExtra("max_count", 1);
        // startPosition is still 0 here, so when the position extra is missing the first page
        // opens.
        startPosition = getIntent().getIntExtra("position", startPosition);
        // Both selection lists are changed in place later, so callers of the launchers must pass
        // non-null lists.
        selectedPaths = getIntent().getStringArrayListExtra("selected_list");
        selectedBeans = getIntent().getParcelableArrayListExtra("selected_beans");
        typeList = getIntent().getStringArrayListExtra("type_list");
        fileSizeLimit = getIntent().getIntExtra("file_size", 0);
        // On the all_list path the items come from the PickedResults holder, not from the Intent
        // extras.
        if (allList)
        {
            items = PickedResults.getItems();
        } else
        {
            items = getIntent().getParcelableArrayListExtra("list");
        }
        // setupViews needs the items and both selection lists loaded first; updateSendButton then
        // sets the starting enabled state and label.
        setupViews();
        updateSendButton();
    }

    public static void launchReview(Activity activity, ArrayList<String> typeList, int fileSize, int startPosition,
                                    ArrayList<String> selectedPaths, ArrayList<StudyItem> selectedBeans, int max, ArrayList<StudyItem> items)
    {
        Intent intent = new Intent(activity, AlbumReviewActivity.class);
        intent.putExtra("max_count", max);
        intent.putExtra("position", startPosition);
        intent.putStringArrayListExtra("type_list", typeList);
        intent.putExtra("file_size", fileSize);
        intent.putStringArrayListExtra("selected_list", selectedPaths);
        intent.putParcelableArrayListExtra("selected_beans", selectedBeans);
        intent.putParcelableArrayListExtra("list", items);
        // If an instance is already in the task, these flags clear the activities above it and
        // deliver the Intent to it instead of creating a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 2102);
    }

    //查看全部图片的预览
    public static void launchAllReview(Activity activity, ArrayList<String> typeList, int fileSize, int startPosition,
                                       ArrayList<String> selectedPaths, ArrayList<StudyItem> selectedBeans, int max, ArrayList<StudyItem> items)
    {
        // Stored before the activity starts so onCreate can read the list back; this Intent
        // carries no list extra.
        PickedResults.setItems(items);
        Intent intent = new Intent(activity, AlbumReviewActivity.class);
        intent.putExtra("max_count", max);
        intent.putExtra("position", startPosition);
        intent.putExtra("all_list", true);
        intent.putStringArrayListExtra("type_list", typeList);
        intent.putExtra("file_size", fileSize);
        intent.putStringArrayListExtra("selected_list", selectedPaths);
        intent.putParcelableArrayListExtra("selected_beans", selectedBeans);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, 2102);
    }

    @Override
    public void onBackPressed()
    {
        setResultIfChanged();
        super.onBackPressed();
    }

    public final void setResultIfChanged()
    {
        if (!changed)
            return;
        // The edited selection travels with RESULT_CANCELED so the caller can keep the changes and
        // still tell a back exit from a send; when nothing changed, no result is set and the
        // default stays.
        setResult(RESULT_CANCELED, buildSelectionIntent(selectedPaths, selectedBeans));
    }

    public final boolean isTypeAllowed(String path)
    {
        if (typeList == null || typeList.size() == 0)
        {
            return true;
        }
        // The last dot is searched in the whole path, and the postfix includes the dot and must
        // equal a list entry exactly: photo.JPG passes only if .JPG itself is listed, dir.v2/photo
        // yields .v2/photo, and a path with no dot gets an empty postfix.
        String postfix = "";
        if (path.lastIndexOf(".") != -1)
        {
            postfix = path.substring(path.lastIndexOf("."));
        }
        if (typeList.contains(postfix))
        {
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean isSizeAllowed(String path)
    {
        if (fileSizeLimit <= 0)
        {
            return true;
        }
        File file = new File(path);
        // The limit is in MB and strict. With a limit of 1, a file of exactly 1048576 bytes is
        // refused. File.length() is 0 for a missing file, so a missing file passes.
        if (file.length() < fileSizeLimit * 1024L * 1024)
        {
            return true;
        }
        return false;
    }


    public final void setupViews()
    {
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setResultIfChanged();
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishWithSelection();
            }
        });
        PreViewViewPagerAdapter adapter = new PreViewViewPagerAdapter(items);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // Jumps to the start page without scrolling; the icon and title are set directly here
        // rather than left to the page callback.
        viewPager.setCurrentItem(startPosition, false);
        updateSelectIcon(startPosition);
        // Shows a 1-based index over the total; for example, the third of ten items reads 3/10.
        titleText.setText((viewPager.getCurrentItem() + 1) + "/" + items.size());
        selectImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onClick(View view) {
                changed=true;
                //包含 - 取消选择
                if (selectedPaths.contains(items.get(viewPager.getCurrentItem()).getName())) {
                    // Removes the name from selectedPaths and the bean whose getPosition matches
                    // from selectedBeans, so the two lists stay in step.
                    selectedPaths.remove(items.get(viewPager.getCurrentItem()).getName());
                    removeBeanById(items.get(viewPager.getCurrentItem()).getPosition());
                    selectImage.setImageResource(R.drawable.ic_svg_selected_un);
                    //不包含 - 添加
                } else {
                    //选择达到上限
                    if (selectedPaths.size()>=maxCount){
                        // Checks run in this order: count, then type, then size. The first failing
                        // check shows a toast and leaves the selection unchanged; with maxCount 3
                        // and three items already picked, a fourth tap is refused.
                        ToastUtil.showToast(AlbumReviewActivity.this,String.format(getString(R.string.tw_sdk_max_select),maxCount));
                        return;
                    }
                    //判断格式
                    if (!isTypeAllowed(items.get(viewPager.getCurrentItem()).getName()))
                    {
                        ToastUtil.showToast(AlbumReviewActivity.this, "不支持的格式");
                        return;
                    }
                    //判断大小
                    if (!isSizeAllowed(items.get(viewPager.getCurrentItem()).getName()))
                    {
                        ToastUtil.showToast(AlbumReviewActivity.this, "文件过大");
                        return;
                    }
                    // Appends to both lists, so they keep the same length and order.
                    selectedPaths.add(items.get(viewPager.getCurrentItem()).getName());
                    selectedBeans.add(items.get(viewPager.getCurrentItem()));
                    selectImage.setImageResource(R.drawable.ic_svg_selected);
                }
                //更新 发送按钮
                updateSendButton();
            }
        });
    }

    public final void removeBeanById(int position)
    {
        // Only the first bean with a matching position is removed; if none matches, the list is
        // left as it is.
        int index = -1;
        for (int i = 0; i < selectedBeans.size(); i++)
        {
            StudyItem bean = selectedBeans.get(i);
            if (bean.getPosition() == position)
            {
                index = i;
                break;
            }
        }
        if (index == -1)
        {
            return;
        }
        selectedBeans.remove(index);
    }

    //完成
    public final void finishWithSelection()
    {
        // Runs only from the send button, which updateSendButton enables only while at least one
        // item is selected.
        setResult(RESULT_OK, buildSelectionIntent(selectedPaths, selectedBeans));
        finish();
    }

    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback()
    {
        @Override
        public void onPageSelected(int position)
        {
            super.onPageSelected(position);
            // Keeps the n/total title and the select icon in step with each swipe.
            titleText.setText((viewPager.getCurrentItem() + 1) + "/" + items.size());
            updateSelectIcon(position);
        }
    };


    public final void updateSelectIcon(int position)
    {
        // The icon reflects whether the item's name is in selectedPaths, the same key the select
        // button toggles.
        if (selectedPaths.contains(items.get(position).getName()))
        {
            selectImage.setImageResource(R.drawable.ic_svg_selected);
        } else
        {
            selectImage.setImageResource(R.drawable.ic_svg_selected_un);
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void updateSendButton()
    {
        if (selectedPaths.size() == 0)
        {
            sendButton.setEnabled(false);
            sendButton.setText(getString(R.string.tw_sdk_send));
        } else
        {
            sendButton.setEnabled(true);
            // The label is filled with the count and the cap; for example, 2 picked of 9 fills the
            // format with 2 and 9.
            sendButton.setText(String.format(getString(R.string.tw_sdk_send_number), selectedPaths.size(), maxCount));
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering drops the pager's reference to the callback, which refers back to this
        // activity's views.
        if (viewPager != null && pageChangeCallback != null)
        {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }
}
