/*
 * Binds subject_4_upload_layout into typed fields: an included media block, an add area with an
 * image and a text, title, score, label and description texts, an EditText with a view below it, a
 * RecyclerView and the scroll container. inflate always goes through bind, which binds include_top
 * first and then checks thirteen more ids in a fixed order. The first absent id aborts with a
 * NullPointerException that names it, so a returned instance has every field non-null. The root is
 * stored twice, as rootView and subject4UploadRoot.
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

public final class Subject4UploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LinearLayout uploadBody;

  @NonNull
  public final ImageView uploadImg;

  @NonNull
  public final TextView uploadTxt;

  @NonNull
  public final LinearLayout s4uB1;

  @NonNull
  public final TextView descText;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final View editBottom;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollChild;

  @NonNull
  public final LinearLayout subject4UploadRoot;

  /**
   * Renamed from ids: s4u_add_body, s4u_add_img and s4u_add_txt become uploadBody, uploadImg and
   * uploadTxt, s4u_lab_txt becomes labelText and s4u_recycle becomes recycleList. s4u_b1 keeps its
   * id-based name, and subject4UploadRoot is passed the same object as rootView.
   */
  public Subject4UploadBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull LinearLayout s4uAddBody,
      @NonNull ImageView s4uAddImg, @NonNull TextView s4uAddTxt, @NonNull LinearLayout s4uB1,
      @NonNull TextView s4uDes, @NonNull EditText s4uEdit, @NonNull View s4uEditBottom,
      @NonNull TextView s4uLabTxt, @NonNull RecyclerView s4uRecycle, @NonNull TextView s4uScore,
      @NonNull TextView s4uTitle, @NonNull NestedScrollView s4wlScroll,
      @NonNull LinearLayout s4wlScrollChild, @NonNull LinearLayout subject4UploadRoot) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.uploadBody = s4uAddBody;
    this.uploadImg = s4uAddImg;
    this.uploadTxt = s4uAddTxt;
    this.s4uB1 = s4uB1;
    this.descText = s4uDes;
    this.editInput = s4uEdit;
    this.editBottom = s4uEditBottom;
    this.labelText = s4uLabTxt;
    this.recycleList = s4uRecycle;
    this.scoreText = s4uScore;
    this.titleText = s4uTitle;
    this.scrollView = s4wlScroll;
    this.scrollChild = s4wlScrollChild;
    this.subject4UploadRoot = subject4UploadRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Subject4UploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only as a source of layout params. If attachToParent is
    // true the view is added afterwards, so parent cannot be null in that case.
    View root = inflater.inflate(R.layout.subject_4_upload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so on a missing id the exception propagates with root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static Subject4UploadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, with its id in 'id'.
    int id;
    missingId: {
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The nested bind happens before any other lookup here, so a view missing inside the include
      // is reported under its inner id even when s4u ids are also absent.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      // Example of the order rule: if s4u_add_img and s4u_title are both absent, id is
      // R.id.s4u_add_img when the block breaks, so only that name appears in the message.
      id = R.id.s4u_add_body;
      LinearLayout s4uAddBody = ViewBindings.findChildViewById(rootView, id);
      if (s4uAddBody == null) {
        break missingId;
      }

      id = R.id.s4u_add_img;
      ImageView s4uAddImg = ViewBindings.findChildViewById(rootView, id);
      if (s4uAddImg == null) {
        break missingId;
      }

      id = R.id.s4u_add_txt;
      TextView s4uAddTxt = ViewBindings.findChildViewById(rootView, id);
      if (s4uAddTxt == null) {
        break missingId;
      }

      id = R.id.s4u_b1;
      LinearLayout s4uB1 = ViewBindings.findChildViewById(rootView, id);
      if (s4uB1 == null) {
        break missingId;
      }

      id = R.id.s4u_des;
      TextView s4uDes = ViewBindings.findChildViewById(rootView, id);
      if (s4uDes == null) {
        break missingId;
      }

      id = R.id.s4u_edit;
      EditText s4uEdit = ViewBindings.findChildViewById(rootView, id);
      if (s4uEdit == null) {
        break missingId;
      }

      id = R.id.s4u_edit_bottom;
      View s4uEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (s4uEditBottom == null) {
        break missingId;
      }

      id = R.id.s4u_lab_txt;
      TextView s4uLabTxt = ViewBindings.findChildViewById(rootView, id);
      if (s4uLabTxt == null) {
        break missingId;
      }

      id = R.id.s4u_recycle;
      RecyclerView s4uRecycle = ViewBindings.findChildViewById(rootView, id);
      if (s4uRecycle == null) {
        break missingId;
      }

      id = R.id.s4u_score;
      TextView s4uScore = ViewBindings.findChildViewById(rootView, id);
      if (s4uScore == null) {
        break missingId;
      }

      id = R.id.s4u_title;
      TextView s4uTitle = ViewBindings.findChildViewById(rootView, id);
      if (s4uTitle == null) {
        break missingId;
      }

      id = R.id.s4wl_scroll;
      NestedScrollView s4wlScroll = ViewBindings.findChildViewById(rootView, id);
      if (s4wlScroll == null) {
        break missingId;
      }

      id = R.id.s4wl_scroll_child;
      LinearLayout s4wlScrollChild = ViewBindings.findChildViewById(rootView, id);
      if (s4wlScrollChild == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so this shares its instance with rootView.
      // A root of any other type throws ClassCastException here.
      LinearLayout subject4UploadRoot = (LinearLayout) rootView;

      // Reached only when all fourteen lookups and the nested bind succeeded.
      return new Subject4UploadBinding((LinearLayout) rootView, binding_includeTop, s4uAddBody,
          s4uAddImg, s4uAddTxt, s4uB1, s4uDes, s4uEdit, s4uEditBottom, s4uLabTxt, s4uRecycle,
          s4uScore, s4uTitle, s4wlScroll, s4wlScrollChild, subject4UploadRoot);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:id/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
