/*
 * A picker screen that lists device images or videos in a four-column grid, with a drop-down
 * folder list to switch groups, and returns the chosen items to the caller. onCreate reads the
 * launch extras, finds the views, then runs applyMode and setupViews in that order, because
 * setupViews reads isVideoOnly and applyMode needs previewButton. After the storage permission is
 * granted, loadAlbums asks AlbumPresenter for the groups and onAlbumLoaded fills both lists.
 * Selection state lives in the grid adapter; review results and camera captures write into it, and
 * submitSelection hands it to finishWithResult.
 */
package towin.pad.app.album;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.ConfigStore;
import app.model.StudyGroup;
import app.model.StudyItem;
import app.picker.CameraCropHelper;
import app.picker.MultiPickerActivity;
import app.picker.PickedResults;
import app.picker.UriUtils;
import app.util.TextUtil;
import app.util.ToastUtil;

import towin.pad.app.album.adapter.AlbumGroupAdapter;
import towin.pad.app.album.adapter.AlbumListAdapter;
import towin.pad.app30phone.R;

public class AlbumSelectActivity extends MultiPickerActivity {

    /**
     * Overwritten in onCreate from the "max_count" extra, default 1; it caps the grid selection
     * and fills the limit toast and the send label.
     */
    public int maxCount = 1;
    /**
     * Read from the "max_duration" extra, default 0; neither start method here puts it. Passed on
     * to the grid adapter through setMaxDuration.
     */
    public long maxDuration;
    /**
     * Entries are matched against the file suffix including its dot, such as ".jpg"; null or empty
     * allows every type.
     */
    public ArrayList<String> typeList;
    /**
     * Read from the "file_size" extra; zero or below turns the size check off.
     */
    public int fileSizeLimit;
    // 1 = 图片, 2 = 视频
    public int mediaMode = 1;
    /**
     * Set from the "select_video" extra; true means mediaMode 2, a hidden preview button, no
     * camera tile and the video wording in the limit toast.
     */
    public boolean isVideoOnly;

