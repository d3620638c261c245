/*
 * Binds subject_single_4_upload_layout into typed fields and nests a MediaItemBinding for the
 * included top section. inflate creates the layout, then bind resolves the include and thirteen
 * more children in a fixed order. bind stops at the first missing view and throws a
 * NullPointerException with that view's resource name. The root is cast to LinearLayout, and the
 * same object fills both rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class SingleUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollChild;

  /**
   * When built by bind, this is the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout addBody;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView addText;

  @NonNull
  public final LinearLayout body1;

  @NonNull
  public final TextView des;

  @NonNull
  public final EditText edit;

  @NonNull
  public final View editBottom;

  /**
   * Filled from ss4u_lab_txt through the labText parameter.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  /**
   * Values are stored as given without checks; only labText is stored under a different name, as
   * labelText.
   */
  public SingleUploadBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
      @NonNull NestedScrollView scroll, @NonNull LinearLayout scrollChild,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout addBody,
      @NonNull ImageView addImage, @NonNull TextView addText, @NonNull LinearLayout body1,
      @NonNull TextView des, @NonNull EditText edit, @NonNull View editBottom,
      @NonNull TextView labText, @NonNull RecyclerView recycle, @NonNull TextView score,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.scroll = scroll;
    this.scrollChild = scrollChild;
    this.rootLayout = rootLayout;
    this.addBody = addBody;
    this.addImage = addImage;
    this.addText = addText;
    this.body1 = body1;
    this.des = des;
    this.edit = edit;
    this.editBottom = editBottom;
    this.labelText = labText;
    this.recycle = recycle;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root, not the parent, reaches bind; a parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.subject_single_4_upload_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      View includeTop;
      id = R.id.include_top;
      includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The include gets its own MediaItemBinding, bound from the included view.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      // The scroll ids carry the s4wl prefix rather than ss4u, yet they are required like the
      // rest.
      id = R.id.s4wl_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.s4wl_scroll_child;
      LinearLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollChild == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root of the wrong type throws
      // ClassCastException even if a later id is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ss4u_add_body;
      LinearLayout addBody = ViewBindings.findChildViewById(rootView, id);
      if (addBody == null) {
        break missingId;
      }

      id = R.id.ss4u_add_img;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.ss4u_add_txt;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.ss4u_b1;
      LinearLayout body1 = ViewBindings.findChildViewById(rootView, id);
      if (body1 == null) {
        break missingId;
      }

      id = R.id.ss4u_des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.ss4u_edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // editBottom is declared as a plain View, so any view type found under this id is accepted.
      id = R.id.ss4u_edit_bottom;
      View editBottom = ViewBindings.findChildViewById(rootView, id);
      if (editBottom == null) {
        break missingId;
      }

      id = R.id.ss4u_lab_txt;
      TextView labText = ViewBindings.findChildViewById(rootView, id);
      if (labText == null) {
        break missingId;
      }

      id = R.id.ss4u_recycle;
      RecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

      id = R.id.ss4u_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ss4u_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootLayout is passed twice, first as rootView and again as rootLayout.
      return new SingleUploadBinding(rootLayout, binding_includeTop, scroll, scrollChild,
          rootLayout, addBody, addImage, addText, body1, des, edit, editBottom, labText, recycle,
          score, title);
    }
    // For example, with all earlier views present and ss4u_recycle missing, id still holds
    // ss4u_recycle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
