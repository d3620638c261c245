package image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

import app.util.TextUtil;

import towin.pad.app.bean.MediaBean;

/**
 * Where the downloaded media of the matches are kept: one folder, in the app-specific external
 * storage when it is mounted and in internal storage otherwise. A media item is stored under its
 * rename (MediaBean.rename), which may hold sub-folders. Option images are shown from there.
 */
public class ImageUtils {
    private static final String FOLDER = "media";

    /**
     * The local copy of a media item; the folder is created if needed, the file may not exist yet.
     * A null or empty rename gives the media folder's own placeholder entry, a file that never
     * exists, so callers' exists() checks fall back to the URL.
     */
    public static File getLocalFile(Context context, String rename) {
        File dir = context.getExternalFilesDir(FOLDER);
        if (dir == null) {
            dir = new File(context.getFilesDir(), FOLDER);
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        if (rename == null || rename.trim().isEmpty()) {
            return new File(dir, ".none");
        }
        return new File(dir, rename);
    }

    /**
     * Shows the image of the option at position, from its local copy when that exists and from its
     * URL otherwise. The view is hidden when mediaList holds no URL there; the list may be shorter
     * than the options or hold nulls.
     */
    public static void showOptionImage(ImageView view, List<MediaBean> mediaList, int position) {
        MediaBean media = position < mediaList.size() ? mediaList.get(position) : null;
        if (media == null || TextUtil.isEmpty(media.getUrl())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        File localFile = getLocalFile(view.getContext(), media.getRename());
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        (localFile.exists() ? Glide.with(view).load(localFile) : Glide.with(view).load(media.getUrl()))
                .apply(options)
                .into(view);
    }
}