    /**
     * Owns the current selection, both the selected items and their paths, which onAlbumLoaded and
     * onActivityResult write into.
     */
    public AlbumListAdapter listAdapter;
    /**
     * Created on the first loadAlbums call and reused for later reloads.
     */
    public AlbumPresenter presenter;
    /**
     * From the "must_size" extra; when true, sending needs at least maxCount items.
     */
    public boolean mustSize = false;
    /**
     * Starts the picker in image mode with request code 2101, so the caller gets the result in its
     * onActivityResult under 2101.
     */
    public static void startImageSelect(Activity act, int maxCount, ArrayList<String> typeList,int fileSize) {
        Intent intent = new Intent(act, AlbumSelectActivity.class);
        intent.putExtra("max_count",maxCount);
        intent.putStringArrayListExtra("type_list", typeList);
        intent.putExtra("file_size", fileSize);
        intent.putExtra("select_video",false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        act.startActivityForResult(intent,2101);
    }
    /**
     * Same as startImageSelect, but select_video true switches the screen to video mode.
     */
    public static void startVideoSelect(Activity act, int maxCount, ArrayList<String> typeList,int fileSize) {
        Intent intent = new Intent(act, AlbumSelectActivity.class);
        intent.putExtra("max_count",maxCount);
        intent.putStringArrayListExtra("type_list", typeList);
        intent.putExtra("file_size", fileSize);
        intent.putExtra("select_video",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        act.startActivityForResult(intent,2101);
    }

    public TextView backButton;
    public TextView titleText;
    public ImageView titleArrow;
    public LinearLayout titleLayout;
    public TextView sendButton;
    public RelativeLayout topBar;
    public TextView previewButton;
    public RelativeLayout bottomBar;
    public RecyclerView mediaRecycler;
    public RecyclerView folderRecycler;
    public AlbumGroupAdapter groupAdapter;

    /**
     * Used only for a freshly captured camera file; the grid adapter checks its items against its
     * own byte limit. With limit 2 the bound is 2097152 bytes, so a file of exactly 2097152 bytes
     * is rejected.
     */
    public final boolean isFileSizeAllowed(String path) {
        if (fileSizeLimit <= 0) {
            return true;
        }
        long size = new File(path).length();
        // fileSizeLimit is in MB, as for the grid adapter, and the check is strictly less. A path
        // with no file there has length 0 and passes.
        return size < fileSizeLimit * 1024L * 1024;
    }

    /**
     * The suffix runs from the last dot to the end, dot included, and is compared
     * case-sensitively, so "/a/b.JPG" gives ".JPG" and does not match ".jpg". A path with no dot
     * is compared as an empty name.
     */
    public final boolean isTypeAllowed(String path) {
        if (typeList == null || typeList.size() == 0) {
            return true;
        }
        String name = "";
        int dotPosition = path.lastIndexOf(".");
        if (dotPosition != -1) {
            name = path.substring(path.lastIndexOf("."));
        }
        return typeList.contains(name);
    }

    /**
     * mediaMode 1 loads images and 2 loads videos through the presenter; the preview button shows
     * only in image mode.
     */
    public final void applyMode() {
        isVideoOnly = getIntent().getBooleanExtra("select_video",false);
        if (isVideoOnly) {
            mediaMode = 2;
            previewButton.setVisibility(View.GONE);
        } else {
            mediaMode = 1;
            previewButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs maxCount, typeList, fileSizeLimit and isVideoOnly already set, since they are copied
     * into the grid adapter here. Both adapters start empty and are filled by onAlbumLoaded.
     */
    public final void setupViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        folderRecycler.setLayoutManager(layoutManager);
        groupAdapter = new AlbumGroupAdapter(new ArrayList<StudyGroup>(), new AlbumGroupAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(StudyGroup album) {
                selectFolder(album);
            }
        });
        folderRecycler.setAdapter(groupAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mediaRecycler.setLayoutManager(gridLayoutManager);
        // The adapter gets the limit in bytes, so file_size 5 (MB) becomes 5242880. The camera
        // tile is offered only in image mode.
        listAdapter = new AlbumListAdapter(new ArrayList<StudyItem>(), maxCount, !isVideoOnly, typeList, fileSizeLimit * 1024L * 1024, new AlbumListAdapter.OnAlbumActionListener() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onLimitReached() {
                // The format string gets maxCount as its argument, so with maxCount 9 the toast
                // names 9 as the limit.
                if (isVideoOnly) {
                    ToastUtil.showToast(AlbumSelectActivity.this, String.format(getString(R.string.tw_sdk_max_select_video), maxCount));
                } else {
                    ToastUtil.showToast(AlbumSelectActivity.this, String.format(getString(R.string.tw_sdk_max_select), maxCount));
                }
            }

            @Override
            public void onCameraClick() {
                // 6.0以下无需运行时权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openCamera();
                } else {
                    requestStorageAndCamera();
                }
            }

            @Override
            public void onCountChanged(int count) {
                updateSendButton(count);
            }

            @Override
            public void onImageClick(int position, ArrayList<String> paths, ArrayList<StudyItem> beans) {
                // The review list is built from the whole grid data, not just the selection.
                ArrayList<StudyItem> itemsWithoutCameraPath = (ArrayList<StudyItem>) listAdapter.getData();

                ArrayList<StudyItem> reviewBeans = new ArrayList<>();

                reviewBeans.addAll(itemsWithoutCameraPath);

                // When the camera tile is shown and the first entry reports selected, that entry
                // is dropped and the clicked position moves down by one, e.g. 3 becomes 2, so it
                // still points at the same item in the shorter list.
                if (listAdapter.isCameraShown() && reviewBeans.get(0).isSelected()) {
                    // 剔除列表首位的拍照item，位置随之前移
                    reviewBeans.remove(0);
                    position--;
                }

                // The review screen's result returns through onActivityResult, where
                // isBeansResultOk picks it up.
                AlbumReviewActivity.launchAllReview(AlbumSelectActivity.this, typeList, fileSizeLimit, position, paths, beans, maxCount, reviewBeans);
            }

            @Override
            public void onVideoClick(StudyItem data) {
                // The item's name is the same value onAlbumLoaded compares with file paths, and it
                // is passed as the player URL.
                AlbumVideoLandPlayActivity.startVideoPlay(AlbumSelectActivity.this, data.getName());
            }
        });
        listAdapter.setMaxDuration(maxDuration);

        mediaRecycler.setAdapter(listAdapter);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFolderList();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReview();
            }
        });
    }

    /**
     * A null adapter means setupViews has not run, so there is nothing to send. With mustSize on
     * and maxCount 3, two selected items show the toast and keep the screen open.
     */
    public final void submitSelection() {
        if (listAdapter == null) {
            return;
        }
        ArrayList<StudyItem> selected = listAdapter.getSelectedItems();
        if (mustSize && selected.size() < maxCount) {
            ToastUtil.showToast(this, "请至少选择" + maxCount + "图片");
            return;
        }
        finishWithResult(selected);
    }

    /**
     * capturedPath is null for a plain load and holds the new photo's path after a camera capture.
     * The callback sets the presenter's media mode and then fills the lists.
     */
    public final void loadAlbums(final String capturedPath) {
        if (presenter == null) {
            presenter = new AlbumPresenter();
        }
        presenter.loadMedia(this, mediaMode, false, new AlbumPresenter.LoadCallback() {
            @Override
            public void onLoaded(List<StudyGroup> albums) {
                presenter.setMediaMode(AlbumSelectActivity.this, mediaMode);
                onAlbumLoaded(albums, capturedPath);
            }
        });
    }

    /**
     * Run after returning from request 9910; it loads only when both read and write storage are
     * granted and otherwise leaves the screen as it was.
     */
    public final void ensurePermissionsThenLoad() {
        boolean readGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean writeGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (readGranted && writeGranted) {
            loadAllAlbums();
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void updateSendButton(int count) {
        if (count == 0) {
            previewButton.setEnabled(false);
            sendButton.setEnabled(false);
            sendButton.setText(getString(R.string.tw_sdk_send));
        } else {
            previewButton.setEnabled(true);
            sendButton.setEnabled(true);
            sendButton.setText(String.format(getString(R.string.tw_sdk_send_number), count, maxCount));
        }
    }
    /**
     * The first group is the one shown by default; with no groups or a null first group an empty
     * StudyGroup is used instead, and the title is changed only when the group has one.
     */
    public final void onAlbumLoaded(List<StudyGroup> albums, String capturedPath) {
        groupAdapter.setNewData(albums);

        StudyGroup album = new StudyGroup();
        if (albums != null && albums.size() != 0 && albums.get(0) != null) {
            album = albums.get(0);
        }

        if (!TextUtil.isEmpty(album.getTitle())) {
            titleText.setText(album.getTitle());
        }

        if (!TextUtil.isEmpty(capturedPath)) {
            // 拍照文件的类型或大小不符合要求时，不自动选中
            if (isTypeAllowed(capturedPath) && isFileSizeAllowed(capturedPath)) {
                // The captured file is matched by exact equality of item name and path; the loop
                // stops at the first match so the item is added once.
                if (album.getItems() != null && album.getItems().size() != 0) {
                    for (int i = 0; i < album.getItems().size(); i++) {
                        if (((StudyItem) album.getItems().get(i)).getName().equals(capturedPath)) {
                            listAdapter.getSelectedItems().add((StudyItem) album.getItems().get(i));
                            listAdapter.getSelectedPaths().add(capturedPath);
                            updateSendButton(listAdapter.getSelectedPaths().size());
                            break;
                        }
                    }
                }

            }
        }
        // Set after the selection update so the grid draws the captured item as selected.
        listAdapter.setNewData(album.getItems());
    }

    /**
     * Called from a folder row click while the folder list is open, so the toggle at the end
     * closes it.
     */
    public final void selectFolder(StudyGroup album) {
        listAdapter.setNewData(album.getItems());
        titleText.setText(album.getTitle());
        toggleFolderList();
    }

    /**
     * An empty folder list is never opened; the arrow icon follows the list's visibility.
     */
    public final void toggleFolderList() {
        if (folderRecycler.getVisibility() != View.VISIBLE) {
            if (folderRecycler.getAdapter().getItemCount() <= 0) {
                return;
            }
            folderRecycler.setVisibility(View.VISIBLE);
            titleArrow.setImageResource(R.drawable.tw_sdk_icon_arrow_up_gray);
        } else {
            folderRecycler.setVisibility(View.GONE);
            titleArrow.setImageResource(R.drawable.tw_sdk_icon_arrow_down_gray);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra("max_count", 1);
        maxDuration = getIntent().getLongExtra("max_duration", 0);
        mustSize = getIntent().getBooleanExtra("must_size", false);

        typeList = getIntent().getStringArrayListExtra("type_list");
        fileSizeLimit = getIntent().getIntExtra("file_size", 0);
        setContentView(R.layout.album_activity_album);

        backButton = findViewById(R.id.alb_back);
        titleText = findViewById(R.id.alb_title_text);
        titleArrow = findViewById(R.id.alb_title_arrow);
        titleLayout = findViewById(R.id.alb_title);
        sendButton = findViewById(R.id.alb_comit);
        topBar = findViewById(R.id.alb_top);
        previewButton = findViewById(R.id.alb_preview);
        bottomBar = findViewById(R.id.alb_bottom);
        mediaRecycler = findViewById(R.id.alb_list);
        folderRecycler = findViewById(R.id.alb_list_4_folder);
        applyMode();
        setupViews();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAlbums(null);
        } else {
            requestStorage();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9910 only leads to a permission recheck and load; no result data is read.
        if (requestCode == 9910) {
            ensurePermissionsThenLoad();
            return;
        }
        // A review result replaces the adapter's selection with the returned paths and items and
        // redraws the grid.
        if (MultiPickerActivity.isBeansResultOk(requestCode, resultCode, data)) {
            ArrayList<String> paths = getSelectedList(data);
            ArrayList<StudyItem> items = getSelectedBeans(data);

            updateSendButton(paths.size());
            if (listAdapter != null) {
                listAdapter.setSelectedPaths(paths);
                listAdapter.setSelectedItems(items);
                listAdapter.notifyDataSetChanged();
            }

            // RESULT_OK from the review screen also submits at once, closing this picker; other
            // result codes accepted by isBeansResultOk only sync the selection.
            if (resultCode == Activity.RESULT_OK) {
                submitSelection();
            }
            return;
        }
        // 501 is the camera result; CameraCropHelper turns it into a URI, and the albums reload
        // with that file's path so it can be preselected. An IOException is only printed, and the
        // reload is skipped.
        if (requestCode == 501 && resultCode == RESULT_OK) {
            Uri uri = null;
            try {
                uri = CameraCropHelper.handleActivityResult(this, requestCode, resultCode, data, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (uri != null) {
                loadAlbums(UriUtils.getPathFromUri(this, uri));
            }
        }

    }

    @Override
    public void onDestroy() {
        // Clears the items held in PickedResults when the screen goes away.
        PickedResults.setItems(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 102) {
            int res = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    res++;
                }
            }
            if (res == permissions.length) {
                loadAllAlbums();
            } else {
                // After a denial this is recorded in ConfigStore; requestStorage consults
                // getStoragePermission before asking again and shows the toast instead of
                // requesting when it returns false.
                new ConfigStore().setStoragePermission(this);
                ToastUtil.showToast(this, "请在设置中开启存储权限");
            }
        } else if (requestCode == 103) {
            int res = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    res++;
                }
            }
            if (res == permissions.length) {
                openCamera();
            } else {
                // Recorded the same way for the camera; requestStorageAndCamera reads it back
                // through getCameraPermission.
                new ConfigStore().setRegPermission(this);
                ToastUtil.showToast(this, "请在设置中开启相机权限");
            }
        }
    }

    public void loadAllAlbums() {
        loadAlbums(null);
    }


    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks only for what is missing, the two storage permissions together and the camera
     * separately, under request code 103. When ConfigStore's camera flag is false it shows the
     * toast and does not ask; with everything granted it opens the camera directly.
     */
    public final void requestStorageAndCamera() {
        boolean writeAccepted =
                ContextCompat.checkSelfPermission(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean cameraAccepted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!cameraAccepted || !writeAccepted) {
            List<String> permission = new ArrayList<>();
            if (!writeAccepted) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!cameraAccepted) {
                permission.add(Manifest.permission.CAMERA);
            }
            String[] permissions = new String[permission.size()];
            permission.toArray(permissions);
            ConfigStore ac = new ConfigStore();
            if (permissions.length != 0) {
                if (!ac.getCameraPermission(this)) {
                    ToastUtil.showToast(this, "请在设置中开启相机权限");
                    return;
                }
                ActivityCompat.requestPermissions(this, permissions, 103);
            }
        } else {
            // 打开相机
            openCamera();
        }
    }

    /**
     * Rechecks the camera grant because the pre-6.0 path reaches here without a request. The photo
     * comes back in onActivityResult under 501; an IOException from starting the camera is only
     * printed.
     */
    public final void openCamera() {
        if (!hasCameraPermission()) {
            ToastUtil.showToast(this, "请在设置中开启相机权限");
            return;
        }
        try {
            CameraCropHelper.startCamera(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Storage counterpart of requestStorageAndCamera, using request code 102 and ConfigStore's
     * storage flag.
     */
    public void requestStorage() {
        // 先判断有没有权限 ，没有就在这里进行权限的申请
        boolean writeAccepted =
                ContextCompat.checkSelfPermission(this, Manifest.permission
                        .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!writeAccepted) {
            // 如果没有写sd卡权限
            List<String> permission = new ArrayList<>();
            if (!writeAccepted) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            String[] permissions = new String[permission.size()];
            permission.toArray(permissions);
            ConfigStore ac = new ConfigStore();
            if (permissions.length != 0) {
                if (!ac.getStoragePermission(this)) {
                    ToastUtil.showToast(this, "请在设置中开启存储权限");
                    return;
                }
                ActivityCompat.requestPermissions(this, permissions, 102);
            }
        } else {
            //这个是允许后的处理
            loadAllAlbums();
        }
    }

    /**
     * Unlike a grid click, the review starts at position 0 and is given only the selected items as
     * its list.
     */
    public final void openReview() {
        ArrayList<String> paths = listAdapter.getSelectedPaths();
        ArrayList<StudyItem> items = listAdapter.getSelectedItems();
        AlbumReviewActivity.launchReview( this, typeList,fileSizeLimit, 0, paths, items, maxCount, items);
    }
}
