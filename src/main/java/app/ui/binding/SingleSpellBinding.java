/*
 * Binds subject_single_4_spell_layout into typed fields, with the included top section bound as
 * its own MediaItemBinding. inflate produces the root, and bind walks a fixed list of ids,
 * stopping at the first one it cannot find and throwing a NullPointerException named after it.
 * Partway through, bind casts the root to LinearLayout and uses that same object for both rootView
 * and rootLayout, so when built by bind the two fields refer to one view. Several fields take
 * values from ids or parameters whose names differ from the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class SingleSpellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding topBar;

  /**
   * Holds the view found by s4u_edit_bottom, which arrives through the editBottom parameter.
   */
  @NonNull
  public final View rootBody;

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
  public final RelativeLayout body;

  @NonNull
  public final EditText edit;

  @NonNull
  public final RelativeLayout finalLayout;

  @NonNull
  public final ImageView finalImage;

  @NonNull
  public final TextView finalText;

  @NonNull
  public final FrameLayout leditBody;

  /**
   * Holds the ss4sepl_ledit_linear container, which arrives through the finalbody parameter.
   */
  @NonNull
  public final LinearLayout leditLinear;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  /**
   * Parameters are stored without checks, so a direct caller could pass different views for
   * rootView and rootLayout, whereas bind passes the same view for both.
   */
  public SingleSpellBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
      @NonNull View editBottom, @NonNull NestedScrollView scroll, @NonNull LinearLayout scrollChild,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout body,
      @NonNull EditText edit, @NonNull RelativeLayout finalLayout, @NonNull ImageView finalImage,
      @NonNull TextView finalText, @NonNull FrameLayout leditBody, @NonNull LinearLayout finalbody,
      @NonNull TextView result, @NonNull TextView des, @NonNull TextView score,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.topBar = includeTop;
    this.rootBody = editBottom;
    this.scroll = scroll;
    this.scrollChild = scrollChild;
    this.rootLayout = rootLayout;
    this.body = body;
    this.edit = edit;
    this.finalLayout = finalLayout;
    this.finalImage = finalImage;
    this.finalText = finalText;
    this.leditBody = leditBody;
    this.leditLinear = finalbody;
    this.result = result;
    this.des = des;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns this layout's root rather than the
    // parent; a parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.subject_single_4_spell_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSpellBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      View includeTop;
      id = R.id.include_top;
      includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The include is bound as its own MediaItemBinding, starting from the found view rather
      // than from rootView.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      // s4u_edit_bottom is declared as a plain View, so any view type found under that id is
      // accepted.
      id = R.id.s4u_edit_bottom;
      View editBottom = ViewBindings.findChildViewById(rootView, id);
      if (editBottom == null) {
        break missingId;
      }

      // The search covers views nested below rootView, so a child inside the scroll view, such as
      // s4wl_scroll_child, is found the same way as a direct child.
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

      // The root itself serves as rootLayout, so no lookup is needed; because the cast comes
      // before the remaining lookups, a root that is not a LinearLayout throws ClassCastException
      // even if a later id is also missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ss4sepl_body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.ss4sepl_edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ss4sepl_final;
      RelativeLayout finalLayout = ViewBindings.findChildViewById(rootView, id);
      if (finalLayout == null) {
        break missingId;
      }

      id = R.id.ss4sepl_final_img;
      ImageView finalImage = ViewBindings.findChildViewById(rootView, id);
      if (finalImage == null) {
        break missingId;
      }

      id = R.id.ss4sepl_final_txt;
      TextView finalText = ViewBindings.findChildViewById(rootView, id);
      if (finalText == null) {
        break missingId;
      }

      id = R.id.ss4sepl_ledit_body;
      FrameLayout leditBody = ViewBindings.findChildViewById(rootView, id);
      if (leditBody == null) {
        break missingId;
      }

      id = R.id.ss4sepl_ledit_linear;
      LinearLayout finalbody = ViewBindings.findChildViewById(rootView, id);
      if (finalbody == null) {
        break missingId;
      }

      id = R.id.ss4sepl_result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // The last three ids use the ss4spel prefix instead of ss4sepl; all of them are still
      // required.
      id = R.id.ss4spel_des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.ss4spel_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ss4spel_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootLayout is passed twice, first as rootView and again as rootLayout.
      return new SingleSpellBinding(rootLayout, binding_includeTop, editBottom, scroll,
          scrollChild, rootLayout, body, edit, finalLayout, finalImage, finalText, leditBody,
          finalbody, result, des, score, title);
    }
    // Because id is reassigned before each lookup, it names the first missing view; for example,
    // with include_top present and s4u_edit_bottom missing, the message ends with the resource
    // name of s4u_edit_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
