/*
 * Gives typed access to the views of history_4_spell_layout. These are the title, description,
 * score and label text views, an edit area made of a FrameLayout and a LinearLayout, a
 * RelativeLayout body with an image and a text, a scroll view with its body, and an included media
 * header. The three-argument inflate builds the layout and delegates to bind. bind resolves the
 * views by ID in a fixed order and binds the include through MediaItemBinding. The first view not
 * found stops the lookups and throws a NullPointerException naming its resource, so bind never
 * returns a partly filled instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class HistorySpellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * body is the hs4spl_body RelativeLayout. It is separate from scrollBody, which is the s4scl_bd
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout body;

  /**
   * editBody and editLinear come from the IDs hs4sepl_ledit_body and hs4sepl_ledit_linear, whose
   * prefix differs from the other IDs here.
   */
  @NonNull
  public final FrameLayout editBody;

  @NonNull
  public final LinearLayout editLinear;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout scrollBody;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView score1;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * This is the child binding for the include_top layout, not the included View.
   */
  @NonNull
  public final MediaItemBinding topInclude;

  @NonNull
  public final TextView rightText;

  /**
   * The arguments follow bind's lookup order rather than the field order, and the values are
   * stored as given with no checks.
   */
  public HistorySpellBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView rightText, @NonNull TextView score, @NonNull TextView score1,
      @NonNull TextView title, @NonNull FrameLayout editBody, @NonNull LinearLayout editLinear,
      @NonNull RelativeLayout body, @NonNull ImageView image, @NonNull TextView text,
      @NonNull MediaItemBinding topInclude, @NonNull LinearLayout scrollBody,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.body = body;
    this.editBody = editBody;
    this.editLinear = editLinear;
    this.desc = desc;
    this.image = image;
    this.scrollBody = scrollBody;
    this.scrollView = scrollView;
    this.score = score;
    this.score1 = score1;
    this.text = text;
    this.title = title;
    this.topInclude = topInclude;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for it. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.history_4_spell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySpellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id changes before each lookup, so on a break it holds the missing view's ID. For example,
    // with hs4spl_img absent, the message carries that ID's resource name and the lookups from
    // hs4spl_txt onward never run.
    missingId: {
      id = R.id.h4spl_des;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.h4spl_right_txt;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.h4spl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.h4spl_score_1;
      TextView score1 = ViewBindings.findChildViewById(rootView, id);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.h4spl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.hs4sepl_ledit_body;
      FrameLayout editBody = ViewBindings.findChildViewById(rootView, id);
      if (editBody == null) {
        break missingId;
      }

      id = R.id.hs4sepl_ledit_linear;
      LinearLayout editLinear = ViewBindings.findChildViewById(rootView, id);
      if (editLinear == null) {
        break missingId;
      }

      id = R.id.hs4spl_body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.hs4spl_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.hs4spl_txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // MediaItemBinding binds the include and may throw for its own views before the last two
      // lookups run.
      id = R.id.include_top;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      MediaItemBinding binding_topInclude = MediaItemBinding.bind(topInclude);

      // s4scl_bd and s4scl_sv are the same IDs that HistorySingleChoiceBinding uses for its body
      // and scroll view.
      id = R.id.s4scl_bd;
      LinearLayout scrollBody = ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.s4scl_sv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new HistorySpellBinding((LinearLayout) rootView, desc, rightText, score, score1,
          title, editBody, editLinear, body, image, text, binding_topInclude, scrollBody,
          scrollView);
    }
    // getResourceName turns the numeric id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
