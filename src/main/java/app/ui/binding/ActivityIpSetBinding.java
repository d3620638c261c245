/*
 * Holds typed references to the views of the activity_ip_set layout: two text fields, an image and
 * a nested title bar binding. inflate builds the view tree from the layout and hands it to bind.
 * bind looks up each required child by id in a fixed order, and either returns a filled binding or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class ActivityIpSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editTextPort;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageTextItemBinding titleBar;

  public ActivityIpSetBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull EditText editTextPort, @NonNull ImageView imageView,
      @NonNull ImageTextItemBinding titleBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextPort = editTextPort;
    this.imageView = imageView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityIpSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added with addView afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ip_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIpSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view,
    // and the code after this block runs only on that failure path.
    missingId: {
      id = R.id.aisl_edit;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.aisl_edit_port;
      EditText editTextPort = ViewBindings.findChildViewById(rootView, id);
      if (editTextPort == null) {
        break missingId;
      }

      id = R.id.aisl_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The view found under title_view is wrapped in its own binding instead of being kept as a
      // plain view.
      ImageTextItemBinding titleBar = ImageTextItemBinding.bind(titleView);

      // The cast requires the layout root to be a LinearLayout; any other root type fails here.
      return new ActivityIpSetBinding((LinearLayout) rootView, editText, editTextPort, imageView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
